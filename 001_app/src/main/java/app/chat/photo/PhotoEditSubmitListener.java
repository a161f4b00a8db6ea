/*
 * Submit button for text input in the photo editor; it ends input through finishTextInput, as the
 * confirm listener does.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditActivity;

public class PhotoEditSubmitListener implements View.OnClickListener {
    public final PhotoEditActivity activity;
    public PhotoEditSubmitListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhotoEditActivity.finishTextInput(activity);
    }
}
