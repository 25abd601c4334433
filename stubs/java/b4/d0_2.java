// Stand-in for ExoPlayer 2.18.1 (not served here): util, only the members VideoPlayer uses.
package b4;

import android.os.Build;
import java.util.Objects;

public final class d0_2 {
    /** The device's SDK level. */
    public static final int a = Build.VERSION.SDK_INT;

    /** Null-safe equality. */
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** Milliseconds to microseconds; the unset time (-9223372036854775807L) stays unset. */
    public static long B(long timeMs) {
        return timeMs == -9223372036854775807L ? timeMs : timeMs * 1000;
    }
}
