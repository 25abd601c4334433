// Stand-in for ExoPlayer 2.18.1 (not served here): illegal seek position exception, only the constructor VideoPlayer calls.
package k2;

public final class i0_2 extends IllegalStateException {
}
