// Stand-in for ExoPlayer 2.18.1 (not served here): media metadata, a type the listener's callbacks name; it carries nothing.
package k2;

public final class m0_2 {
}
