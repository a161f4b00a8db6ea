/*
 * Handles taps on the create-video-group search list by toggling the tapped SearchBean's member in
 * the activity's contact layout.
 */
package app.chat.voice.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.chat.voice.CreateVideoGroupActivity;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;

public class VideoGroupItemClickListener implements AdapterView.OnItemClickListener {
    private final CreateVideoGroupActivity activity;

    public VideoGroupItemClickListener(CreateVideoGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchBean item = (SearchBean) parent.getAdapter().getItem(position);
        // Rows without group member info are ignored, so only member results change the selection.
        if (item.groupMemberInfo != null) {
            CreateVideoGroupActivity.getContactLayout(activity).toggleSelect(item.videoMemberBean);
        }
    }
}
