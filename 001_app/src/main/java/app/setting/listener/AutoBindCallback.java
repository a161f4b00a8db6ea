/*
 * Turns the outcome of a game-bind request from AutoBindGamesActivity into UI changes. On success
 * it logs an analytics event, clears loading, sets the activity's no-games flag, shows a success
 * toast and closes the screen. On error it clears loading and shows either a toast or, for code
 * -328 with type 1 to 3, a notice dialog. That dialog's continue button (AutoBindConfirmListener)
 * re-sends the bind and its cancel button only dismisses it. The remaining view callbacks are
 * empty.
 */
package app.setting.listener;

import app.analytics2.IGGAgent;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.setting.AutoBindGamesActivity;
import com.syvitia.android.pelvobex.R;

import app.account.binding.GameBindPresenter2;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;

public class AutoBindCallback implements GameBindPresenter2.GameBindView {
    public final AutoBindGamesActivity activity;

    public AutoBindCallback(AutoBindGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showUnbindDialog() {

    }

    @Override
    public void onProgress(int result) {

    }

    @Override
    public void onSyncSuccess() {
        AutoBindGamesActivity activity = this.activity;
        IGGAgent.getInstance().onEvent("04020105");
        // Loading is cleared before finish so the indicator does not outlive the result.
        activity.setLoading(false);
        AutoBindGamesActivity.setHasNoGames(activity, true);
        ToastUtil.showResShort(R.string.me_err_tiedgame_success);
        activity.finish();
    }

    @Override
    public void onError(int code, long type, String name) {
        AutoBindGamesActivity activity = this.activity;
        activity.setLoading(false);
        // -328: the game account is already connected; type selects where, and a dialog offers to continue
        if (code == -328) {
            // msg stays empty for type 0 and for any type outside 1 to 3, so no dialog opens then;
            // only type 0 shows a toast instead.
            String msg = "";
            if (type == 0) {
                ToastUtil.showShort(ErrorMessages.get(code));
            } else if (type == 1) {
                // Type 1 puts the supplied name into the connected message, while types 2 and 3
                // put a localized Facebook or Google label into the same format.
                msg = activity.getResources().getString(R.string.me_err_connected, name);
            } else if (type == 2) {
                String fb = activity.getResources().getString(R.string.me_err_yibangding_facebook);
                msg = activity.getResources().getString(R.string.me_err_connected, fb);
            } else if (type == 3) {
                String google = activity.getResources().getString(R.string.me_err_yibangding_google);
                msg = activity.getResources().getString(R.string.me_err_connected, google);
            }

            if (!TextUtils.isEmpty(msg)) {
                DialogFactory.createNoticeDialog(activity, msg,
                        R.string.me_btn_continue, R.string.btn_cancel,
                        new AutoBindConfirmListener(this), new AutoBindCancelListener(this)).show();
            }
        } else {
            // Every other code just shows the mapped message and leaves the screen open.
            ToastUtil.showShort(ErrorMessages.get(code));
        }
    }

    @Override
    public void onNoUnbind() {

    }

    @Override
    public void onRefresh() {

    }
}
