/*
 * Runs the photo browser fragment's local file check as a Callable, so the check can be handed to
 * a background task; the task always completes with null.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;

import java.util.concurrent.Callable;

public class BrowserLoadCallable implements Callable<Object> {
    public final PhotoBrowserFragment photoFragment;

    public BrowserLoadCallable(PhotoBrowserFragment photoFragment) {
        this.photoFragment = photoFragment;
    }

    @Override
    public Object call() throws Exception {
        PhotoBrowserFragment.checkLocalFiles(photoFragment);
        return null;
    }
}
