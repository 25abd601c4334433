// Stand-in for ExoPlayer 2.18.1 (not served here): player builder, only the members VideoPlayer uses.
package k2;

import android.content.Context;

public final class s_2 {
    /** Renderers factory. */
    public p_2 e;
    /** Set once configuration is done; the player is built only from a finished builder. */
    public boolean t;

    public s_2(Context context) {
    }
}
