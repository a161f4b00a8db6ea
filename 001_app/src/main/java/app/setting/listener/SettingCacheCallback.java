/*
 * Applies presenter results to the settings activity. Several callbacks hide loading. A save
 * either updates item states or refreshes receive tips, depending on the switch flags. Message
 * text goes into the clear-cache item's right tips, and a load shows a success toast and empties
 * those tips. Error codes go to the error toast helper.
 */
package app.setting.listener;

import android.widget.Toast;

import com.syvitia.android.fenbevo.ui.setting.SettingActivity;
import com.syvitia.android.pelvobex.R;

import app.account.binding.SettingsPresenter;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;

public class SettingCacheCallback implements SettingsPresenter.SettingsView {
    public final SettingActivity activity;

    public SettingCacheCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSettingsSaved() {
        activity.showLoading(false);
        // The flags are set to 1 when the receive-message switch is pressed, so a save started by
        // that switch updates item states; any other value refreshes the receive tips.
        if (SettingActivity.getSwitchFlags(activity) == 1L) {
            SettingActivity.callUpdateItemStates(activity);
        } else {
            SettingActivity.refreshReceiveTips(activity, true);
        }
    }

    @Override
    public void onMessageText(String text) {
        // A null text is shown as an empty string, so stale tips are cleared.
        if (text != null) {
            SettingActivity.getClearCacheItem(activity).setRightTips(text);
        } else {
            SettingActivity.getClearCacheItem(activity).setRightTips("");
        }
    }

    @Override
    public void onSettingsLoaded() {
        activity.showLoading(false);
        ToastUtil.showResMessage(R.string.more_setting_cache_txt_suc, Toast.LENGTH_LONG);

        SettingActivity.getClearCacheItem(activity).setRightTips("");

    }

    @Override
    public void onToggleChanged(boolean isOn) {
        activity.showProgressText(activity.getString(R.string.more_setting_cache_txt_clearing), false);
        if (isOn) {
            ToastUtil.showResShort(R.string.announcement_deletesuccess_txt);
        }
    }

    @Override
    public void onCountChanged(int errCode) {
        // Loading is hidden before the toast for the given error code.
        activity.showLoading(false);
        ErrorMessages.tryShowErrorToast(errCode);
    }
}
