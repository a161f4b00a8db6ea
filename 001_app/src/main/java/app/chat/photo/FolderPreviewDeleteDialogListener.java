/*
 * Confirm handler for deleting the image currently shown in the folder preview. It marks the
 * activity as having deleted something, then removes the file and its list entry. It then clamps
 * the current index into the shorter list and rebuilds the pager. When no images are left, it
 * closes the preview through finishEmpty instead.
 */
package app.chat.photo;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.photo.FolderSelectPreviewActivity;

import app.chat.room.LogHelper;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;

public class FolderPreviewDeleteDialogListener implements DialogInterface.OnClickListener {

    public final FolderSelectPreviewActivity activity;

    public FolderPreviewDeleteDialogListener(FolderSelectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Set before the deletion is attempted.
        activity.deleteFlag = true;
        // The file is deleted outside the try, so a failure in the list or pager steps below does
        // not undo it.
        FileUtils.delete(FolderSelectPreviewActivity.getImages(activity).get(
                FolderSelectPreviewActivity.getCurrentIndex(activity)).path);
        try {
            FolderSelectPreviewActivity.getImages(activity).remove(FolderSelectPreviewActivity.getCurrentIndex(activity));
            if (FolderSelectPreviewActivity.getImages(activity).size() > 0) {
                // Keeps the index within 0..size-1. For example, with 3 images and index 2
                // deleted, size becomes 2 and the index moves to 1.
                if (FolderSelectPreviewActivity.getCurrentIndex(activity) < 0) {
                    FolderSelectPreviewActivity.setCurrentIndex(activity, 0);
                } else if (FolderSelectPreviewActivity.getCurrentIndex(activity) >= FolderSelectPreviewActivity.getImages(activity).size()) {
                    FolderSelectPreviewActivity.setCurrentIndex(activity, FolderSelectPreviewActivity.getImages(activity).size() - 1);
                }
                // Clearing the pages and setting the adapter again makes the pager rebuild its
                // pages from the updated list.
                FolderSelectPreviewActivity.getViewPager(activity).removeAllViews();
                FolderSelectPreviewActivity.getViewPager(activity).setAdapter(FolderSelectPreviewActivity.getPreviewAdapter(activity));
                FolderSelectPreviewActivity.getPreviewAdapter(activity).notifyDataSetChanged();
                FolderSelectPreviewActivity.refreshPage(activity);
            } else {
                FolderSelectPreviewActivity.finishEmpty(activity);
            }
        } catch (Exception e) {
            // Errors in the list or pager steps are only logged.
            LogUtils.error(FolderSelectPreviewActivity.getLogTag(activity), LogHelper.getStackTraceString(e));
        }
    }
}
