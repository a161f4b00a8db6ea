/*
 * The player listener that VideoPlayHelper registers on each player it creates. For each callback
 * it first applies the helper's own reaction, such as saving the position, taking or giving up
 * audio focus, hiding controls or retrying playback. It then passes the same call to the external
 * listener, if one is set. That listener is read again on every callback, so callers can swap it
 * at any time.
 */
package app.player.helper;

import com.google.android.exoplayer2.ExoPlaybackException;

import d.i.b.a.d_2;
import d.i.b.a.i.h_2;
import d.i.b.a.u;

public class PlayerEventForwarder implements d_2.a_2 {

    public final VideoPlayHelper videoPlayHelper;

    public PlayerEventForwarder(VideoPlayHelper videoPlayHelper) {
        this.videoPlayHelper = videoPlayHelper;
    }

    @Override
    public void Kp() {
        // While a prepare is still pending, the current window and position are saved so that the
        // next prepare resumes from them.
        if(VideoPlayHelper.isPreparePending(videoPlayHelper)){
            VideoPlayHelper.savePositionStatic(videoPlayHelper);
        }
        if(VideoPlayHelper.getEventListener(videoPlayHelper)!=null){
            VideoPlayHelper.getEventListener(videoPlayHelper).Kp();
        }
    }

    @Override
    public void a(boolean loading) {
        if(VideoPlayHelper.getEventListener(videoPlayHelper)!=null){
            VideoPlayHelper.getEventListener(videoPlayHelper).a(loading);
        }
    }

    @Override
    public void b(u timeline, Object manifest) {
        if(VideoPlayHelper.getEventListener(videoPlayHelper)!=null){
            VideoPlayHelper.getEventListener(videoPlayHelper).b(timeline,manifest);
        }
    }

    @Override
    public void d(boolean playWhenReady, int playbackState) {
        // State 3 takes audio focus. State 4 hides the player controls and gives up focus. Other
        // states only reach the external listener.
        if(playbackState == 3){
            VideoPlayHelper.setAudioFocusStatic(videoPlayHelper,true);
        }else if(playbackState == 4){
            VideoPlayHelper.resetPlayerView(videoPlayHelper);
            VideoPlayHelper.setAudioFocusStatic(videoPlayHelper,false);
        }
        if(VideoPlayHelper.getEventListener(videoPlayHelper)!=null){
            VideoPlayHelper.getEventListener(videoPlayHelper).d(playWhenReady,playbackState);
        }
    }

    @Override
    public void a(ExoPlaybackException error) {
        // Any error marks a prepare as pending, so the next preparePlayer rebuilds the media
        // source.
        VideoPlayHelper.setPreparePending(videoPlayHelper,true);
        // For a behind-live-window error, the resume point is cleared and playback is prepared
        // again right away from the default position. Other errors save the position and hide the
        // controls, and wait for a later prepare.
        if (VideoPlayHelper.isBehindLiveWindow(error)) {
            VideoPlayHelper.resetPositionStatic(videoPlayHelper);
            VideoPlayHelper.startPlayback(videoPlayHelper);
        } else {
            VideoPlayHelper.savePositionStatic(videoPlayHelper);
            VideoPlayHelper.resetPlayerView(videoPlayHelper);
        }
        if (VideoPlayHelper.getEventListener(videoPlayHelper) != null) {
            VideoPlayHelper.getEventListener(videoPlayHelper).a(error);
        }
    }

    @Override
    public void a(d.i.b.a.g.u trackGroups, h_2 trackSelections) {
        if (VideoPlayHelper.getEventListener(videoPlayHelper) != null) {
            VideoPlayHelper.getEventListener(videoPlayHelper).a(trackGroups,trackSelections);
        }
    }
}
