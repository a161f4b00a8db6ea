/*
 * Runs after a full image failed to load. It looks up the cached file for the thumbnail off the
 * main thread, then shows the thumbnail or a broken-image drawable. It also moves the adapter
 * listener's download state from 1 to 2 and shows the full-image button for the current page.
 * Finally it passes the failed path and the message to onImageLoadFailed.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.ImageShow;

import app.parse.util.ToastUtil;
import app.task.async.SimpleBackgroundTask;
import app.util.FileUtils;

import java.io.File;

class PhotoFileLoadCallback extends SimpleBackgroundTask<String, File> {

    private final ChatPhotoProgressListener owner;
    private final ImageView imageView;
    private final String path;
    private final int position;
    private final GlideException exception;

    public PhotoFileLoadCallback(ChatPhotoProgressListener owner, ImageView imageView, int position, String path, GlideException exception) {
        this.owner = owner;
        this.imageView = imageView;
        this.position = position;
        this.path = path;
        this.exception = exception;
    }

    @Override
    public File doInBackground(String param) {
        // Stays null when there is no thumbnail path; only then is the cache lookup skipped.
        File ret = null;
        if (!TextUtils.isEmpty(owner.thumbPath)) {
            ret = ImageShow.getInstance().getCacheFile(PhotoBrowseAdapter.getActivity(owner.loader.adapter), owner.thumbPath);
        }
        return ret;
    }

    @Override
    public void onResult(File file) {
        super.onResult(file);
        if (!TextUtils.isEmpty(owner.thumbPath)) {
            if (owner.thumbPath.startsWith("http://")) {
                if (file == null || !file.exists()) {
                    imageView.setImageResource(R.drawable.ic_dynamic_photo_crack);
                } else {
                    ImageShow.getInstance().displayImage(PhotoBrowseAdapter.getActivity(owner.loader.adapter), owner.thumbPath, imageView, R.drawable.ic_dynamic_photo_default, R.drawable.ic_dynamic_photo_crack);
                }
            } else {
                if (!FileUtils.fileExistsPath(owner.thumbPath)) {
                    imageView.setImageResource(R.drawable.ic_dynamic_photo_crack);
                } else {
                    ImageShow.getInstance().displayImage(PhotoBrowseAdapter.getActivity(owner.loader.adapter), "file://" + owner.thumbPath, imageView, R.drawable.ic_dynamic_photo_default, R.drawable.ic_dynamic_photo_crack);
                }
            }
            // The failure toast appears only for the page on screen, and only when a thumbnail
            // path was set.
            if (position == PhotoBrowseAdapter.getCurrentPosition(owner.loader.adapter)) {
                ToastUtil.showResShort(R.string.down_big_picture_failure);
            }
        }
        // Only state 1 moves to 2; state 0 or 3, for example, is left as is and the button stays
        // unchanged.
        if (PhotoBrowseAdapter.getListener(owner.loader.adapter).getDownloadState(position) == 1) {
            PhotoBrowseAdapter.getListener(owner.loader.adapter).setDownloadState(position, 2);
            if (position == PhotoBrowseAdapter.getCurrentPosition(owner.loader.adapter)) {
                PhotoBrowseAdapter.getListener(owner.loader.adapter).setFullImageButton(View.VISIBLE, R.string.chat_photo_btn_fullimage);
            }
        }
        // Runs in every case after the state update; the message comes from the exception given to
        // the constructor.
        PhotoBrowseAdapter.getListener(owner.loader.adapter).onImageLoadFailed(path, exception.getMessage());
    }
}
