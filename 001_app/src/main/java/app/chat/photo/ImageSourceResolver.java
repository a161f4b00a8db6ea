/*
 * Background callable that finds the file to forward for the photo browser's current page. When
 * the page's download state is 3 and a non-empty original URL exists, it uses that URL and sets
 * forwardFlags[0] to 1; otherwise it uses the displayed photo URL.
 */
package app.chat.photo;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.imageshow.ImageShow;

import java.io.File;
import java.util.concurrent.Callable;

public class ImageSourceResolver implements Callable<File> {
    public final PhotoBrowserFragment fragment;
    public final int[] forwardFlags;

    public ImageSourceResolver(PhotoBrowserFragment fragment, int[] forwardFlags) {
        this.fragment = fragment;
        this.forwardFlags = forwardFlags;
    }

    @Override
    public File call() throws Exception {
        String path;
        boolean isDownloaded = fragment.downloadStates[PhotoBrowserFragment.getCurrentIndex(fragment)] == 3 && fragment.orgUrls != null &&
                !TextUtils.isEmpty(fragment.orgUrls[PhotoBrowserFragment.getCurrentIndex(fragment)]);
        if (isDownloaded) {
            path = fragment.orgUrls[PhotoBrowserFragment.getCurrentIndex(fragment)];
            forwardFlags[0] = 1;
        } else {
            path = fragment.photoUrls[PhotoBrowserFragment.getCurrentIndex(fragment)];
        }
        // A null path becomes empty so the string checks below do not throw.
        if (path == null) {
            path = "";
        }
        File file;
        if (path.contains("file://")) {
            file = new File(path.replace("file://", ""));
        } else {
            file = ImageShow.getInstance().getCacheFile(fragment, path);
        }
        return file;
    }
}
