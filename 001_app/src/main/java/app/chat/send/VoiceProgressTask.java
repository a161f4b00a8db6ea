/*
 * Carries one voice upload progress update, as the bytes done out of the total for a URL, to a
 * ChatListener.
 */
package app.chat.send;

import app.listener.chat.ChatListener;
import app.task.listener.ListenerTask;

public class VoiceProgressTask extends ListenerTask<ChatListener> {

    public final VoiceSendBuss voiceSendBuss;
    public final String url;
    public final int uploadedBytes;
    public final int totalBytes;

    public VoiceProgressTask(VoiceSendBuss voiceSendBuss, String url, int uploadedBytes, int totalBytes) {
        this.voiceSendBuss = voiceSendBuss;
        this.url = url;
        this.uploadedBytes = uploadedBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public void notifyListener(ChatListener listener) throws Exception {
        // The values reach onStatusChanged unchanged, for example (url, 300, 1200).
        listener.onStatusChanged(url, uploadedBytes, totalBytes);
    }
}
