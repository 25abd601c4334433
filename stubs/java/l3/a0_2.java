// Stand-in for ExoPlayer 2.18.1 (not served here): shuffle order; the stand-in keeps playlist order and tracks only the length.
package l3;

public final class a0_2 {
    /** Length: the number of playlist entries covered. */
    public final int a;

    public a0_2(int length) {
        this.a = length;
    }

    /** A new order grown by count entries. */
    public a0_2 c(int count) {
        return new a0_2(a + count);
    }

    /** A new order shrunk by count entries. */
    public a0_2 d(int count) {
        return new a0_2(a - count);
    }
}
