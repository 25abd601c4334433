// Stand-in for ExoPlayer 2.18.1 (not served here): renderers factory (builder field e), only the constructor VideoPlayer calls.
package k2;

public final class p_2 {
    public p_2(int mode, y3.e_2 trackSelector) {
    }
}
