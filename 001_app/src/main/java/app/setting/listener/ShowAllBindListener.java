/*
 * Bind result callbacks for ShowAllBindGamesActivity, where only errors and sync success do
 * anything. On success it shows a toast, finishes every SkipBindGamesActivity through
 * ActivityStack and closes itself. On error -328 it builds a connected-account message from the
 * account type and shows a continue/cancel notice dialog; any other code only shows a toast.
 */
package app.setting.listener;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.setting.ShowAllBindGamesActivity;
import com.syvitia.android.fenbevo.ui.setting.SkipBindGamesActivity;
import com.syvitia.android.pelvobex.R;

import app.account.binding.GameBindPresenter2;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;
import app.ui.util.ActivityStack;

public class ShowAllBindListener implements GameBindPresenter2.GameBindView {

    private final ShowAllBindGamesActivity activity;

    public ShowAllBindListener(ShowAllBindGamesActivity activity) {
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
        // Only -328 looks at the account type: type 0 shows a toast, type 1 puts the account
        // string into the message, types 2 and 3 use fixed tag strings, and any other type leaves
        // msg empty.
        if (erroCode == -328) {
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

            // msg stays empty for type 0, which was already shown as a toast, and for unknown
            // types, so the dialog appears only for types 1 to 3.
            if (!TextUtils.isEmpty(msg)) {
                DialogFactory.createNoticeDialog(activity,
                        msg,
                        R.string.me_btn_continue,
                        R.string.btn_cancel,
                        new BindGamesConfirmListener(this), new BindGamesCancelListener(this)).show();
            }
        } else {
            ToastUtil.showShort(ErrorMessages.get(erroCode));
        }
    }

    @Override
    public void onSyncSuccess() {
        activity.showLoading(false);
        ToastUtil.showResShort(R.string.me_err_tiedgame_success);
        // SkipBindGamesActivity is finished before this screen closes, so it does not remain on
        // the back stack beneath it.
        ActivityStack.getInstance().finishActivitiesOf(SkipBindGamesActivity.class);
        activity.finish();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onNoUnbind() {

    }
}
