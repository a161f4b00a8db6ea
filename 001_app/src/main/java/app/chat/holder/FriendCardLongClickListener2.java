/*
 * Shows the message menu for a friend card on long press, but only while select mode is off.
 */
package app.chat.holder;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * Handles long clicks on friend cards.
 */
public class FriendCardLongClickListener2 implements View.OnLongClickListener {

    public final ChatMsg message;
    public final FriendCardHolder2 holder;

    public FriendCardLongClickListener2(FriendCardHolder2 holder, ChatMsg message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!holder.isSelectModeOff()) {
            return false;
        }

        FriendCardHolder2.getPresenter(holder).showMenu(message);
        // Both paths return false, so the long click is never reported as consumed.
        return false;
    }
}
