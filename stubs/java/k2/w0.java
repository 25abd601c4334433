// Stand-in for ExoPlayer 2.18.1 (not served here): playback info, only the members VideoPlayer uses (and the position the stand-in keeps).
package k2;

public final class w0 {
    /** Timeline. */
    public final a1_2 a;
    /** Media period id; b.a is the period uid. */
    public final l3.r b;
    /** Position in ms, -9223372036854775807L when unset. */
    final long r;
    /** Playback state: 1 idle, 2 buffering, 3 ready, 4 ended. */
    public final int e;

    w0(a1_2 a, l3.r b, long r, int e) {
        this.a = a;
        this.b = b;
        this.r = r;
        this.e = e;
    }

    /** A copy with the given playback state. */
    public w0 e(int state) {
        return new w0(a, b, r, state);
    }
}
