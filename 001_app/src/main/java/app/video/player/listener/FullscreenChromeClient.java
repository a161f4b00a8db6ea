/*
 * Lets a web page in the YouTube player fragment take over the whole window for full-screen video.
 * onShowCustomView saves the window's system UI visibility, requested orientation and the page's
 * callback into the fragment. It then lays the page's view over the decor view and forces
 * landscape. onHideCustomView removes that view and restores the saved values. The fragment's
 * content view field marks whether full screen is active, so the two calls must alternate.
 */
package app.video.player.listener;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.syvitia.android.fenbevo.ui.video.playerfragment.YTVideoPlayerFragment;
import com.syvitia.android.pelvobex.R;

public class FullscreenChromeClient extends WebChromeClient {
    public final YTVideoPlayerFragment youtubeFragment;

    public FullscreenChromeClient(YTVideoPlayerFragment youtubeFragment) {
        this.youtubeFragment = youtubeFragment;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // The progress view is inflated once and cached in the fragment; later calls reuse it.
        if (YTVideoPlayerFragment.getCustomView(youtubeFragment) == null) {
            LayoutInflater inflater = LayoutInflater.from(youtubeFragment.getActivity());
            YTVideoPlayerFragment.setCustomView(youtubeFragment, inflater.inflate(R.layout.dialog_gift_progress, null));
        }
        return YTVideoPlayerFragment.getCustomView(youtubeFragment);
    }

    @Override
    @TargetApi(11)
    public void onHideCustomView() {
        // If the fragment is detached, nothing is removed and the saved state stays as it is.
        if (youtubeFragment.getActivity() == null) {
            return;
        }

        ((FrameLayout) youtubeFragment.getActivity().getWindow().getDecorView()).removeView(YTVideoPlayerFragment.getContentView(youtubeFragment));
        YTVideoPlayerFragment.setContentView(youtubeFragment, null);

        // Restore the saved system UI visibility.
        youtubeFragment.getActivity().getWindow().getDecorView()
                .setSystemUiVisibility(YTVideoPlayerFragment.getSavedUiVisibility(youtubeFragment));

        // Restore the saved orientation.
        youtubeFragment.getActivity().setRequestedOrientation(YTVideoPlayerFragment.getSavedOrientation(youtubeFragment));

        // Call back into the page to let them know.
        if (YTVideoPlayerFragment.getCustomViewCallback(youtubeFragment) != null) {
            // The page is told once, then the callback is cleared so a repeated hide does not
            // notify it again.
            YTVideoPlayerFragment.getCustomViewCallback(youtubeFragment).onCustomViewHidden();
            YTVideoPlayerFragment.setCustomViewCallback(youtubeFragment, null);
        }
    }

    @Override
    @TargetApi(11)
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second show while a view is already displayed closes the current one and tells the new
        // caller its view was hidden, instead of stacking views.
        if (YTVideoPlayerFragment.getContentView(youtubeFragment) != null) {
            onHideCustomView();
            callback.onCustomViewHidden();
            return;
        }
        if (youtubeFragment.getActivity() == null) {
            return;
        }
        YTVideoPlayerFragment.setContentView(youtubeFragment, view);
        // Visibility and orientation are captured before they are changed below, so
        // onHideCustomView can put them back.
        YTVideoPlayerFragment.setSavedUiVisibility(youtubeFragment, youtubeFragment.getActivity().getWindow().getDecorView().getSystemUiVisibility());
        YTVideoPlayerFragment.setSavedOrientation(youtubeFragment, youtubeFragment.getActivity().getRequestedOrientation());
        YTVideoPlayerFragment.setCustomViewCallback(youtubeFragment, callback);

        ((FrameLayout) youtubeFragment.getActivity().getWindow().getDecorView()).addView(YTVideoPlayerFragment.getContentView(youtubeFragment), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        youtubeFragment.getActivity().getWindow().getDecorView().setSystemUiVisibility(3846);

        youtubeFragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
