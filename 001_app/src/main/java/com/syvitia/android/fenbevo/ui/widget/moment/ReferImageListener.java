/*
 * Image-load callback for a referenced moment's avatar: once the image arrives and the moment's
 * view flag is 1, it replaces the shown avatar with a pixelated copy.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

import android.graphics.Bitmap;
import android.view.View;

import com.syvitia.android.fenbevo.utils.ImagePixelator;
import com.syvitia.im.core.dao.model.Moment;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class ReferImageListener extends SimpleImageLoadingListener {

    final MomentReferView referView;
    final Moment moment;

    public ReferImageListener(MomentReferView referView, Moment moment) {
        this.referView = referView;
        this.moment = moment;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (moment.getICanViewFlag() == 1) {
            // A null bitmap leaves the avatar untouched; with any other flag value, the loaded
            // image stays as it is.
            if(loadedImage != null) {
                ImagePixelator imagePixeltor  = new ImagePixelator();
                Bitmap avater = imagePixeltor.pixelate(loadedImage, 7);
                referView.avatarView.setImageBitmap(avater);
            }
        }
    }
}
