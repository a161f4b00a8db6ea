package app.chat.extend.listeners;

import com.syvitia.android.fenbevo.ui.chat.extend.VoiceFragemtForNotice;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintViewForNotice;

/**
 * Recording tick, posted on the fragment's handler as its wait task; it reposts itself until the 120 s limit.
 */
public class VoiceTimerTask implements Runnable {

    public final VoiceFragemtForNotice fragment;

    public VoiceTimerTask(VoiceFragemtForNotice fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        /*update time*/
        if (VoiceFragemtForNotice.getStartTime(fragment) > 0) {
            // Truncated to whole seconds, for example 110.7 s elapsed becomes 110.
            int secondsPass = (int) ((System.currentTimeMillis() - VoiceFragemtForNotice.getStartTime(fragment)) / 1000d);
            // In the last 10 seconds the tick runs every 500 ms so each countdown second is shown.
            if (VoiceFragemtForNotice.getStartTime(fragment) != 0 && secondsPass >= 110 && secondsPass <= 120) {  //110-120s countdown
                // The hint switches to the countdown state when exactly 110 seconds have passed.
                if (secondsPass == 110)
                    VoiceFragemtForNotice.getHintView(fragment).setHintViewState(VoiceRecordHintViewForNotice.HintState.RECIPROCAL);
                //计时
                VoiceFragemtForNotice.getHintView(fragment).updateTimeDefault(System.currentTimeMillis() - VoiceFragemtForNotice.getStartTime(fragment), false);
                //0s显示后结束录音
                if (120 - secondsPass == 0) {
                    // At 120 s the pending start is cancelled, queued ticks are removed and
                    // the tick is not posted again.
                    VoiceFragemtForNotice.cancelPendingStartOf(fragment);
                    VoiceFragemtForNotice.getHandler(fragment).removeCallbacks(VoiceFragemtForNotice.getWaitTask(fragment));
                    return;
                }
                VoiceFragemtForNotice.getHandler(fragment).postDelayed(VoiceFragemtForNotice.getWaitTask(fragment), 500);
                return;
            } else {
                VoiceFragemtForNotice.getHintView(fragment).updateTimeDefault(System.currentTimeMillis() - VoiceFragemtForNotice.getStartTime(fragment), false);
            }
        }
        // Outside the countdown window, ticks run once a second.
        VoiceFragemtForNotice.getHandler(fragment).postDelayed(VoiceFragemtForNotice.getWaitTask(fragment), 1000);
    }
}
