/*
 * Click listener that calls undo on the photo editor's draw board; it keeps no state of its own.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditActivity;

public class PhotoEditToolListener implements View.OnClickListener {
    public final PhotoEditActivity activity;
    public PhotoEditToolListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhotoEditActivity.getDrawBoard(activity).undo();
    }
}
