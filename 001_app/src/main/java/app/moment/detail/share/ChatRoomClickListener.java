/*
 * Click handler for a shared chat room card: it looks up the listener the ChatRoomViewHolder holds
 * at click time and, if present, asks it to report the captured moment.
 */
package app.moment.detail.share;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;

public class ChatRoomClickListener implements View.OnClickListener {
    public final ChatRoomViewHolder holder;
    public final Moment moment;

    public ChatRoomClickListener(ChatRoomViewHolder holder, Moment moment) {
        this.holder = holder;
        this.moment = moment;
    }

    @Override
    public void onClick(View v) {
        if (ChatRoomViewHolder.getListener(holder) != null) {
            ChatRoomViewHolder.getListener(holder).reportMoment(moment);
        }
    }
}
