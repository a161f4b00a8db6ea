/*
 * Builds a screen-scaled thumbnail for a video path in the background and then sets it on the
 * given ImageView. A null bitmap or null view leaves the view unchanged.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.im.core.thread.ResultTask;

public final class VideoImageTask extends ResultTask {
    final MomentPublisher publisher;
    final ImageView imageView;
    public VideoImageTask(MomentPublisher publisher, String videoPath, ImageView image) {
        super(videoPath);
        this.publisher = publisher;
        this.imageView = image;
    }

    @Override
    protected Object doInBackground(Object param) {
        final String path = (String) param;
        Bitmap bmp = VideoUtils.getVideoThumbnail(path, path, false);
        // The scaled bitmap becomes the parameter of onPostResult.
        return ImgToolKit.scaleToScreen(bmp);
    }

    @Override
    protected void onPostResult(Object param) {
        Bitmap bitmap = (Bitmap) param;
        // An OutOfMemoryError while setting the bitmap is logged, not rethrown, so the view keeps
        // its previous image.
        if (bitmap != null && imageView != null) {
            try {
                imageView.setImageBitmap(bitmap);
            } catch (OutOfMemoryError e) {
                Log.e("sz[TLL]", "displayVideoImage_Error:" + e.getMessage());
            }
        }
    }
}
