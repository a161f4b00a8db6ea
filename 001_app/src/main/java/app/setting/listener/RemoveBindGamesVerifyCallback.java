/*
 * Handles the unbind started from RemoveBindGamesVerifyActivity. Success logs an analytics event,
 * clears loading, shows the unbind-success toast and closes the verify screen. Errors clear
 * loading and show the message for the code, so the screen stays open for another attempt.
 */
package app.setting.listener;

import app.analytics2.IGGAgent;
import com.syvitia.android.fenbevo.ui.setting.RemoveBindGamesVerifyActivity;
import com.syvitia.android.pelvobex.R;

import app.account.binding.GameBindPresenter2;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;

public class RemoveBindGamesVerifyCallback implements GameBindPresenter2.GameBindView {
    public final RemoveBindGamesVerifyActivity activity;

    public RemoveBindGamesVerifyCallback(RemoveBindGamesVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showUnbindDialog() {

    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onSyncSuccess() {
        IGGAgent.getInstance().onEvent("04020108");
        activity.setLoading(false);
        ToastUtil.showResShort(R.string.me_tiedgame_txt_unbindsuccess);
        // Closing here returns the user to the screen that opened verification.
        activity.finish();
    }

    @Override
    public void onError(int code, long l, String s) {
        activity.setLoading(false);
        ToastUtil.showShort(ErrorMessages.get(code));
    }

    @Override
    public void onNoUnbind() {

    }

    @Override
    public void onRefresh() {

    }
}
