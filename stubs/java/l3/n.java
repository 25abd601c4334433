// Stand-in for ExoPlayer 2.18.1 (not served here): media source, the type VideoPlayer casts its sources to.
package l3;

import k2.l0_2;

public interface n {
    /** The media item this source plays. */
    l0_2 f();
}
