package com.syvitia.android.fenbevo.ui.video.youtubeplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Stand-in for the YouTube web player the app embeds under this package, which is not in the
 * sources: a WebView that plays one video through YouTube's iframe player page (buildPlayerHtml),
 * keeps the player state that page reports through the "QualsonInterface" script bridge, and
 * answers the page's onVideoPause()/onVideoStop() calls. Written from the game video screens
 * that use it.
 */
public class YoutubePlayerView extends WebView {

    public enum STATE {
        UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, CUED, NONE
    }

    /** Told of each state the page reports. */
    public interface PlayerEventListener {
        default void onStateChange(STATE state) {
        }
    }

    public STATE playerState = STATE.NONE;
    public PlayerEventListener stateListener;

    /** Added by the screen under "QualsonInterface"; the page calls it on each state change. */
    public final Object jsInterface = new Object() {
        @JavascriptInterface
        public void onStateChange(int code) {
            playerState = stateOf(code);
            if (stateListener != null) {
                stateListener.onStateChange(playerState);
            }
        }
    };

    public YoutubePlayerView(Context context) {
        super(context);
    }

    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The iframe player's state codes: -1 unstarted, 0 ended, 1 playing, 2 paused, 3 buffering, 5 cued. */
    static STATE stateOf(int code) {
        switch (code) {
            case -1: return STATE.UNSTARTED;
            case 0: return STATE.ENDED;
            case 1: return STATE.PLAYING;
            case 2: return STATE.PAUSED;
            case 3: return STATE.BUFFERING;
            case 5: return STATE.CUED;
            default: return STATE.NONE;
        }
    }

    public STATE getPlayerState() {
        return playerState;
    }

    /**
     * The id of a watch, short or embed link ("https://www.youtube.com/watch?v=ID",
     * "https://youtu.be/ID", ".../embed/ID"); null when the link names none.
     */
    public static String extractVideoId(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url.trim());
        String id = uri.getQueryParameter("v");
        if (id == null || id.isEmpty()) {
            String host = uri.getHost();
            String last = uri.getLastPathSegment();
            boolean shortLink = host != null && host.endsWith("youtu.be");
            boolean embed = uri.getPath() != null && uri.getPath().contains("/embed/");
            id = (shortLink || embed) ? last : null;
        }
        return id == null || id.isEmpty() ? null : id;
    }

    /** The page that plays videoId in YouTube's iframe player and reports to QualsonInterface. */
    public String buildPlayerHtml(String videoId) {
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>html,body{margin:0;padding:0;background:#000;height:100%}#player{width:100%;height:100%}</style>"
                + "</head><body><div id=\"player\"></div>"
                + "<script src=\"https://www.youtube.com/iframe_api\"></script><script>"
                + "var player;"
                + "function onYouTubeIframeAPIReady(){player=new YT.Player('player',{width:'100%',height:'100%',"
                + "videoId:'" + (videoId == null ? "" : videoId.replace("'", "")) + "',"
                + "playerVars:{playsinline:1},events:{onStateChange:function(e){QualsonInterface.onStateChange(e.data);}}});}"
                + "function onVideoPause(){if(player){player.pauseVideo();}}"
                + "function onVideoStop(){if(player){player.stopVideo();}}"
                + "</script></body></html>";
    }

    /** Sizes the player 16:9 to the screen's width. */
    public void setAutoPlayerHeight(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = width * 9 / 16;
            setLayoutParams(params);
        }
    }

    /** A long press is taken by the player, so the page shows no text selection. */
    public static final class LongPressConsumer implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    }

    public void onDestroy() {
        stateListener = null;
        stopLoading();
        destroy();
    }
}
