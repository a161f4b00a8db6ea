/*
 * Reacts to a loaded moment image by reading the MomentMedia stored in the image view's tag. It
 * then starts a two-step task chain that looks up the cached file and records its image format.
 */
package app.moment.media;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.commonchildview.CommonRecommend2Child;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

/**
 * Loads the media file type
 */
public class MomentImageLoadListener implements AvatarImageView.OnAvatarListener {

    public final CommonRecommend2Child child;

    public MomentImageLoadListener(CommonRecommend2Child child) {
        this.child = child;
    }

    @Override
    public void onAvatarLoaded(String imageUri, View view, Bitmap loadedImage) {
        // Nothing happens when CommonRecommend2Child has no moment or view context for this child.
        if (CommonRecommend2Child.getMoment(child) == null || CommonRecommend2Child.getViewContext(child) == null) {
            return;
        }

        if (view == null || view.getContext() == null || TextUtils.isEmpty(imageUri)) {
            return;
        }

        // The view must be a GlideImageView. Loads whose tag is missing or is not a MomentMedia
        // are ignored.
        Object tag = ((GlideImageView) view).getMyTag();
        if (tag == null) {
            return;
        }

        if (!(tag instanceof MomentMedia)) {
            return;
        }

        MomentMedia media = (MomentMedia) tag;
        // The file lookup runs in the background. The format is written on
        // Task.UI_THREAD_EXECUTOR.
        Task.callInBackground(new MediaFilePathLoader(this, imageUri)).continueWith(new MediaTypeResolver(this, media), Task.UI_THREAD_EXECUTOR);
    }
}
