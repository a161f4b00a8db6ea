/*
 * View holder for a live room or video card in search results, caching the cover, avatar, view
 * count, title, anchor name and live mark views. createImageListener builds the image-loader
 * listener that shows a loading placeholder as the background while a cover loads and removes it
 * once a bitmap arrives. If the primary URL fails, it loads a backup URL into the cover.
 * formatCount turns a view count into the short text shown on the card.
 */
package com.syvitia.app.live.ui.search.adapter2;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 频道类型
 */
public final class LiveVideoHolder extends RecyclerView.ViewHolder {
    public ImageView coverImage;
    public ImageView avatarImage;
    public TextView viewCountView;
    public TextView titleView;
    public TextView liverNameView;
    /** The live mark, shown for a room that is on air. */
    public View liveTagView;

    public LiveVideoHolder(View view) {
        super(view);

        coverImage = (ImageView) view.findViewById(R.id.iv_live_video);
        avatarImage = (ImageView) view.findViewById(R.id.iv_personl);
        viewCountView = (TextView) view.findViewById(R.id.tv_view_count);
        titleView = (TextView) view.findViewById(R.id.tv_live_title);
        liverNameView = (TextView) view.findViewById(R.id.tv_liver_name);
        liveTagView = view.findViewById(R.id.tv_live_tag);
    }

    /**
     * backupUri may be null, which turns off the fallback; the listener built for the backup
     * itself passes null, so the fallback happens at most once per load.
     */
    public final ImageLoadingListener createImageListener(final String imageUri, final String backupUri /* nullable */) {
        return new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // The placeholder background stays only when no bitmap came back, so it never
                // shows around a loaded image.
                if (loadedImage != null) {
                    view.setBackgroundDrawable(null);
                } else {
                    view.setBackgroundResource(R.drawable.ic_live_loading);
                }
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                super.onLoadingStarted(imageUri, view);
                File imageUrlFile = null;
                // Here imageUri is the callback's own argument; the placeholder is set only when
                // that URI has no file in the disk cache, so a cached image appears without it.
                if (!TextUtils.isEmpty(imageUri)) {
                    imageUrlFile = ImageLoader.getInstance().getDiskCache().get(imageUri);
                }
                if (imageUrlFile == null || !imageUrlFile.exists()) {
                    view.setBackgroundResource(R.drawable.ic_live_loading);
                }
            }

            @Override
            public void onLoadingFailed(String failedUri, View view, FailReason failReason) {
                super.onLoadingFailed(failedUri, view, failReason);
                // the primary image failed: fall back to the backup image, if any
                if (!TextUtils.isEmpty(failedUri) && failedUri.equals(imageUri) && backupUri != null) {
                    // The backup is drawn into coverImage, not into the view that failed.
                    ImageLoader.getInstance().displayImage(backupUri, coverImage,
                            ImageOptions.getDisplayOptions(),
                            createImageListener(backupUri, null));
                }else{
                    view.setBackgroundResource(R.drawable.ic_live_loading);
                }
            }
        };
    }

    /**
     * Counts below 1000, negatives included, print as they are. From 1000 to 99999 they become
     * thousands with up to two decimals and K, e.g. 12340 gives 12.34K. From 100000 up they become
     * millions with M, e.g. 2500000 gives 2.5M.
     */
    public static String formatCount(long count) {
        String result;
        if (count < 1000L) {
            result = String.valueOf(count);
        } else {
            // Locale.US fixes the decimal point to '.' whatever the device locale is.
            NumberFormat fmt = NumberFormat.getInstance(Locale.US);
            fmt.setMaximumFractionDigits(2);
            if (count >= 1000L && count < 100000L) {
                result = fmt.format(count / 1000f) + "K";
            } else if (count >= 100000L) {
                result = fmt.format(count / 1000000f) + "M";
            } else {
                result = String.valueOf(count);
            }
        }
        return result;
    }
}
