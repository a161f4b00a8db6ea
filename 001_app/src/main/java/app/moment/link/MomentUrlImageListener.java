/*
 * Glide listener for a url view's preview image. When a bitmap is ready, it gives the image view a
 * weak gray background, provided the view's context and image view are present. In every case the
 * result is passed on to ListenerHolder, whose return value decides whether Glide still delivers
 * the bitmap to the target.
 */
package app.moment.link;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.syvitia.android.fenbevo.ui.widget.moment.MomentUrlView;
import com.syvitia.android.pelvobex.R;

import app.imageshow.glide.ListenerHolder;
import com.bumptech.glide.request.target.Target;

/**
 * 加载图片时背景
 *
 */

public class MomentUrlImageListener extends ListenerHolder<Bitmap> {
    private final MomentUrlView urlView;

    public MomentUrlImageListener(MomentUrlView urlView) {
        super();
        this.urlView = urlView;
    }

    @Override public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        if (urlView.getContext() != null && urlView.getHtmlImageView() != null) {
            urlView.getHtmlImageView().setBackgroundResource(R.color.gray_weak);
            return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
        }
        return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
    }
}
