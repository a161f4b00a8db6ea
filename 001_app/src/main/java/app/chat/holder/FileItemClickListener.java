/*
 * Hands a tapped file row to the voice item's handleFile, with the stored path wrapped in a File
 * and the autoOpen flag passed through.
 */
package app.chat.holder;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

import java.io.File;

public class FileItemClickListener implements View.OnClickListener {

    public final VoiceMessageItem voiceMessageItem;

    public final ChatMsg chatMsg;

    public final String filePath;

    public final boolean autoOpen;

    public FileItemClickListener(VoiceMessageItem voiceMessageItem,
                          ChatMsg chatMsg,
                          String filePath,
                          boolean autoOpen) {
        this.voiceMessageItem = voiceMessageItem;
        this.chatMsg = chatMsg;
        this.filePath = filePath;
        this.autoOpen = autoOpen;
    }

    @Override
    public void onClick(View view) {
        if (!voiceMessageItem.handleSelectClick(chatMsg)) {
            return;
        }

        // filePath must be non-null here, since the File constructor throws NullPointerException
        // on null; a false result from handleSelectClick ends the click before this point.
        voiceMessageItem.handleFile(voiceMessageItem,
                chatMsg, new File(filePath), autoOpen);
    }
}
