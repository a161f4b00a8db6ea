/*
 * Hosts a YoutubePlayerView in a fragment and sizes it for the activity when the view is created.
 * When the fragment pauses, it sends the page a JavaScript pause or stop call, depending on
 * whether the player is playing or buffering. The view is destroyed together with the fragment. A
 * public WebChromeClient shows the page's full-screen video over the whole window in immersive
 * landscape mode. It saves the previous system UI flags and requested orientation and restores
 * them when full screen ends.
 */
package com.syvitia.android.fenbevo.ui.video.playerfragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.syvitia.android.fenbevo.ui.video.youtubeplayer.YoutubePlayerView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseFragment;

public class YTVideoPlayerFragment extends BaseFragment {

    private Handler mHandler = new Handler();
    public  String  videoUrl;

    public YoutubePlayerView playerView;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_video_yt_player, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        playerView = (YoutubePlayerView) view.findViewById(R.id.yt_player);
        // The player's height is derived from the hosting activity, so this runs after inflation,
        // while the fragment is attached.
        playerView.setAutoPlayerHeight(getActivity());
    }

    @Override
    public void onPause() {
        // Playing pauses the video and buffering stops it; in any other state the page gets no
        // call.
        if (playerView.getPlayerState() == YoutubePlayerView.STATE.PLAYING) {
            Log.d("Jordan", "pause");
            playerView.loadUrl("javascript:onVideoPause()");
        } else if (playerView.getPlayerState() == YoutubePlayerView.STATE.BUFFERING) {
            Log.d("Jordan", "stopClose");
            playerView.loadUrl("javascript:onVideoStop()");
        }
        super.onPause();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Guards against onDestroy running when onCreateView never bound the player view.
        if (null != playerView) {
            playerView.onDestroy();
        }
    }

    /**
     * Full-screen handler whose state lives in the outer fields below. customView is non-null
     * exactly while a full-screen view is attached to the decor view.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {

        private View loadingView;

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated on first request and reused for later requests.
            if (loadingView == null) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                loadingView = inflater.inflate(R.layout.dialog_gift_progress, null);
            }
            return loadingView;
        }

        @TargetApi(11)
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second full-screen request while one is showing tears down the current view and
            // tells the new callback that its view was hidden, so the new view is never shown.
            if (customView != null) {
                onHideCustomView();
                callback.onCustomViewHidden();
                return;
            }

            customView = view;
            // Saved before any change, so onHideCustomView can restore the window exactly.
            savedUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
            savedOrientation = getActivity().getRequestedOrientation();

            customViewCallback = callback;

            FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
            // Added on top of everything in the window's decor view, filling it in both
            // directions.
            decor.addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @TargetApi(11)
        @Override
        public void onHideCustomView() {
            FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
            decor.removeView(customView);
            customView = null;
            // Restores the flags and orientation that were saved when the view was shown.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(savedUiVisibility);
            getActivity().setRequestedOrientation(savedOrientation);

            // The callback is told only once and then cleared, so a repeated hide does not notify
            // it again.
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }

        }

    };

    private View customView;
    private int savedUiVisibility;
    private int savedOrientation;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Holds the player view passed to its constructor and declares no callbacks of its own.
     */
    public final class PlayerListener implements YoutubePlayerView.PlayerEventListener {

        private YoutubePlayerView playerView;

        public PlayerListener(YoutubePlayerView playerView) {
            this.playerView=playerView;
        }

    }


}
