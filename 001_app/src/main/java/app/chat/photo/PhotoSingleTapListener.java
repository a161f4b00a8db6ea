/*
 * On each call to a with tap point x, y: if the photo is at or below its minimum scale, it toggles
 * the browser toolbar; otherwise it animates the zoom back to the minimum scale around that point.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;

import l.a.a.a.f_2;

import uk.co.senab.photoview.PhotoView;

public class PhotoSingleTapListener implements f_2.d_2 {
    public final PhotoBrowserFragment.PhotoPagerAdapter adapter;
    public final PhotoView photoView;

    public PhotoSingleTapListener(PhotoBrowserFragment.PhotoPagerAdapter adapter, PhotoView photoView) {
        this.adapter = adapter;
        this.photoView = photoView;
    }

    @Override
    public void a(View view, float x, float y) {
        if (photoView.getScale() <= photoView.getMinimumScale()) {
            adapter.fragment.applyToolbarVisibility(!adapter.fragment.isToolbarShown());
        } else {
            photoView.setScale(photoView.getMinimumScale(), x, y, true);
        }
    }
}
