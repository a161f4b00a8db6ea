/*
 * Loads the image files of the preview activity's folder in the background and builds the preview
 * pager once they are ready. Paths are listed, reversed and filtered to image files. Each one
 * becomes a MediaItem appended directly to the activity's own image list. onResult then hides the
 * loading view, installs a new PreviewAdapter, registers the activity for page changes and
 * refreshes the page.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.FolderSelectPreviewActivity;

import app.media.picker.MediaItem;
import app.parse.util.ChatStorageUtil;
import app.task.async.SimpleBackgroundTask;
import app.util.FileUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class FolderPreviewLoadTask extends SimpleBackgroundTask<Object, List<MediaItem>> {
    public final FolderSelectPreviewActivity activity;
    public FolderPreviewLoadTask(FolderSelectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<MediaItem> doInBackground(Object o) {
        File dir = new File(FolderSelectPreviewActivity.getFolderPath(activity));
        List<String> paths = ChatStorageUtil.listPaths(dir);
        if (paths != null && paths.size() > 0) {
            Collections.reverse(paths);
        }
        int size = paths == null ? 0 : paths.size();
        for (int i = 0; i < size; i ++) {
            String path = paths.get(i);
            if (FileUtils.isImageFile(path)) {
                MediaItem item = new MediaItem();
                item.path = path;
                // Items are added to the existing list, which is not cleared here.
                FolderSelectPreviewActivity.getImages(activity).add(item);
            }
        }

        // Returns the activity's list itself, not a new one.
        return FolderSelectPreviewActivity.getImages(activity);
    }

    @Override
    public void onResult(List<MediaItem> result) {
        // The result is dropped if the activity closed while loading.
        if (FolderSelectPreviewActivity.isClosed(activity)) {
            return;
        }
        FolderSelectPreviewActivity.getLoadingView(activity).hide();
        // A fresh adapter is made here so the pager reads the list that was just filled.
        FolderSelectPreviewActivity.setPreviewAdapter(activity, activity.new PreviewAdapter());
        FolderSelectPreviewActivity.getViewPager(activity).setAdapter(FolderSelectPreviewActivity.getPreviewAdapter(activity));
        FolderSelectPreviewActivity.getViewPager(activity).setOnPageChangeListener(activity);
        FolderSelectPreviewActivity.refreshPage(activity);
    }
}
