package app.util;

import android.content.Context;

import com.fenroro.instancedownload.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The links waiting for DownloadService, and the downloaded files by type. The lists are shared
 * and never replaced, so screens holding one see every change.
 */
public final class DownloadQueue {

    public static final ArrayList<String> items = new ArrayList<>();
    public static final ArrayList<File> imageFiles = new ArrayList<>();
    public static final ArrayList<File> otherFiles = new ArrayList<>();

    private DownloadQueue() {
    }

    public static File folder(Context context) {
        return context.getExternalFilesDir(context.getResources().getString(R.string.download_folder_path));
    }

    /** Refills both file lists from the download folder: .jpg files as images, the rest as videos, newest first. */
    public static void load(Context context) {
        File[] files = folder(context).listFiles(File::isFile);
        imageFiles.clear();
        otherFiles.clear();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        for (File file : files) {
            (file.getName().contains(".jpg") ? imageFiles : otherFiles).add(file);
        }
    }
}
