// Stand-in for ExoPlayer 2.18.1 (not served here): load error handling policy, only the constructor VideoPlayer calls.
package a4;

public final class s_2 {
    public s_2() {
    }
}
