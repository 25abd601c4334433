// Stand-in for ExoPlayer 2.18.1 (not served here): cue group, a type the listener's callbacks name; it carries nothing.
package o3;

public final class c_2 {
}
