/*
 * Runnable that shows the soft keyboard for the PhotoEditTextActivity's input field when run, so
 * the request can be scheduled rather than made at once.
 */
package app.chat.photo;

import com.syvitia.util2.KeyboardUtil;
import com.syvitia.android.fenbevo.ui.photo.PhotoEditTextActivity;

public class EditTextLayoutTask implements Runnable {

    public final PhotoEditTextActivity activity;

    public EditTextLayoutTask(PhotoEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtil.showKeyboard(PhotoEditTextActivity.getInputEdit(activity));
    }
}
