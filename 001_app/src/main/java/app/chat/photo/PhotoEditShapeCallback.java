/*
 * Callbacks from the selected shape in the photo editor. Clicking a text shape of type 4 opens the
 * text editor over the photo, shows the keyboard and hides the top and bottom bars;
 * PhotoEditShowControlsTask restores that layout later. Deleting removes the drawn path held in
 * currentPath.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.photo.model.DrawShape;

import com.syvitia.util2.KeyboardUtil;

public class PhotoEditShapeCallback implements DrawShape.DrawShapeCallback {

    public final PhotoEditActivity activity;

    public PhotoEditShapeCallback(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (PhotoEditActivity.getShapeView(activity).type == 4) {
            String txtTapToEdit = activity.getString(R.string.photoedit_txt_taptoedit);
            // The tap-to-edit prompt is not loaded as text, so the user starts from an empty
            // field.
            if (PhotoEditActivity.getInputText(activity).equals(txtTapToEdit)) {
                PhotoEditActivity.getTextEditor(activity).setText("");
            } else {
                PhotoEditActivity.getTextEditor(activity).setText(PhotoEditActivity.getInputText(activity));
            }
            PhotoEditActivity.getTextEditor(activity).setSelection(PhotoEditActivity.getTextEditor(activity).getText().length());

            PhotoEditActivity.getTextEditLayout(activity).setVisibility(View.VISIBLE);
            PhotoEditActivity.getTextEditor(activity).requestFocus();
            PhotoEditActivity.getTopBar(activity).setVisibility(View.GONE);
            PhotoEditActivity.getBottomBar(activity).setVisibility(View.GONE);
            KeyboardUtil.showKeyboard(PhotoEditActivity.getTextEditor(activity));
        }
    }

    @Override
    public void onDelete() {
        // Nothing happens when no path is held, and clearing currentPath makes a second delete do
        // nothing.
        if (activity.currentPath != null) {
            PhotoEditActivity.getDrawBoard(activity).removePath(activity.currentPath);
            activity.currentPath = null;
        }
    }
}
