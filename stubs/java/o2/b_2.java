// Stand-in for ExoPlayer 2.18.1 (not served here): DRM session manager built for a DRM configuration.
package o2;

public final class b_2 extends k_2 {
}
