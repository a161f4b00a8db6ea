/*
 * Runnable that captures a fragment, a message and a flag when built, and passes the message and
 * flag to the fragment's refreshMsgUI when run.
 */
package app.chat.forward;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.im.core.dao.model.ChatMsg;

public class ChatMsgResendTask implements Runnable {
    public final ChatGroupFragment chatFragment;
    public final ChatMsg msg;
    public final boolean resend;

    public ChatMsgResendTask(ChatGroupFragment chatFragment, ChatMsg msg, boolean resend) {
        this.chatFragment = chatFragment;
        this.msg = msg;
        this.resend = resend;
    }

    @Override
    public void run() {
        chatFragment.refreshMsgUI(msg, resend);
    }
}
