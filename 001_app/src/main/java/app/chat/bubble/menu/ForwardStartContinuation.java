/*
 * Runs as the Bolts continuation after the forwardability check, so then gets that check's Boolean
 * and acts on the message details captured here.
 */
package app.chat.bubble.menu;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.parse.util.ToastUtil;
import bolts.Continuation;
import bolts.Task;

/**
 * Opens the forward screen for an image message that ForwardPrepareCallable found forwardable
 * (images pass a length of 0); otherwise tells the user the image cannot be forwarded.
 */
public class ForwardStartContinuation implements Continuation<Boolean, Void> {
    public final MessageMenu2 menu;
    public final ChatMsg msg;
    public final String sourceUserName;
    public final int serverId;
    public final long seq;

    public ForwardStartContinuation(MessageMenu2 menu, ChatMsg msg, String sourceUserName, int serverId, long seq) {
        this.menu = menu;
        this.msg = msg;
        this.sourceUserName = sourceUserName;
        this.serverId = serverId;
        this.seq = seq;
    }

    @Override
    public Void then(Task<Boolean> task) throws Exception {
        // A null result counts as false, so it leads to the toast rather than the forward screen.
        if (Boolean.TRUE.equals(task.getResult())) {
            // The forward flag passed last is true only when the message's second reserved int
            // equals 1.
            ForwardActivity.startForward(menu.mContext, -1, msg.getChatFriend(), sourceUserName, serverId,
                    msg.getClientMsgID(), seq, msg.getMsgType().intValue(), msg.getFilePath(), msg.getContent(), 0,
                    msg.getResereInt2().intValue() == 1);
        } else {
            ToastUtil.showResShort(R.string.chat_forward_image_failure);
        }
        // A Void continuation must still return something, and null is the only Void value.
        return null;
    }
}
