/*
 * Shows chat images and stickers as animated GIFs. A load goes through the shared Universal Image
 * Loader, which displays a decoded bitmap and caches the file on disk. A completion callback then
 * reopens that cached file, or a local file, as a GifDrawable and plays it in this GifImageView.
 * The message and imageUrl fields are shared state that each load entry point sets and the
 * callbacks read when they fire, so a newer load changes what an older load's completion sees. A
 * GIF that fails to decode marks its message with isGif 1 in the database, and after that
 * onLoadingComplete leaves the loader's bitmap in place.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.syvitia.imageshow.ImageShow;
import com.syvitia.imageshow.progress.CircularProgressBar;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GIFImageLoadView extends GifImageView implements ImageLoadingListener {
    /**
     * Message the current load belongs to. It is null for plain addresses, which get default
     * options and make no database updates.
     */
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
     * The message is recorded before the request because getOptions and the completion callback
     * (passed as this) both read it.
     */
    public final void loadMessageImage(String url, ChatMsg msg) {
        message = msg;
        imageUrl = url;
        ImageLoader.getInstance().displayImage(url, this, getOptions(), this);
    }

    /**
     * Chooses options from the current message. No message or type 6 gets the shared defaults.
     * Every other message gets the sticker placeholder for empty, loading and failed loads, memory
     * and disk caching, power-of-two downsampling and RGB_565 bitmaps, which use half the memory
     * of ARGB_8888 and have no alpha.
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
            // onLoadingComplete reads the downloaded file back from the disk cache, so disk
            // caching has to stay on for the GIF to play.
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
        // A null or empty address has no disk cache entry to look up, so whatever the loader
        // displayed stays as shown.
        if (TextUtils.isEmpty(url)) return;

        // Without a message the cached file is simply played. With one, isGif 1 (set by showGif
        // after a decode failure) keeps the static bitmap the loader already displayed.
        if (message == null) {
            showGif(ImageLoader.getInstance().getDiskCache().get(url));
        } else if (1 != message.getIsGif()) {
            File file = ImageLoader.getInstance().getDiskCache().get(url);
            // Only network downloads are recorded: the message takes the cache path as its file,
            // and updateDownloadState is called for its client message ID and chat friend with 3,
            // 0, 5 and that path. Local addresses are played without touching the database.
            if (url.startsWith("http://") || url.startsWith("https://")) {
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
     * Plays file from its first frame and returns the drawable, or null when the file is missing.
     * Any exception while decoding sets isGif to 1 on the current message and saves it through
     * updateMsg, so onLoadingComplete skips showGif for that message afterwards.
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
     * Rewinds and replays the current drawable. When that drawable is not a GifDrawable the cast
     * throws, and the empty catch turns the call into a no-op.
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

    /**
     * Plays the local GIF at filePath for msg when the file is there; otherwise url, when given,
     * is loaded as loadMessageImage does. With restart a GIF already shown starts over.
     */
    public final void loadGifWithUrl(String filePath, String url, ChatMsg msg, boolean restart) {
        // message is replaced even when both sources are empty and nothing loads, which changes
        // what later callbacks on this view read.
        message = msg;
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            imageUrl = filePath;
            showGif(new File(filePath));
            if (restart) {
                restartGif();
            }
        } else if (!TextUtils.isEmpty(url)) {
            loadMessageImage(url, msg);
        }
    }

    /**
     * Loads url for msg with the placeholder shown while loading and on failure, scaled as
     * scaleType says. With showProgress the progress bar shows the percent loaded and is hidden
     * when the load ends. A loaded image is then handled as onLoadingComplete does; when the
     * message's own file at filePath exists, that file is played as the GIF.
     */
    public final void loadImageWithProgress(String url, final String filePath, ChatMsg msg, final CircularProgressBar progressBar,
                                            ImageShow.ImageScaleType scaleType, Drawable placeholder, boolean showProgress) {
        message = msg;
        imageUrl = url;
        // ImageShow scale types map onto ImageView ones, and any type other than the two named
        // ones falls back to CENTER_CROP.
        switch (scaleType) {
            case SCALETYPE_CENTERINSIDE:
                setScaleType(ScaleType.CENTER_INSIDE);
                break;
            case SCALETYPE_FITCENTER:
                setScaleType(ScaleType.FIT_CENTER);
                break;
            default:
                setScaleType(ScaleType.CENTER_CROP);
                break;
        }
        // Unlike getOptions, these options use the caller's placeholder for the loading, empty and
        // failed states.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Decided once so every callback agrees on whether a bar exists, and a null bar is never
        // touched.
        final boolean withProgress = showProgress && progressBar != null;
        if (withProgress) {
            // Reset to 0 before showing so a bar reused from an earlier load does not start at its
            // old percentage.
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().displayImage(url, this, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (withProgress) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (withProgress) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (withProgress) {
                    progressBar.setVisibility(View.GONE);
                }
                // A local copy at filePath wins over the download and is played without the
                // database update the outer handler would make.
                if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                    showGif(new File(filePath));
                } else {
                    // Otherwise the outer handler runs with the message field as it is now, which
                    // a newer load on this view may have replaced.
                    GIFImageLoadView.this.onLoadingComplete(imageUri, view, loadedImage);
                }
            }
        }, (imageUri, view, current, total) -> {
            // Skipped when the total size is unknown or 0, which also avoids dividing by zero. The
            // long multiply keeps current * 100 from overflowing int for files above about 21 MB.
            // For example, 512000 of 2048000 bytes gives 25.
            if (withProgress && total > 0) {
                progressBar.setProgress((int) (current * 100L / total));
            }
        });
    }
    /** As displayGifWithProgress, with no placeholder and no progress shown. */
    public final void displayGif(String uri, String thumbUri, ImageShow.ImageScaleType scaleType, DisplayImageOptions options) {
        displayGifWithProgress(uri, thumbUri, null, null, scaleType, options, false);
    }

    /**
     * Plays the GIF at uri: a local file at once, an address once loaded (as loadImageWithProgress
     * loads it, with no message); thumbUri and options are not used for either.
     */
    public final void displayGifWithProgress(String uri, String thumbUri, Drawable placeholder, CircularProgressBar progressBar,
                                             ImageShow.ImageScaleType scaleType, DisplayImageOptions options, boolean showProgress) {
        // A local path clears message so a decode failure marks no chat message. scaleType is
        // applied only on the remote branch, so a local file keeps the view's current scale type.
        if (!TextUtils.isEmpty(uri) && new File(uri).exists()) {
            message = null;
            imageUrl = uri;
            showGif(new File(uri));
        } else {
            // With no filePath and no message, the outer onLoadingComplete plays the disk-cached
            // download.
            loadImageWithProgress(uri, null, null, progressBar, scaleType, placeholder, showProgress);
        }
    }
}
