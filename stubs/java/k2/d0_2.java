// Stand-in for ExoPlayer 2.18.1 (not served here): internal player; it stores the playlist that message 17 delivers.
package k2;

import java.util.ArrayList;
import java.util.List;

public final class d0_2 {
    /** The playlist: the holders of the last playlist message. */
    final List<s0_2.c_2> playlist = new ArrayList<>();
    /** Handler; the stand-in delivers each message at once. */
    public final b4.k l = new b4.k(this::handle);

    private void handle(int what, Object obj) {
        if (what != 17) {
            throw new IllegalArgumentException("Unknown message " + what);
        }
        playlist.clear();
        playlist.addAll(((a_2) obj).a);
    }

    /** Playlist message: the holders that replace the playlist. */
    public static final class a_2 {
        final List<s0_2.c_2> a;

        // The stand-in plays from the first holder: shuffle order, start window and position are not kept.
        public a_2(List<?> holders, l3.a0_2 shuffleOrder, int firstWindowIndex, long startPositionMs) {
            List<s0_2.c_2> copy = new ArrayList<>();
            for (Object holder : holders) {
                copy.add((s0_2.c_2) holder);
            }
            this.a = copy;
        }
    }
}
