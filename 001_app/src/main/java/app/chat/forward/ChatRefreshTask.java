/*
 * Runnable that reloads the fragment's refresh helper, but skips the reload when the fragment is
 * not visible at the moment it runs.
 */
package app.chat.forward;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;

public class ChatRefreshTask implements Runnable {
    public final ChatGroupFragment chatFragment;

    public ChatRefreshTask(ChatGroupFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void run() {
        if (!chatFragment.isVisible()) {
            return;
        }
        ChatGroupFragment.getRefreshHelper(chatFragment).reload();
    }
}
