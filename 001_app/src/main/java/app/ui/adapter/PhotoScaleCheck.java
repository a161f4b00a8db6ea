/*
 * Runnable that lets the pager swipe only while the photo is at or below its minimum zoom and
 * blocks it when zoomed in, reaching the listener through the task's adapter.
 */
package app.ui.adapter;

import uk.co.senab.photoview.PhotoView;

public class PhotoScaleCheck implements Runnable {
    public final PhotoPostTask task;
    public final PhotoView photoView;

    public PhotoScaleCheck(PhotoPostTask task, PhotoView photoView) {
        this.task = task;
        this.photoView = photoView;
    }

    @Override
    public void run() {
        if(photoView.getScale() <= photoView.getMinimumScale()) {
            PhotoBrowseAdapter.getListener(task.adapter).setPagingEnabled(true);
        }
        else {
            PhotoBrowseAdapter.getListener(task.adapter).setPagingEnabled(false);
        }
    }
}
