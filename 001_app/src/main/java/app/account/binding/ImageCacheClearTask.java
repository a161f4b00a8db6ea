/*
 * Callable that clears cached images in three steps: stale chat storage, then the ImageShow cache
 * under the presenter's cache key, then the image_manager_disk_cache folder in the external cache
 * dir. It returns null, so callers learn only that it finished.
 */
package app.account.binding;

import com.syvitia.imageshow.ImageShow;

import app.parse.util.ChatStorageUtil;
import app.util.FileUtils;

import java.io.File;
import java.util.concurrent.Callable;

public class ImageCacheClearTask implements Callable<Void> {
    private final SettingsPresenter presenter;

    public ImageCacheClearTask(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void call() throws Exception {
        ChatStorageUtil.clearStaleCache();
        ImageShow.getInstance().clearCache(SettingsPresenter.getCacheKey(presenter));
        FileUtils.delete(SettingsPresenter.getContext(presenter).getExternalCacheDir()
                + File.separator + "image_manager_disk_cache");
        return null;
    }
}
