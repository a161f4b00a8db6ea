/*
 * Click listener that ends text input in the photo editor through finishTextInput, the same call
 * the submit button and the keyboard action make.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditActivity;

public class PhotoEditConfirmTextListener implements View.OnClickListener {
    public final PhotoEditActivity activity;
    public PhotoEditConfirmTextListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhotoEditActivity.finishTextInput(activity);
    }
}
