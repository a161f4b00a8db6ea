/*
 * Unless the profile screen is already finishing, hides its wait dialog, tells the group module
 * the chat is being entered from the profile, opens the group's chat room and closes the profile.
 */
package app.group.ui;

import com.syvitia.android.fenbevo.ui.chat.group.DiscussionGroupProfileActivity;

import app.chat.navigation.ChatLauncher;
import app.chat.room.ChatRoomUtils;
import app.resources.strings.CoreProvider;

/**
 * Opens the group chat and closes the profile screen.
 */
public class OpenChatAfterJoinRunnable implements Runnable {

    public final DiscussionGroupProfileActivity activity;

    public OpenChatAfterJoinRunnable(DiscussionGroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skipping when finishing keeps a chat from launching off a screen that is already
        // closing.
        if (activity.isFinishing()) {
            return;
        }
        activity.setWaitDialogVisible(false);
        CoreProvider.getInstance().getGroupModule().enterChatFromProfile = true;
        // The raw group id is turned into a chat room id before the chat is launched.
        final String chatRoomId = ChatRoomUtils.makeGroupId(DiscussionGroupProfileActivity.getGroupId(activity));
        ChatLauncher.startChat(DiscussionGroupProfileActivity.getContext(activity), chatRoomId);
        activity.finish();
    }
}
