/*
 * Builds Universal Image Loader DisplayImageOptions for the app's views. Each factory fixes which
 * drawables show while loading, for an empty uri and on failure, whether results are cached in
 * memory and on disk, and how the decoder subsamples. Every set decodes to RGB_565, and all but
 * the sticker set turn on EXIF handling. createBitmapOptions and createDecodedOptions first decode
 * a small local or disk-cached file and use that bitmap as its own loading and failure
 * placeholder, and fall back to fixed drawables otherwise. A listener factory resizes the view to
 * the loaded picture's aspect ratio, and many later methods only forward to these factories under
 * other names.
 */
package com.syvitia.app.framework.util.image;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public final class ImageOptions {
    /**
     * Shows the loading drawable in all three states and keeps results on disk too;
     * createLoadingOptions below differs only by skipping the disk cache.
     */
    public static DisplayImageOptions createCachedLoadingOptions() {
        return createOptions(true, R.drawable.image_loading, R.drawable.image_loading);
    }

    public static DisplayImageOptions createLoadingOptions() {
        return createOptions(false, R.drawable.image_loading, R.drawable.image_loading);
    }

    /**
     * imageRes shows while loading, and emptyImage shows for an empty uri or a failure. Memory
     * caching is always on and disk caching follows useCache. IN_SAMPLE_POWER_OF_2 shrinks the
     * decode by a power-of-two factor, and RGB_565 takes two bytes per pixel, against four for
     * ARGB_8888, with no alpha.
     */
    public static DisplayImageOptions createOptions(boolean useCache, int imageRes, int emptyImage) {
        Builder builder = new Builder();
        builder.showImageOnLoading(imageRes);
        builder.showImageForEmptyUri(emptyImage);
        builder.showImageOnFail(emptyImage);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(useCache);
        builder.considerExifParams(true);
        builder.bitmapConfig(Config.RGB_565);
        return builder.build();
    }

    /**
     * Shows the dynamic-photo default while loading and the crack drawable for an empty uri or a
     * failure; results are cached in memory only.
     */
    public static DisplayImageOptions createDynamicPhotoOptions() {
        return createOptions(false, R.drawable.ic_dynamic_photo_default, R.drawable.ic_dynamic_photo_crack);
    }

    /**
     * Uses the same placeholders as createDynamicPhotoOptions, but the caller picks the scale type
     * and whether to cache on disk.
     */
    public static DisplayImageOptions createOptionsWithScale(boolean useCache, ImageScaleType imageScaleType) {
        Builder builder = new Builder();
        builder.showImageOnLoading(R.drawable.ic_dynamic_photo_default);
        builder.showImageForEmptyUri(R.drawable.ic_dynamic_photo_crack);
        builder.showImageOnFail(R.drawable.ic_dynamic_photo_crack);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(useCache);
        builder.considerExifParams(true);
        builder.imageScaleType(imageScaleType);
        builder.bitmapConfig(Config.RGB_565);
        return builder.build();
    }

    /**
     * Returns NONE only when maxSize is -1, or when ImgToolKit.isTooTall(maxSize, type) holds and
     * type is at least 4000. Every other case gets NONE_SAFE, which in the library scales down
     * only past the maximum texture size. For example, maxSize 800 with type 3000 gives NONE_SAFE,
     * while maxSize -1 gives NONE whatever type is.
     */
    private static ImageScaleType chooseScaleType(int maxSize, int type) {
        boolean useNone = true;
        ImageScaleType imageScaleType = ImageScaleType.NONE_SAFE;
        if (maxSize != -1) {
            if (!ImgToolKit.isTooTall(maxSize, type) || type < 4000) {
                useNone = false;
            }
        }
        if (useNone) {
            imageScaleType = ImageScaleType.NONE;
        }
        return imageScaleType;
    }

    /**
     * Dynamic-photo placeholders with memory and disk caching and the scale type from
     * chooseScaleType; createBitmapOptions uses these when it has no bitmap placeholder to build.
     */
    private static DisplayImageOptions createFallbackOptions(int maxSize, int type, boolean useCache) {
        return createOptionsWithScale(true, chooseScaleType(maxSize, type));
    }

    /**
     * Lets a small image serve as its own placeholder. When path names an existing file of at most
     * 51200 bytes (50 KiB) that decodes, the decoded bitmap shows while the full image loads and
     * stays if loading fails. A missing or empty path, a bigger file, a failed decode, or any
     * Exception or OutOfMemoryError ends in dynamic-photo options with the same scale type
     * instead.
     */
    public static DisplayImageOptions createBitmapOptions(String path, int maxSize, int type, boolean fallback) {
        DisplayImageOptions displayImageOptions = null;
        if (!TextUtils.isEmpty(path) && FileUtils.existsByPath(path)) {
            ImageScaleType scaleType = chooseScaleType(maxSize, type);
            try {
                // Example: a 60000-byte file skips decoding and returns the fallback at once,
                // while a 40000-byte file goes on to be decoded.
                if (FileUtils.getFileSizeByPath(path) > 51200) {
                    LogUtils.debug("Options Size > 51200");
                    return createFallbackOptions(maxSize, type, true);
                }
                Bitmap bitmap;
                if (!path.startsWith("http://")) {
                    bitmap = ImgToolKit.decodeRgb565(path);
                } else {
                    File file = ImageLoader.getInstance().getDiskCache().get(path);
                    if (file.exists()) {
                        bitmap = ImgToolKit.decodeRgb565(file.getPath());
                    } else {
                        bitmap = null;
                    }
                }
                if (bitmap == null) {
                    return createFallbackOptions(maxSize, type, true);
                }
                if (bitmap != null) {
                    Builder builder = new Builder();
                    // Two drawables wrap the same bitmap, one for loading and one for failure; an
                    // empty uri still shows the crack drawable.
                    builder.showImageOnLoading(new BitmapDrawable(bitmap));
                    builder.showImageForEmptyUri(R.drawable.ic_dynamic_photo_crack);
                    builder.showImageOnFail(new BitmapDrawable(bitmap));
                    builder.cacheInMemory(true);
                    builder.cacheOnDisk(true);
                    builder.considerExifParams(true);
                    builder.imageScaleType(scaleType);
                    builder.bitmapConfig(Config.RGB_565);
                    displayImageOptions = builder.build();
                }
            } catch (OutOfMemoryError | Exception e) {
                // fall back to the default options below
            }
            // displayImageOptions is null here only after a throw in the try block; the result
            // matches createFallbackOptions for the same maxSize and type.
            if (displayImageOptions == null) {
                displayImageOptions = createOptionsWithScale(true, scaleType);
            }
        } else {
            displayImageOptions = createFallbackOptions(maxSize, type, true);
        }
        return displayImageOptions;
    }

    /**
     * Works like createBitmapOptions but without the existence check or chooseScaleType. An empty
     * uri, a size above 51200 bytes, no decodable bitmap or any throw gives
     * createDefaultOptions(true). Otherwise the decoded bitmap becomes the loading and failure
     * image, with IN_SAMPLE_POWER_OF_2 decoding and SimpleBitmapDisplayer.
     */
    public static DisplayImageOptions createDecodedOptions(String imageUri, boolean fallback) {
        DisplayImageOptions displayImageOptions = null;
        if (TextUtils.isEmpty(imageUri)) {
            displayImageOptions = createDefaultOptions(true);
        } else {
            try {
                if (FileUtils.getFileSizeByPath(imageUri) > 51200) {
                    return createDefaultOptions(true);
                }
                Bitmap bitmap;
                if (!imageUri.startsWith("http://")) {
                    bitmap = ImgToolKit.decodeRgb565(imageUri);
                } else {
                    File file = ImageLoader.getInstance().getDiskCache().get(imageUri);
                    if (file.exists()) {
                        bitmap = ImgToolKit.decodeRgb565(file.getPath());
                    } else {
                        bitmap = null;
                    }
                }
                if (bitmap == null) {
                    return createDefaultOptions(true);
                }
                if (bitmap != null) {
                    Builder builder = new Builder();
                    builder.showImageOnLoading(new BitmapDrawable(bitmap));
                    builder.showImageForEmptyUri(R.drawable.ic_dynamic_photo_crack);
                    builder.showImageOnFail(new BitmapDrawable(bitmap));
                    builder.cacheInMemory(true);
                    builder.cacheOnDisk(true);
                    builder.considerExifParams(true);
                    builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
                    builder.bitmapConfig(Config.RGB_565);
                    builder.displayer(new SimpleBitmapDisplayer());
                    displayImageOptions = builder.build();
                }
            } catch (OutOfMemoryError | Exception e) {
                // fall back to the default options below
            }
            // displayImageOptions is null here only when the try block threw before building.
            if (displayImageOptions == null) {
                displayImageOptions = createDefaultOptions(true);
            }
        }
        return displayImageOptions;
    }

    /**
     * The base set that most aliases return: dynamic-photo default while loading, crack drawable
     * for an empty uri or a failure, the view reset before each load, and disk caching per
     * useCache. SimpleBitmapDisplayer sets the bitmap without animation.
     */
    public static DisplayImageOptions createDefaultOptions(boolean useCache) {
        Builder builder = new Builder();
        builder.showImageOnLoading(R.drawable.ic_dynamic_photo_default);
        builder.showImageForEmptyUri(R.drawable.ic_dynamic_photo_crack);
        builder.showImageOnFail(R.drawable.ic_dynamic_photo_crack);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.cacheInMemory(true);
        builder.considerExifParams(true);
        builder.resetViewBeforeLoading(true);
        builder.cacheOnDisk(useCache);
        builder.bitmapConfig(Config.RGB_565);
        builder.displayer(new SimpleBitmapDisplayer());
        return builder.build();
    }

    /**
     * Same as createDefaultOptions(true) but without any placeholder, so an empty uri or a failure
     * leaves the reset view without a picture.
     */
    public static DisplayImageOptions createNoPlaceholderOptions() {
        Builder builder = new Builder();
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.cacheInMemory(true);
        builder.considerExifParams(true);
        builder.resetViewBeforeLoading(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Config.RGB_565);
        builder.displayer(new SimpleBitmapDisplayer());
        return builder.build();
    }

    /**
     * Shows ic_default_cover in all three states; otherwise the same as
     * createDefaultOptions(true).
     */
    public static DisplayImageOptions createDefaultCoverOptions() {
        Builder builder = new Builder();
        builder.showImageOnLoading(R.drawable.ic_default_cover);
        builder.showImageForEmptyUri(R.drawable.ic_default_cover);
        builder.showImageOnFail(R.drawable.ic_default_cover);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.cacheInMemory(true);
        builder.considerExifParams(true);
        builder.resetViewBeforeLoading(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Config.RGB_565);
        builder.displayer(new SimpleBitmapDisplayer());
        return builder.build();
    }

    /**
     * Shows ic_chat_image_loading in all three states; only disk caching is the caller's choice,
     * and the view is not reset.
     */
    public static DisplayImageOptions createChatImageOptions(boolean cacheOnDisk) {
        Builder builder = new Builder();
        builder.showImageForEmptyUri(R.drawable.ic_chat_image_loading);
        builder.cacheOnDisk(cacheOnDisk);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.showImageOnFail(R.drawable.ic_chat_image_loading);
        builder.showImageOnLoading(R.drawable.ic_chat_image_loading);
        builder.cacheInMemory(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Config.RGB_565);
        builder.displayer(new SimpleBitmapDisplayer());
        return builder.build();
    }

    /**
     * Android resource ids are positive, so a resId of 0 or below sets no placeholder at all. For
     * example, resId 0 leaves loading, empty uri and failure without a drawable.
     */
    public static DisplayImageOptions createResourceOptions(boolean cacheOnDisk, int resId) {
        Builder builder = new Builder();
        builder.cacheOnDisk(cacheOnDisk);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.cacheInMemory(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Config.RGB_565);
        builder.displayer(new SimpleBitmapDisplayer());
        if (resId > 0) {
            builder.showImageForEmptyUri(resId);
            builder.showImageOnFail(resId);
            builder.showImageOnLoading(resId);
        }
        return builder.build();
    }

    /**
     * Shows bg_news_head_bg for an empty uri or a failure; resource, when above 0, shows while
     * loading.
     */
    public static DisplayImageOptions createNewsHeadOptions(int cornerDP, int resource) {
        Builder builder = new Builder();
        builder.showImageForEmptyUri(R.drawable.bg_news_head_bg);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.showImageOnFail(R.drawable.bg_news_head_bg);
        builder.considerExifParams(true);
        builder.bitmapConfig(Config.RGB_565);
        // RoundedBitmapDisplayer takes a corner radius in pixels, so cornerDP is converted to
        // pixels. A cornerDP of 0 or less keeps the default displayer.
        if (resource > 0) {
            builder.showImageOnLoading(resource);
        }
        if (cornerDP > 0) {
            builder.displayer(new RoundedBitmapDisplayer(ScreenUtil.dpToPx(cornerDP)));
        }
        return builder.build();
    }

    /**
     * Sets no placeholders; the view is reset before loading, and the caller picks disk caching
     * and the scale type.
     */
    public static DisplayImageOptions createScaledOptions(boolean cacheOnDisk, ImageScaleType scaleType) {
        Builder builder = new Builder();
        builder.resetViewBeforeLoading(true);
        builder.cacheOnDisk(cacheOnDisk);
        builder.imageScaleType(scaleType);
        builder.cacheInMemory(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Config.RGB_565);
        builder.displayer(new SimpleBitmapDisplayer());
        return builder.build();
    }

    /**
     * Shows ic_dynamic_crack_pic for an empty uri or a failure, nothing while loading, and does
     * not reset the view.
     */
    public static DisplayImageOptions createCrackPicOptions() {
        Builder builder = new Builder();
        builder.showImageForEmptyUri(R.drawable.ic_dynamic_crack_pic);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.showImageOnFail(R.drawable.ic_dynamic_crack_pic);
        builder.considerExifParams(true);
        builder.bitmapConfig(Config.RGB_565);
        builder.displayer(new SimpleBitmapDisplayer());
        return builder.build();
    }

    /**
     * Shows ic_default_sticker in all three states. This set does not turn on EXIF handling and
     * names no displayer, so the builder's default displayer applies.
     */
    public static DisplayImageOptions createStickerOptions() {
        Builder builder = new Builder();
        builder.showImageForEmptyUri(R.drawable.ic_default_sticker);
        builder.cacheInMemory(true);
        builder.resetViewBeforeLoading(true);
        builder.cacheOnDisk(true);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.showImageOnFail(R.drawable.ic_default_sticker);
        builder.showImageOnLoading(R.drawable.ic_default_sticker);
        builder.resetViewBeforeLoading(true);
        builder.bitmapConfig(Config.RGB_565);
        return builder.build();
    }

    /**
     * Shows image_loading for an empty uri or a failure, with no loading placeholder, so the reset
     * view stays blank until the image arrives.
     */
    public static DisplayImageOptions createFadeLoadingOptions() {
        Builder builder = new Builder();
        builder.showImageForEmptyUri(R.drawable.image_loading);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.showImageOnFail(R.drawable.image_loading);
        builder.resetViewBeforeLoading(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Config.RGB_565);
        builder.displayer(new SimpleBitmapDisplayer());
        return builder.build();
    }

    /**
     * Sets no placeholders; the view is reset before loading, with memory and disk caching.
     */
    public static DisplayImageOptions createSampledOptions() {
        Builder builder = new Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.resetViewBeforeLoading(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Config.RGB_565);
        builder.displayer(new SimpleBitmapDisplayer());
        return builder.build();
    }

    /**
     * Same as createSampledOptions, but the view is not reset, so it keeps its old picture until
     * the new one arrives.
     */
    public static DisplayImageOptions createSampledOptionsAlt() {
        Builder builder = new Builder();
        builder.cacheInMemory(true);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.cacheOnDisk(true);
        builder.cacheInMemory(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Config.RGB_565);
        builder.displayer(new SimpleBitmapDisplayer());
        return builder.build();
    }

    /**
     * EXACTLY has the decoder scale the image down to the target size rather than only by a sample
     * factor; this set has no placeholders and uses the default displayer.
     */
    public static DisplayImageOptions createExactlyOptions() {
        Builder builder = new Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.resetViewBeforeLoading(true);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        builder.bitmapConfig(Config.RGB_565);
        return builder.build();
    }

    // Sets the view's height so the loaded image keeps its aspect ratio at the given width
    public static ImageLoadingListener createAutoSizeListener(final int width) {
        // The view passed in must be an ImageView with layout params set, because onLoadingStarted
        // casts it and onLoadingComplete writes into its params.
        return new ImageLoadingListener() {
            @Override
            public final void onLoadingStarted(String imageUri, View view) {
                ((ImageView) view).setImageBitmap(null);
                // The bitmap was just cleared, so this image_loading background shows until the
                // load ends.
                view.setBackgroundResource(R.drawable.image_loading);
            }

            // A failure leaves the image_loading background in place.
            @Override
            public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // 0 is a fully transparent colour, so this removes the loading background once the
                // image is in.
                view.setBackgroundColor(0);
                // Resizing is skipped for a null bitmap, a width of 0 or less, or an image width
                // of 0, which would divide by zero.
                if (loadedImage != null && width > 0 && loadedImage.getWidth() != 0) {
                    // Uses integer division; for example, width 1000 with an 800x600 image gives
                    // 1000 * 600 / 800 = 750.
                    int height = (width * loadedImage.getHeight()) / loadedImage.getWidth();
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    view.setLayoutParams(layoutParams);
                }
            }

            @Override
            public final void onLoadingCancelled(String imageUri, View view) {
            }
        };
    }

    /**
     * The same listener, with the width set to the screen width less ScreenUtil.dpToPx(40.0f).
     */
    public static ImageLoadingListener createDefaultListener() {
        return createAutoSizeListener(ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(40.0f));
    }

    /**
     * color goes to the builder's resource-id setters for an empty uri and a failure, with no
     * loading placeholder. Memory caching is off, so each display decodes again from disk or the
     * source.
     */
    public static DisplayImageOptions createColorOptions(boolean cacheOnDisk, int color) {
        Builder builder = new Builder();
        builder.showImageForEmptyUri(color);
        builder.showImageOnFail(color);
        builder.cacheInMemory(false);
        builder.cacheOnDisk(cacheOnDisk);
        builder.considerExifParams(true);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.bitmapConfig(Config.RGB_565);
        return builder.build();
    }

    /**
     * Shows image_loading in all three states; otherwise like createDefaultOptions(true).
     */
    public static DisplayImageOptions createDefaultPhotoOptions() {
        Builder builder = new Builder();
        builder.showImageOnLoading(R.drawable.image_loading);
        builder.showImageForEmptyUri(R.drawable.image_loading);
        builder.showImageOnFail(R.drawable.image_loading);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.cacheInMemory(true);
        builder.considerExifParams(true);
        builder.resetViewBeforeLoading(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Config.RGB_565);
        builder.displayer(new SimpleBitmapDisplayer());
        return builder.build();
    }

    /**
     * IN_SAMPLE_INT lets the decoder shrink by any whole-number factor, not only a power of two.
     * resId covers an empty uri and a failure, and loading too when the boolean is true; disk
     * caching is on either way.
     */
    public static DisplayImageOptions createIntSampleOptions(int resId, boolean cacheOnDisk) {
        Builder builder = new Builder();
        builder.showImageForEmptyUri(resId);
        builder.showImageOnFail(resId);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Config.RGB_565);
        if (cacheOnDisk) {
            builder.showImageOnLoading(resId);
        }
        return builder.build();
    }

    // The names the callers use for the option sets above.

    public static DisplayImageOptions getDefaultOptions() {
        return createDefaultOptions(true);
    }

    public static DisplayImageOptions getDefaultOptions(boolean useCache) {
        return createDefaultOptions(useCache);
    }

    public static DisplayImageOptions getDefaultOptions(android.content.Context context) {
        return createDefaultOptions(true);
    }

    public static DisplayImageOptions defaultOptions() {
        return createDefaultOptions(true);
    }

    public static DisplayImageOptions defaultOptions(android.content.Context context) {
        return createDefaultOptions(true);
    }

    public static DisplayImageOptions getDisplayOptions() {
        return createDefaultOptions(true);
    }

    public static DisplayImageOptions getDisplayOptions(boolean cacheOnDisk) {
        return createDefaultOptions(cacheOnDisk);
    }

    /**
     * A resId of 0 or below gives options with no placeholders.
     */
    public static DisplayImageOptions getDisplayOptions(boolean cacheOnDisk, int resId) {
        return createResourceOptions(cacheOnDisk, resId);
    }

    public static DisplayImageOptions create(boolean cacheOnDisk, int resId) {
        return createResourceOptions(cacheOnDisk, resId);
    }

    public static DisplayImageOptions create(boolean cacheOnDisk, ImageScaleType scaleType) {
        return createScaledOptions(cacheOnDisk, scaleType);
    }

    /**
     * Overloads the three-argument createOptions; this one fixes the dynamic-photo placeholders
     * instead of taking drawables.
     */
    public static DisplayImageOptions createOptions(boolean useCache, ImageScaleType scaleType) {
        return createOptionsWithScale(useCache, scaleType);
    }

    /**
     * Argument order picks the factory: build(boolean, int) gives createResourceOptions, while
     * build(int, boolean) below gives createIntSampleOptions, with IN_SAMPLE_INT and disk caching
     * always on.
     */
    public static DisplayImageOptions build(boolean cacheOnDisk, int resId) {
        return createResourceOptions(cacheOnDisk, resId);
    }

    public static DisplayImageOptions buildOptions(boolean cacheOnDisk, int resId) {
        return createResourceOptions(cacheOnDisk, resId);
    }

    public static DisplayImageOptions buildOptions(boolean useCache, int imageRes, int emptyImage) {
        return createOptions(useCache, imageRes, emptyImage);
    }

    public static DisplayImageOptions build(int resId, boolean cacheOnDisk) {
        return createIntSampleOptions(resId, cacheOnDisk);
    }

    /**
     * As with build, swapping the arguments switches to createIntSampleOptions.
     */
    public static DisplayImageOptions buildOptions(int resId, boolean cacheOnDisk) {
        return createIntSampleOptions(resId, cacheOnDisk);
    }

    /**
     * Shows chat image placeholders in all three states.
     */
    public static DisplayImageOptions createSimpleOptions(boolean cacheOnDisk) {
        return createChatImageOptions(cacheOnDisk);
    }

    /**
     * Options for pictures already on the device: the default placeholders, kept in memory only,
     * as a disk cache would only copy the file.
     */
    public static DisplayImageOptions getLocalImageOptions() {
        return createDefaultOptions(false);
    }

    /**
     * Options for pictures fetched from a server: the default placeholders, kept in memory and
     * on disk, so a picture is downloaded once.
     */
    public static DisplayImageOptions getRemoteOptions() {
        return createDefaultOptions(true);
    }

    /** placeholderRes while loading, for an empty uri and on failure; corners rounded by radiusPx pixels. */
    public static DisplayImageOptions getRoundOptions(int placeholderRes, int radiusPx) {
        // Unlike createNewsHeadOptions, this takes the radius in pixels as given, with no dp
        // conversion, and does not reset the view before loading.
        Builder builder = new Builder();
        builder.showImageOnLoading(placeholderRes);
        builder.showImageForEmptyUri(placeholderRes);
        builder.showImageOnFail(placeholderRes);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Config.RGB_565);
        builder.displayer(new RoundedBitmapDisplayer(radiusPx));
        return builder.build();
    }

    /**
     * loadingColor shows while loading and emptyColor shows for an empty uri or a failure; both
     * are passed as resource ids, and memory caching is off.
     */
    public static DisplayImageOptions createColorOptions(boolean cacheOnDisk, int loadingColor, int emptyColor) {
        Builder builder = new Builder();
        builder.showImageOnLoading(loadingColor);
        builder.showImageForEmptyUri(emptyColor);
        builder.showImageOnFail(emptyColor);
        builder.cacheInMemory(false);
        builder.cacheOnDisk(cacheOnDisk);
        builder.considerExifParams(true);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.bitmapConfig(Config.RGB_565);
        return builder.build();
    }
}
