/*
 * Long-press handler for a nickname bubble. Outside select mode it shows the message menu, tags
 * the bubble view as long-clicked and consumes the press.
 */
package app.chat.bubble2;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

public class ChatNicknameLongClickListener implements View.OnLongClickListener {
    public final ChatNicknameBubble bubble;
    public final ChatMsg message;

    public ChatNicknameLongClickListener(ChatNicknameBubble bubble, ChatMsg message) {
        this.bubble = bubble;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        // In select mode the press is left unconsumed and no menu is shown.
        if (!bubble.isSelectModeOff())
            return false;

        ChatNicknameBubble.getPresenter(bubble).showMenu(message);
        ChatNicknameBubble.getBubbleView(bubble).setTag(R.id.TAG_LONG_CLICK, true);
        return true;
    }
}
