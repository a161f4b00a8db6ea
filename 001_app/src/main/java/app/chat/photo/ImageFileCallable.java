/*
 * Resolves the local file behind an image path through the ImageShow singleton, as a Callable
 * whose File result a later step reads.
 */
package app.chat.photo;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.imageshow.ImageShow;

import java.io.File;
import java.util.concurrent.Callable;

public class ImageFileCallable implements Callable<File> {
    public final String imagePath;
    public final PhotoBrowserFragment photoFragment;

    public ImageFileCallable(PhotoBrowserFragment photoFragment, String imagePath) {
        this.photoFragment = photoFragment;
        this.imagePath = imagePath;
    }

    @Override
    public File call() throws Exception {
        // A null or empty path skips the lookup and yields null instead of a file.
        if (!TextUtils.isEmpty(imagePath)) {
            return ImageShow.getInstance().getImageFile(photoFragment, imagePath);
        }
        return null;
    }
}
