/*
 * Long-press handler for a voice bubble. Outside select mode it opens the message menu, tags the
 * bubble's root view as long-clicked and consumes the press.
 */
package app.chat.bubble2;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

public class VoiceLongClickListener implements View.OnLongClickListener {
    public final ChatVoiceBubble bubble;
    public final ChatMsg message;

    public VoiceLongClickListener(ChatVoiceBubble bubble, ChatMsg message) {
        this.bubble = bubble;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        // In select mode the press is left unconsumed.
        if (!bubble.isSelectModeOff())
            return false;

        ChatVoiceBubble.getPresenter(bubble).showMenu(message);
        ChatVoiceBubble.getRootView(bubble).setTag(R.id.TAG_LONG_CLICK, true);
        return true;
    }
}
