/*
 * Close button for the photo editor. While the clip view is showing, it hands the click to the
 * clip button instead of closing; otherwise it finishes the editor.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditActivity;

public class PhotoEditCloseListener implements View.OnClickListener {
    public final PhotoEditActivity activity;
    public PhotoEditCloseListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (PhotoEditActivity.getClipView(activity).getVisibility() == View.VISIBLE) {
            PhotoEditActivity.getClipButton(activity).performClick();
        } else {
            activity.finish();
        }
    }
}
