/*
 * Dispatches one group message by type when run: type 86 goes to handleMsgNotice, type 14 to
 * handleMsgSystem, and any other type does nothing. The message is fixed at construction, so a
 * later run acts on that same object.
 */
package app.chat.forward;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.im.core.dao.model.ChatMsg;

public class ChatGroupMsgRunnable  implements Runnable{

    private final ChatGroupFragment chatGroupFragment;
    private final ChatMsg msg;

    public ChatGroupMsgRunnable(ChatGroupFragment chatGroupFragment, ChatMsg msg) {
        this.chatGroupFragment = chatGroupFragment;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (msg.getMsgType() == 86) {
            ChatGroupFragment.handleMsgNotice(chatGroupFragment, msg);
        } else if (msg.getMsgType() == 14) {
            ChatGroupFragment.handleMsgSystem(chatGroupFragment, msg);
        }
    }
}
