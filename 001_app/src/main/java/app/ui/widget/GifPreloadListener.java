/*
 * Callback for a GIF view's preload. It reacts only to progress for the view's current URL while
 * the view's context is valid. It then optionally flags the chat message as cached and reloads the
 * image from the stored URL, path, scale type and placeholder. Failures are left unhandled.
 */
package app.ui.widget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.syvitia.android.fenbevo.ui.widget.GIFImageLoadView;
import com.syvitia.imageshow.ImageShow;
import com.syvitia.imageshow.progress.CircularProgressBar;

import app.imageload.ImageLoadCallback;

public class GifPreloadListener implements ImageLoadCallback {
    public final ImageShow.ImageScaleType mScaleType;
    public final String mImageUrl;
    public final Drawable mPlaceholder;
    public final boolean mIsCache;
    public final String mImagePath;
    public final GIFImageLoadView mGIFImageLoadView;

    public GifPreloadListener(GIFImageLoadView gifImageLoadView, boolean isCache, String imageUrl, String imagePath, ImageShow.ImageScaleType scaleType, Drawable placeholder) {
        mGIFImageLoadView = gifImageLoadView;
        mIsCache = isCache;
        mImageUrl = imageUrl;
        mImagePath = imagePath;
        mScaleType = scaleType;
        mPlaceholder = placeholder;
    }

    @Override
    public void onProgressUpdate(ImageView imageView, String imageUrl, CircularProgressBar progressBar, int progress, boolean downloadIsCurrentUrl, GlideException exception, long totalDownloadSize, int width) {
        // Stale progress from an earlier URL on the same view is ignored.
        if (!downloadIsCurrentUrl) {
            return;
        }
        // Stops here when ImageShow says the view's context can no longer be used.
        if (ImageShow.isContextInvalid(mGIFImageLoadView.getContext())) {
            return;
        }
        if (mIsCache) {
            // The cache flag is set only when a chat message is attached; otherwise only the
            // reload happens.
            if (GIFImageLoadView.getChatMsg(mGIFImageLoadView) != null) {
                GIFImageLoadView.getChatMsg(mGIFImageLoadView).mMessageBean.hasCache = true;
            }
        }
        // Runs for each qualifying progress callback, so the view may be asked to load more than
        // once.
        mGIFImageLoadView.loadImage(mImageUrl, mImagePath, mScaleType, mPlaceholder);
    }

    @Override
    public void onLoadFailed(ImageView view, String imageUrl, GlideException exception, long totalDownloadSize, int width) {

    }
}
