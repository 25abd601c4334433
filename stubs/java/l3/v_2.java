// Stand-in for ExoPlayer 2.18.1 (not served here): progressive media source; the stand-in reads no media, it keeps the item.
package l3;

import k2.l0_2;

public final class v_2 implements n {
    private final l0_2 mediaItem;

    public v_2(l0_2 mediaItem, a4.q_2 dataSourceFactory, k2.q_2 extractorsFactory,
            o2.k_2 drmSessionManager, a4.s_2 loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes) {
        this.mediaItem = mediaItem;
    }

    @Override
    public l0_2 f() {
        return mediaItem;
    }
}
