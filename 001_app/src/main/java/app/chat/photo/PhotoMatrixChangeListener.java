/*
 * Each call to b removes the fragment's pending hide task from the photo view and posts it again
 * 100 ms later, so the task runs only after calls stop for 100 ms.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;

import l.a.a.a.f_2;

import uk.co.senab.photoview.PhotoView;

public class PhotoMatrixChangeListener implements f_2.e_2 {
    public final PhotoBrowserFragment.PhotoPagerAdapter adapter;
    public final PhotoView photoView;

    public PhotoMatrixChangeListener(PhotoBrowserFragment.PhotoPagerAdapter adapter, PhotoView photoView) {
        this.adapter = adapter;
        this.photoView = photoView;
    }

    @Override
    public void b(float width, float y, float height) {
        photoView.removeCallbacks(adapter.fragment.getHideTask());
        photoView.postDelayed(adapter.fragment.getHideTask(), 100);
    }
}
