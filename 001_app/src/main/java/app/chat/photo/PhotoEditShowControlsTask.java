/*
 * Delayed step posted by PhotoEditFocusListener. It hides the text edit layout and shows the top
 * and bottom bars again, undoing the layout set when text editing opened.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditActivity;

public class PhotoEditShowControlsTask implements Runnable {
    public final PhotoEditFocusListener focusListener;
    public PhotoEditShowControlsTask(PhotoEditFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void run() {
        PhotoEditActivity.getTextEditLayout(focusListener.activity).setVisibility(View.GONE);
        PhotoEditActivity.getTopBar(focusListener.activity).setVisibility(View.VISIBLE);
        PhotoEditActivity.getBottomBar(focusListener.activity).setVisibility(View.VISIBLE);
    }
}
