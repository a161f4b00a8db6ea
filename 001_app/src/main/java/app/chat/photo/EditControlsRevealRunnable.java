/*
 * Runnable that switches the photo editor from text input back to its editing controls: it hides
 * the input background, then shows the colour box and the main function row.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditActivity;

public class EditControlsRevealRunnable implements Runnable {
    public final PhotoEditActivity activity;

    public EditControlsRevealRunnable(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhotoEditActivity.getInputBg(activity).setVisibility(View.GONE);
        PhotoEditActivity.getColorBox(activity).setVisibility(View.VISIBLE);
        PhotoEditActivity.getMainFunctions(activity).setVisibility(View.VISIBLE);
    }
}
