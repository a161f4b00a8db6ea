package app.chat.extend.listeners;

import app.util.Logger;

/**
 * Stops the recorder and polling when run; nothing is sent or deleted.
 */
public class VoiceSleepTask implements Runnable {
    public final VoiceInputView inputView;

    public VoiceSleepTask(VoiceInputView inputView) { this.inputView = inputView; }

    @Override
    public void run() {
        Logger.logLinkDebug("==mSleepTask==");
        VoiceInputView.stopRecordingNow(inputView);
    }
}
