// Stand-in for ExoPlayer 2.18.1 (not served here): media source list, only its holder class VideoPlayer uses.
package k2;

import l3.j_2;
import l3.n;

public final class s0_2 {

    /** Holder of one playlist entry: a = the source in its masking wrapper, b = the entry's uid. */
    public static final class c_2 {
        public final j_2 a;
        public final Object b = new Object();

        public c_2(n source, boolean useLazyPreparation) {
            this.a = new j_2(source, useLazyPreparation);
        }
    }
}
