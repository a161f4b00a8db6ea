/*
 * Passes touch events from the draw board to the photo editor's shape overlay. In edit modes 3 and
 * 4, a shape is placed where the finger taps or lifts, and mode 4 also starts its text from the
 * tap-to-edit prompt. In other modes, the shape is placed on touch down with its functions hidden,
 * so following moves resize it, and touch up reveals the functions. The activity's currentPath
 * holds the drawn path being edited and is cleared whenever a new shape is placed.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.photo.DrawBoardView;
import com.syvitia.app.framework.lm.ui.widget.photo.model.DrawPath;

import app.parse.util.ToastUtil;
import app.util.DisplayUtils;

public class PhotoEditBoardCallback implements DrawBoardView.DrawBoardListener {

    public final PhotoEditActivity activity;

    public PhotoEditBoardCallback(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTapBlank(int x, int y) {
        if (!PhotoEditActivity.getShapeView(activity).isShowRectView) {
            if (PhotoEditActivity.getEditMode(activity) == 4) {
                PhotoEditActivity.setInputText(activity, activity.getString(R.string.photoedit_txt_taptoedit));
                PhotoEditActivity.getTextEditor(activity).setText(PhotoEditActivity.getInputText(activity));
                PhotoEditActivity.addShapeAt(activity, x, y);
                PhotoEditActivity.getShapeView(activity).setFunctionVisible(true);
                activity.currentPath = null;
            } else if (PhotoEditActivity.getEditMode(activity) == 3) {
                PhotoEditActivity.addShapeAt(activity, x, y);
                PhotoEditActivity.getShapeView(activity).setFunctionVisible(true);
                activity.currentPath = null;
            }
        } else {
            if (PhotoEditActivity.getShapeView(activity).isShowRectView) {
                // A blank tap shows a shown shape's functions when they are hidden; when they are
                // already visible, it removes the shape.
                if (PhotoEditActivity.getShapeView(activity).funcVisible) {
                    PhotoEditActivity.hideRectView(activity);
                    PhotoEditActivity.getShapeView(activity).removeFaceView();
                } else {
                    PhotoEditActivity.getShapeView(activity).setFunctionVisible(true);
                }
            }
        }
    }

    @Override
    public void onOutOfMemory() {
        // The editor is closed after the toast.
        ToastUtil.showResShort(R.string.err_txt_memory);
        activity.finish();
    }

    @Override
    public void onPathSelected(int x, int y, DrawPath path) {
        // Any open shape is dismissed before a path is picked for editing.
        if (PhotoEditActivity.getShapeView(activity).isShowRectView) {
            // cancel rect view
            PhotoEditActivity.hideRectView(activity);
            PhotoEditActivity.getShapeView(activity).removeFaceView();
        }
        // The picked path is hidden on the board and kept in currentPath, where the shape
        // callback's onDelete can remove it.
        PhotoEditActivity.getDrawBoard(activity).setPathHidden(path, true);
        activity.currentPath = path;
        PhotoEditActivity.editPath(activity, path);
    }

    @Override
    public void onZoomChanged(int mOffsetX, int mOffsetY, float mScale) {
        // Keeps the overlay aligned with the board after a pan or zoom; the touch rect is the
        // board's rect expanded by 15 dp and 25 dp.
        PhotoEditActivity.getShapeView(activity).setBoardStartPosition(mOffsetX, mOffsetY);
        PhotoEditActivity.getShapeView(activity).setBoardScale(mScale);
        PhotoEditActivity.getShapeView(activity).setTouchRect(PhotoEditActivity.getDrawBoard(activity).getExpandedRect(
                DisplayUtils.dpToPx(15.0F), DisplayUtils.dpToPx(25.0F)));
    }

    @Override
    public void onTouchMove(int x, int y) {
        // Only a shape still being dragged out, with its functions hidden, follows the finger.
        if (PhotoEditActivity.getShapeView(activity).isShowRectView && !PhotoEditActivity.getShapeView(activity).funcVisible) {
            PhotoEditActivity.getShapeView(activity).resizeToPoint(x, y);
        }
    }

    @Override
    public void onTouchDown(int x, int y) {
        // Modes 3 and 4 are placed on touch up instead.
        if (!PhotoEditActivity.getShapeView(activity).isShowRectView && PhotoEditActivity.getEditMode(activity) != 4
                && PhotoEditActivity.getEditMode(activity) != 3) {
            PhotoEditActivity.addShapeAt(activity, x, y);
            PhotoEditActivity.getShapeView(activity).setFunctionVisible(false);
            activity.currentPath = null;
        }
    }

    @Override
    public void onTouchUp(int x, int y) {
        if (PhotoEditActivity.getShapeView(activity).isShowRectView) {
            // Ends a drag started in onTouchDown by showing the shape's functions.
            PhotoEditActivity.getShapeView(activity).setFunctionVisible(true);
        } else if (PhotoEditActivity.getEditMode(activity) == 4) {
            PhotoEditActivity.setInputText(activity, activity.getString(R.string.photoedit_txt_taptoedit));
            PhotoEditActivity.getTextEditor(activity).setText(PhotoEditActivity.getInputText(activity));
            // Puts the cursor at the end of the prompt text.
            PhotoEditActivity.getTextEditor(activity).setSelection(PhotoEditActivity.getTextEditor(activity).getText().length());
            PhotoEditActivity.addShapeAt(activity, x, y);
            PhotoEditActivity.getShapeView(activity).setFunctionVisible(true);
            activity.currentPath = null;
        } else if (PhotoEditActivity.getEditMode(activity) == 3) {
            PhotoEditActivity.addShapeAt(activity, x, y);
            PhotoEditActivity.getShapeView(activity).setFunctionVisible(true);
            activity.currentPath = null;
        }
    }
}
