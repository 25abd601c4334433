/*
 * Plays one local video file, whose path arrives in the intent's "link" extra, in a full-screen
 * PlayerView. onCreate builds the player from a builder and wraps the file URI in a media item and
 * then a media source. A long inline sequence of player calls installs that source as the player's
 * only playlist entry before playback starts. A progress bar shows until the listener reports
 * playing or an error. The player is torn down in onDestroy or onBackPressed, while onPause only
 * calls g(false) on it.
 */
package com.fenroro.instancedownload.ui.activity;

import a4.q_2;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import b4.d0_2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.fenroro.instancedownload.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import k2.a0_2;
import k2.a1_2;
import k2.h1_2;
import k2.i0_2;
import k2.l0_2;
import k2.m0_2;
import k2.m1_2;
import k2.m_2;
import k2.p_2;
import k2.s0_2;
import k2.s_2;
import k2.w0;
import k2.x0_2;
import k2.y0_2;

import l3.n;
import l3.v_2;

import o2.b_2;
import o2.k_2;

import app.util.ToastHelper;

import y3.e_2;

public class VideoPlayer extends AppCompatActivity {

    /**
     * Null until onCreate assigns it; the lifecycle methods below check for that.
     */
    public h1_2 player;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ToastHelper helper = new ToastHelper(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );
        Window window = helper.activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        Intent intent = getIntent();
        // The extra is treated as a filesystem path and turned into a file URI below.
        String src = intent.getStringExtra("link");

        PlayerView playerView = findViewById(R.id.player_view);
        progressBar = findViewById(R.id.progressBar_video_play);
        progressBar.setVisibility(View.VISIBLE);

        e_2 factory = new e_2(this);
        s_2 builder = new s_2(this);
        // Each change to a builder field follows the same check on builder.t. builder.t is set
        // true only after the last change, just before the builder goes to the player.
        b4.a_2.i(!builder.t);
        builder.e = new p_2(0, factory);
        b4.a_2.i(!builder.t);
        builder.t = true;

        player = new h1_2(builder);
        playerView.setPlayer(player);

        String appName = getResources().getString(R.string.app_name);
        String versionName;
        try {
            String packageName = getPackageName();
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be found, "?" takes the place of the version.
            versionName = "?";
        }
        // For versionName 1.0 on Android 13, the middle part reads "/1.0 (Linux;Android 13)", with
        // the app name before it and the fixed library tag after it.
        String userAgent = appName +"/"+versionName+" (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.18.1";

        q_2 dataSourceFactory =
                new q_2(this, userAgent);

        // Media item for the local file
        Uri uri = Uri.fromFile(new File(src));
        l0_2.a_2 mediaItemBuilder = new l0_2.a_2();
        mediaItemBuilder.b = uri;
        l0_2 mediaItem = mediaItemBuilder.a();

        // Progressive media source
        p2.f_2 extractorsFactory = new p2.f_2();
        k2.q_2 extractorFactory = new k2.q_2(7, extractorsFactory);
        Object lock = new Object();
        a4.s_2 loadErrorHandlingPolicy = new a4.s_2();
        // Calling getClass here and below throws NullPointerException at once if the referenced
        // object is null, before any field on it is used.
        mediaItem.f.getClass();
        l0_2.f_2 localConfiguration = mediaItem.f;
        Object tag = localConfiguration.g;
        localConfiguration.getClass();
        l0_2.d drmConfiguration = mediaItem.f.c;
        k_2 drmSessionManager;
        // A DRM manager is built only when the media item carries a DRM configuration and d0_2.a
        // is at least 18; otherwise the shared k_2.a instance is used.
        if (drmConfiguration != null && d0_2.a >= 18) {
            // The lock is a fresh local object, so no other thread can hold it and the
            // synchronized block never waits.
            synchronized (lock) {
                b_2 configuredDrmManager = null;
                if (!d0_2.a(drmConfiguration, null)) {
                    configuredDrmManager = o2.c_2.a(drmConfiguration);
                }
                configuredDrmManager.getClass();
                drmSessionManager = configuredDrmManager;
            }
        } else {
            drmSessionManager = k_2.a;
        }
        v_2 mediaSource = new v_2(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager, loadErrorHandlingPolicy, 1048576);

        // Replace the player's playlist with the single media source
        player.c0();
        a0_2 playerImpl = player.b;
        playerImpl.w0();
        List mediaSources = Collections.singletonList(mediaSource);
        playerImpl.w0();
        playerImpl.w0();
        playerImpl.h0();
        playerImpl.X();
        playerImpl.H++;
        // Existing entries are removed from last to first, so each remove(i) leaves the lower
        // indices unchanged; M is then updated with the removed count.
        if (!playerImpl.o.isEmpty()) {
            int size = playerImpl.o.size();
            for (int i = size - 1; i >= 0; i--) {
                playerImpl.o.remove(i);
            }
            playerImpl.M = playerImpl.M.d(size);
        }
        ArrayList holders = new ArrayList<>();
        // With a single source in the list, this loop runs once. It wraps the source in a holder
        // using playerImpl.p and records a matching snapshot at index 0 in playerImpl.o.
        for (int i = 0; i < mediaSources.size(); i++) {
            n source = (n) mediaSources.get(i);
            boolean useLazyPreparation = playerImpl.p;
            s0_2.c_2 holder = new s0_2.c_2(source, useLazyPreparation);
            holders.add(holder);
            ArrayList holderSnapshots = playerImpl.o;
            Object uid = holder.b;
            l3.j_2.a_2 maskingTimeline = holder.a.o;
            holderSnapshots.add(i, new a0_2.d(maskingTimeline, uid));
        }
        playerImpl.M = playerImpl.M.c(holders.size());
        a1_2 timeline = new a1_2(playerImpl.o, playerImpl.M);
        // Throws i0_2 when timeline.p() is false and timeline.j is -1 or less.
        if (!timeline.p() && -1 >= timeline.j) {
            throw new i0_2();
        }
        int firstWindowIndex = timeline.a(playerImpl.G);
        // -9223372036854775807L is Long.MIN_VALUE + 1; the same value is passed again below to
        // compute startPositionMs.
        w0 playbackInfo = playerImpl.k0(playerImpl.j0, timeline, playerImpl.l0(timeline, firstWindowIndex, -9223372036854775807L));
        int playbackState = playbackInfo.e;
        // The state from k0 is kept when firstWindowIndex is -1 or the state is 1. Otherwise it
        // becomes 2 when timeline.p() is false and firstWindowIndex is below timeline.j, and 4 in
        // every other case. For example, index 0 with timeline.j of 1 and p() false gives 2.
        if (firstWindowIndex != -1 && playbackState != 1) {
            if (!timeline.p() && firstWindowIndex < timeline.j) {
                playbackState = 2;
            } else {
                playbackState = 4;
            }
        }
        w0 newPlaybackInfo = playbackInfo.e(playbackState);
        k2.d0_2 internalPlayer = playerImpl.k;
        long startPositionMs = d0_2.B(-9223372036854775807L);
        l3.a0_2 shuffleOrder = playerImpl.M;
        // Sends message 17 to the internal player with the holders, the current M, the first index
        // and the start position; u0 then publishes newPlaybackInfo.
        internalPlayer.l.g(17, new k2.d0_2.a_2(holders, shuffleOrder, firstWindowIndex, startPositionMs)).a();
        playerImpl.u0(newPlaybackInfo, 0, 1, false, !playerImpl.j0.b.a.equals(newPlaybackInfo.b.a) && !playerImpl.j0.a.p(), 4, playerImpl.g0(newPlaybackInfo), -1);

        // After the playlist is installed, c() is called and then g(true), the same method the
        // lifecycle code calls with false.
        player.c();
        player.g(true);

        // Only the a0 and m0 callbacks do any work; every other override is empty.
        player.u(new y0_2.c_2() {
            @Override
            public void a0(k2.n error) {
                // An error is logged under "show_error", hides the progress bar and shows the
                // "wrong" toast; nothing retries playback.
                Log.d("show_error", error.toString());
                progressBar.setVisibility(View.GONE);
                helper.showToast(getResources().getString(R.string.wrong));
            }

            @Override
            public void m0(boolean IsPlaying) {
                // Only a true value hides the progress bar; a later false value does not show it
                // again.
                if(IsPlaying){
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void k(boolean isLoading) {

            }

            @Override
            public void t(o3.c_2 cueGroup) {

            }

            @Override
            public void w(c3.a_2 metadata) {

            }

            @Override
            public void Q(k2.n playbackError) {

            }

            @Override
            public void e() {

            }

            @Override
            public void h() {

            }

            @Override
            public void y(int errorCode) {

            }

            @Override
            public void x(int errorCode) {

            }

            @Override
            public void J(boolean IsPlaying) {

            }

            @Override
            public void G(l0_2 mediaItem, int reason) {

            }

            @Override
            public void T(m1_2 trackGroups) {

            }

            @Override
            public void S(int reason) {

            }

            @Override
            public void X(m0_2 mediaMetadata) {

            }

            @Override
            public void p() {

            }

            @Override
            public void V(y0_2.b_2 events) {

            }

            @Override
            public void l0(int reason, boolean playWhenReady) {

            }

            @Override
            public void I(int reason) {

            }

            @Override
            public void b0(boolean shuffleModeEnabled) {

            }

            @Override
            public void n0(x0_2 events) {

            }

            @Override
            public void e0(m_2 playbackParameters) {

            }

            @Override
            public void i() {

            }

            @Override
            public void O(int reason, boolean playWhenReady) {

            }

            @Override
            public void M(int reason, boolean playWhenReady) {

            }

            @Override
            public void K(y0_2.a_2 events) {

            }

            @Override
            public void c(c4.q_2 size) {

            }

            @Override
            public void m(List cues) {

            }

            @Override
            public void c0(int width, int height) {

            }

            @Override
            public void i0(int reason, y0_2.d oldPosition, y0_2.d newPosition) {

            }
        });
    }

    @Override
    public final void onPause() {
        // Pausing only calls g(false) and keeps the player object, unlike onDestroy.
        if (player!=null){
            player.g(false);
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Calls g(false), e0 and d0 in that order. The field is not cleared afterwards, so
        // reaching onDestroy after onBackPressed runs the same sequence again.
        if (player!=null){
            player.g(false);
            player.e0();
            player.d0();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Runs the same three calls as onDestroy before the default back handling finishes the
        // activity.
        if (player!=null){
            player.g(false);
            player.e0();
            player.d0();
        }
        super.onBackPressed();
    }
}
