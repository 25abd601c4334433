// Stand-in for ExoPlayer 2.18.1 (not served here): DRM session manager provider, only the method VideoPlayer calls.
package o2;

import k2.l0_2;

public final class c_2 {
    public static b_2 a(l0_2.d drmConfiguration) {
        return new b_2();
    }
}
