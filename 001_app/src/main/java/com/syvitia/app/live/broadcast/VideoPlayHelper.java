/*
 * Wraps one SimpleExoPlayer bound to a SimpleExoPlayerView, creating and releasing it around the
 * host's lifecycle. After initialize and setUri, preparePlayer builds the player if needed and,
 * when sourcePending is set, builds a media source matched to the URI's file extension and resumes
 * from the saved window and position. releasePlayer saves playWhenReady and the position before
 * releasing, so the next preparePlayer continues where playback stopped. An internal listener
 * forwards every event to forwardingListener. It also shows the controller or loops on end and
 * handles errors, restarting at once when playback has fallen behind the live window.
 */
package com.syvitia.app.live.broadcast;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.syvitia.util2.LogUtils;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public final class VideoPlayHelper {

    public Context context;

    private SimpleExoPlayerView playerView;

    private DataSource.Factory dataSourceFactory;
    /**
     * Listener set on the player when it is created.
     */
    public SimpleExoPlayer.VideoListener eventListener;
    public ExoPlayer.EventListener forwardingListener;
    public SimpleExoPlayer player;
    public Uri uri;
    private DefaultTrackSelector trackSelector;
    /**
     * Copied from the player on release, so a re-created player keeps the earlier play or pause
     * choice.
     */
    private boolean playWhenReady = true;

    /**
     * Set when a player is created, when setUri is called and after a player error. preparePlayer
     * builds a new source only while it is true.
     */
    private boolean sourcePending;
    public int savedWindowIndex;
    public long savedPosition;

    /**
     * One meter is shared by all instances and given both to adaptive track selection and the
     * metered data source factory. Measured throughput therefore drives which track is chosen.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    /**
     * The static block below makes this manager accept cookies only from the server that set them.
     * initialize installs it as the process-wide default.
     */
    private static final CookieManager cookieManager = new  CookieManager();

    private Handler mainHandler;  

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public final void initialize(Context context, SimpleExoPlayerView playerView) {
        // A savedWindowIndex of -1 makes the first preparePlayer start without seeking.
        clearSavedState();
        dataSourceFactory = createDataSourceFactory(context, true);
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
            player.setVolume(0f);
        }
    }

    /**
     * On SDK above 23 the player lives from onStart to onStop. On older versions it lives from
     * onResume to onPause.
     */
    public final void onStart() {
        if (Util.SDK_INT > 23) {
            preparePlayer();
        }
    }

    public final void onResume() {
        // The null check also rebuilds the player on newer SDKs if it is missing when the host
        // resumes.
        if (Util.SDK_INT <= 23 || player == null) {
            preparePlayer();
        }
    }

    public final void onPause() {
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    public final void onStop() {
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    /**
     * Does nothing until a URI is set. The player is created only once, and the source is built
     * again only while sourcePending is true.
     */
    public final void preparePlayer() {
        if (uri == null) {
            return;
        }
        if (player == null) {
            LiveImageHelper.isBlurEnabled();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(context, trackSelector, new DefaultLoadControl(), null, 0);

            player.addListener(internalListener);
            playerView.setPlayer(player);
            player.setPlayWhenReady(playWhenReady);
            sourcePending = true;
            if (eventListener != null) {
                player.videoListener = eventListener;
            }
        }
        if (sourcePending) {
            LogUtils.errorLink("VideoPlayHelper uri = " + uri.toString());

            // overrideExtension is null here, so the type always comes from the URI's last path
            // segment. For example, "live/index.m3u8" is inferred as HLS and takes case 2.
            String overrideExtension = null;
            Uri mUri = uri;
            MediaSource mediaSource;

            String lastPathSegment;
            if (!TextUtils.isEmpty(overrideExtension)) {
                lastPathSegment = "." + overrideExtension;
            } else {
                lastPathSegment = mUri.getLastPathSegment();
            }
            int type;
            if (!TextUtils.isEmpty(lastPathSegment)) {
                type = Util.inferContentType(lastPathSegment);
            } else {
                // A URI with no path segment is treated as a plain media file and read with the
                // default extractors.
                type = 3;
            }
            switch (type) {
                case 0:
                    // The outer factory here is built without the bandwidth meter. The nested chunk source factory
                    // gets the metered dataSourceFactory.
                    mediaSource = new DashMediaSource(mUri,
                            createDataSourceFactory(context, false),
                            new DefaultDashChunkSource.Factory(dataSourceFactory), mainHandler, null);
                    break;
                case 1:
                    mediaSource = new SsMediaSource(mUri,
                            createDataSourceFactory(context, false),
                            new DefaultSsChunkSource.Factory(dataSourceFactory), mainHandler, null);
                    break;
                case 2:
                    mediaSource = new HlsMediaSource(mUri,
                            dataSourceFactory,
                            mainHandler, null);
                    break;
                case 3:
                    mediaSource = new ExtractorMediaSource(mUri,
                            dataSourceFactory,
                            new DefaultExtractorsFactory(), mainHandler, null);
                    break;
                default: {
                    throw new IllegalStateException("Unsupported type: " + type);
                }
            }
            // Example: after a release at window 0 and 12000 ms, the player seeks there and
            // prepare keeps that position. With savedWindowIndex -1, prepare resets to the default
            // start.
            boolean haveResumePosition = savedWindowIndex != -1;
            if (haveResumePosition) {
                player.seekTo(savedWindowIndex, savedPosition);
            }
            player.prepare(mediaSource, !haveResumePosition, false);
            sourcePending = false;
        }
    }
    /**
     * Without a URI no player can exist, so there is nothing to save.
     */
    private void releasePlayer() {
        if(uri == null){
            return ;
        }
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            savePlayerState();
            player.release();
            player = null;
            trackSelector = null;
        }
    }
    private void savePlayerState() {
        // A negative position is stored as 0. A window that is not seekable stores the unset time,
        // so no position is kept.
        savedWindowIndex = player.getCurrentWindowIndex();
        // A negative position is clamped to 0. When isCurrentWindowSeekable() is false, the same value that
        // clearSavedState uses is stored.
        savedPosition = player.isCurrentWindowSeekable()
                ? Math.max(0, player.getCurrentPosition()) : -9223372036854775807L;
    }
    private void clearSavedState() {
        savedWindowIndex = -1;
        savedPosition = -9223372036854775807L;
    }
    private ExoPlayer.EventListener internalListener = new ExoPlayer.EventListener() {
        @Override
        public void onLoadingChanged(boolean isLoading) {
            if(forwardingListener != null){
                forwardingListener.onLoadingChanged(isLoading);
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // State 4 is the ended state. The controller is shown at the end only when the view
            // uses one.
            if (playbackState == 4 && playerView.getUseController()) {
                playerView.showController();
            }
            // Looping seeks to 0 while playWhenReady stays set, so playback starts again.
            if (playbackState == 4 && looping) {
                player.seekTo(0);
            }
            if(forwardingListener != null){
                forwardingListener.onPlayerStateChanged(playWhenReady,playbackState);
            }
        }

        @Override
        public void onPositionDiscontinuity() {
            // The position is saved only while a new source is pending, so the next prepare
            // resumes from it.
            if (sourcePending) {
                savePlayerState();
            }
            if(forwardingListener != null){
                forwardingListener.onPositionDiscontinuity();
            }
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
            if(forwardingListener != null){
                forwardingListener.onTimelineChanged(timeline,manifest);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // Marks the source for rebuilding on the next preparePlayer.
            sourcePending = true;
            boolean behindLiveWindow = false;
            if (e.type == 0) {
                behindLiveWindow = isBehindLiveWindow(e);
            }

            // Falling behind the live window drops the saved position and prepares again at once.
            // sourcePending is already true, so a fresh source is built and playback joins at the
            // live default position.
            if (behindLiveWindow) {
                clearSavedState();
                preparePlayer();
            } else {
                // Other errors keep the current position. The source is rebuilt on the next
                // preparePlayer call.
                savePlayerState();
                if (playerView.getUseController()) {
                    playerView.showController();
                }
            }
            if(forwardingListener != null){
                forwardingListener.onPlayerError(e);
            }
        }
        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            if(forwardingListener != null){
                forwardingListener.onTracksChanged(trackGroups,trackSelections);
            }
        }
    };
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != 0) {
            return false;
        }
        // only source errors carry an IOException cause
        Assertions.checkState(e.type == 0);
        // The cause chain is walked because the behind-live-window exception may be wrapped
        // several levels deep.
        Throwable cause = (IOException) e.getCause();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }
    /**
     * Passing false gives a factory without the shared meter. The DASH and SmoothStreaming
     * manifest loaders use it, so those downloads do not count toward bandwidth estimates.
     */
    private static DataSource.Factory createDataSourceFactory(Context context, boolean useBandwidthMeter) {
        return LiveImageHelper.createDataSourceFactory(context,
                useBandwidthMeter ? bandwidthMeter : null);
    }

    private boolean looping;

    /** With looping on, playback goes back to the start each time it ends. */
    public final void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** The media to play; a new source is built from it when the player next starts. */
    public final void setUri(Uri uri) {
        this.uri = uri;
        sourcePending = true;
    }

    public final SimpleExoPlayer getPlayer() {
        return player;
    }

    public final void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        playerView.setControllerVisibilityListener(listener);
    }

    /** The position in the current media, 0 before a player exists. */
    public final long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    /** The length of the current media, unknown (-9223372036854775807) before a player exists. */
    public final long getDuration() {
        return player == null ? -9223372036854775807L : player.getDuration();
    }

    /** True once a player exists and its media source is set, so preparePlayer has nothing left to do. */
    public final boolean isPrepared() {
        return player != null && !sourcePending;
    }
}
