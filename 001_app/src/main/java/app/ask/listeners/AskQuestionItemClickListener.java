/*
 * Handles taps in the question's picture grid: the trailing empty slot opens the photo picker, and
 * any other cell opens the selected-photo viewer at that position.
 */
package app.ask.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.ask.AskQuestionActivity;
import com.syvitia.android.fenbevo.ui.photo.SelectedPhotoOperatorActivity;

import app.chat.photo.SelectPhotoLauncher;
import app.media.picker.MediaItem;

public class AskQuestionItemClickListener implements AdapterView.OnItemClickListener {

    public final AskQuestionActivity owner;

    public AskQuestionItemClickListener(AskQuestionActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MediaItem item = owner.picListAdapter.getItem(position);
        // The picker opens only for the last cell, and only when that cell has no item or an empty
        // path; a filled last cell goes to the viewer like the others.
        if (position == owner.picListAdapter.getCount() - 1 && (item == null || TextUtils.isEmpty(item.path))) {
            SelectPhotoLauncher.startSelect(owner, 7, true, 0, true, 3, true, false, 0, false, false, false);
        } else {
            SelectedPhotoOperatorActivity.launch(owner, position, 7, false);
        }
    }

}
