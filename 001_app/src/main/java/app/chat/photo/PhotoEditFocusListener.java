/*
 * Hides the keyboard for the text editor, then after 100 ms restores the editor's bars through
 * PhotoEditShowControlsTask, so the layout change runs after the keyboard is asked to hide.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditActivity;

import com.syvitia.util2.KeyboardUtil;

public class PhotoEditFocusListener implements View.OnClickListener {
    public final PhotoEditActivity activity;
    public PhotoEditFocusListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtil.hideKeyboard(PhotoEditActivity.getTextEditor(activity));
        PhotoEditActivity.getTextEditor(activity).postDelayed(new PhotoEditShowControlsTask(this), 100);
    }
}
