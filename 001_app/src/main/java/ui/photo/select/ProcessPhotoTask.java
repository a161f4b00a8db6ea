/*
 * Background task that saves a captured photo into the gallery at the fragment's target size and
 * adds it to MediaPicker. Back in onResult, it returns the selection and stops the refresh
 * indicator. The Boolean result is always false and onResult does not read it.
 */
package ui.photo.select;

import com.syvitia.android.fenbevo.ui.photo.fragment.SelectPhotoFragment;

import app.media.picker.MediaPicker;
import app.parse.util.ChatStorageUtil;
import app.task.async.SimpleBackgroundTask;
import app.util.FileUtils;

import java.io.File;

public class ProcessPhotoTask extends SimpleBackgroundTask<String, Boolean> {

    public final SelectPhotoFragment fragment;

    public ProcessPhotoTask(SelectPhotoFragment fragment, String path) {
        super(path);
        this.fragment = fragment;
    }

    @Override
    public void onResult(Boolean result) {
        SelectPhotoFragment.returnSelection(fragment);
        fragment.setRefreshing(false);
    }

    @Override
    public Boolean doInBackground(String param) {
        String newPath = ChatStorageUtil.saveImageToGallery(fragment.getContext(), param, SelectPhotoFragment.getTargetWidth(fragment), SelectPhotoFragment.getTargetHeight(fragment));
        // Falls back to the original path with quality 1 when saving gave no path, a missing file
        // or the same path; otherwise the original file is deleted and the saved copy is added
        // under the Camera flag.
        if(newPath == null || !new File(newPath).exists() || newPath.equals(param)) {
            // The leading slash is stripped from the folder name before it is passed.
            MediaPicker.getInstance().addPathWithQuality(fragment.getContext(), param, "/PelvoBex".replace("/",""), true, 1);
        } else {
            FileUtils.delete(param);
            MediaPicker.getInstance().addPathWithFlag(fragment.getContext(), newPath, "Camera", true);
        }
        return false;
    }
}
