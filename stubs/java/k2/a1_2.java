// Stand-in for ExoPlayer 2.18.1 (not served here): playlist timeline, only the members VideoPlayer uses.
package k2;

import java.util.ArrayList;
import java.util.List;

public final class a1_2 {
    /** Window count. */
    public final int j;
    /** The uid of the playlist entry each window belongs to. */
    final List<Object> k = new ArrayList<>();

    public a1_2(List<a0_2.d> entries, l3.a0_2 shuffleOrder) {
        // The shuffle order covers exactly the playlist's entries.
        b4.a_2.i(shuffleOrder.a == entries.size());
        for (a0_2.d entry : entries) {
            for (int window = 0; window < entry.a.j; window++) {
                k.add(entry.b);
            }
        }
        j = k.size();
    }

    /** Whether the timeline is empty. */
    public boolean p() {
        return j == 0;
    }

    /** First window index, -1 when empty; the stand-in's shuffle order keeps playlist order. */
    public int a(boolean shuffleModeEnabled) {
        return p() ? -1 : 0;
    }
}
