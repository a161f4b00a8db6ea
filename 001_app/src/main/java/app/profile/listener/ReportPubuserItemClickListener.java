/*
 * Handles taps in the report screen's photo grid. The last cell opens a picker when it holds no
 * image; every other cell opens the selected-photo viewer at the tapped position.
 */
package app.profile.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.photo.SelectedPhotoOperatorActivity;
import com.syvitia.android.fenbevo.ui.profile.ReportPubuserActivity;

import app.chat.photo.SelectPhotoLauncher;
import app.media.picker.MediaItem;

public class ReportPubuserItemClickListener implements AdapterView.OnItemClickListener {
    private final ReportPubuserActivity activity;

    public ReportPubuserItemClickListener(ReportPubuserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MediaItem mediaItem = ReportPubuserActivity.getReportAdapter(activity).getItem(position);
        // the last empty item opens the photo picker
        if (position == ReportPubuserActivity.getReportAdapter(activity).getCount() - 1 && (mediaItem == null || TextUtils.isEmpty(mediaItem.path))) {
            SelectPhotoLauncher.startSelect(activity, 0, true, 0, true, 3, true, false, 0, false, false, false);
        } else {
            // The tapped position is passed as the starting photo index.
            SelectedPhotoOperatorActivity.launch(activity, position, 0, false);
        }
    }
}
