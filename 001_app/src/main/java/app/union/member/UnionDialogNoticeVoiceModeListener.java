/*
 * Confirm handler in the notice editor that switches the screen into text input. It restyles the
 * two switch buttons and clears the typed text and the voice input. It shows the edit and emoji
 * layouts, hides the voice layout and the emoji panel, clears the voice mode flag and disables the
 * title's right button.
 */
package app.union.member;

import android.content.DialogInterface;
import android.view.View;

import com.syvitia.android.fenbevo.ui.union.UnionDialogNoticeEditActivity;
import com.syvitia.android.pelvobex.R;

public class UnionDialogNoticeVoiceModeListener implements DialogInterface.OnClickListener {
    public final UnionDialogNoticeEditActivity activity;

    public UnionDialogNoticeVoiceModeListener(final UnionDialogNoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // toggle interface status
        UnionDialogNoticeEditActivity.getVoiceSwitch(activity).setBackgroundResource(R.drawable.bg_rounded_gray_blue_large);
        UnionDialogNoticeEditActivity.getEditSwitch(activity).setBackgroundResource(R.color.transparent);
        UnionDialogNoticeEditActivity.getVoiceSwitch(activity).setImageResource(R.drawable.ic_notice_switch_voice_hl);
        UnionDialogNoticeEditActivity.getEditSwitch(activity).setImageResource(R.drawable.ic_notice_switch_edit);
        // Both the text and the voice input are cleared, so nothing from the previous mode carries
        // into a later submit.
        UnionDialogNoticeEditActivity.getEditText(activity).setText("");
        UnionDialogNoticeEditActivity.clearVoiceInput(activity);
        UnionDialogNoticeEditActivity.getEditLayout(activity).setVisibility(View.VISIBLE);
        UnionDialogNoticeEditActivity.getVoiceLayout(activity).setVisibility(View.GONE);
        UnionDialogNoticeEditActivity.getEmojiLayout(activity).setVisibility(View.VISIBLE);
        UnionDialogNoticeEditActivity.getEmojiPanel(activity).setVisibility(View.GONE);
        // With the flag false, UnionDialogNoticeSubmitListener sends the edit text instead of a
        // voice file.
        UnionDialogNoticeEditActivity.setVoiceMode(activity, false);

        activity.setTitleRightEnable(false);
    }
}
