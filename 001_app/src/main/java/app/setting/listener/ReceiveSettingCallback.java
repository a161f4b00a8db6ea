/*
 * Receives settings presenter results for the receive-settings screen. Only the save and count
 * results affect the screen; the other callbacks are ignored.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.ReceiveSettingActivity;

import app.account.binding.SettingsPresenter;
import app.error.ErrorMessages;

public class ReceiveSettingCallback implements SettingsPresenter.SettingsView {
    public final ReceiveSettingActivity activity;

    public ReceiveSettingCallback(ReceiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSettingsLoaded() {
        // no-op
    }

    @Override
    public void onSettingsSaved() {
        // A successful save clears loading and closes the screen.
        activity.showLoading(false);
        activity.finish();
    }

    @Override
    public void onToggleChanged(boolean checked) {
        // no-op
    }

    @Override
    public void onCountChanged(int errCode) {
        // Loading is cleared before the toast so the indicator does not stay visible over the
        // error.
        activity.showLoading(false);
        ErrorMessages.showErrorToast(errCode);
    }

    @Override
    public void onMessageText(String text) {
        // no-op
    }
}
