/*
 * Watches global layout passes of the PhotoEditTextActivity and resizes its input layout to the
 * window's visible height when the soft keyboard opens or closes. It keeps the last recorded
 * visible height in the activity's inputState field, which must start at 0 so the first pass only
 * records a baseline.
 */
package app.chat.photo;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditTextActivity;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PhotoEditTextActivity activity;

    public KeyboardLayoutListener(PhotoEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        // r will be populated with the coordinates of your view that area still visible.
        activity.decorView.getWindowVisibleDisplayFrame(r);
        final int visibleHeight = r.height();

        // Zero means no baseline yet: the first pass stores the height and makes no layout change.
        if (activity.inputState == 0) {
            activity.inputState = visibleHeight;
            return;
        }

        if (activity.inputState == visibleHeight) {
            return;
        }

        // Only changes of more than 200 pixels count: 1800 to 1000 gives 800 (keyboard shown), and
        // 1000 to 1800 gives -800, taken by the second branch (keyboard hidden). Smaller shifts
        // leave inputState and the layout untouched.
        final int temp = activity.inputState - visibleHeight;
        if (temp > 200) {   // 超过200，视为键盘弹起
            activity.inputState = visibleHeight;

            ViewGroup.LayoutParams params = PhotoEditTextActivity.getInputLayout(activity).getLayoutParams();
            params.height = activity.inputState;
            PhotoEditTextActivity.getInputLayout(activity).setLayoutParams(params);
        } else if (visibleHeight - activity.inputState > 200) {
            activity.inputState = visibleHeight;
            ViewGroup.LayoutParams params = PhotoEditTextActivity.getInputLayout(activity).getLayoutParams();
            params.height = activity.inputState;
            PhotoEditTextActivity.getInputLayout(activity).setLayoutParams(params);
        }
    }
}
