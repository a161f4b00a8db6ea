/*
 * Manages one player for one Uri and a player view. init sets up the data source factory, a
 * handler, the process-wide cookie handler and the view. preparePlayer creates the player the
 * first time it is needed. While a prepare is pending, it builds a media source chosen from the
 * Uri's extension, seeking first to any saved resume point. releasePlayer stores playWhenReady and
 * the position, then frees the player. The lifecycle hooks create and release the player in
 * start/stop above SDK 23, and in resume/pause otherwise. Player events pass through
 * PlayerEventForwarder, which reaches this state through the static accessors.
 */
package app.player.helper;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import com.syvitia.util2.LogUtils;

import d.i.b.a.c_2;
import d.i.b.a.d_2;
import d.i.b.a.e_2;
import d.i.b.a.g.n;
import d.i.b.a.g.p;
import d.i.b.a.k.i_2;
import d.i.b.a.k.k_2;
import d.i.b.a.k.m;
import d.i.b.a.l.w;
import d.i.b.a.s;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class VideoPlayHelper {

    /**
     * Shared by every instance. init installs it as the default CookieHandler, and it accepts
     * cookies only from the original server.
     */
    public static final CookieManager cookieManager = new CookieManager();
    /**
     * One meter shared by all instances. It feeds the track selection factory and any data source
     * factory built with the meter enabled.
     */
    public static final i_2 bandwidthMeter = new i_2();
    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);

    }

    public Context context;
    public s player;
    public Uri uri;
    public SimpleExoPlayerView playerView;
    public d.i.b.a.i.d_2 trackSelector;
    public Handler mainHandler;

    public d.i.b.a.k.d_2.a_2 dataSourceFactory;

    public boolean playWhenReady = true;
    public int resumeWindow;
    public long resumePosition;
    public s.b_2 videoListener;
    /**
     * When true, the next preparePlayer must build and prepare a media source. It is set when a
     * player is created or after an error.
     */
    public boolean preparePending;

    public boolean manageAudioFocus = true;


    public d_2.a_2 externalListener;
    /**
     * Created once per helper and registered on each new player. External callers attach through
     * externalListener instead, so the forwarder's own handling always runs first.
     */
    public d_2.a_2 eventListener = new PlayerEventForwarder(this);

    public static boolean isBehindLiveWindow(ExoPlaybackException e) {
        return isBehindLiveWindowError(e);
    }

    /**
     * Only source errors qualify. The chain starting at ipb() is walked, so a
     * BehindLiveWindowException wrapped at any depth is still found.
     */
    public static boolean isBehindLiveWindowError(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.ipb();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    public void init(Context context, SimpleExoPlayerView exoPlayerView) {
        resetPosition();
        dataSourceFactory = getDataSourceFactory(context, true);
        mainHandler = new Handler();
        // The identity check avoids setting the default again on every init. Note that the default
        // is process-wide, so it also affects other HTTP clients.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        this.context = context;
        playerView = exoPlayerView;
        exoPlayerView.requestFocus();
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean preferExtensionDecoders() {
        return false;
    }

    public void onStart() {
        // Above SDK 23, the player is created here and released in onStop, so it survives pause
        // and resume.
        if (w.SDK_INT > 23) {
            preparePlayer();
        }
    }

    public void onResume() {
        // player == null also covers the case where onStart left no player, for example because no
        // Uri was set yet.
        if (w.SDK_INT <= 23 || player == null) {
            preparePlayer();
        }
    }

    public void setEventListener(d_2.a_2 listener) {
        externalListener = listener;
    }

    public void onPause() {
        if (w.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    public void setManageAudioFocus(boolean manageAudioFocus) {
        this.manageAudioFocus = manageAudioFocus;
    }

    public void setResumePosition(int window, long position) {
        resumeWindow = window;
        resumePosition = position;
    }

    public final void setAudioFocus(boolean gainFocus) {
        // When management is off, both requesting and abandoning focus are skipped.
        if (!manageAudioFocus) {
            return;
        }

        Context context = this.context;
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (gainFocus) {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            } else {
                audioManager.abandonAudioFocus(null);
            }
        }
    }

    public void onStop() {
        if (w.SDK_INT > 23) {
            releasePlayer();
        }
    }

    public s getPlayer() {
        return player;
    }

    public void mute() {
        if (player != null) {
            player.setVolume(0f);
        }
    }

    public void restoreVolume() {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (player != null && manager != null) {
            int currentVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // The player volume follows the music stream's level as a fraction. For example, level
            // 5 of 15 gives 0.333.
            player.setVolume((float) currentVolume / manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        }
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setPreparePending(VideoPlayHelper videoPlayHelper, boolean preparePending) {
        videoPlayHelper.preparePending = preparePending;
        return preparePending;
    }

    public static void resetPositionStatic(VideoPlayHelper videoPlayHelper) {
        videoPlayHelper.resetPosition();
    }

    public final void resetPosition() {
        // A window of -1 means there is no resume point, which is what preparePlayer tests. The
        // position is Long.MIN_VALUE + 1, the same value savePosition uses when ab() is false.
        resumeWindow = -1;
        resumePosition = -9223372036854775807L;
    }

    public static void savePositionStatic(VideoPlayHelper videoPlayHelper) {
        videoPlayHelper.savePosition();
    }

    public static void setAudioFocusStatic(VideoPlayHelper videoPlayHelper, boolean gainFocus) {
        videoPlayHelper.setAudioFocus(gainFocus);
    }

    public static void resetPlayerView(VideoPlayHelper videoPlayHelper) {
        videoPlayHelper.hideControls();
    }

    public static boolean isPreparePending(VideoPlayHelper videoPlayHelper) {
        return videoPlayHelper.preparePending;
    }

    public static d_2.a_2 getEventListener(VideoPlayHelper videoPlayHelper) {
        return videoPlayHelper.externalListener;
    }

    public static void startPlayback(VideoPlayHelper videoPlayHelper) {
        videoPlayHelper.preparePlayer();
    }

    public long getPlayerPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }else{
            return 0;
        }
    }

    public long getLivePosition() {
        if (player == null) {
            return 0;
        } else {
            // Returns 0 when there is no player. Otherwise it returns the position clamped at 0
            // when ab() is true, or Long.MIN_VALUE + 1 when it is false.
            return player.ab()
                    ? Math.max(0, player.getCurrentPosition())
                    : -9223372036854775807L;
        }
    }

    public long getDuration(){
        if(player!=null){
            return player.getDuration();
        }else{
            return 0;
        }
    }

    public final void hideControls() {
        playerView.mca();
    }

    public final void savePosition() {
        // Needs a live player. It reads the window from od() and stores the position the same way
        // getLivePosition computes it.
        resumeWindow = player.od();
        resumePosition = player.ab()
                ? Math.max(0, player.getCurrentPosition())
                : -9223372036854775807L;
    }

    public final void preparePlayer() {
        // Without a Uri there is nothing to play, so neither the player nor a source is created.
        if (uri == null) {
            return;
        }

        if (player == null) {
            boolean preferExtensionDecoders = preferExtensionDecoders();
            // Mode 1 is chosen only if preferExtensionDecoders is overridden to return true. Here
            // it returns false, giving 0.
            int extensionRendererMode = preferExtensionDecoders ? 1 : 0;
            d.i.b.a.i.a_2.a_3 videoTrackSelectionFactory =  new d.i.b.a.i.a_2.a_3(bandwidthMeter);
            trackSelector = new d.i.b.a.i.d_2(videoTrackSelectionFactory);
            player = e_2.a(context, trackSelector, new c_2(), null, extensionRendererMode);
            player.b(eventListener);
            playerView.setPlayer(player);
            player.v(playWhenReady);
            // A new player has no source yet, so a prepare is always forced for it.
            preparePending = true;
            if (videoListener != null) {
                player.a(videoListener);
            }
        }
        if (preparePending) {
            LogUtils.errorLink("VideoPlayHelper uri = " + uri.toString());
            p mediaSource = buildMediaSource(uri, null);
            // With a saved window, the player seeks there before preparing, and the second
            // argument is false. Otherwise it is true.
            boolean haveResumePosition = resumeWindow != -1;
            if (haveResumePosition) {
                player.o(resumeWindow, resumePosition);
            }
            player.a(mediaSource, !haveResumePosition, false);
            // Cleared so that later calls only create the player again or do nothing.
            preparePending = false;
        }
    }

    public final void releasePlayer() {
        if (uri == null) {
            return;
        }
        if (player != null) {
            // tj() is kept in playWhenReady so that the next player created in preparePlayer
            // starts with the same setting through v().
            playWhenReady = player.tj();
            savePosition();
            player.release();
            player = null;
            trackSelector = null;
            // Focus is abandoned only when a player actually existed.
            setAudioFocus(false);
        }
    }

    public final p buildMediaSource(Uri uri, String overrideExtension) {
        // an explicit extension takes precedence over the last path segment of the uri
        String lastPathSegment;
        if(!TextUtils.isEmpty(overrideExtension)){
            lastPathSegment = "."+overrideExtension ;
        }else{
            lastPathSegment = uri.getLastPathSegment();
        }

        // An empty or missing segment gives type 3, the plain source built from n. Otherwise w.rk
        // maps the segment, or "." plus the override extension, to a type.
        int type = TextUtils.isEmpty(lastPathSegment) ? 3 : w.rk(lastPathSegment);
        switch (type) {
            case 0:
                // Types 0 and 1 load their manifest through a factory built without the bandwidth
                // meter. Their chunks use the meter-bearing dataSourceFactory.
                return new d.i.b.a.g.b.e_2(uri, getDataSourceFactory(context, false),
                        new d.i.b.a.g.b.h_2.a_2(dataSourceFactory), mainHandler, null);
            case 1:
                return new d.i.b.a.g.d.e_2(uri, getDataSourceFactory(context, false),
                        new d.i.b.a.g.d.a_2.a_3(dataSourceFactory), mainHandler, null);
            case 2:
                return new d.i.b.a.g.c.h_2(uri, dataSourceFactory, mainHandler, null);
            case 3:
                return new n(uri, dataSourceFactory, new d.i.b.a.d.c_2(),
                        mainHandler, null);
            default: {
                // Any value from rk other than 0 to 3 throws.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    public HttpDataSource.b_2 buildHttpDataSourceFactory(Context context, i_2 bandwidthMeter) {
        // The user agent comes from w.O, using the context and "MediaClient".
        return new m(
                w.O(context, "MediaClient"), bandwidthMeter);
    }

    public d.i.b.a.k.d_2.a_2 buildDataSourceFactory(Context context, i_2 bandwidthMeter) {
        return new k_2(context, bandwidthMeter,
                buildHttpDataSourceFactory(context, bandwidthMeter));
    }
    public final d.i.b.a.k.d_2.a_2 getDataSourceFactory(Context context, boolean bandwidthMeter) {
        // true selects the shared static meter, and false passes null.
        return buildDataSourceFactory(context, bandwidthMeter ? VideoPlayHelper.bandwidthMeter : null);
    }

}
