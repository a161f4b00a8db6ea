/*
 * While a VoiceInputView records, polls the recorder's amplitude every 200 ms and shows it as a
 * volume level on the hint view. setPollingEnabled(true) posts it first, and it reposts itself
 * until pollingStopped is set.
 */
package app.chat.extend.listeners;

import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintView.HintState;

import com.syvitia.util2.LogUtils;

public class VoiceAmplitudePollTask implements Runnable {
    public final VoiceInputView inputView;

    public VoiceAmplitudePollTask(VoiceInputView inputView) { this.inputView = inputView; }

    @Override
    public void run() {
        if (VoiceInputView.isPollingStopped(inputView)) { return; }
        // While the cancel hint is shown, the volume level is left alone but polling continues, so
        // updates resume once the hint leaves SHOWCANCEL.
        if (VoiceInputView.getHintView(inputView).getHintViewState() == HintState.SHOWCANCEL) {
            LogUtils.debugLink("==mPollTask4 add==");
            VoiceInputView.getHandler(inputView).postDelayed(VoiceInputView.getPollTask(inputView), 200L);
            return;
        }
        double amp = VoiceInputView.getRecorder(inputView).getAmplitude();
        VoiceInputView.getHintView(inputView).setVolumeLevel(amp);
        LogUtils.debugLink("==mPollTask5 add==");
        VoiceInputView.getHandler(inputView).postDelayed(VoiceInputView.getPollTask(inputView), 200L);
    }
}
