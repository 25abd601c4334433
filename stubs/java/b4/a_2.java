// Stand-in for ExoPlayer 2.18.1 (not served here): assertions, only the method VideoPlayer calls.
package b4;

public final class a_2 {
    /** Throws IllegalStateException when the expression is false. */
    public static void i(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
