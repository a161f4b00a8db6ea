/*
 * Runnable that asks the voice recording hint view to refresh its amplitude display each time it
 * runs.
 */
package app.ui.widget;

import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintViewForNotice;

public class VoiceNoticeRunnable implements Runnable {
    public final VoiceRecordHintViewForNotice hintView;

    public VoiceNoticeRunnable(VoiceRecordHintViewForNotice hintView2) {
        this.hintView = hintView2;
    }

    @Override
    public void run() {
        this.hintView.updateAmplitudes();
    }
}
