/*
 * Sets the photo browser's toolbar from the photo view's zoom and reaches the fragment through the
 * ViewPostRunnable that queued it.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;

import uk.co.senab.photoview.PhotoView;

public class NestedScaleCheckRunnable implements Runnable {
    public final ViewPostRunnable owner;
    public final PhotoView photoView;

    public NestedScaleCheckRunnable(ViewPostRunnable owner, PhotoView photoView) {
        this.owner = owner;
        this.photoView = photoView;
    }

    @Override
    public void run() {
        // At or below the minimum scale the toolbar shows: with a minimum of 1.0, a scale of 1.0
        // shows it and 1.5 hides it.
        if (photoView.getScale() <= photoView.getMinimumScale()) {
            PhotoBrowserFragment.applyToolbarVisibility(owner.fragment, true);
        } else {
            PhotoBrowserFragment.applyToolbarVisibility(owner.fragment, false);
        }
    }
}
