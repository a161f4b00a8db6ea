/*
 * Long-press handler for chat-log cards that shows the message menu through the holder's adapter
 * helper, but only while selection mode is off. It returns false in both cases, so the event is
 * not reported as consumed.
 */
package app.chat.holder;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

public class TextBubbleLongClick implements View.OnLongClickListener {
    public final ChatLogCardHolder holder;
    public final ChatMsg message;

    public TextBubbleLongClick(ChatLogCardHolder holder, ChatMsg message) {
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
