/*
 * When a group is created, runs the base handler first and then has the create-video-group
 * activity resolve its member list again.
 */
package app.chat.voice.ui;

import com.syvitia.android.fenbevo.ui.chat.voice.CreateVideoGroupActivity;

import app.listener.group.GroupListener;

public class VideoGroupRefreshListener extends GroupListener {
    private final CreateVideoGroupActivity activity;

    public VideoGroupRefreshListener(CreateVideoGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupCreated() {
        super.onGroupCreated();
        CreateVideoGroupActivity.triggerResolveMembers(activity);
    }
}
