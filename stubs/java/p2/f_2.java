// Stand-in for ExoPlayer 2.18.1 (not served here): extractors factory, only the constructor VideoPlayer calls.
package p2;

public final class f_2 {
    public f_2() {
    }
}
