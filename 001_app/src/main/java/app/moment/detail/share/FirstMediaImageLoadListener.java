/*
 * Runs when the first media image finishes loading. It reads the moment tagged on the view, which
 * must be a GlideImageView given the cast. Only when that moment's isCanViewFlag is set does it
 * pass the URL and bitmap to the holder's view helper for setBlurredImage.
 */
package app.moment.detail.share;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

public class FirstMediaImageLoadListener implements AvatarImageView.OnAvatarListener {
    public final MomentVideoHolder holder;

    public FirstMediaImageLoadListener(MomentVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAvatarLoaded(String url, final View view, Bitmap loadedImage) {
        final Moment myTag = (Moment) ((GlideImageView)view).getMyTag();
        if (myTag != null && myTag.isCanViewFlag()) {
            MomentVideoHolder.getViewHelper(holder).setBlurredImage((ImageView)view, url, loadedImage, 1);
        }
    }
}
