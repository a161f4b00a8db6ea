/*
 * Long-press handler for a sign-in bubble. Outside select mode it shows the message menu through
 * the bubble's presenter and tags the bubble view as long-clicked.
 */
package app.chat.bubble2;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

public class ChatMsgLongClickListener implements View.OnLongClickListener {
    public final ChatSignInBubble bubble;
    public final ChatMsg          message;

    public ChatMsgLongClickListener(ChatSignInBubble bubble ,ChatMsg message) {
        this.bubble = bubble;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        // In select mode the press is left unconsumed and no menu is shown.
        if (!bubble.isSelectModeOff())
            return false;

        ChatSignInBubble.getPresenter(bubble).showMenu(message);
        ChatSignInBubble.getBubbleView(bubble).setTag(R.id.TAG_LONG_CLICK, true);
        return true;
    }
}
