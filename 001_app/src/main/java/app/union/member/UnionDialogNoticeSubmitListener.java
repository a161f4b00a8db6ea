/*
 * Confirm handler that submits the notice being edited, as text or as recorded voice depending on
 * the activity's voice mode flag. The presenter's boolean answer decides the feedback: true shows
 * the waiting dialog, and false shows the network error toast.
 */
package app.union.member;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.union.UnionDialogNoticeEditActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ChatStorageUtil;
import app.parse.util.ToastUtil;

public class UnionDialogNoticeSubmitListener implements DialogInterface.OnClickListener {
    public final UnionDialogNoticeEditActivity activity;

    public UnionDialogNoticeSubmitListener(final UnionDialogNoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The dialog closes first, so it is gone whichever branch runs and whether or not the
        // submit starts.
        dialog.dismiss();
        if (!UnionDialogNoticeEditActivity.isVoiceMode(activity)) {
            // The edit text is sent as it stands; nothing here checks for empty text.
            if (activity.getPresenter().submitTextNotice(UnionDialogNoticeEditActivity.getGroupId(activity),
                    UnionDialogNoticeEditActivity.getEditText(activity).getText().toString())) {
                activity.showWaitingDialog(true);
            } else {
                ToastUtil.showResShort(R.string.network_tips_error);
            }
        } else {
            // The stored voice path is mapped through ChatStorageUtil to its cache path, which is
            // sent along with the recorded duration.
            final String voiceCachePath = ChatStorageUtil.getVoiceCachePath(
                    UnionDialogNoticeEditActivity.getVoicePath(activity));
            if (activity.getPresenter().submitVoiceNotice(UnionDialogNoticeEditActivity.getGroupId(activity),
                    voiceCachePath, UnionDialogNoticeEditActivity.getVoiceDuration(activity))) {
                activity.showWaitingDialog(true);
            } else {
                ToastUtil.showResShort(R.string.network_tips_error);
            }
        }
    }
}
