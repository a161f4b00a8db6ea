/*
 * Prepares each gift for display off the UI thread. It replaces the gift's name and description
 * with non-empty localized values from langdata. It then warms the image caches for the icon, the
 * small icon and, when present, the animation, each resolved to a full URL from the stored image
 * prefix. It runs inside Task.callInBackground, so the synchronous loads block only the worker
 * thread.
 */
package com.syvitia.app.live.ui.live.presenter.impl;

import android.text.TextUtils;

import com.github.sahasbhop.apngview.ApngImageLoader;
import com.syvitia.app.framework.util.image.DownloadFlags;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

final class GiftImagePreloadTask implements Callable<Object> {
    final List giftList;
    final GiftConfigCallback callback;

    GiftImagePreloadTask(GiftConfigCallback callback, List giftList) {
        this.callback = callback;
        this.giftList = giftList;
    }

    @Override
    public final Object call() throws Exception {
        // The prefix is read once and reused for every URL built in the loop.
        String imagePrefix = SharedPreferencesUtils.getLiveImgPrefix(callback.presenter.mContext);
        // GiftConfigCallback supplies this list from LiveCore.getGifts(), typed as List<Gifts>.
        // The gift objects are changed in place, so the same localized objects later reach the
        // view.
        for (Gifts gift : (List<Gifts>) giftList) {
            if (gift.langdata != null) {
                if (!TextUtils.isEmpty(gift.langdata.name)) {
                    gift.name = gift.langdata.name;
                }
                if (!TextUtils.isEmpty(gift.langdata.desc)) {
                    gift.desc = gift.langdata.desc;
                }
            }
            String icon = SharedPreferencesUtils.getImgFullUrl(imagePrefix, gift.icon);
            // Only URLs that DownloadFlags reports as uncached are loaded, and the returned bitmap
            // is not kept.
            if (!DownloadFlags.isCached(icon)) {
                ImageLoader.getInstance().loadImageSync(icon, (ImageSize) null, ImageOptions.getDisplayOptions());
            }
            icon = SharedPreferencesUtils.getImgFullUrl(imagePrefix, gift.sicon);
            if (!DownloadFlags.isCached(icon)) {
                ImageLoader.getInstance().loadImageSync(icon, (ImageSize) null, ImageOptions.getDisplayOptions());
            }
            // Gifts with an empty swf value skip the animation step entirely.
            if (!TextUtils.isEmpty(gift.swf)) {
                icon = SharedPreferencesUtils.getImgFullUrl(imagePrefix, gift.swf);
                // A null or nonexistent file in the disk cache means the animation is not cached yet,
                // so it is loaded.
                File temp = ApngImageLoader.getInstance().getDiskCache().get(icon);
                if (temp == null || !temp.exists()) {
                    ApngImageLoader.getInstance().loadImage(icon, (ImageSize) null, (DisplayImageOptions) null,
                            (ImageLoadingListener) null, (ImageLoadingProgressListener) null);
                }
            }
        }
        return null;
    }
}
