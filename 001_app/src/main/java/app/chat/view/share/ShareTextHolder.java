/*
 * Shows a share message's text, and tapping that text logs an analytics event and then opens the
 * chat room share screen. The room id is parsed from the message's chat friend field. The
 * empty-list callback does nothing.
 */
package app.chat.view.share;

import app.analytics2.IGGAgent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.sns.share.ChatRoomShareActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.bubble.BaseChatItemView;
import chat.message.view.ChatListEmptyListener;
import app.chat.room.ChatRoomUtils;

public class ShareTextHolder extends BaseChatItemView implements ChatListEmptyListener {

    public TextView contentText;

    @Override
    public View createContentView(boolean isHost) {
        contentText = (TextView) itemView.findViewById(R.id.tv_content);
        return itemView;
    }

    @Override
    public void bindBody(ChatMsg message, boolean host, boolean sameNext) {
    }

    @Override
    public void bindMessage(ChatMsg message, boolean host) {
        contentText.setText(message.getContent());
        // The listener sits on the text view, not the bubble. The lambda captures this bind's
        // message, and the next bind replaces it.
        contentText.setOnClickListener((view) -> {
            IGGAgent.getInstance().onEvent("03400009");
            ChatRoomShareActivity.startChatRoomShare(mActivity, ChatRoomUtils.parseRoomId(message.getChatFriend()), 88);
        });
        super.bindMessage(message, host);
    }

    @Override
    public void onListEmpty() {
    }
}
