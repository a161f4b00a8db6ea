/*
 * Long-press handler for a friend card that opens the message menu through the holder's
 * chatAdapterHelper, but only while select mode is off.
 */
package app.chat.holder;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

public class FriendCardLongClickListener implements View.OnLongClickListener {
    private final ChatMsg msg;
    private final FriendCardHolder holder;
    public FriendCardLongClickListener(FriendCardHolder holder,ChatMsg msg) {
        this.msg=msg;
        this.holder=holder;
    }
    @Override
    public boolean onLongClick(View v) {
        if (!holder.isSelectModeOff()) {
            return false;
        }
        holder.chatAdapterHelper.showMenu(msg);
        // Returns false on both paths, so the long press is never reported as consumed.
        return false;
    }
}
