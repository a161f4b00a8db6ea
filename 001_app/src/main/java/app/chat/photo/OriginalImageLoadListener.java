/*
 * Tracks an original-image download for the photo browser and mirrors it in the on-screen label.
 * Each callback maps the URI to every page index that shows it through findIndexesOf, so one URI
 * can drive several pages. Progress first marks the download as started, then shows a percent for
 * the current page while its state is 1, and on completion asks the fragment to load the image. A
 * failure sets every matching page to state 2; for the current page it also restores the
 * full-image button, shows a toast and reports the error.
 */
package app.chat.photo;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.progress.CircularProgressBar;

import app.imageload.ImageLoadCallback;
import app.ui.util.image.DownloadMarker;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;
import app.chat.room.MomentUtils;
import app.parse.util.ToastUtil;

public class OriginalImageLoadListener implements ImageLoadCallback {
    public final PhotoBrowserFragment fragment;
    /**
     * Set after the first update that is not done and has matching pages, so the start step runs
     * at most once per listener.
     */
    public boolean downloadStarted;

    public OriginalImageLoadListener(PhotoBrowserFragment fragment) {
        this.fragment = fragment;
        this.downloadStarted = false;
    }

    @Override
    public void onProgressUpdate(ImageView view, String uri, CircularProgressBar progressBar, int percent, boolean done, GlideException error, long currentTime, int elapsedTime) {
        if (PhotoBrowserFragment.isFinishing(fragment)) {
            return;
        }
        if (!downloadStarted && !done) {
            // The marker is created before the index lookup, so it is made even when no page
            // matches.
            DownloadMarker.createMarker(uri);
            int[] orgPositions = PhotoBrowserFragment.findIndexesOf(fragment, uri);
            if (orgPositions == null || orgPositions.length == 0)
                return;
            for (int position : orgPositions) {
                LogUtils.debug(PhotoBrowserFragment.getFragmentTag(), "downOriginalImage_onLoadingStarted_position:" + position);
                if (position == PhotoBrowserFragment.getCurrentIndex(fragment) && PhotoBrowserFragment.getDownloadStates(fragment)[position] == 1) {
                    PhotoBrowserFragment.getDownloadText(fragment).setVisibility(View.VISIBLE);
                    PhotoBrowserFragment.getDownloadText(fragment).setText(R.string.profile_msg_downloading);
                    // Stores the start time in seconds in the current page's photo-sizes slot,
                    // which is the value passed to reportDownloadError on failure.
                    PhotoBrowserFragment.getPhotoSizes(fragment)[PhotoBrowserFragment.getCurrentIndex(fragment)] = TimeUtils.currentSeconds();
                    // Only the first matching page that is current and in state 1 is handled.
                    break;
                }
            }
            downloadStarted = true;
        }
        // The lookup runs on every update: a URI at pages 2 and 5, with page 5 current and in
        // state 1, shows "37%" on a 37 percent update.
        int[] orgPositions = PhotoBrowserFragment.findIndexesOf(fragment, uri);
        if (orgPositions != null && orgPositions.length != 0) {
            for (int position : orgPositions) {
                LogUtils.debug(PhotoBrowserFragment.getFragmentTag(), "onProgressUpdate_org_position:" + position + ",cur:" + percent);
                if (position == PhotoBrowserFragment.getCurrentIndex(fragment) && PhotoBrowserFragment.getDownloadStates(fragment)[position] == 1) {
                    PhotoBrowserFragment.getDownloadText(fragment).setVisibility(View.VISIBLE);
                    PhotoBrowserFragment.getDownloadText(fragment).setText(percent + "%");
                }
            }
            // A done update skips the start step and hands the URI back to the fragment to
            // display.
            if (done) {
                PhotoBrowserFragment.loadImageFor(fragment, uri);
            }
        }
    }

    @Override
    public void onLoadFailed(ImageView view, String uri, GlideException error, long currentTime, int elapsedTime) {
        if (PhotoBrowserFragment.isFinishing(fragment)) {
            return;
        }
        int[] orgPositions = PhotoBrowserFragment.findIndexesOf(fragment, uri);
        if (orgPositions == null || orgPositions.length == 0)
            return;
        for (int position : orgPositions) {
            LogUtils.debug(PhotoBrowserFragment.getFragmentTag(), "downOriginalImage_onLoadingFailed_position:" + position);
            // Every matching page is marked state 2, but only the current page gets the label,
            // toast and report.
            PhotoBrowserFragment.getDownloadStates(fragment)[position] = 2;
            if (position == PhotoBrowserFragment.getCurrentIndex(fragment)) {
                PhotoBrowserFragment.getDownloadText(fragment).setVisibility(View.VISIBLE);
                PhotoBrowserFragment.getDownloadText(fragment).setText(R.string.chat_photo_btn_fullimage);
                ToastUtil.showResShort(R.string.down_big_picture_failure);
                // The report uses code -1, the Glide error message and the start time saved for
                // the current page.
                MomentUtils.reportDownloadError(PhotoBrowserFragment.getFragmentActivity(fragment), PhotoBrowserFragment.getPicType(fragment), uri, -1, error.getMessage(), PhotoBrowserFragment.getPhotoSizes(fragment)[PhotoBrowserFragment.getCurrentIndex(fragment)]);
            }
        }
    }
}
