/*
 * Receives bind results from GameBindPresenter2 for ManualBindGamesActivity and steers the
 * manual-bind flow. showUnbindDialog and onNoUnbind each hide the wait dialog, log an event and
 * open AutoBindGamesActivity or SkipBindGamesActivity respectively. onRefresh turns into
 * checkUnbindGames while the activity's waiting flag is set, and reloads the list otherwise.
 * Errors and a finished sync clear the loading state; a successful sync and error -329 reload the
 * list, and any other error shows a toast.
 */
package app.setting.listener;

import android.widget.Toast;

import com.syvitia.android.fenbevo.ui.setting.AutoBindGamesActivity;
import com.syvitia.android.fenbevo.ui.setting.ManualBindGamesActivity;
import com.syvitia.android.fenbevo.ui.setting.SkipBindGamesActivity;

import app.account.binding.GameBindPresenter2;
import app.analytics2.IGGAgent;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;

public class ManualBindResultListener implements GameBindPresenter2.GameBindView {

    private final ManualBindGamesActivity activity;

    public ManualBindResultListener(ManualBindGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showUnbindDialog() {
        if (ManualBindGamesActivity.getWaitDialog(activity) != null) {
            ManualBindGamesActivity.getWaitDialog(activity).hide();
        }
        IGGAgent.getInstance().onEvent("04020100");
        AutoBindGamesActivity.startForResult(activity, ManualBindGamesActivity.isChatJump(activity));
    }

    @Override
    public void onProgress(int progress) {
        // Progress codes are shown as error text only while the presenter is not syncing; during a
        // sync they are ignored.
        if (!activity.getPresenter().isSyncing()) {
            if (ManualBindGamesActivity.getWaitDialog(activity) != null) {
                ManualBindGamesActivity.getWaitDialog(activity).hide();
            }
            // The progress value is looked up as an error code in ErrorMessages and shown as a
            // long toast.
            ToastUtil.showText(ErrorMessages.get(progress), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onError(int errorCode, long accountType, String account) {
        activity.showLoading(false);
        // Error -329 is the only code that reloads the data instead of showing a toast.
        if (errorCode == -329) {
            ManualBindGamesActivity.refreshData(activity);
        } else {
            ToastUtil.showShort(ErrorMessages.get(errorCode));
        }
    }

    @Override
    public void onSyncSuccess() {
        activity.showLoading(false);
        ManualBindGamesActivity.refreshData(activity);
    }

    @Override
    public void onRefresh() {
        if (ManualBindGamesActivity.isWaiting(activity)) {
            // Clearing the flag before checkUnbindGames makes the next onRefresh take the reload
            // branch instead of checking again.
            ManualBindGamesActivity.setWaiting(activity, false);
            activity.getPresenter().checkUnbindGames();
        } else {
            ManualBindGamesActivity.refreshData(activity);
        }
    }

    @Override
    public void onNoUnbind() {
        if (ManualBindGamesActivity.getWaitDialog(activity) != null) {
            ManualBindGamesActivity.getWaitDialog(activity).hide();
        }
        IGGAgent.getInstance().onEvent("04020101");
        SkipBindGamesActivity.launch(activity, true, ManualBindGamesActivity.isChatJump(activity));
    }
}
