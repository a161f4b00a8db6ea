package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Loads an image through the shared ImageLoader and then plays the disk-cached file as a GIF. The
 * view is also its own loading listener.
 */
public class GIFImageLoadView extends GifImageView implements ImageLoadingListener {
    private ChatMsg message;
    private String imageUrl;

    public GIFImageLoadView(Context context) {
        super(context);
    }
    public GIFImageLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public GIFImageLoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The message and url are stored before displayImage because getOptions and onLoadingComplete
     * read them. A later call replaces both.
     */
    public final void loadMessageImage(String url, ChatMsg msg) {
        message = msg;
        imageUrl = url;
        ImageLoader.getInstance().displayImage(url, this, getOptions(), this);
    }

    /**
     * A null message and message type 6 both get the default options. Other messages get sticker
     * placeholders, RGB_565 decoding (2 bytes per pixel instead of 4) and power-of-two
     * downsampling.
     */
    public DisplayImageOptions getOptions() {
        DisplayImageOptions options;
        if (message == null) {
            options = ImageOptions.defaultOptions();
        } else if (message.getMsgType().intValue() == 6) {
            options = ImageOptions.defaultOptions();
        } else {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageForEmptyUri(R.drawable.ic_default_sticker);
            builder.showImageOnLoading(R.drawable.ic_default_sticker);
            builder.cacheInMemory(true);
            builder.resetViewBeforeLoading(false);
            builder.cacheOnDisk(true);
            builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
            builder.showImageOnFail(R.drawable.ic_default_sticker);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            options = builder.build();
        }
        return options;
    }

    @Override
    public final void onLoadingStarted(String url, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public final void onLoadingComplete(String url, View view, Bitmap loadedImage) {
        // An empty url is ignored. Messages whose isGif is already 1 are also skipped below, so
        // they are never replayed here.
        if (TextUtils.isEmpty(url)) return;

        if (message == null) {
            showGif(ImageLoader.getInstance().getDiskCache().get(url));
        } else if (1 != message.getIsGif()) {
            File file = ImageLoader.getInstance().getDiskCache().get(url);
            if (url.startsWith("http://")) {
                message.setFilePath(file.getPath());
                CoreModuleHolder.getInstance().getChatMsgDbHelper().updateDownloadState(message.getClientMsgID(),
                        message.getChatFriend(), 3, 0, 5, file.getPath());
            }
            showGif(file);
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    /**
     * If the file is missing, nothing changes and null is returned. If decoding throws, the
     * message is marked isGif 1 and saved, so onLoadingComplete skips it on later loads.
     */
    private GifDrawable showGif(File file) {
        GifDrawable drawable = null;
        try {
            if (file.exists()) {
                drawable = new GifDrawable(file);
                drawable.reset();
                drawable.start();
                setImageDrawable(drawable);
            }
        } catch (Exception e) {
            if (message != null) {
                message.setIsGif(1);
                CoreModuleHolder.getInstance().getChatMsgDbHelper().updateMsg(message);
            }
        }

        return drawable;
    }

    /**
     * Rewinds and replays the current GIF. If the drawable is not a GifDrawable, the cast failure
     * is swallowed and nothing happens.
     */
    public final void restartGif() {
        try {
            GifDrawable drawable = (GifDrawable) getDrawable();
            if (drawable != null) {
                drawable.reset();
                drawable.start();
            }
        } catch (Exception e) {
        }
    }
}
