/*
 * Forwards a click on the chat-room share row to the holder's current MomentActions as
 * updateMomentMedia for the moment captured at bind time. It does nothing while the holder has no
 * listener.
 */
package app.moment.detail.share;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;

public class ChatRoomClickListener2 implements View.OnClickListener{

    public final ChatRoomShareHolder holder;
    public final Moment boundMoment;

    public ChatRoomClickListener2(ChatRoomShareHolder holder, Moment moment) {
        this.holder = holder;
        this.boundMoment = moment;
    }

    @Override
    public void onClick(View v) {
        if (ChatRoomShareHolder.getListener(holder) != null) {
            ChatRoomShareHolder.getListener(holder).updateMomentMedia(boundMoment);
        }
    }
}
