/*
 * Confirm button for the photo editor. In clip mode, it crops the draw board to the clip
 * rectangle, refreshes the shape overlay's touch area from the new board bounds and clicks the
 * clip button. Otherwise it passes a fixed string to PhotoEditActivity.access$400, then saves and
 * finishes the edit.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditActivity;

import app.util.DisplayUtils;

public class PhotoEditRectListener implements View.OnClickListener {
    public final PhotoEditActivity activity;
    public PhotoEditRectListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (PhotoEditActivity.getClipView(activity).getVisibility() == View.VISIBLE) {
            PhotoEditActivity.getDrawBoard(activity).cropTo(PhotoEditActivity.getClipView(activity).getClipRect());
            // Recomputed after the crop so touches match the cropped board.
            PhotoEditActivity.getShapeView(activity).setTouchRect(PhotoEditActivity.getDrawBoard(activity).getExpandedRect(
                    DisplayUtils.dpToPx(15.0F), DisplayUtils.dpToPx(25.0F)));
            PhotoEditActivity.getClipButton(activity).performClick();
        } else {
            PhotoEditActivity.access$400("01010201");
            PhotoEditActivity.saveEdit(activity);
            PhotoEditActivity.finishEdit(activity);

        }
    }
}
