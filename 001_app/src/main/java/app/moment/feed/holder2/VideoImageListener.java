/*
 * Blurs a loaded video cover when the Moment stored as the image view's tag can be viewed. It uses
 * the VideoHolder's BlurLoader, which is created on the first such load and reused afterwards.
 */
package app.moment.feed.holder2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import album.media.BlurLoader;

public class VideoImageListener implements AvatarImageView.OnAvatarListener {
    public final VideoHolder holder;

    public VideoImageListener(VideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAvatarLoaded(String imageUrl, View view, Bitmap loadedImage) {
        // The view must be a GlideImageView carrying a Moment tag, as bindVideo sets, or these
        // casts throw.
        Moment my = (Moment) ((GlideImageView) view).getMyTag();
        if (my.isCanViewFlag()) {
            if (holder.getImageLoader() == null) {
                holder.setImageLoader(new BlurLoader());
            }
            holder.getImageLoader().setBlurredImage((ImageView) view, imageUrl, loadedImage, 1);
        }
    }
}
