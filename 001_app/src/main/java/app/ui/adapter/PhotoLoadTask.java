/*
 * Runs the per-page follow-up of a chat photo browser. In the background it looks up the cache
 * files for the original and displayed image URLs. In onResult it updates the full-image button,
 * shows the original once it is available, and may queue a SavePhotoTask. All browser state is
 * read through PhotoBrowseAdapter's static accessors on the owner's holder adapter.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.imageshow.ImageShow;

import app.task.async.SimpleBackgroundTask;
import app.task.async.TaskExecutor;
import app.ui.util.image.DownloadMarker;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;

public class PhotoLoadTask extends SimpleBackgroundTask<String, File[]> {

    public final ChatPhotoProgressListener owner;
    public final String imageUrl;
    public final int position;
    public final ImageView imageView;

    public PhotoLoadTask(ChatPhotoProgressListener owner, String imageUrl, int position, ImageView imageView) {
        this.owner = owner;
        this.imageUrl = imageUrl;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public void onResult(File[] files) {
        super.onResult(files);

        // Button handling applies only when an original URL exists and fullImageFlag is set. The
        // save check further down runs regardless of this.
        if (!TextUtils.isEmpty(this.owner.originalUrl) && this.owner.fullImageFlag) {
            // With download status 1, the button shows the downloading text. This happens only
            // when this page is the current one, so results for other pages leave the button
            // alone.
            if (PhotoBrowseAdapter.getListener(this.owner.holder.adapter).getDownloadStatus(this.position) == 1) {
                if (this.position == PhotoBrowseAdapter.getCurrentPosition(this.owner.holder.adapter)) {
                    PhotoBrowseAdapter.getListener(this.owner.holder.adapter).showFullImageButton(View.VISIBLE, R.string.profile_msg_downloading);
                }
            } else if (PhotoBrowseAdapter.getListener(this.owner.holder.adapter).getDownloadStatus(this.position) == 3) {
                if (this.position == PhotoBrowseAdapter.getCurrentPosition(this.owner.holder.adapter)) {
                    PhotoBrowseAdapter.getListener(this.owner.holder.adapter).showFullImageButton(View.GONE, 0);
                }
                File file = files[0];
                if (file != null && file.exists()) {
                    ImageShow.getInstance().displayImageWithPlaceholder(PhotoBrowseAdapter.getActivity(this.owner.holder.adapter), this.owner.originalUrl, this.imageView, R.drawable.ic_dynamic_photo_default, R.drawable.ic_dynamic_photo_crack);
                }

            } else if (DownloadMarker.hasMarker(this.owner.originalUrl)) {
                PhotoBrowseAdapter.getListener(this.owner.holder.adapter).onDownloadMarked(this.position);
            } else {
                if (this.position == PhotoBrowseAdapter.getCurrentPosition(this.owner.holder.adapter)) {
                    PhotoBrowseAdapter.getListener(this.owner.holder.adapter).showFullImageButton(View.VISIBLE, R.string.chat_photo_btn_fullimage);
                }
            }
        }
        // The message at this position must be a ChatMsg. Status 1 or 3, or a recorded file path
        // that does not exist, queues SavePhotoTask with the same files.
        ChatMsg msg = (ChatMsg) PhotoBrowseAdapter.getMessages(this.owner.holder.adapter).get(this.position);
        if (1 == msg.getStatus() || 3 == msg.getStatus() || !FileUtils.fileExistsPath(msg.getFilePath())) {
            LogUtils.debug("ChatPhotoPagerAdapter", "submitAsyncTask_postition:" + this.position);
            TaskExecutor.submit(new SavePhotoTask(this, this.position, files));
        }
    }

    @Override
    public File[] doInBackground(String s) {
        // Index 0 holds the original URL's cache file and index 1 holds the displayed URL's.
        // onResult and SavePhotoTask rely on this order.
        return new File[]{
                ImageShow.getInstance().getCacheFile(PhotoBrowseAdapter.getActivity(this.owner.holder.adapter), this.owner.originalUrl),
                ImageShow.getInstance().getCacheFile(PhotoBrowseAdapter.getActivity(this.owner.holder.adapter), this.imageUrl)
        };
    }
}
