/*
 * Loads the image files of the activity's folder off the main thread and hands them to the folder
 * grid. doInBackground lists the folder's paths, reverses their order, and wraps each path that
 * FileUtils treats as an image in a MediaItem. onResult fills the adapter, then either shows the
 * empty view or sets the action buttons from the shared selection.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.FolderSelectPhotoActivity;

import app.media.picker.MediaItem;
import app.media.picker.MediaPicker;
import app.parse.util.ChatStorageUtil;
import app.task.async.SimpleBackgroundTask;
import app.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderImageLoadTask extends SimpleBackgroundTask<Object, List<MediaItem>> {

    public final FolderSelectPhotoActivity activity;

    public FolderImageLoadTask(FolderSelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<MediaItem> doInBackground(Object o) {
        List<MediaItem> images = new ArrayList<>();
        File dir = new File(FolderSelectPhotoActivity.getFolderPath(activity));
        List<String> paths = ChatStorageUtil.listPaths(dir);
        // A null listing is treated as an empty folder and yields an empty list.
        if (paths != null && paths.size() > 0) {
            // Reversed before filtering, so the grid shows paths in the opposite order to the
            // listing.
            Collections.reverse(paths);
        }
        int size = paths == null ? 0 : paths.size();
        for (int i = 0; i < size; i ++) {
            String path = paths.get(i);
            if (FileUtils.isImageFile(path)) {
                MediaItem item = new MediaItem();
                item.path = path;
                images.add(item);
            }
        }
        return images;
    }

    @Override
    public void onResult(List<MediaItem> result) {
        // The result is dropped if the activity closed while loading.
        if (FolderSelectPhotoActivity.isClosed(activity)) {
            return;
        }
        activity.dismissLoading();
        FolderSelectPhotoActivity.getAdapter(activity).setPhotoList(result, false,
                FolderSelectPhotoActivity.getSelectMode(activity));
        // With no images the action buttons are left as they were; otherwise they are enabled only
        // while MediaPicker holds at least one item.
        if (FolderSelectPhotoActivity.getAdapter(activity).getItemCount() == 0) {
            FolderSelectPhotoActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
        } else if (MediaPicker.getInstance().getCount() > 0) {
            FolderSelectPhotoActivity.setActionsEnabled(activity, true);
        } else {
            FolderSelectPhotoActivity.setActionsEnabled(activity, false);
        }
    }
}
