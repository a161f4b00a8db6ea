package com.common.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvitia.imageshow.ImageShow;

import app.util.Logger;

/**
 * The listener ImageShow puts on its plain drawable loads: a failed load is logged with its url,
 * and Glide still shows the error drawable (false is returned either way).
 */
public class DrawableListener implements RequestListener<Drawable> {
    public final ImageShow imageShow;

    public DrawableListener(ImageShow imageShow) {
        this.imageShow = imageShow;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Logger.e("ImageShow", "load failed " + model + (e != null ? ": " + e.getMessage() : ""));
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
