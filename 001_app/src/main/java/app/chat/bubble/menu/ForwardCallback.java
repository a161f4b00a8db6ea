/*
 * Runs after a Task<Boolean> finishes. A false or missing result shows a failure toast. A true
 * result opens the forward screen with this message's fields and the chat friend, mode and server
 * message id given at construction. The task's result is the only thing that picks the branch.
 */
package app.chat.bubble.menu;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.parse.util.ToastUtil;

public class ForwardCallback implements Continuation<Boolean, Object> {
    public final MessageMenu2 menu;
    public final ChatMsg message;
    public final String chatFriend;
    public final int forwardMode;
    public final long serverMsgId;
    public ForwardCallback(MessageMenu2 menu, ChatMsg message, String chatFriend, int forwardMode, long serverMsgId) {
        this.menu = menu;
        this.message = message;
        this.chatFriend = chatFriend;
        this.forwardMode = forwardMode;
        this.serverMsgId = serverMsgId;
    }

    @Override
    public Object then(Task<Boolean> taskRunner) throws Exception {
        // A null task, a null result or false all take the failure toast, so only an explicit true
        // reaches the forward screen.
        if (taskRunner == null || taskRunner.getResult() == null || !taskRunner.getResult()) {
            ToastUtil.showResShort(R.string.chat_forward_image_failure);
        } else {
            // The flag is true only when copying is disabled and getIsGif() equals 2. The final
            // argument is true only when getResereInt2() equals 1.
            boolean isFromFacebook = !message.getCopyEnable() && message.getIsGif() == 2;
            ForwardActivity.startForwardWithParams(menu.mContext, -1, message.getChatFriend(),
                    chatFriend, forwardMode,
                    message.getClientMsgID(), serverMsgId, message.getMsgType(),
                    message.getFilePath(), message.getContent(), 0, isFromFacebook,
                    message.getResereInt2() == 1);
        }
        return null;
    }
}
