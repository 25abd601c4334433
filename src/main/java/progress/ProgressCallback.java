package progress;

/**
 * A download's progress, called on the main thread: its start with the total size, each step, and
 * its end.
 */
public abstract class ProgressCallback {

    public abstract void onStart(long totalBytes);

    public abstract void onProgress(long numBytes, long totalBytes, float progress, float speed);

    public abstract void onFinish();
}
