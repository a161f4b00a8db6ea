/*
 * Handles taps on the bug feedback photo grid. A tap on the last cell opens the photo picker when
 * that cell has no path, so the cell acts as an add button. Any other tap opens the selected-photo
 * screen at that position.
 */
package app.setting.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.photo.SelectedPhotoOperatorActivity;
import com.syvitia.android.fenbevo.ui.setting.FeedbackBugActivity;

import app.chat.photo.SelectPhotoLauncher;
import app.media.picker.MediaItem;

public class FeedbackBugItemClickListener implements AdapterView.OnItemClickListener {
    public final FeedbackBugActivity activity;

    public FeedbackBugItemClickListener(FeedbackBugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MediaItem item = FeedbackBugActivity.getPicAdapter(activity).getItem(position);
        // For example, with a count of 3 and photos in cells 0 and 1, tapping cell 2 (no path)
        // opens the picker. If cell 2 holds a photo, tapping it opens the operator screen instead.
        if (position == FeedbackBugActivity.getPicAdapter(activity).getCount() - 1 && (item == null || TextUtils.isEmpty(item.path))) {
            // The 7 passed here is also the value given to SelectedPhotoOperatorActivity.launch
            // below.
            SelectPhotoLauncher.startSelect(activity, 7, false, 0, true, 3, true, false, 0, false, false, false);
        } else {
            SelectedPhotoOperatorActivity.launch(activity, position, 7, false);
        }
    }
}
