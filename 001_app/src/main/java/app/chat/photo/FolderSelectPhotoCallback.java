/*
 * Reacts to the folder grid. Selection changes update the action buttons and the edit button, and
 * item taps open the folder preview at that position. Both paths read the shared MediaPicker
 * selection and the activity's adapter.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.FolderSelectPhotoActivity;
import com.syvitia.android.fenbevo.ui.photo.FolderSelectPreviewActivity;
import com.syvitia.android.pelvobex.R;

import app.media.picker.MediaPicker;
import app.ui.adapter.PhotoSelectAdapter;

public class FolderSelectPhotoCallback implements PhotoSelectAdapter.PhotoSelectListener {

    public final FolderSelectPhotoActivity activity;

    public FolderSelectPhotoCallback(FolderSelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int total) {
        MediaPicker selection = MediaPicker.getInstance();
        if (selection.getCount() > 0) {
            FolderSelectPhotoActivity.setActionsEnabled(activity, true);
            // Edit is offered only when exactly one item is selected; with 2 selected the button
            // becomes unclickable and shows the other icon.
            if (selection.getCount() == 1) {
                FolderSelectPhotoActivity.getEditButton(activity).setClickable(true);
                FolderSelectPhotoActivity.getEditButton(activity).setImageResource(R.drawable.ic_screenrecord_edit);
            } else {
                FolderSelectPhotoActivity.getEditButton(activity).setClickable(false);
                FolderSelectPhotoActivity.getEditButton(activity).setImageResource(R.drawable.ic_screenrecord_edit_focused);
            }
        } else {
            // With nothing selected, the edit button keeps its last state and only the actions are
            // disabled.
            FolderSelectPhotoActivity.setActionsEnabled(activity, false);
        }

        // 单选上传图片
        if (!selection.canSelectMultiple()) {
            // In single-select mode each change is sent at once, whatever the selection count.
            FolderSelectPhotoActivity.sendSelected(activity);
        }
    }

    @Override
    public void onCameraClick() {
    }

    @Override
    public void onItemClick(int position) {
        // Both checks return without opening the preview; the second rejects positions outside
        // 0..count-1.
        if (FolderSelectPhotoActivity.getAdapter(activity).getItemCount() == 0) {
            // no image
            return;
        }
        if (position < 0 || position >= FolderSelectPhotoActivity.getAdapter(activity).getItemCount()) {
            return;
        }
        // The position is passed through so the preview opens on the tapped image.
        FolderSelectPreviewActivity.startPreview(this.activity, 1,
                FolderSelectPhotoActivity.getFolderPath(activity), FolderSelectPhotoActivity.getSelectMode(activity), position);
    }
}
