/*
 * Implements FileStore by delegating to the ImageShow library. Removing clears that key's cached
 * image, putting preloads the image with no listener, and get always returns null.
 */
package app.imageshow;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.imageshow.ImageShow;

import app.listener.FileStore;

import java.io.File;

@Deprecated
public class ImageShowAdapter implements FileStore {
    @Override
    public void removeCache(Context context, String key) {
        ImageShow.getInstance().clearImageCache(context, key);
    }

    @Override
    public void putCache(Context context, String key) {
        // A null or empty key is ignored instead of being handed to the preloader.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ImageShow.preloadImage(context, key, (ImageShow.LoadListener) null);
    }

    @Override
    public File get(String key) {
        return null;
    }

}
