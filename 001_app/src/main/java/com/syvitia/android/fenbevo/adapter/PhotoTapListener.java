/*
 * Tapping a page photo asks the owning screen to show its chrome, passing whether SaveOriginalTask
 * has already saved an original image.
 */
package com.syvitia.android.fenbevo.adapter;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

final class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ChatPhotoPagerAdapter adapter;

    PhotoTapListener(ChatPhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onPhotoTap(View view, float x, float y) {
        adapter.listener.setChromeVisible(true, adapter.originalLoaded);
    }
}
