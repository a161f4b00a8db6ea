/*
 * Does for the video row what VideoImageLoadListener does for the source card. Once the cover
 * loads, if the holder's current moment has isCanViewFlag set, the image goes through the holder's
 * BlurLoader.
 */
package app.moment.feed.holder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.pelvobex.appres.view.widget.AvatarImageView;

import album.media.BlurLoader;

public class VideoPlayImageListener implements AvatarImageView.OnAvatarListener {
    public final MomentVideoHolder holder;

    public VideoPlayImageListener(MomentVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAvatarLoaded(String imageUrl, View view, Bitmap loadedImage) {
        // The moment is read from the holder at load time rather than captured at bind time.
        if (this.holder.moment.isCanViewFlag()) {
            if (MomentVideoHolder.getImageLoader(this.holder) == null) {
                MomentVideoHolder.setImageLoader(this.holder, new BlurLoader());
            }
            MomentVideoHolder.getImageLoader(this.holder).setBlurredImage((ImageView) view, imageUrl, loadedImage, 1);
        }
    }
}
