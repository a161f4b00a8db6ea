/*
 * Confirm handler for clearing selected files: it deletes from disk every file in the shared
 * MediaPicker selection, then has the folder adapter resync against that selection.
 */
package app.chat.photo;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.photo.FolderSelectPhotoActivity;
import com.syvitia.android.pelvobex.R;

import app.media.picker.MediaPicker;
import app.util.FileUtils;

public class FolderClearDialogListener implements DialogInterface.OnClickListener {
    public final FolderSelectPhotoActivity activity;
    public FolderClearDialogListener(FolderSelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        MediaPicker selection = MediaPicker.getInstance();
        int total = selection.getCount();
        // The loading view appears only when there is something to delete, but it is hidden on
        // every path below.
        if (total > 0) {
            activity.showLoading(activity.getString(R.string.chat_set_msg_clearing), true, false);
        }
        try {
            for (int j = 0; j < total; j ++) {
                FileUtils.delete(selection.getItem(j).path);
            }
            activity.setLoading(false);
            FolderSelectPhotoActivity.getAdapter(activity).syncSelection();
        } catch (Exception e) {
            activity.setLoading(false);
            e.printStackTrace();
        }
    }
}
