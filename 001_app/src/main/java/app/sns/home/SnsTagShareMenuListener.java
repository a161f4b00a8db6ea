/*
 * Handles the share menu for a tag, for two of its items. Chat sharing opens a user picker, after
 * a login check. Chat-room sharing builds a room share bean from the activity's topic fields,
 * opens the recent rooms screen, logs an event and closes the share screen.
 */
package app.sns.home;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomRecentActivity;
import com.syvitia.android.fenbevo.ui.chat.chatroom.model.RoomShareBean;
import com.syvitia.android.fenbevo.ui.sns.home.SnsTagShareActivity;

import app.share.menu.ShareMenuItem;
import app.share.menu.ShareMenuItemListener;
import app.login.tips.LoginTipsManager;

/**
 *      菜单项回调
 */
public class SnsTagShareMenuListener implements ShareMenuItemListener {

    final SnsTagShareActivity activity;

    public SnsTagShareMenuListener(SnsTagShareActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemSelected(ShareMenuItem item) {
        // Any menu id other than these two cases does nothing.
        switch (item.getMenuId()) {

            case SHARE_CHAT:
                // When loginIfEnabled returns true, the picker is not opened and the share screen
                // stays open.
                if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
                    return;
                }
                ForwardActivity.startPickUser(this.activity, "", false, 5);
                break;

            case CHAT_ROOM:
                RoomShareBean roomSharebean = new RoomShareBean();
                // Message type 95 and the four topic fields describe the shared tag to the chat
                // room.
                roomSharebean.msgType      = 95;
                roomSharebean.topicid      = SnsTagShareActivity.getTopicId(activity);
                roomSharebean.topicname    = SnsTagShareActivity.getTopicName(activity);
                roomSharebean.topicdesc    = SnsTagShareActivity.getTopicDesc(activity);
                roomSharebean.topicimgurl  = SnsTagShareActivity.getTopicImgUrl(activity);
                ChatRoomRecentActivity.startWithShareBean(this.activity, roomSharebean);
                SnsTagShareActivity.trackEvent("02030117");
                // Only the chat-room path closes the share screen; the chat path leaves it open.
                activity.finish();
                break;
        }
    }

}
