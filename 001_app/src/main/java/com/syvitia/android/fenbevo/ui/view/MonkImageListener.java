/*
 * Image-loader callback tied to one PlayVideoView: when an image finishes loading it makes that
 * view's monkView visible. The URI, target view and bitmap it receives are ignored.
 */
package com.syvitia.android.fenbevo.ui.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class MonkImageListener extends SimpleImageLoadingListener {

    final PlayVideoView videoView;

    public MonkImageListener(final PlayVideoView playVideoView)
    {
        super();
        videoView = playVideoView;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
        videoView.monkView.setVisibility(View.VISIBLE);
    }
}
