/*
 * Produces and shows one video thumbnail. doInBackground reuses the cached JPEG at the path built
 * by ThumbnailLoader, or grabs a frame from the video and saves it there. onResult then puts
 * either a skin placeholder or the saved file into the item's view through ImageShow, using the
 * loader's request options.
 */
package app.video.events;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.syvitia.imageshow.ImageShow;

import app.chat.msgxml.VideoUtils;
import app.imageshow.glide.ListenerHolder;
import app.media.picker.MediaItem;
import app.parse.util.ImageTool;
import app.chat.room.LogHelper;
import app.skin3.SkinManager;
import app.task.async.SimpleBackgroundTask;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;

public class ThumbnailLoadTask extends SimpleBackgroundTask<MediaItem, String> {
    public final ThumbnailLoader loader;

    public ThumbnailLoadTask(ThumbnailLoader loader, MediaItem item) {
        super(item);
        this.loader = loader;
    }

    @Override
    public String doInBackground(MediaItem item) {
        // The path contains an MD5 of the whole video file, so even a cache hit reads the file.
        String ph = ThumbnailLoader.getThumbPath(loader, item.path);
        if (FileUtils.fileExistsPath(ph)) {
            return ph;
        }

        Bitmap bmp = null;
        try {
            // 获取一帧视频图像
            bmp = VideoUtils.createVideoThumb(item.path, item.width, item.height, MediaStore.Images.Thumbnails.MINI_KIND);
        } catch (Exception e) {
            LogUtils.error("VideoBitmapCache", "displayVideoBmp_1:" + LogHelper.getStackTraceString(e));
        }

        // A failed frame grab or a failed save returns null, which onResult turns into the
        // placeholder.
        if (bmp != null && ImageTool.saveJpegScaled(bmp, ph, item.width, item.height)) {
            return ph;
        }
        return null;
    }

    @Override
    public void onResult(String path) {
        // A view without a context gets nothing.
        if (param.imageView != null && param.imageView.getContext() != null) {
            if (TextUtils.isEmpty(path)) {
                param.imageView.setImageDrawable(SkinManager.getPlaceholder(param.imageView.getContext()));
                return;
            }

            ListenerHolder<Bitmap> listener = new ThumbnailLoadListener(this);

            // 设置图片
            ImageShow.getInstance().displayImage(param.imageView.getContext(),
                    "file://" + path, param.imageView,
                    ThumbnailLoader.getRequestManager(loader),
                    listener.getListener());
        }
    }

}
