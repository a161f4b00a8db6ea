package app.chat.holder;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

public class VideoItemLongClickListener implements View.OnLongClickListener {

    public final VideoChatItem videoChatItem;

    public final ChatMsg chatMsg;

    public VideoItemLongClickListener(VideoChatItem videoChatItem, ChatMsg chatMsg) {
        this.videoChatItem = videoChatItem;
        this.chatMsg = chatMsg;
    }

    @Override
    public boolean onLongClick(View v) {
        // Outside select mode the message menu is shown and the long press is reported as
        // consumed; in select mode it is not consumed.
        if (!videoChatItem.isSelectModeOff()) {
            return false;
        }

        VideoChatItem.getPresenter(videoChatItem).showMenuAt(chatMsg,
                VideoChatItem.getUnreadStateView(videoChatItem));
        return true;
    }
}
