// Stand-in for ExoPlayer 2.18.1 (not served here): DRM session manager, only the members VideoPlayer uses (a = the one without DRM).
package o2;

public class k_2 {
    public static final k_2 a = new k_2();
}
