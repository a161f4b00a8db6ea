/*
 * Runnable the adapter posts 100 ms after zoom changes stop. It looks up the view for the
 * adapter's current position in the weak view cache, finds its PhotoView and posts a
 * PhotoScaleCheck onto it. It returns quietly if no page is cached for that position or the view
 * has been collected.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.pelvobex.R;

import java.lang.ref.WeakReference;

import uk.co.senab.photoview.PhotoView;

public class PhotoPostTask implements Runnable {

    public final PhotoBrowseAdapter adapter;

    public PhotoPostTask(PhotoBrowseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        WeakReference<View> viewRef = PhotoBrowseAdapter.getViewCache(adapter).get(PhotoBrowseAdapter.getCurrentPosition(adapter));

        if (viewRef == null) {
            return;
        }
        View view = viewRef.get();
        if (view == null) {
            return;
        }
        final PhotoView photoView = view.findViewById(R.id.iv_photo);
        if (photoView != null) {
            photoView.post(new PhotoScaleCheck(this, photoView));
        }
    }
}
