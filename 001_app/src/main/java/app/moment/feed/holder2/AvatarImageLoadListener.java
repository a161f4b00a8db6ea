/*
 * Blurs a loaded avatar when the Moment stored as the view's own tag can be viewed. The blur goes
 * through the holder's mediaHelper, which is created the first time it is needed and then reused
 * by later loads on the same holder.
 */
package app.moment.feed.holder2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import album.media.BlurLoader;

public class AvatarImageLoadListener implements AvatarImageView.OnAvatarListener {
    public final MomentViewHolder holder;

    public AvatarImageLoadListener(MomentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAvatarLoaded(String imageUrl, View view, Bitmap loadedImage) {
        // The view must be a GlideImageView whose getMyTag holds a Moment, or these casts throw.
        Moment my = (Moment) ((GlideImageView) view).getMyTag();
        if (my.isCanViewFlag()) {
            if (holder.mediaHelper == null) {
                holder.mediaHelper = new BlurLoader();
            }
            holder.mediaHelper.setBlurredImage((ImageView) view, imageUrl, loadedImage, 1);
        }
    }
}
