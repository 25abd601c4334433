// Stand-in for ExoPlayer 2.18.1 (not served here): player view, a plain FrameLayout that holds the player it is given.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import k2.h1_2;

public class PlayerView extends FrameLayout {
    private h1_2 player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(h1_2 player) {
        this.player = player;
    }
}
