/*
 * Image-load callback for a GIF view. When progress arrives for the view's current URL, it marks
 * the view's chat message as cached if the cache flag is set. It then asks the view to load the
 * image again with the stored URL, path, scale type and placeholder. Load failures are ignored.
 */
package app.ui.widget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.syvitia.android.fenbevo.ui.widget.GIFImageLoadView;
import com.syvitia.imageshow.ImageShow;
import com.syvitia.imageshow.progress.CircularProgressBar;

import app.imageload.ImageLoadCallback;

public class GifLoadListener implements ImageLoadCallback {
    public final String mImagePath;
    public final ImageShow.ImageScaleType mScaleType;
    public final String mImageUrl;
    public final Drawable mPlaceholder;
    public final boolean mIsCache;
    public final GIFImageLoadView mGIFImageLoadView;

    public GifLoadListener(GIFImageLoadView gifImageLoadView, boolean isCache, String imageUrl, String imagePath, ImageShow.ImageScaleType scaleType, Drawable placeholder) {
        mGIFImageLoadView = gifImageLoadView;
        mIsCache = isCache;
        mImageUrl = imageUrl;
        mImagePath = imagePath;
        mScaleType = scaleType;
        mPlaceholder = placeholder;
    }

    @Override
    public void onProgressUpdate(ImageView imageView, String imageUrl, CircularProgressBar progressBar, int progress, boolean downloadIsCurrentUrl, GlideException exception, long totalDownloadSize, int width) {
        // Progress for a URL that is no longer the view's current one is dropped, so a reused view
        // does not load an outdated image.
        if (!downloadIsCurrentUrl) {
            return;
        }
        // Does nothing when ImageShow reports the view's context as invalid.
        if (ImageShow.isContextInvalid(mGIFImageLoadView.getContext())) {
            return;
        }
        if (mIsCache) {
            // A view without a chat message skips the flag but still reloads below.
            if (GIFImageLoadView.getChatMsg(mGIFImageLoadView) != null) {
                GIFImageLoadView.getChatMsg(mGIFImageLoadView).mMessageBean.hasCache = true;
            }
        }
        // This runs on every progress callback that passes the checks above, not just once on
        // completion.
        mGIFImageLoadView.loadImage(mImageUrl, mImagePath, mScaleType, mPlaceholder);
    }

    @Override
    public void onLoadFailed(ImageView view, String imageUrl, GlideException exception, long totalDownloadSize, int width) {

    }
}
