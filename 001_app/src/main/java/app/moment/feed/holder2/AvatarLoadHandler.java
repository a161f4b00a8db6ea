/*
 * Blurs a loaded avatar bitmap into its view, but only when the Moment tagged on that view allows
 * viewing. The blur helper lives on the MomentSourceHolder and is created on first use.
 */
package app.moment.feed.holder2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import album.media.BlurLoader;

public class AvatarLoadHandler implements AvatarImageView.OnAvatarListener {
    public final MomentSourceHolder holder;

    public AvatarLoadHandler(MomentSourceHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAvatarLoaded(String uri, View view, Bitmap loadedImage) {
        // The view must be a GlideImageView whose tag is a Moment, or these casts throw.
        if (((Moment) ((GlideImageView) view).getMyTag()).isCanViewFlag()) {
            // The helper is built lazily once, and later loads on the same holder reuse it.
            if (MomentSourceHolder.getSourceHelper(holder) == null) {
                holder.setSourceHelper(new BlurLoader());
            }
            MomentSourceHolder.getSourceHelper(holder).setBlurredImage((ImageView) view, uri, loadedImage, 1);
        }
    }
}
