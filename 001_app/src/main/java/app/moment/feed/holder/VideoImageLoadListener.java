/*
 * Runs when the source video cover has loaded. If the moment has isCanViewFlag set, the image goes
 * to the holder's BlurLoader. That loader is created on first need and reused for later loads in
 * the same holder.
 */
package app.moment.feed.holder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.view.widget.AvatarImageView;

import album.media.BlurLoader;

public class VideoImageLoadListener implements AvatarImageView.OnAvatarListener {
    public final Moment moment;
    public final MomentSourceHolder holder;

    public VideoImageLoadListener(MomentSourceHolder holder, Moment moment) {
        this.holder = holder;
        this.moment = moment;
    }

    @Override
    public void onAvatarLoaded(String imageUrl, View view, Bitmap loadedImage) {
        // Moments without the flag keep the image exactly as loaded.
        if (this.moment.isCanViewFlag()) {
            if (MomentSourceHolder.getImageLoader(this.holder) == null) {
                MomentSourceHolder.setImageLoader(this.holder, new BlurLoader());
            }
            MomentSourceHolder.getImageLoader(this.holder).setBlurredImage((ImageView) view, imageUrl, loadedImage, 1);
        }
    }
}
