// Stand-in for ExoPlayer 2.18.1 (not served here): masking media source around a playlist source, only the members VideoPlayer uses.
package l3;

import k2.l0_2;

public final class j_2 implements n {
    private final n source;
    /** Placeholder timeline shown until the source is prepared. */
    public final a_2 o = new a_2();

    public j_2(n source, boolean useLazyPreparation) {
        this.source = source;
    }

    @Override
    public l0_2 f() {
        return source.f();
    }

    /** Placeholder timeline: one window for the source's item. */
    public static final class a_2 {
        /** Window count. */
        public final int j = 1;
    }
}
