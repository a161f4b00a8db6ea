/*
 * Routes a click on a video chat item to its holder, which plays the message's video using the
 * holder's unread-state view and the stored flag.
 */
package app.chat.holder;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * Click listener that passes the message back to its holder.
 */
public class ActionClickListener implements View.OnClickListener {
    public final ChatMsg info;
    public final boolean flag;
    public final VideoChatItem holder;

    public ActionClickListener(VideoChatItem holder, ChatMsg info, boolean flag) {
        this.holder = holder;
        this.info = info;
        this.flag = flag;
    }

    @Override
    public void onClick(View view) {
        // A false result from handleSelectClick ends the click without playback.
        if (!holder.handleSelectClick(info)) {
            return;
        }
        holder.playVideo(info, VideoChatItem.getUnreadStateView(holder), flag);
    }
}
