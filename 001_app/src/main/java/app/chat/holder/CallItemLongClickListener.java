/*
 * Opens the share menu for a call-record message on long press, but only outside select mode.
 */
package app.chat.holder;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

public class CallItemLongClickListener implements View.OnLongClickListener {

    public final CallChatItem callChatItem;

    public final ChatMsg chatMsg;

    public CallItemLongClickListener(CallChatItem callChatItem, ChatMsg chatMsg) {
        this.callChatItem = callChatItem;
        this.chatMsg = chatMsg;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!callChatItem.isSelectModeOff()) {
            return false;
        }

        CallChatItem.getPresenter(callChatItem).showShareMenu(chatMsg);
        // Outside select mode, the view gets the long-click tag after the menu opens and the press
        // is reported as consumed; in select mode neither happens.
        view.setTag(R.id.TAG_LONG_CLICK, true);
        return true;
    }
}
