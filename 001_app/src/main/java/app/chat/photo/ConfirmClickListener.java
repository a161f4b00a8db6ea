package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditTextActivity;

/**
 * The confirm button calls the same handler as the Done key.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final PhotoEditTextActivity activity;

    public ConfirmClickListener(PhotoEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoEditTextActivity.showKeyboardOf(activity);
    }
}
