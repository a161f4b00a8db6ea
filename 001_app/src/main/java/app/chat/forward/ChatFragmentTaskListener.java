/*
 * Reacts to group callbacks in a ChatFragment: each one hides the loading indicator, admin updates
 * and group clears then force the stranger menu to rebuild, and group-count results pass their
 * error code to ErrorMessages.tryShowErrorToast.
 */
package app.chat.forward;

import com.syvitia.android.fenbevo.ui.chat.ChatFragment;

import app.error.ErrorMessages;
import app.listener.group.GroupListenerBase;

import java.util.List;

public class ChatFragmentTaskListener extends GroupListenerBase {
    private final ChatFragment chatFragment;

    public ChatFragmentTaskListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onAdminsUpdated(List<String> admins) {
        chatFragment.showLoading(false);
        ChatFragment.forceUpdateStrangerMenu(chatFragment);
    }

    @Override
    public void onGroupCount(int errorCode) {
        chatFragment.showLoading(false);
        ErrorMessages.tryShowErrorToast(errorCode);
    }

    @Override
    public void onGroupClear() {
        // The base class handler runs before the fragment is updated.
        super.onGroupClear();
        chatFragment.showLoading(false);
        ChatFragment.forceUpdateStrangerMenu(chatFragment);
    }
}
