/*
 * Background callable that returns the image-cache file for the thumbnail URL at the owner
 * fragment's current index; its caller checks that the array and the entry are non-empty before
 * scheduling it.
 */
package app.chat.photo;

import com.syvitia.imageshow.ImageShow;

import java.io.File;
import java.util.concurrent.Callable;

public class ImageFileLoadTask implements Callable<File> {
    public final ForwardImageContinuation owner;

    public ImageFileLoadTask(ForwardImageContinuation owner) {
        this.owner = owner;
    }

    @Override
    public File call() throws Exception {
        return ImageShow.getInstance().getCacheFile(owner.fragment, PhotoBrowserFragment.getMinUrls(owner.fragment)[PhotoBrowserFragment.getCurrentIndex(owner.fragment)]);
    }
}
