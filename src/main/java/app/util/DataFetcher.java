/*
 * Turns a post link into a list of media links. fetch appends "?__a=1", reads the body on a new
 * thread through open and read, and parses it as JSON for mediaLinks. It then posts either the
 * links or the error's message to the callback through a main-looper Handler. DownloadService also
 * uses open, so a non-200 answer fails a post read and a file download the same way.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.DataCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Reads a post's JSON (the link with "?__a=1") on a background thread and calls back on the main
 * thread with its media links: video_url for videos, display_url else, one per album item.
 */
public final class DataFetcher {

    public final DataCallback callback;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DataFetcher(Context context, DataCallback callback) {
        this.callback = callback;
    }

    public final void fetch(String link) {
        new Thread(() -> {
            try {
                // Any exception from the network, the JSON parse or a missing graphql or
                // shortcode_media key lands in the catch below.
                ArrayList<String> urls = mediaLinks(new JSONObject(read(link.trim() + "?__a=1")));
                mainHandler.post(() -> callback.onDataResult(urls, "", true));
            } catch (Exception ex) {
                // Some exceptions carry no message, so toString gives at least the class name.
                String message = ex.getMessage() != null ? ex.getMessage() : ex.toString();
                mainHandler.post(() -> callback.onDataResult(new ArrayList<>(), message, false));
            }
        }).start();
    }

    public static ArrayList<String> mediaLinks(JSONObject post) throws JSONException {
        JSONObject media = post.getJSONObject("graphql").getJSONObject("shortcode_media");
        ArrayList<String> urls = new ArrayList<>();
        JSONObject children = media.optJSONObject("edge_sidecar_to_children");
        // With no sidecar object the post holds a single item, so the top media node supplies the
        // one link.
        if (children == null) {
            addLink(urls, media);
            return urls;
        }
        JSONArray edges = children.getJSONArray("edges");
        for (int i = 0; i < edges.length(); i++) {
            addLink(urls, edges.getJSONObject(i).getJSONObject("node"));
        }
        return urls;
    }

    private static void addLink(ArrayList<String> urls, JSONObject node) {
        // A missing is_video counts as false, and a missing url key yields an empty string, which
        // is skipped; a post with neither key gives an empty list rather than an error.
        String url = node.optString(node.optBoolean("is_video") ? "video_url" : "display_url");
        if (!url.isEmpty()) {
            urls.add(url);
        }
    }

    /** Opens a GET of the link; any answer but 200 is an IOException naming the code and the link. */
    public static HttpURLConnection open(String link) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        // getResponseCode sends the request, so the answer's status is known before any body is
        // read.
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " " + link);
        }
        return connection;
    }

    private static String read(String link) throws IOException {
        HttpURLConnection connection = open(link);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole body is buffered in memory and decoded as UTF-8 before it is parsed.
            in.transferTo(out);
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
