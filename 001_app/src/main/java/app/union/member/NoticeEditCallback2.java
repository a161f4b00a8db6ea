/*
 * Handles the two RoomPasswordCallback outcomes for the notice editor, and each one first ends the
 * waiting dialog. Success shows a toast and finishes with RESULT_OK. Failure shows the error toast
 * and finishes only for error code -340, otherwise leaving the editor open.
 */
package app.union.member;

import android.app.Activity;

import com.syvitia.android.fenbevo.ui.union.UnionDialogNoticeEditActivity;
import com.syvitia.android.pelvobex.R;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.union.member2.RoomPasswordView;

public class NoticeEditCallback2 implements RoomPasswordView.RoomPasswordCallback {

    public final UnionDialogNoticeEditActivity activity;

    public NoticeEditCallback2(UnionDialogNoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerifyResult(int errorCode) {
        activity.showWaitingDialog(false);
        // errorCode is not read here; reaching onVerifyResult alone leads to the success toast and
        // result.
        ToastUtil.showResShort(R.string.group_profile_gnotice_txt_updatesuccess);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onVerifyFailed(int errorCode) {
        activity.showWaitingDialog(false);
        ErrorMessages.tryShowErrorToast(errorCode);
        if (errorCode == -340) {
            activity.finish();
        }
    }
}
