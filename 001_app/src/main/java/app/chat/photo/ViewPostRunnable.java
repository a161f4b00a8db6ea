/*
 * Finds the photo view on the browser's current page and queues a NestedScaleCheckRunnable on it,
 * so the toolbar is set from its zoom later on the UI thread.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.pelvobex.R;

import uk.co.senab.photoview.PhotoView;

public class ViewPostRunnable implements Runnable {
    public final PhotoBrowserFragment fragment;

    public ViewPostRunnable(PhotoBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The entry for the current index is cast to View, and a missing view or photo view means
        // nothing is queued.
        final View view = (View) PhotoBrowserFragment.getPageViews(fragment).get(PhotoBrowserFragment.getCurrentIndex(fragment));
        if (view != null) {
            PhotoView photoView = view.findViewById(R.id.iv_photo);
            if (photoView != null) {
                photoView.post(new NestedScaleCheckRunnable(this, photoView));
            }
        }
    }
}
