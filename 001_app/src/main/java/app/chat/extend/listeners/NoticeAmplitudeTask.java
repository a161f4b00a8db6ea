/*
 * Copies the normalized amplitude from a VoiceFragemtForNotice's recorder to its hint view, then
 * posts the fragment's update task on its handler to run 100 ms later.
 */
package app.chat.extend.listeners;

import com.syvitia.android.fenbevo.ui.chat.extend.VoiceFragemtForNotice;

public class NoticeAmplitudeTask implements Runnable {
    public final VoiceFragemtForNotice notice;

    public NoticeAmplitudeTask(VoiceFragemtForNotice notice) { this.notice = notice; }

    @Override
    public void run() {
        float amp = VoiceFragemtForNotice.getRecorder(notice).getNormalizedAmplitude();
        VoiceFragemtForNotice.getHintView(notice).setAmplitude(amp);
        VoiceFragemtForNotice.getHandler(notice).postDelayed(VoiceFragemtForNotice.getUpdateTask(notice), 100L);
    }
}
