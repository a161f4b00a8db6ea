/*
 * Builds Glide RequestOptions presets that pair a center-crop transform (in every preset but
 * dataCacheOptions) with placeholder and error images and a disk-cache choice. Most entry points
 * follow one pattern: a fresh RequestOptions, then centerCrop, then an optional placeholder and
 * error, then AUTOMATIC caching when isDoCache is true or NONE otherwise. Several methods are thin
 * wrappers. errorOnlyOptions calls errorOptions, and withAutoCache and withNoCache call
 * withDrawables with one drawable in both roles. Each call builds a new RequestOptions, so a
 * caller can adjust the result without affecting other presets.
 */
package app.imageshow.glide;

import com.syvitia.android.pelvobex.R;

import android.graphics.drawable.Drawable;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestOptions} Helper.
 */
public class RequestOptionsFactory {
    @NonNull
    public static RequestOptions errorOnlyOptions(boolean isDoCache, int errorRes) {
        // Passes false for overridePlaceholder, so errorRes appears only after a failed load and
        // no placeholder is shown while loading.
        return errorOptions(isDoCache, errorRes, false);
    }

    @NonNull
    public static RequestOptions placeholderOnly(Drawable placeholder) {
        // Uses the same drawable while loading and on failure, and never writes to the disk cache.
        return new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    @NonNull
    public static RequestOptions withAutoCache(Drawable placeholder) {
        // One drawable serves as both placeholder and error, and AUTOMATIC caching lets Glide
        // decide what to store on disk.
        return withDrawables(true, placeholder, placeholder);
    }

    @NonNull
    public static RequestOptions withNoCache(Drawable placeholder) {
        return withDrawables(false, placeholder, placeholder);
    }

    @NonNull
    public static RequestOptions withDrawable(boolean isDoCache, Drawable drawable) {
        RequestOptions requestOptions =
                new RequestOptions()
                        .centerCrop();
        // A null drawable skips both placeholder and error, leaving Glide's defaults in place;
        // withDrawables instead passes its arguments through as given.
        if (drawable != null) {
            requestOptions = requestOptions
                    .placeholder(drawable)
                    .error(drawable);
        }
        if (isDoCache) {
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        } else {
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        return requestOptions;
    }

    @NonNull
    public static RequestOptions withDrawables(boolean isDoCache, Drawable placeholder, Drawable error) {
        RequestOptions requestOptions =
                new RequestOptions()
                        .centerCrop()
                        .placeholder(placeholder)
                        .error(error);
        if (isDoCache) {
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        } else {
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        return requestOptions;
    }

    @NonNull
    public static RequestOptions dynamicPhotoOptions() {
        // Never disk-caches; shows the default drawable while loading and the crack drawable when
        // the load fails.
        return resourceOptions(false,
                R.drawable.ic_dynamic_photo_default,
                R.drawable.ic_dynamic_photo_crack);
    }

    @NonNull
    public static RequestOptions resourceOptions(boolean isDoCache, @DrawableRes int placeholder, @DrawableRes int error) {
        RequestOptions requestOptions =
                new RequestOptions()
                        .centerCrop()
                        .placeholder(placeholder)
                        .error(error);
        if (isDoCache) {
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        } else {
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        return requestOptions;
    }

    /**
     * Unlike the other presets, this applies no centerCrop and requests Target.SIZE_ORIGINAL, so
     * the image keeps its source dimensions. With isDoCache true it stores only the fetched source
     * data (DATA) rather than letting Glide choose what to cache.
     */
    @NonNull
    public static RequestOptions dataCacheOptions(boolean isDoCache, Drawable placeholder) {
        RequestOptions requestOptions =
                new RequestOptions()
                        .placeholder(placeholder)
                        .error(placeholder)
                        .override(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);

        if (isDoCache) {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
        } else {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        return requestOptions;
    }

    @NonNull
    public static RequestOptions errorOptions(boolean isDoCache, int errorRes, boolean overridePlaceholder) {
        RequestOptions requestOptions =
                new RequestOptions()
                        .centerCrop()
                        .error(errorRes);

        // When true, errorRes also fills the view while loading; for example, errorOptions(true,
        // r, true) shows r throughout and caches AUTOMATIC.
        if (overridePlaceholder) {
            requestOptions = requestOptions.placeholder(errorRes);
        }

        if (isDoCache) {
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        } else {
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        return requestOptions;
    }


    /**
     * Shows the black color resource both while loading and on failure, without disk caching.
     */
    @NonNull
    public static RequestOptions blackPlaceholderOptions() {
        return new RequestOptions()
                .centerCrop()
                .placeholder(R.color.black)
                .error(R.color.black)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    /**
     * Sets only the crop and the cache policy, leaving placeholder and error unset.
     */
    @NonNull
    public static RequestOptions cacheOptions(boolean isDoCache) {
        RequestOptions requestOptions =
                new RequestOptions()
                        .centerCrop();
        if (isDoCache) {
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        } else {
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        return requestOptions;
    }


    /**
     * Unlike placeholderOnly, takes a resource id rather than a Drawable and caches AUTOMATIC.
     */
    @NonNull
    public static RequestOptions placeholderOptions(@DrawableRes int placeholder) {
        return new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    @NonNull
    public static RequestOptions noCacheOptions() {
        return new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    @NonNull
    public static RequestOptions automaticOptions() {
        return new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }
}
