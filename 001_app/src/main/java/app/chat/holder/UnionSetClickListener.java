/*
 * Handles a tap on a chat tips item. If selection handling lets the tap through, it logs an
 * analytics event, then opens UnionChatSetActivity's more-settings screen for the message's chat
 * partner.
 */
package app.chat.holder;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.setting.UnionChatSetActivity;
import com.syvitia.im.core.dao.model.ChatMsg;


public class UnionSetClickListener implements View.OnClickListener {

    public final ChatTipsHolder holder;
    public final ChatMsg chatMsg;

    public UnionSetClickListener(ChatTipsHolder holder, ChatMsg chatMsg) {
        this.holder = holder;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onClick(View v) {
        if (!holder.handleSelectClick(chatMsg)) {
            return;
        }
        IGGAgent.getInstance().onEvent("01040110");
        UnionChatSetActivity.startMoreSet(ChatTipsHolder.getActivity(holder), chatMsg.getChatFriend());
    }
}
