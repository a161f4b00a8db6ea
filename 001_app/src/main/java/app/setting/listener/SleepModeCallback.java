/*
 * Settings callbacks for SleepModeActivity. After the settings are saved it hides loading and, if
 * a not-disturb save is pending, triggers saving the not-disturb time. On a failure code it shows
 * the error and sets both switches back to the state the presenter reports.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.SleepModeActivity;

import app.account.binding.EmptySettingsView;
import app.error.ErrorMessages;

public class SleepModeCallback extends EmptySettingsView {

    private final SleepModeActivity activity;

    public SleepModeCallback(SleepModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSettingsSaved() {
        activity.showLoading(false);
        // The not-disturb time is saved only after this settings save has reported back, so the
        // two saves run one after the other.
        if (SleepModeActivity.isPendingNotDisturb(activity)) {
            SleepModeActivity.triggerSaveNoDisturbTime(activity);
        }
    }

    @Override
    public void onCountChanged(int errorCode) {
        ErrorMessages.tryShowErrorToast(errorCode);
        activity.showLoading(false);
        // restore switches
        SleepModeActivity.getAlarmItem(activity).setChecked(activity.getPresenter().isAlarmEnabled());
        SleepModeActivity.getNotDisturbItem(activity).setChecked(activity.getPresenter().isNotDisturbEnabled());
    }
}
