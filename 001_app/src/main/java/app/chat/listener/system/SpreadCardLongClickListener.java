package app.chat.listener.system;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * Long click: show the message context menu.
 */
public class SpreadCardLongClickListener implements View.OnLongClickListener {
    public final SystemAdMsgItem owner;
    public final ChatMsg message;

    public SpreadCardLongClickListener(SystemAdMsgItem owner, ChatMsg message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        // In selection mode the long press does nothing. Otherwise it opens the menu for this
        // message and consumes the event.
        if (!owner.isSelectModeOff()) {
            return false;
        }

        SystemAdMsgItem.getMessageMenu(owner).showMenu(message);
        return true;
    }
}
