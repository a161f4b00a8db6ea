/*
 * Opens the delete menu for a name-card message on long press outside select mode.
 */
package app.chat.holder;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

public class OtherItemLongClickListener implements View.OnLongClickListener {

    public final NameCardItem nameCardItem;

    public final ChatMsg chatMsg;

    public OtherItemLongClickListener(NameCardItem nameCardItem, ChatMsg chatMsg) {
        this.nameCardItem = nameCardItem;
        this.chatMsg = chatMsg;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!nameCardItem.isSelectModeOff()) {
            return false;
        }

        NameCardItem.getPresenter(nameCardItem).showDeleteMenu(chatMsg);
        // The press is reported as not consumed both after the menu is shown and in select mode.
        return false;
    }
}
