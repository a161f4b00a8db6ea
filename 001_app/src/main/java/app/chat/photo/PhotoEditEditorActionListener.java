/*
 * Ends text input in the photo editor when the keyboard sends the done action or an Enter key.
 */
package app.chat.photo;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditActivity;

public class PhotoEditEditorActionListener implements TextView.OnEditorActionListener {
    public final PhotoEditActivity activity;
    public PhotoEditEditorActionListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The event is null for plain IME actions, so it is checked before its key code is read.
        // Returning true consumes the action, while false leaves it to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            PhotoEditActivity.finishTextInput(activity);
            return true;
        }
        return false;
    }
}
