package app.callback;

import java.util.ArrayList;

/**
 * Receives a fetch's media links on the main thread. On failure the links are empty and the
 * message says why.
 */
public interface DataCallback {
    void onDataResult(ArrayList<String> urls, String message, boolean success);
}
