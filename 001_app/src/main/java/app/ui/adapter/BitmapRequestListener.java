/*
 * Glide bitmap callback for feedback picture items. Once a bitmap loads, it checks whether the
 * image is long and its file is large, and if so shows the item's thumbnail in the same view
 * instead. Every path ends by returning the ListenerHolder default result, so the swap never
 * changes what is reported back to Glide.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import app.imageshow.glide.ListenerHolder;
import app.media.picker.MediaItem;
import app.util.FileUtils;

public class BitmapRequestListener extends ListenerHolder<Bitmap> {

    public final FeedbackPicAdapter adapter;
    public final GlideImageView imageView;
    public final MediaItem mediaItem;

    public BitmapRequestListener(FeedbackPicAdapter adapter, GlideImageView imageView, MediaItem mediaItem){

        this.adapter = adapter;
        this.imageView = imageView;
        this.mediaItem = mediaItem;
    }

    @Override
    public boolean onResourceReady(Bitmap bmp, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // Without a context from the adapter or a target view there is nothing to display the
        // thumbnail into, so the default result is returned at once.
        if (FeedbackPicAdapter.getContext(adapter) == null || imageView == null) {
            return super.onResourceReady(bmp, model, target, dataSource, isFirstResource);
        }
        try {
            long size = FileUtils.getFileSizePath(mediaItem.path);
            // A long image has a height over three times its width: 400x1500 passes because 1500 >
            // 1200. The file must also be at least 180*1024 = 184320 bytes, and a thumbnail path
            // must exist.
            if (bmp.getHeight() > bmp.getWidth()*3 && size >= 180*1024 && !TextUtils.isEmpty(mediaItem.thumbnailPath)) {
                // 当图片大于180k 长图时，使用缩略图
                if (model != null && model instanceof String && !((String) model).equals(mediaItem.thumbnailPath)) {
                    ImageShow.getInstance().displayImage(FeedbackPicAdapter.getContext(adapter), "file://" + mediaItem.thumbnailPath, imageView, FeedbackPicAdapter.getDisplayOptions(adapter));
                }
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {}
        // Reached after the swap, or after any Exception or OutOfMemoryError from the size check
        // or the display call, which are dropped here.
        return super.onResourceReady(bmp, model, target, dataSource, isFirstResource);
    }
}
