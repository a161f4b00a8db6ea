/*
 * Background task that checks whether the chat storage cache exceeds 500 × 1024 × 1024 =
 * 524,288,000 bytes. If so, it logs an event, then clears the stale chat cache, the image loader
 * cache and the image_manager_disk_cache folder under the external cache directory. It returns
 * null in every case.
 */
package app.main.ui;

import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.imageshow.ImageShow;

import app.parse.util.ChatStorageUtil;
import app.util.FileUtils;

import java.util.concurrent.Callable;

public class ImageCacheCleanTask implements Callable<Void> {
    public final MainActivity mainActivity;

    public ImageCacheCleanTask(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public Void call() throws Exception {
        //清理缓存
        if (ChatStorageUtil.getCacheTotalSize() > 500 * 1024 * 1024) {
            MainActivity.log("03062002");
            ChatStorageUtil.clearStaleCache();
            ImageShow.getInstance().clearCache(mainActivity.getApplicationContext());
            FileUtils.delete(mainActivity.getApplicationContext().getExternalCacheDir()
                    + "/image_manager_disk_cache");
        }
        return null;
    }
}
