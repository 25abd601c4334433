// Stand-in for ExoPlayer 2.18.1 (not served here): progressive extractor factory, only the constructor VideoPlayer calls.
package k2;

public final class q_2 {
    public q_2(int mode, p2.f_2 extractorsFactory) {
    }
}
