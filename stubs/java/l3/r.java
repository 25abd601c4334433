// Stand-in for ExoPlayer 2.18.1 (not served here): media period id (field b of the playback info), used by the stand-in only.
package l3;

public final class r {
    /** Period uid. */
    public final Object a;

    public r(Object a) {
        this.a = a;
    }
}
