/*
 * Relays WebView load events to the browser activity. Progress drives the loading bar and the
 * title-bar right image, page titles update the activity title, and file-chooser requests open the
 * photo selector.
 */
package app.browser.actions;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.app.framework.lm.ui.widget.web.BrowserWebView;

import app.chat.photo.SelectPhotoLauncher;
import app.media.picker.MediaPicker;

public class BrowserWebChromeListener implements BrowserWebView.WebViewLoadListener {
    public final BrowserWebActivity activity;

    public BrowserWebChromeListener(BrowserWebActivity browserActivity) {
        activity = browserActivity;
    }

    @Override
    public void onProgress(int progress) {
        // Below 100 the load is still running, so the bar shows the value and the right image is
        // hidden (8 is View.GONE).
        if (progress < 100) {
            BrowserWebActivity.getLoadingBar(activity).setProgress(progress);
            BrowserWebActivity.getLoadingBar(activity).setVisibility(View.VISIBLE);
            activity.setTitleRightImageVisibility(8);
            return;
        }
        // At 100 the bar is removed, but the right image returns only when the activity's
        // hide-more flag is not set.
        BrowserWebActivity.getLoadingBar(activity).setVisibility(View.GONE);
        if (!BrowserWebActivity.isHideMore(activity)) {
            activity.setTitleRightImageVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(String title) {
        // A title is stored and shown only when the activity allows title changes and the title is
        // non-empty.
        if (BrowserWebActivity.isChangeTitle(activity) && !TextUtils.isEmpty(title)) {
            BrowserWebActivity.setPageTitle(activity, title);
            activity.setTitle(title);
        }
    }

    @Override
    public void onFileChooserRequested() {
        // Earlier picker state is cleared before the selector opens with a fixed set of options.
        MediaPicker.getInstance().clear();
        SelectPhotoLauncher.startSelect(activity, 2, true, 0, false, 1, false, false, 0, false, false, true);
    }
}
