// Stand-in for ExoPlayer 2.18.1 (not served here): video size, a type the listener's callbacks name; it carries nothing.
package c4;

public final class q_2 {
}
