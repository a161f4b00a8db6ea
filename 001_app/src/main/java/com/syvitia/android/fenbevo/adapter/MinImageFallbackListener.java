/*
 * Handles the out-of-memory retry started in ImageLoadListener: if that load fails too, the page
 * falls back to its thumbnail through showImage, using the ImgLoad tag on the view.
 */
package com.syvitia.android.fenbevo.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.model.ImgLoad;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoView;

final class MinImageFallbackListener extends SimpleImageLoadingListener {
    final ChatPhotoPagerAdapter adapter;

    MinImageFallbackListener(ChatPhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        final ImgLoad imgLoad = (ImgLoad) view.getTag();
        adapter.showImage((PhotoView) view, imgLoad, imgLoad.getMinUrl());
    }
}
