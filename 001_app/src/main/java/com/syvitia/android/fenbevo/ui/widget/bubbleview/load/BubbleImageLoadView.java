/*
 * Loads chat and location images into this ImageView through the shared image loader and handles
 * each finished load through a LoadCallback whose type picks the handling. Type 0 shows the bitmap
 * as loaded, blurring it if asked; type 1 caches a location image on disk, then redisplays it from
 * there; type 2 handles a full-size chat image fetched into a hidden helper view, storing its path
 * on the message and in the database before showing it here; type 3 records and plays a GIF.
 * currentUrl holds the last requested path, so a late callback only redisplays if its URI still
 * matches, and getDisplayOptions returns the rounded options when the requested path matches it.
 */
package com.syvitia.android.fenbevo.ui.widget.bubbleview.load;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.chat.helper.ImageLoadHelper;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import app.parse.util.BitmapBlur;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.util2.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Show images
 */
public class BubbleImageLoadView extends ImageView {
    private DisplayImageOptions defaultOptions;
    private DisplayImageOptions roundedOptions;
    private ImageView thumbView;

    private String currentUrl;

    public BubbleImageLoadView(Context context) {
        super(context);
    }

    public BubbleImageLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleImageLoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final DisplayImageOptions getDisplayOptions(boolean isThumb, String strFilePath) {
        // Both option sets are created lazily on first call and then reused.
        if (defaultOptions == null) {
            defaultOptions = ImageOptions.getDefaultOptions(true);
        }
        if (roundedOptions == null) {
            roundedOptions = ImageOptions.createResourceOptions(true, -1);
        }
        if (isThumb) {
            return roundedOptions;
        }
        // Example: with currentUrl "a.jpg", a non-thumb request for "a.jpg" gets the rounded
        // options, while "b.jpg" gets the default ones.
        if (currentUrl != null && currentUrl.equals(strFilePath)) {
            return roundedOptions;
        } else {
            return defaultOptions;
        }
    }

    /**
     * Loads Location images.
     * @param blur Whether to blur the loaded picture.
     *
     */
    public void loadImage(String strFilePath, boolean blur) {
        // Recorded first so the type 1 callback can tell whether this request is still the latest
        // when it finishes.
        currentUrl = strFilePath;
        getContext();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.drawable.location_default_img);
        builder.cacheOnDisk(true);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.showImageOnFail(R.drawable.location_default_img);
        builder.showImageOnLoading(R.drawable.location_default_img);
        builder.cacheInMemory(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer());
        DisplayImageOptions options = builder.build();

        // If the image is already on disk, it is shown from the file straight away; otherwise the
        // placeholder is shown and the type 1 callback finishes the work.
        File file = ImageLoader.getInstance().getDiskCache().get(strFilePath);
        if (file != null && file.exists()) {
            displayImage(null, file.getPath(), false, blur, options, R.drawable.location_default_img);
        } else {
            setImageResource(R.drawable.location_default_img);
            ImageLoadHelper.getInstance().display(0, strFilePath, null, this, options,
                    new LoadCallback(strFilePath, blur, options, 1, R.drawable.location_default_img), null);
        }
    }

    /**
     * Load your custom pictures.
     *
     * @param blur Whether to blur the loaded picture.
     *
     */
    public final void displayImage(ChatMsg msg, String strFilePath, boolean isThumb, boolean blur, DisplayImageOptions options, int type) {
        currentUrl = strFilePath;
        // Local paths get a "file://" prefix, other addresses are used as they are
        if (!TextUtils.isEmpty(strFilePath) && !strFilePath.startsWith("http://") && !strFilePath.startsWith("https://")) {
            strFilePath = "file://" + strFilePath;
        }
        LogUtils.debugLink("ImageLoader Chat " + strFilePath);
        if (isThumb) {
            if (thumbView == null) {
                thumbView = new ImageView(getContext());
            }
            // Loads into a hidden ImageView instead of this one, so the full image appears here
            // only after the type 2 callback has stored it.
            ImageLoadHelper.getInstance().display(0, strFilePath, null, thumbView, roundedOptions,
                    new LoadCallback(msg, blur, 2), null);
        } else {
            // The loader shows the bitmap on this view itself; the type 0 callback only steps in
            // to blur it.
            ImageLoadHelper.getInstance().display(0, strFilePath, null, BubbleImageLoadView.this, options,
                    new LoadCallback(null, blur, 0), null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Load Gif image
     *
     */
    private GifDrawable loadGif(View view, File fileGif) {
        GifDrawable gifDrawable = null;
        try {
            // A missing file, or any exception while decoding or setting the drawable, leaves the
            // result null; exceptions are logged.
            if (fileGif.exists()) {
                gifDrawable = new GifDrawable(fileGif);
                gifDrawable.reset();
                gifDrawable.start();
                ((GifImageView) view).setImageDrawable(gifDrawable);
            }
        } catch (Exception e) {
            LogUtils.error(getClass().getSimpleName(), e.getMessage());
        }
        return gifDrawable;
    }

    /**
     * Handles the loaded picture according to its type.
     */
    private final class LoadCallback implements ImageLoadingListener {


        private ChatMsg msg;
        private int     type;
        private boolean blur;         // Blur or not
        private DisplayImageOptions options;
        private String  filePath;
        private int     loadFlags;    // Used for further loading

        public LoadCallback(String filePath, boolean blur, DisplayImageOptions options, int type, int loadFlags) {
            this.blur = blur;
            this.options = options;
            this.filePath = filePath;
            this.loadFlags = loadFlags;
            this.type = type;
        }

        public LoadCallback(ChatMsg msg, boolean blur, int type) {
            this.blur = blur;
            this.type = type;
            this.msg = msg;
        }

        @Override
        public final void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public final void onLoadingFailed(String imageUri, View view,
                                  FailReason failReason) {
            LogUtils.debugLink("Bubblen = onLoadingFailed" + imageUri);
        }

        @Override
        public final void onLoadingCancelled(String imageUri, View view) {
        }

        @Override
        public final void onLoadingComplete(String imageUri, View view,
                                 Bitmap loadedImage) {
            // A null bitmap is ignored for every type.
            if(loadedImage!=null){
                switch (type) {
                case 0:
                    if (blur) {
                        // Blurs with radius 10 and replaces the bitmap the loader has just shown.
                        Bitmap bitmap = BitmapBlur.blurBitmap(loadedImage, 10);
                        ((ImageView) view).setImageBitmap(bitmap);
                    }
                    break;
                case 1:
                    File file = ImageLoader.getInstance().getDiskCache().get(imageUri);
                    // When the disk cache has no file for the URI, the bitmap is saved as JPEG at
                    // that cache path so the next request finds it on disk.
                    if (!file.exists()) {
                        String strPath = file.getPath();
                        if (!TextUtils.isEmpty(strPath)) {
                            ImgToolKit.saveJpeg(loadedImage, strPath);
                        }
                    } else {
                        // With the file on disk, the location image is shown again from there, but
                        // only if no newer request has replaced currentUrl.
                        if (imageUri.equals(currentUrl))
                            displayImage(null, filePath, false, blur, options, loadFlags);
                    }
                    break;
                case 2:
                    LogUtils.debugLink("Bubblen = onLoadingComplete" + imageUri);
                    File originalImagefile = ImageLoader.getInstance().getDiskCache().get(imageUri);
                    String strPath = originalImagefile.getPath();
                    if (!originalImagefile.exists()) {
                        // When the cache has no file, the bitmap is saved under a path built from
                        // the message's client ID, and that path is the one recorded.
                        strPath = FileStorage.getImageCachePath(msg.getClientMsgID(), 0);
                        ImgToolKit.saveJpeg(loadedImage, strPath);
                    }
                    // Shown on this view only if the bubble has not been given another image since
                    // the request started.
                    if (imageUri.equals(currentUrl) || imageUri.equals("file://" + currentUrl))
                        ImageLoader.getInstance().displayImage(imageUri,BubbleImageLoadView.this, roundedOptions);
                    // The path is set on the message and in the database, so a later showChatImage
                    // finds a local file and skips fetching again.
                    msg.setFilePath(strPath);
                    CoreModuleHolder.getInstance().getChatMsgDbHelper().updateDownloadState(msg.getClientMsgID(), msg.getChatFriend(),3,0,5,strPath);
                    ChatTextUtils.saveCompressedImage(msg, loadedImage, originalImagefile);
                    break;

                case 3:
                    File fileGif = ImageLoader.getInstance().getDiskCache().get(imageUri);
                    strPath = fileGif.getPath();
                    // The GIF path from the disk cache is saved on the message and in the database
                    // before playback starts.
                    msg.setFilePath(strPath);
                    // save file path
                    CoreModuleHolder.getInstance().getChatMsgDbHelper().updateDownloadState(msg.getClientMsgID(), msg.getChatFriend(),3,0,5,strPath);
                    loadGif(BubbleImageLoadView.this, fileGif);
                    break;
                }
            }
        }
    }
}
