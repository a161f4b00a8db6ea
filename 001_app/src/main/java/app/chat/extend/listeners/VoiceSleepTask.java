/*
 * A runnable that logs and stops a VoiceInputView's recording; the view creates one instance as
 * its sleepTask.
 */
package app.chat.extend.listeners;

import com.syvitia.util2.LogUtils;

public class VoiceSleepTask implements Runnable {
    public final VoiceInputView inputView;

    public VoiceSleepTask(VoiceInputView inputView) { this.inputView = inputView; }

    @Override
    public void run() {
        LogUtils.debugLink("==mSleepTask==");
        VoiceInputView.stopRecordingNow(inputView);
    }
}
