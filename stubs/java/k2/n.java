// Stand-in for ExoPlayer 2.18.1 (not served here): playback exception, the error the player reports to its listeners.
package k2;

public final class n extends Exception {
    public n(String message) {
        super(message);
    }
}
