/*
 * Stops and discards an in-progress recording when run: the recorder is reset before the file at
 * the stored path is deleted, then the hint view and the fragment's saved hint state go back to
 * LOADING and the record button shows the processing image.
 */
package app.chat.extend.listeners;

import com.syvitia.android.fenbevo.ui.chat.extend.VoiceFragemtForNotice;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintViewForNotice;
import com.syvitia.android.pelvobex.R;

public class RecordStopTask implements Runnable {

    public final VoiceFragemtForNotice fragment;

    public RecordStopTask(VoiceFragemtForNotice fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VoiceFragemtForNotice.resetRecorderOf(fragment);
        VoiceFragemtForNotice.deleteRecordFileOf(fragment, VoiceFragemtForNotice.getFilePath(fragment));
        VoiceFragemtForNotice.getHintView(fragment).setHintViewState(VoiceRecordHintViewForNotice.HintState.LOADING);
        VoiceFragemtForNotice.getRecordButton(fragment).setImageResource(R.drawable.ic_notice_voice_processing);
        VoiceFragemtForNotice.setHintStateOf(fragment, VoiceRecordHintViewForNotice.HintState.LOADING);
    }
}
