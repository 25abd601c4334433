// Stand-in for ExoPlayer 2.18.1 (not served here): data source factory; the stand-in reads no data, so it keeps nothing.
package a4;

import android.content.Context;

public final class q_2 {
    public q_2(Context context, String userAgent) {
    }
}
