/*
 * Image load callback for the folder preview pager that keeps each MediaItem's edited flag in step
 * with whether its image loaded. The position passed in is looked up in the activity's image list,
 * and items that cannot be found are ignored.
 */
package app.chat.photo;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.syvitia.android.fenbevo.ui.photo.FolderSelectPreviewActivity;
import com.syvitia.imageshow.progress.CircularProgressBar;

import app.imageload.ImageLoadCallback;
import app.media.picker.MediaItem;

public class FolderPreviewImageListener implements ImageLoadCallback {

    public final FolderSelectPreviewActivity.PreviewAdapter adapter;

    public FolderPreviewImageListener(FolderSelectPreviewActivity.PreviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadFailed(ImageView image, String url, GlideException e, long imageId, int position) {
        MediaItem item = FolderSelectPreviewActivity.getImageAt(adapter.activity, position);
        if(item != null) {
            // A failed load clears the flag.
            item.edited = false;
        }
    }

    @Override
    public void onProgressUpdate(ImageView image, String url, CircularProgressBar loadingBar, int progress, boolean completed, GlideException e, long imageId, int position) {
        // Only an update marked completed sets the flag; partial progress leaves it unchanged.
        if (completed) {
            MediaItem item = FolderSelectPreviewActivity.getImageAt(adapter.activity, position);
            if(item != null) {
                item.edited = true;
            }
        }
    }
}
