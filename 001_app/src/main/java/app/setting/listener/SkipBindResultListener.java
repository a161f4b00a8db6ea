/*
 * Bind result callbacks for SkipBindGamesActivity; only errors and sync success act. For error
 * -328 with account type 1 to 3 it shows a continue/cancel dialog. The continue button,
 * SkipBindConfirmListener, retries the bind, and the cancel button only dismisses. Success shows a
 * toast and finishes the activity.
 */
package app.setting.listener;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.setting.SkipBindGamesActivity;
import com.syvitia.android.pelvobex.R;

import app.account.binding.GameBindPresenter2;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;

public class SkipBindResultListener implements GameBindPresenter2.GameBindView {
    /**
     * Package-visible so SkipBindConfirmListener and DismissDialogListener can reach the activity
     * through this callback.
     */
    final SkipBindGamesActivity activity;

    public SkipBindResultListener(SkipBindGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showUnbindDialog() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onError(int erroCode, long accountType, String account) {
        activity.showLoading(false);
        if (erroCode == -328) {
            // An empty message means no dialog: type 0 is shown as a toast and unknown types are
            // dropped; for example, type 2 formats the connected message with the type-2 tag
            // string.
            String msg = "";
            if (accountType == 0L) {
                ToastUtil.showShort(ErrorMessages.get(erroCode));
            } else if (accountType == 1L) {
                msg = activity.getResources().getString(R.string.me_err_connected, account);
            } else if (accountType == 2L) {
                String accountTag = activity.getResources().getString(R.string.me_err_yibangding_facebook);
                msg = activity.getResources().getString(R.string.me_err_connected, accountTag);
            } else if (accountType == 3L) {
                String accountTag = activity.getResources().getString(R.string.me_err_yibangding_google);
                msg = activity.getResources().getString(R.string.me_err_connected, accountTag);
            }

            if (!TextUtils.isEmpty(msg)) {
                DialogFactory.createNoticeDialog(activity,
                        msg,
                        R.string.me_btn_continue,
                        R.string.btn_cancel,
                        new SkipBindConfirmListener(this), new DismissDialogListener(this)).show();
            }
        } else {
            ToastUtil.showShort(ErrorMessages.get(erroCode));
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onNoUnbind() {

    }

    @Override
    public void onSyncSuccess() {
        activity.showLoading(false);
        ToastUtil.showResShort(R.string.me_err_tiedgame_success);
        // Unlike ShowAllBindListener, this closes only its own activity and leaves other screens
        // on the stack.
        activity.finish();
    }
}
