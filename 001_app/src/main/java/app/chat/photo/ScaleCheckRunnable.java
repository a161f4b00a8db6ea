/*
 * Shows the photo browser's toolbar when the given photo view is at or below its minimum zoom and
 * hides it otherwise; the fragment and view are supplied directly.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;

import uk.co.senab.photoview.PhotoView;

public class ScaleCheckRunnable implements Runnable {
    public final PhotoBrowserFragment fragment;
    public final PhotoView photoView;

    public ScaleCheckRunnable(PhotoBrowserFragment fragment, PhotoView photoView) {
        this.fragment = fragment;
        this.photoView = photoView;
    }

    @Override
    public void run() {
        // Equal scales count as unzoomed, so an image reset to its minimum brings the toolbar
        // back.
        if (photoView.getScale() <= photoView.getMinimumScale()) {
            PhotoBrowserFragment.applyToolbarVisibility(fragment, true);
        } else {
            PhotoBrowserFragment.applyToolbarVisibility(fragment, false);
        }
    }
}
