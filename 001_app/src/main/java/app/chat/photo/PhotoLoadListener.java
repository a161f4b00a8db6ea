/*
 * Callback for a photo pager page's image load. On a successful progress report it records the
 * download through MomentUtils. It then looks up the cache files for the loaded URL and the page's
 * thumbnail in the background, and hands the pair to ImageDownloadContinuation on the UI thread
 * with the same position and URL. On failure it asks the fragment to load the page's original URL
 * into the same view and reports the error.
 */
package app.chat.photo;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.imageshow.ImageShow;
import com.syvitia.imageshow.progress.CircularProgressBar;

import app.chat.room.MomentUtils;
import app.imageload.ImageLoadCallback;
import bolts.Task;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class PhotoLoadListener implements ImageLoadCallback {
    public final PhotoBrowserFragment.PhotoPagerAdapter adapter;
    public final boolean showFullImage;
    public final PhotoBrowserFragment.PhotoLoadResult photoItem;
    public final PhotoView photoView;

    /**
     * @param showFullImage true: 显示原图按钮
     */
    public PhotoLoadListener(PhotoBrowserFragment.PhotoPagerAdapter adapter, PhotoBrowserFragment.PhotoLoadResult photoItem, PhotoView photoView, boolean showFullImage) {
        this.adapter = adapter;
        this.photoItem = photoItem;
        this.photoView = photoView;
        this.showFullImage = showFullImage;
    }

    @Override
    public void onProgressUpdate(ImageView widget, String url, CircularProgressBar progressBar, int percentageLoaded, boolean success, GlideException e, long size, int position) {
        // Progress calls with success false return here, so the report and the file lookup run
        // only for successful ones.
        if (!success) {
            return;
        }
        // A success is reported with code 0 and an empty message, together with the loaded size.
        MomentUtils.reportDownloadError(adapter.fragment.getAttachedActivity(), adapter.fragment.getPicType(), url, 0, "", size);


        Task.callInBackground(() -> {
            // Slot 0 holds the loaded URL's cache file and slot 1 the thumbnail's;
            // ImageDownloadContinuation acts only on exactly this two-slot shape.
            File resFile[] = {
                    null,
                    null
            };

            File file = ImageShow.getInstance().getCacheFile(adapter.fragment, url);
            File fileThumb = ImageShow.getInstance().getCacheFile(adapter.fragment, photoItem.thumbUrl);
            resFile[0] = file;
            resFile[1] = fileThumb;
            return resFile;
        })
                .continueWith(new ImageDownloadContinuation(this, position, url),
                        Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onLoadFailed(ImageView widget, String url, GlideException e, long size, int position) {
        // The reload with the original URL is requested before the failure is reported with code
        // -1 and the exception's message.
        adapter.fragment.loadPhotoFor(photoView, position, adapter.getOrgUrl(position));
        MomentUtils.reportDownloadError(adapter.fragment.getParentActivity(), adapter.fragment.getPicType(), url, -1, e.getMessage(), size);
    }
}
