// Stand-in for ExoPlayer 2.18.1 (not served here): metadata, a type the listener's callbacks name; it carries nothing.
package c3;

public final class a_2 {
}
