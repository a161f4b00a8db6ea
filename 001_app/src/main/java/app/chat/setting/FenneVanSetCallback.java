/*
 * Receives presenter results for the channel settings screen and turns them into UI changes on the
 * activity. Each callback first hides the waiting indicator that was shown when a request started.
 * It then updates a switch, shows a dialog or toast, closes the screen, or makes a follow-up
 * presenter call.
 */
package app.chat.setting;

import android.app.Activity;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.chat.setting.FenneVanSetActivity;
import com.syvitia.android.im.core.response.QuitFenneVanResponse;
import com.syvitia.android.pelvobex.R;

import app.chat.setting.presenter.FenneVanSetPresenter;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;

public class FenneVanSetCallback implements FenneVanSetPresenter.FenneVanSetView {
    private final FenneVanSetActivity activity;

    public FenneVanSetCallback(FenneVanSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg) {
        activity.showWaiting(false);
        // A failed function check unchecks the auto-translate switch, then shows the server or
        // mapped error text in a one-button dialog.
        FenneVanSetActivity.getAutoTranslateItem(activity).setChecked(false);
        DialogFactory.createNoticeSingleButtonDialog(activity, msg, R.string.btn_ok, null).show();
    }

    @Override
    public void onMemberRemindChanged(boolean isChecked) {
        activity.showWaiting(false);
        FenneVanSetActivity.getNoticeItem(activity).setChecked(isChecked);
    }

    @Override
    public void onSuccess() {
        activity.showWaiting(false);
    }

    @Override
    public void onQuit(int code, QuitFenneVanResponse response) {
        activity.showWaiting(false);
        Intent intent = new Intent();
        // Reached only when the quit request returned code 0, as routed by QuitFenneVanCallback.
        intent.putExtra("chat_room_quit", 1);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onClear() {
        activity.showWaiting(false);
        // Reached after the function check returns 0; in FenneVanSetPresenterImpl, setNotify
        // writes the auto-translate setting as true for the channel.
        activity.getPresenter().setNotify(FenneVanSetActivity.getChannelUsername(activity), true);
    }

    @Override
    public void onError(int code) {
        activity.showWaiting(false);
        ToastUtil.showShort(ErrorMessages.get(code));
    }
}
