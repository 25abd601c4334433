// Stand-in for ExoPlayer 2.18.1 (not served here): player interface, only its nested types VideoPlayer uses.
package k2;

import java.util.List;

public interface y0_2 {

    /** Commands. */
    final class a_2 {
    }

    /** Events. */
    final class b_2 {
    }

    /** Position info. */
    final class d {
    }

    /** Listener: the methods VideoPlayer's listener overrides. The stand-in calls a0 and m0. */
    interface c_2 {
        /** A playback error. */
        void a0(n error);

        /** Is playing changed. */
        void m0(boolean isPlaying);

        void k(boolean isLoading);

        void t(o3.c_2 cueGroup);

        void w(c3.a_2 metadata);

        void Q(n error);

        void e();

        void h();

        void y(int value);

        void x(int value);

        void J(boolean value);

        void G(l0_2 mediaItem, int reason);

        void T(m1_2 tracks);

        void S(int reason);

        void X(m0_2 mediaMetadata);

        void p();

        void V(b_2 events);

        void l0(int reason, boolean playWhenReady);

        void I(int reason);

        void b0(boolean shuffleModeEnabled);

        void n0(x0_2 playbackParameters);

        void e0(m_2 deviceInfo);

        void i();

        void O(int reason, boolean playWhenReady);

        void M(int reason, boolean playWhenReady);

        void K(a_2 commands);

        void c(c4.q_2 videoSize);

        void m(List<?> cues);

        void c0(int width, int height);

        void i0(int reason, d oldPosition, d newPosition);
    }
}
