/*
 * Forwards download progress from ImageLoadHelper to the page's ImgLoad. Events are dropped once
 * the adapter is destroyed or has no activity, when the view or its tag is missing, or when
 * filePath is set and differs from imageUri.
 */
package com.syvitia.android.fenbevo.adapter;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.model.ImgLoad;
import com.syvitia.android.fenbevo.ui.chat.helper.ImageLoadHelper;
import com.syvitia.util2.LogUtils;

final class ProgressListener implements ImageLoadHelper.ProgressCallback {
    final ChatPhotoPagerAdapter adapter;
    /**
     * The big-image url passed from instantiateItem; an empty value lets progress for any uri
     * through.
     */
    final String filePath;

    ProgressListener(ChatPhotoPagerAdapter adapter, String filePath) {
        this.adapter = adapter;
        this.filePath = filePath;
    }

    @Override
    public final void onProgress(String imageUri, View view, int progress) {
        if (adapter.destroyed) {
            return;
        }

        if (null == adapter.activity) {
            LogUtils.infoLink("ImageLoader Progress return view = " + view + " imageUri = " + imageUri);
            LogUtils.infoLink("ImageLoader Progress return act = " + adapter.activity + " imageUri = " + imageUri);
            return;
        }

        if (null == view) {
            LogUtils.infoLink("ImageLoader Progress return view = " + view + " imageUri = " + imageUri);
            LogUtils.infoLink("ImageLoader Progress return act = " + adapter.activity + " imageUri = " + imageUri);
            return;
        }

        LogUtils.debugLink("ImageLoader Progress return view = " + view + " imageUri = " + imageUri);
        final ImgLoad imgLoad = (ImgLoad) view.getTag();
        if (null == imgLoad) {
            return;
        }

        if (!TextUtils.isEmpty(filePath) && !filePath.equals(imageUri)) {
            // ignore progress of other urls
            return;
        }

        LogUtils.debugLink("ImageLoader Progress2 return view = " + view + " imageUri = " + imageUri);

        imgLoad.setProgress(progress);
        // A value of 100 also hides the progress bar.
        if (progress == 100) {
            imgLoad.showProgress(false);
        }
    }
}
