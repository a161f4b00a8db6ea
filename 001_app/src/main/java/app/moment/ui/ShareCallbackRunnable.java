/*
 * Passed to callRunWithShareUrl by onShareFacebook. When run, it asks the activity to load share
 * info and hands the result to FacebookShareCallback.
 */
package app.moment.ui;

// 分享至FaceBook
public class ShareCallbackRunnable implements Runnable {
    public final SnsDetailCallbacks callbacks;

    public ShareCallbackRunnable(SnsDetailCallbacks detailCallbacks) {
        this.callbacks = detailCallbacks;
    }

    @Override
    public void run() {
        this.callbacks.detailActivity.loadShareBean(new FacebookShareCallback(this));

    }
}
