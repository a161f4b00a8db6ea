package com.syvitia.app.live.broadcast;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.c_2;
import com.google.android.exoplayer2.n;
import com.google.android.exoplayer2.o;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.m;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.util.t;
import com.syvitia.util2.LogUtils;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * Wraps one player bound to a SimpleExoPlayerView. It builds the player from uri, releases it with
 * the activity lifecycle, and restores window and position when it is built again.
 */
public final class VideoPlayHelper {

    public Context context;

    private SimpleExoPlayerView playerView;

    private com.google.android.exoplayer2.upstream.d.a_2 dataSourceFactory;
    /**
     * Listener set on the player when it is created.
     */
    public n.b eventListener;
    public com.google.android.exoplayer2.d.a_2 forwardingListener;
    public n player;
    public Uri uri;
    private com.google.android.exoplayer2.b.c trackSelector;
    private boolean playWhenReady = true;

    private boolean sourcePending;
    public int savedWindowIndex;
    public long savedPosition;

    /**
     * Static, so every helper shares one meter. Only factories built with useBandwidthMeter true
     * use it.
     */
    private static final com.google.android.exoplayer2.upstream.h bandwidthMeter = new com.google.android.exoplayer2.upstream.h();

    private static final CookieManager cookieManager = new  CookieManager();

    private Handler mainHandler;  

    static {
        // Set once per class load; initialize then installs this manager as the process-wide
        // CookieHandler.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public final void initialize(Context context, SimpleExoPlayerView playerView) {
        // A savedWindowIndex of -1 makes the first initializePlayer start without seeking.
        clearSavedState();
        dataSourceFactory = createDataSourceFactory(context, true);
        // new Handler() binds to the calling thread's Looper, so initialize must run on a thread
        // that has one.
        mainHandler = new Handler();
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        this.context = context;
        this.playerView = playerView;
        playerView.requestFocus();
    }

    public final void mute() {
        if (player != null) {
            player.H(0f);
        }
    }

    /**
     * With SDK_INT above 23 the player lives from onStart to onStop; at 23 or below it lives from
     * onResume to onPause. Each method acts only in its own range.
     */
    public final void onStart() {
        if (t.SDK_INT > 23) {
            initializePlayer();
        }
    }

    public final void onResume() {
        // The player == null check also builds the player on newer SDKs when onStart ran before
        // uri was set.
        if (t.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
    }

    public final void onPause() {
        if (t.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    public final void onStop() {
        if (t.SDK_INT > 23) {
            releasePlayer();
        }
    }

    private void initializePlayer() {
        // Nothing is built until uri is set.
        if (uri == null) {
            return;
        }
        if (player == null) {
            LiveImageHelper.isBlurEnabled();
            com.google.android.exoplayer2.b.a_2.a_3 videoTrackSelectionFactory = new com.google.android.exoplayer2.b.a_2.a_3(bandwidthMeter);
            trackSelector = new com.google.android.exoplayer2.b.c(videoTrackSelectionFactory);
            player = com.google.android.exoplayer2.e.a(context,trackSelector,new c_2(), null, 0);

            player.a(internalListener);
            playerView.setPlayer(player);
            player.ar(playWhenReady);
            sourcePending = true;
            // eventListener is attached only when the player is created. Assigning it later
            // affects only the next player.
            if (eventListener != null) {
                player.aXH = eventListener;
            }
        }
        // sourcePending is true after creation and after any playback error, so a new media source
        // is built in both cases.
        if (sourcePending) {
            LogUtils.errorLink("VideoPlayHelper uri = " + uri.toString());

            String overrideExtension = null;
            Uri mUri = uri;
            com.google.android.exoplayer2.source.g mediaSource;

            String lastPathSegment;
            if (!TextUtils.isEmpty(overrideExtension)) {
                lastPathSegment = "." + overrideExtension;
            } else {
                lastPathSegment = mUri.getLastPathSegment();
            }
            int type;
            // With no last path segment the type defaults to 3.
            if (!TextUtils.isEmpty(lastPathSegment)) {
                type = t.cB(lastPathSegment);
            } else {
                type = 3;
            }
            switch (type) {
                case 0:
                    // The outer factory here is built without the bandwidth meter. The nested a_2
                    // gets the metered dataSourceFactory.
                    mediaSource = new com.google.android.exoplayer2.source.dash.c(mUri,
                            createDataSourceFactory(context, false),
                            new com.google.android.exoplayer2.source.dash.f.a_2(dataSourceFactory), mainHandler, null);
                    break;
                case 1:
                    mediaSource = new com.google.android.exoplayer2.source.smoothstreaming.d(mUri,
                            createDataSourceFactory(context, false),
                            new com.google.android.exoplayer2.source.smoothstreaming.a_2.a_3(dataSourceFactory), mainHandler, null);
                    break;
                case 2:
                    mediaSource = new com.google.android.exoplayer2.source.b.h(mUri,
                            dataSourceFactory,
                            mainHandler, null);
                    break;
                case 3:
                    mediaSource = new com.google.android.exoplayer2.source.e(mUri,
                            dataSourceFactory,
                            new com.google.android.exoplayer2.extractor.c_2(), mainHandler, null);
                    break;
                default: {
                    throw new IllegalStateException("Unsupported type: " + type);
                }
            }
            // The seek is issued before the source is set. The flag passed to player.a is true
            // only when there is no saved position.
            boolean haveResumePosition = savedWindowIndex != -1;
            if (haveResumePosition) {
                player.e(savedWindowIndex, savedPosition);
            }
            player.a(mediaSource, !haveResumePosition, false);
            sourcePending = false;
        }
    }
    private void releasePlayer() {
        if(uri == null){
            return ;
        }
        if (player != null) {
            // Playback state is read before release so the next player picks up the same values.
            // trackSelector is dropped so a new one is built along with the next player.
            playWhenReady = player.oE();
            savePlayerState();
            player.release();
            player = null;
            trackSelector = null;
        }
    }
    private void savePlayerState() {
        savedWindowIndex = player.oH();
        // A negative position is clamped to 0. When oI() is false, the same value that
        // clearSavedState uses is stored.
        savedPosition = player.oI()
                ? Math.max(0, player.getCurrentPosition()) : -9223372036854775807L;
    }
    private void clearSavedState() {
        savedWindowIndex = -1;
        savedPosition = -9223372036854775807L;
    }
    /**
     * Handles a few events itself, then forwards every callback to forwardingListener when one is
     * set.
     */
    private com.google.android.exoplayer2.d.a_2 internalListener = new com.google.android.exoplayer2.d.a_2() {
        @Override
        public void as(boolean isLoading) {
            if(forwardingListener != null){
                forwardingListener.as(isLoading);
            }
        }

        @Override
        public void b(boolean playWhenReady, int playbackState) {
            if (playbackState == 4 && playerView.byS) {
                playerView.aA(true);
            }
            if(forwardingListener != null){
                forwardingListener.b(playWhenReady,playbackState);
            }
        }

        @Override
        public void oJ() { 
            // sourcePending is true here only between an error and the next rebuild, so state is
            // saved only in that window.
            if (sourcePending) {
                savePlayerState();
            }
            if(forwardingListener != null){
                forwardingListener.oJ();
            }
        }

        @Override
        public void a(o timeline, Object manifest) {
            if(forwardingListener != null){
                forwardingListener.a(timeline,manifest);
            }
        }

        @Override
        public void a(ExoPlaybackException e) {
            // Marks the source for rebuilding on the next initializePlayer.
            sourcePending = true;
            boolean behindLiveWindow = false;
            if (e.type == 0) {
                behindLiveWindow = isBehindLiveWindow(e);
            }

            // In the behind-live-window case the saved state is cleared and the player is rebuilt
            // at once from the default position. Other errors keep the state for a later rebuild.
            if (behindLiveWindow) {
                clearSavedState();
                initializePlayer();
            } else {
                savePlayerState();
                if (playerView.byS) {
                    playerView.aA(true);
                }
            }
            if(forwardingListener != null){
                forwardingListener.a(e);
            }
        }
        @Override
        public void a(m trackGroups, com.google.android.exoplayer2.b.g trackSelections) {
            if(forwardingListener != null){
                forwardingListener.a(trackGroups,trackSelections);
            }
        }
    };
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != 0) {
            return false;
        }
        // only source errors carry an IOException cause
        com.google.android.exoplayer2.util.a_2.aC(e.type == 0);
        Throwable cause = (IOException) e.getCause();
        // The whole cause chain is walked, so a wrapped BehindLiveWindowException still counts.
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }
    private static com.google.android.exoplayer2.upstream.d.a_2 createDataSourceFactory(Context context, boolean useBandwidthMeter) {
        return LiveImageHelper.createDataSourceFactory(context,
                useBandwidthMeter ? bandwidthMeter : null);
    }
}
