// Stand-in for ExoPlayer 2.18.1 (not served here): the player's implementation (field b of the player), only the members VideoPlayer uses.
package k2;

import android.os.Looper;
import android.util.Pair;
import java.util.ArrayList;

public final class a0_2 {
    private static final long TIME_UNSET = -9223372036854775807L;

    /** Internal player. */
    public final d0_2 k = new d0_2();
    /** Snapshots of the playlist entries. */
    public final ArrayList<d> o = new ArrayList<>();
    /** Shuffle order over the playlist entries. */
    public l3.a0_2 M = new l3.a0_2(0);
    /** Use lazy preparation. */
    public boolean p = true;
    /** Shuffle mode enabled. */
    public boolean G;
    /** Pending playlist operations. */
    public int H;
    /** Playback info: starts idle on an empty timeline. */
    public w0 j0 = new w0(new a1_2(o, M), new l3.r(new Object()), TIME_UNSET, 1);

    /** Checks that the player is used on the main thread. */
    public void w0() {
        b4.a_2.i(Looper.myLooper() == Looper.getMainLooper());
    }

    /** Current window index. */
    public int h0() {
        return Math.max(0, j0.a.k.indexOf(j0.b.a));
    }

    /** Current position in ms. */
    public long X() {
        return j0.r == TIME_UNSET ? 0 : j0.r;
    }

    /** The period uid and position (ms) of a window; no window keeps the current uid. */
    public Pair<Object, Long> l0(a1_2 timeline, int windowIndex, long positionMs) {
        Object uid = windowIndex >= 0 && windowIndex < timeline.j ? timeline.k.get(windowIndex) : j0.b.a;
        return Pair.create(uid, positionMs);
    }

    /** Playback info for a timeline at a period position, keeping the state. */
    public w0 k0(w0 info, a1_2 timeline, Pair<Object, Long> periodPosition) {
        return new w0(timeline, new l3.r(periodPosition.first), periodPosition.second, info.e);
    }

    /** Requested content position in microseconds. */
    public long g0(w0 info) {
        return b4.d0_2.B(info.r);
    }

    /** Takes the new playback info; the stand-in reports none of these changes. */
    public void u0(w0 info, int timelineChangeReason, int playWhenReadyChangeReason, boolean positionDiscontinuity,
            boolean mediaItemTransition, int discontinuityReason, long discontinuityPositionUs, int ignoreSeekIndex) {
        j0 = info;
    }

    /** Snapshot of a playlist entry: a = its placeholder timeline, b = its uid. */
    public static final class d {
        final l3.j_2.a_2 a;
        final Object b;

        public d(l3.j_2.a_2 a, Object b) {
            this.a = a;
            this.b = b;
        }
    }
}
