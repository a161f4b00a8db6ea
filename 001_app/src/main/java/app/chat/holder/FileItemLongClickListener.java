package app.chat.holder;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

public class FileItemLongClickListener implements View.OnLongClickListener {

    public final VoiceMessageItem voiceMessageItem;
    public final ChatMsg chatMsg;

    public FileItemLongClickListener(VoiceMessageItem voiceMessageItem, ChatMsg chatMsg) {
        this.voiceMessageItem = voiceMessageItem;
        this.chatMsg = chatMsg;
    }

    @Override
    public boolean onLongClick(View v) {
        // Shows the collect menu only outside select mode and then consumes the long press, so no
        // click follows; in select mode the press stays unconsumed.
        if (!voiceMessageItem.isSelectModeOff()) {
            return false;
        }

        VoiceMessageItem.getPresenter(voiceMessageItem).showCollectMenu(chatMsg);
        return true;
    }
}
