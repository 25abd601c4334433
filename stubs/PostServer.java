// Stand-in for the post service the app's links point at (there is no network here): a small HTTP
// server that serves each folder under a root as a post. Run: java stubs/PostServer.java ROOT [PORT]
// A folder ROOT/NAME is the post http://127.0.0.1:PORT/p/NAME/ ; its JSON is at that link plus
// "?__a=1" (graphql.shortcode_media, an album when the folder holds more than one file) and each
// file at http://127.0.0.1:PORT/p/NAME/FILE.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class PostServer {

    public static void main(String[] args) throws IOException {
        File root = new File(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/p/", exchange -> serve(root, exchange));
        server.start();
        System.out.println("Serving the posts under " + root + " at http://127.0.0.1:" + port + "/p/<folder>/");
    }

    static void serve(File root, HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring(3).split("/");
        File post = new File(root, parts[0]);
        File[] files = post.listFiles(File::isFile);
        if (parts[0].isEmpty() || files == null || files.length == 0) {
            send(exchange, 404, "text/plain", "no such post".getBytes(StandardCharsets.UTF_8));
        } else if (parts.length == 1) {
            Arrays.sort(files);
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/p/" + parts[0] + "/";
            send(exchange, 200, "application/json", json(base, files).getBytes(StandardCharsets.UTF_8));
        } else {
            File file = new File(post, parts[1]);
            if (file.isFile()) {
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static String json(String base, File[] files) {
        String media = node(base, files[0]);
        if (files.length > 1) {
            StringBuilder edges = new StringBuilder();
            for (File file : files) {
                edges.append(edges.length() == 0 ? "" : ",").append("{\"node\":{").append(node(base, file)).append("}}");
            }
            media = "\"is_video\":false,\"display_url\":\"" + base + files[0].getName()
                    + "\",\"edge_sidecar_to_children\":{\"edges\":[" + edges + "]}";
        }
        return "{\"graphql\":{\"shortcode_media\":{" + media + "}}}";
    }

    static String node(String base, File file) {
        String url = base + file.getName();
        boolean video = file.getName().toLowerCase().matches(".*\\.(mp4|mov|webm|3gp|mkv)$");
        return "\"is_video\":" + video + ",\"display_url\":\"" + url + "\"" + (video ? ",\"video_url\":\"" + url + "\"" : "");
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
