// Stand-in for ExoPlayer 2.18.1 (not served here): track selector, only the constructor VideoPlayer calls.
package y3;

import android.content.Context;

public final class e_2 {
    public e_2(Context context) {
    }
}
