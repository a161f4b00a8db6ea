/*
 * Confirm handler in the notice editor that switches the screen into voice input. It restyles the
 * two switch buttons, resets the voice view, hides the keyboard, shows the voice layout in place
 * of the edit layout and hides the input bar. It then sets the activity's voice mode flag, which
 * UnionDialogNoticeSubmitListener reads to choose a voice submit, and disables the title's right
 * button.
 */
package app.union.member;

import android.content.DialogInterface;
import android.view.View;

import com.syvitia.android.fenbevo.ui.union.UnionDialogNoticeEditActivity;
import com.syvitia.android.pelvobex.R;

public class UnionDialogNoticeEditModeListener implements DialogInterface.OnClickListener {
    public final UnionDialogNoticeEditActivity activity;

    public UnionDialogNoticeEditModeListener(final UnionDialogNoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // toggle interface status
        UnionDialogNoticeEditActivity.getEditSwitch(activity).setBackgroundResource(R.drawable.bg_rounded_gray_blue_large);
        UnionDialogNoticeEditActivity.getVoiceSwitch(activity).setBackgroundResource(R.color.transparent);
        UnionDialogNoticeEditActivity.getVoiceSwitch(activity).setImageResource(R.drawable.ic_notice_switch_voice);
        UnionDialogNoticeEditActivity.getEditSwitch(activity).setImageResource(R.drawable.ic_notice_switch_edit_hl);
        // resetVoiceView runs before the voice layout is made visible, so the layout appears in
        // its reset state.
        UnionDialogNoticeEditActivity.resetVoiceView(activity);
        UnionDialogNoticeEditActivity.hideKeyboard(activity);
        UnionDialogNoticeEditActivity.getVoiceLayout(activity).setVisibility(View.VISIBLE);
        UnionDialogNoticeEditActivity.getEditLayout(activity).setVisibility(View.GONE);
        UnionDialogNoticeEditActivity.getInputBar(activity).setVisibility(View.INVISIBLE);
        // With the flag true, the submit listener sends the recorded voice.
        UnionDialogNoticeEditActivity.setVoiceMode(activity, true);

        activity.setTitleRightEnable(false);
    }
}
