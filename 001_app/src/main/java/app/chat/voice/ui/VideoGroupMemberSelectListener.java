/*
 * Connects the contact list layout to the create-video-group activity. canSelect asks the activity
 * whether the member limit allows another pick, and a selected member is passed to selectMember
 * with true. Scroll events do nothing.
 */
package app.chat.voice.ui;

import com.syvitia.android.fenbevo.model.VideoMemberBean;
import com.syvitia.android.fenbevo.ui.chat.voice.CreateVideoGroupActivity;
import com.syvitia.android.fenbevo.ui.widget.ContactGroupListLayout;

public class VideoGroupMemberSelectListener implements ContactGroupListLayout.ContactGroupViewListener {
    private final CreateVideoGroupActivity activity;

    public VideoGroupMemberSelectListener(CreateVideoGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canSelect() {
        return CreateVideoGroupActivity.isMemberLimitOk(activity);
    }

    @Override
    public void onMemberSelected(VideoMemberBean videoMemberBean) {
        CreateVideoGroupActivity.selectMember(activity, videoMemberBean, true);
    }

    @Override
    public void onScrolled() {

    }
}
