/*
 * Turns a tap on a menu list row into an action on the message, handing the row to the menu's
 * static dispatcher together with the anchor view.
 */
package app.chat.bubble.menu;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.im.core.dao.model.ChatMsg;

public class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final MessageMenu2 menu;
    public final ChatMsg message;
    public final View anchorView;

    public MenuItemClickListener(MessageMenu2 menu, ChatMsg message, View anchorView) {
        this.menu = menu;
        this.message = message;
        this.anchorView = anchorView;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not its position, is cast to int and used as the action.
        MessageMenu2.dispatchAction(menu, message, (int) id, anchorView);
    }
}
