/*
 * Resets the notice editor's voice hint view when playback of the recorded notice ends. The view
 * is reset and put into the ready-to-play state, the play flag is cleared and the play icon is
 * restored.
 */
package app.union.member;

import com.syvitia.android.fenbevo.ui.union.UnionDialogNoticeEditActivity;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintViewForNotice;
import com.syvitia.android.pelvobex.R;

public class UnionDialogNoticeVoiceHintListener implements VoiceRecordHintViewForNotice.OnPlayCompleteListener {
    public final UnionDialogNoticeEditActivity activity;

    public UnionDialogNoticeVoiceHintListener(final UnionDialogNoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayComplete() {
        // reset runs before READYPLAY is set, so READYPLAY is the last state applied to the view.
        UnionDialogNoticeEditActivity.getVoiceHintView(activity).reset();
        UnionDialogNoticeEditActivity.setPlayEnabled(activity, false);
        UnionDialogNoticeEditActivity.getVoiceHintView(activity).setHintViewState(VoiceRecordHintViewForNotice.HintState.READYPLAY);
        UnionDialogNoticeEditActivity.getPlayImage(activity).setImageResource(R.drawable.ic_notice_voice_play);
    }
}
