/*
 * Long-press handler for a dice bubble that opens the message menu through the holder's adapter
 * helper, but only while selection mode is off. It returns false either way, so the long press is
 * never reported as consumed.
 */
package app.chat.holder;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

public class DiceLongClickListener implements View.OnLongClickListener {
    public final ChatMsg message;
    public final DiceMessageHolder holder;

    public DiceLongClickListener(DiceMessageHolder holder, ChatMsg message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!holder.isSelectModeOff()) {
            return false;
        }
        holder.chatAdapterHelper.showMenu(message);
        return false;
    }
}
