/*
 * Lets the Done action or an Enter key press on the text input end editing: the keyboard is hidden
 * and the result is returned after 100 ms.
 */
package app.chat.photo;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditTextActivity;
import com.syvitia.util2.KeyboardUtil;

public class EditorActionListener implements TextView.OnEditorActionListener {
    public final PhotoEditTextActivity activity;

    public EditorActionListener(PhotoEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Some editor actions arrive with no KeyEvent, so the event is null-checked before its key
        // code is read.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            KeyboardUtil.hideKeyboard(PhotoEditTextActivity.getInputEdit(activity));
            PhotoEditTextActivity.getInputEdit(activity).postDelayed(new ResultReturnRunnable(activity), 100);
            // Returning true consumes the action, so the default Enter handling does not also run.
            return true;
        }
        return false;
    }
}
