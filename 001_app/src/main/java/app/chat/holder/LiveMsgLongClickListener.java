/*
 * Handles a long click on a live-room share bubble. In selection mode it does nothing; otherwise
 * it opens the holder's message menu. It returns false either way, leaving the long click
 * unconsumed.
 */
package app.chat.holder;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

public class LiveMsgLongClickListener implements View.OnLongClickListener {
    public final LiveRoomHolder holder;
    public final ChatMsg chatMsg;

    public LiveMsgLongClickListener(LiveRoomHolder liveRoomHolder, ChatMsg chatMsg) {
        holder = liveRoomHolder;
        this.chatMsg = chatMsg;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!holder.isSelectModeOff()) {
            return false;
        }
        LiveRoomHolder.getCallback(holder).showMenu(chatMsg);
        return false;
    }
}
