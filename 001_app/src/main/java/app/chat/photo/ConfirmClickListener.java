/*
 * Makes the confirm button hide the keyboard and then, 100 ms later, hand the typed text back
 * through ResultReturnRunnable.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditTextActivity;
import com.syvitia.util2.KeyboardUtil;

/**
 * The confirm button does what the Done key does.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final PhotoEditTextActivity activity;

    public ConfirmClickListener(PhotoEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtil.hideKeyboard(PhotoEditTextActivity.getInputEdit(activity));
        // Posting on the input view delays the finish until after the keyboard has been asked to
        // close.
        PhotoEditTextActivity.getInputEdit(activity).postDelayed(new ResultReturnRunnable(activity), 100);
    }
}
