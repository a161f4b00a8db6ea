/*
 * Updates the recording time on a VoiceInputView's hint view and enforces the 120-second limit. It
 * runs every second; from second 110 it runs every 500 ms and shows a countdown. At second 120 it
 * triggers the same handling as lifting the finger. It keeps reposting itself until pollingStopped
 * is set.
 */
package app.chat.extend.listeners;

import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintView.HintState;

import com.syvitia.util2.LogUtils;

public class VoiceDurationPollTask implements Runnable {
    public final VoiceInputView inputView;

    public VoiceDurationPollTask(VoiceInputView inputView) { this.inputView = inputView; }

    @Override
    public void run() {
        // A startTime of 0 means recording has not started yet; in that case no time is shown and
        // the task just reposts after 1000 ms.
        if (VoiceInputView.getStartTime(inputView) > 0) {
            // The result is whole seconds, truncated: 110999 ms after the start gives 110, so the
            // countdown branch covers seconds 110 through 120.
            int duration = (int) ((System.currentTimeMillis() - VoiceInputView.getStartTime(inputView)) / 1000);
            if (VoiceInputView.getStartTime(inputView) != 0 && duration >= 110 && duration <= 120) {
                if (duration == 110) {
                    VoiceInputView.getHintView(inputView).setHintViewState(HintState.RECIPROCAL);
                }
                VoiceInputView.getHintView(inputView).setRecordTime(System.currentTimeMillis() - VoiceInputView.getStartTime(inputView), true);
                // At exactly 120 s the touch-up path ends the recording. A duration already past
                // 120, such as 121, fails the range check and falls to the plain branch below.
                if (120 - duration == 0) {
                    VoiceInputView.triggerTouchUp(inputView);
                    VoiceInputView.getHandler(inputView).removeCallbacks(VoiceInputView.getDurationTask(inputView));
                }
                LogUtils.debugLink("==mPollTask3 add==");
                if (VoiceInputView.isPollingStopped(inputView)) { return; }
                VoiceInputView.getHandler(inputView).postDelayed(VoiceInputView.getDurationTask(inputView), 500L);
                return;
            }
            VoiceInputView.getHintView(inputView).setRecordTime(System.currentTimeMillis() - VoiceInputView.getStartTime(inputView), false);
        }
        LogUtils.debugLink("==mPollTask2 add==");
        if (VoiceInputView.isPollingStopped(inputView)) { return; }
        VoiceInputView.getHandler(inputView).postDelayed(VoiceInputView.getDurationTask(inputView), 1000L);
    }
}
