// Stand-in for ExoPlayer 2.18.1 (not served here): media item, only the members VideoPlayer uses.
package k2;

import android.net.Uri;

public final class l0_2 {
    /** Local configuration; null when the item has no Uri. */
    public final f_2 f;

    l0_2(f_2 f) {
        this.f = f;
    }

    /** Builder. */
    public static final class a_2 {
        public Uri b;

        public l0_2 a() {
            // This builder sets no DRM configuration and no tag.
            return new l0_2(b == null ? null : new f_2(b, null, null));
        }
    }

    /** Local configuration: a = Uri, c = DRM configuration, g = tag. */
    public static final class f_2 {
        public final Uri a;
        public final d c;
        public final Object g;

        f_2(Uri a, d c, Object g) {
            this.a = a;
            this.c = c;
            this.g = g;
        }
    }

    /** DRM configuration. */
    public static final class d {
    }
}
