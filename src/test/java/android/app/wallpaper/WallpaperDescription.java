package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which SDK 35 lacks; with
 * this empty class on the test class path the shadow loads and records the wallpaper.
 */
public final class WallpaperDescription {
}
