/*
 * Tells a chat listener that a setting changed. It calls onSettingChanged with a fixed true as the
 * first argument and the stored translate flag as the second.
 */
package app.chat.send;

import app.listener.chat.ChatListenerBase;
import app.task.listener.ListenerTask;

public class AutoTranslateSetTask extends ListenerTask<ChatListenerBase> {
    public final VoipMsgManager voipManager;
    public final boolean translate;

    public AutoTranslateSetTask(VoipMsgManager voipManager, boolean translate) {
        this.voipManager = voipManager;
        this.translate = translate;
    }

    @Override
    public void notifyListener(ChatListenerBase listener) throws Exception {
        listener.onSettingChanged(true, translate);
    }
}
