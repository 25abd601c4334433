// Stand-in for ExoPlayer 2.18.1 (not served here): the player, only the members VideoPlayer calls.
// Prepare + play posts a check to the main looper: the first playlist item's file exists -> listeners
// get m0(true); else a0(n). Being posted, it reaches a listener added right after play.
package k2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class h1_2 {
    /** The player's implementation. */
    public final a0_2 b = new a0_2();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<y0_2.c_2> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private boolean playing;
    private boolean released;

    public h1_2(s_2 builder) {
        b4.a_2.i(builder.t);
    }

    /** Checks that the player is used on the main thread. */
    public void c0() {
        b.w0();
    }

    /** Prepare: idle becomes buffering (ended for an empty playlist). */
    public void c() {
        b.w0();
        if (b.j0.e == 1) {
            b.j0 = b.j0.e(b.j0.a.p() ? 4 : 2);
            mainHandler.post(this::check);
        }
    }

    /** Play when ready (true) or pause (false). */
    public void g(boolean playWhenReady) {
        b.w0();
        this.playWhenReady = playWhenReady;
        if (playWhenReady) {
            mainHandler.post(this::check);
        } else {
            setPlaying(false);
        }
    }

    /** Adds a listener. */
    public void u(y0_2.c_2 listener) {
        listeners.add(listener);
    }

    /** Stop: back to idle; the playlist stays. */
    public void e0() {
        b.w0();
        setPlaying(false);
        b.j0 = b.j0.e(1);
    }

    /** Release: the player tells no one anything any more. */
    public void d0() {
        b.w0();
        released = true;
        playing = false;
        listeners.clear();
        b.j0 = b.j0.e(1);
    }

    // Runs on the main looper. Does nothing once released, stopped, paused or already playing.
    private void check() {
        int state = b.j0.e;
        List<s0_2.c_2> playlist = b.k.playlist;
        if (released || !playWhenReady || playing || (state != 2 && state != 3) || playlist.isEmpty()) {
            return;
        }
        l0_2 item = playlist.get(0).a.f();
        Uri uri = item.f == null ? null : item.f.a;
        String path = uri == null ? null : uri.getPath();
        if (path != null && new File(path).isFile()) {
            b.j0 = b.j0.e(3);
            setPlaying(true);
        } else {
            b.j0 = b.j0.e(1);
            n error = new n("Source error: no such media file: " + (path != null ? path : uri));
            for (y0_2.c_2 listener : new ArrayList<>(listeners)) {
                listener.a0(error);
            }
        }
    }

    private void setPlaying(boolean playing) {
        if (this.playing == playing) {
            return;
        }
        this.playing = playing;
        for (y0_2.c_2 listener : new ArrayList<>(listeners)) {
            listener.m0(playing);
        }
    }
}
