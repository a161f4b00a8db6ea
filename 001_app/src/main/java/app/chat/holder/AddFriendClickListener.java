/*
 * Handles a tap on a chat tips item. If the holder's handleSelectClick lets the tap through, it
 * opens the add-friend verification screen for the message's chat partner, using the holder's
 * context activity.
 */
package app.chat.holder;

import android.view.View;

import com.syvitia.android.fenbevo.ui.add.AddFriendVerifyActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

public class AddFriendClickListener implements View.OnClickListener {

    public final ChatTipsHolder holder;
    public final ChatMsg chatMsg;

    public AddFriendClickListener(ChatTipsHolder holder, ChatMsg chatMsg) {
        this.holder = holder;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onClick(View v) {
        if (!holder.handleSelectClick(chatMsg)) {
            return;
        }
        AddFriendVerifyActivity.start(ChatTipsHolder.getContextActivity(holder), chatMsg.getChatFriend());
    }
}
