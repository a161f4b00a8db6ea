/*
 * Finds the locally stored file for an image URL. It runs as the background step of the task chain
 * in MomentImageLoadListener.
 */
package app.moment.media;

import com.syvitia.android.fenbevo.ui.commonchildview.CommonRecommend2Child;
import com.syvitia.imageshow.ImageShow;

import java.io.File;
import java.util.concurrent.Callable;

public class MediaFilePathLoader implements Callable<String> {

    public final MomentImageLoadListener listener;
    public final String imageUrl;

    public MediaFilePathLoader(MomentImageLoadListener listener, String imageUrl) {
        this.listener = listener;
        this.imageUrl = imageUrl;
    }

    @Override
    public String call() {
        ImageShow instance = ImageShow.getInstance();
        File file = instance.getFile(CommonRecommend2Child.getListenerContext(listener.child), imageUrl);
        // The absolute path is returned only when the file exists. Otherwise the result is null,
        // which MediaTypeResolver treats as nothing to do.
        if (file != null && file.exists()) {
            return file.getAbsolutePath();
        } else {
            return null;
        }
    }
}
