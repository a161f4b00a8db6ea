/*
 * Ends a recording when run: the record button always goes back to the record image, but the
 * recorder is reset, the recording finished and an analytics event logged only if the fragment
 * still reports recording, so a second run just redraws the button.
 */
package app.chat.extend.listeners;

import com.syvitia.android.fenbevo.ui.chat.extend.VoiceFragemtForNotice;
import com.syvitia.android.pelvobex.R;

import app.analytics2.IGGAgent;

public class VoiceRecordResetTask implements Runnable {

    public final VoiceFragemtForNotice fragment;

    public VoiceRecordResetTask(VoiceFragemtForNotice fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // reset button image
        VoiceFragemtForNotice.getRecordButton(fragment).setImageResource(R.drawable.ic_notice_voice_record);
        //结束录音
        if (VoiceFragemtForNotice.isRecording(fragment)) {
            VoiceFragemtForNotice.resetRecorderOf(fragment);
            VoiceFragemtForNotice.finishRecordingOf(fragment);
            //录音结束埋点
            IGGAgent.getInstance().onEvent("01010030");
        }
    }
}
