/*
 * Handles load results for one chat photo. A failure reports code -1 with the exception message
 * and starts PhotoFileLoadCallback in the background to fall back to the thumbnail. A successful
 * progress update reports code 0, sets the position's download state to 3 and starts
 * PhotoLoadTask. Both paths first check that the adapter is not finished, its activity exists and
 * the view is non-null.
 */
package app.ui.adapter;

import android.widget.ImageView;

import app.task.TaskRunner;
import bolts.Task;

import com.bumptech.glide.load.engine.GlideException;
import com.syvitia.imageshow.progress.CircularProgressBar;

import app.chat.room.MomentUtils;
import app.imageload.ImageLoadCallback;
import com.syvitia.util2.LogUtils;

class ChatPhotoProgressListener implements ImageLoadCallback {

    private final String originalUrl;
    private final boolean fullImageFlag;
    /**
     * Package-visible so PhotoFileLoadCallback can read the thumbnail and reach the adapter
     * through the loader.
     */
    final String thumbPath;
    final ChatPhotoPathLoader loader;

    public ChatPhotoProgressListener(ChatPhotoPathLoader loader, String originalUrl, boolean fullImageFlag, String thumbPath) {
        this.loader = loader;
        this.originalUrl = originalUrl;
        this.fullImageFlag = fullImageFlag;
        this.thumbPath = thumbPath;
    }

    @Override
    public void onLoadFailed(ImageView loadImageView, String imageUri, GlideException e, long fileSize, int position) {
        if (!PhotoBrowseAdapter.getIsFinish(loader.adapter) && PhotoBrowseAdapter.getActivity(loader.adapter) != null && loadImageView != null) {
            MomentUtils.reportDownloadError(PhotoBrowseAdapter.getActivity(loader.adapter), "chat", imageUri, -1, e.getMessage(), fileSize);
            LogUtils.error("ChatPhotoPagerAdapter", "onLoadingFailed_type:" + e.getMessage() + ",imageUri:" + imageUri);
            Task.callInBackground(new PhotoFileLoadCallback(this, loadImageView, position, imageUri, e));
        }
    }

    @Override
    public void onProgressUpdate(ImageView loadImageView, String imageUri, CircularProgressBar progressBar, int current, boolean isSuccess, GlideException e, long filesize, int position) {
        // Progress updates that are not successful do nothing here.
        if (!isSuccess) {
            return;
        }
        if (!PhotoBrowseAdapter.getIsFinish(loader.adapter) && PhotoBrowseAdapter.getActivity(loader.adapter) != null && loadImageView != null) {
            MomentUtils.reportDownloadError(PhotoBrowseAdapter.getActivity(loader.adapter), "chat", imageUri, 0, "", filesize);
            PhotoBrowseAdapter.getListener(loader.adapter).updateDownloadState(position, 3);
            Task.callInBackground(new PhotoLoadTask(this, imageUri, position, loadImageView));
        }
    }
}
