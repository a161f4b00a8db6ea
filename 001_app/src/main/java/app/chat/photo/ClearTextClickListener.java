/*
 * Clears the photo editor's text input whenever the bound view is clicked, by setting the input's
 * text to an empty string.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditActivity;

public class ClearTextClickListener implements View.OnClickListener {
    public final PhotoEditActivity activity;

    public ClearTextClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getInputEdit().setText("");
    }
}
