/*
 * Runs after a media row's image finishes loading, and stops unless the row's adapter has a moment
 * and a context, the view is attached to a context and the URI is non-empty. When the moment's
 * isCanViewFlag() is set and a bitmap arrived, it draws a blurred copy through the adapter's
 * shared BlurLoader, creating that loader on first use. Every call that passes the checks then
 * queues ImageFileLoadTask on the bolts background executor to fill in the media's file type.
 */
package app.moment.media2;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import album.media.BlurLoader;
import app.task.TaskRunner;
import bolts.Task;

import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

public class AvatarLoadListener implements AvatarImageView.OnAvatarListener {

    public final MomentMediaAdapter.MediaViewHolder holder;

    public AvatarLoadListener(MomentMediaAdapter.MediaViewHolder holder) {
        super();

        this.holder = holder;
    }

    @Override
    public void onAvatarLoaded(String imageUri, View view, Bitmap bitmap) {
        if (MomentMediaAdapter.getMoment(holder.adapter) == null) {
            return;
        }

        if (MomentMediaAdapter.getViewContext(holder.adapter) == null) {
            return;
        }

        if (view == null || view.getContext() == null) {
            return;
        }

        if (TextUtils.isEmpty(imageUri)) {
            return;
        }

        MomentMedia tag = (MomentMedia) ((GlideImageView) view).getMyTag();

        ImageView imageView = (ImageView) view;
        if (MomentMediaAdapter.getMoment(holder.adapter).isCanViewFlag() && bitmap != null) {
            if (MomentMediaAdapter.getImageLoader(holder.adapter) == null) {
                MomentMediaAdapter.setImageLoader(holder.adapter, new BlurLoader());
            }
            // mediaCount, which bind sets to the adapter's item count, is passed on to the blur.
            MomentMediaAdapter.getImageLoader(holder.adapter).setBlurredImage(imageView, imageUri, bitmap, tag.mediaCount);
        }

        Task.callInBackground(new ImageFileLoadTask(this, imageUri, tag));
    }

}
