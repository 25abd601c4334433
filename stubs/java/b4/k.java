// Stand-in for ExoPlayer 2.18.1 (not served here): handler of the internal player (its field l), used by the stand-in only.
// The stand-in has no playback thread: a message is delivered at once, on the sending thread.
package b4;

import java.util.function.BiConsumer;

public final class k {
    private final BiConsumer<Integer, Object> target;

    public k(BiConsumer<Integer, Object> target) {
        this.target = target;
    }

    /** A message with this what and object, sent by its a(). */
    public b g(int what, Object obj) {
        return new b(what, obj);
    }

    public final class b {
        private final int what;
        private final Object obj;

        b(int what, Object obj) {
            this.what = what;
            this.obj = obj;
        }

        /** Sends the message to the handler's target. */
        public void a() {
            target.accept(what, obj);
        }
    }
}
