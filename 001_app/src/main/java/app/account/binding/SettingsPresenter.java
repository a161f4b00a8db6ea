/*
 * Settings presenter that reads switches from the account, notify and config modules, writes them
 * back, and pushes server settings through the misc module with callbacks that receive this
 * presenter and its router. Each of three load methods runs a Callable in the background with
 * bolts Task and then a continuation on the UI thread executor. Local flags such as the logout
 * entry and the hidden-online status live in MingleConfig.
 */
package app.account.binding;

import android.content.Context;

import java.util.Calendar;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.login2.AccountSettings;
import app.resources.strings.CoreProvider;
import bolts.Task;
import app.util.TimeUtils;

public class SettingsPresenter extends BasePresenter {

    public SettingsView view;

    public SettingsPresenter(SettingsView view) {
        this.view = view;
    }

    public static SettingsView getView(SettingsPresenter presenter) {
        return presenter.view;
    }

    public static Context contextOf(SettingsPresenter presenter) {
        return presenter.getAppContext();
    }

    public static Context appContextOf(SettingsPresenter presenter) {
        return presenter.getAppContext();
    }


    /**
     * EmptySettingsView gives empty bodies for the first three of these.
     */
    public interface SettingsView {
        void onSettingsLoaded();

        void onToggleChanged(boolean val);

        void onMessageText(String val);

        void onCountChanged(int val);

        void onSettingsSaved();

    }


    public void loadChatSettings() {
        // The continuation runs on the UI thread after the background task completes, whether it
        // succeeded or failed.
        Task.callInBackground(new ImageCacheClearTask(this)).continueWith(new SyncCompleteContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    public void loadPluginSettings() {
        // CacheClearTask clears cache and files off the main thread before ToggleContinuation
        // runs.
        Task.callInBackground(new CacheClearTask(this)).continueWith(new ToggleContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    public void loadNotifySettings() {
        Task.callInBackground(new StorageSizeTask(this)).continueWith(new ResultStringContinuation(this), Task.UI_THREAD_EXECUTOR);
    }


    public String getPreference(String key) {
        return AccountSettings.getSettingValue(key);
    }

    public void setPreference(String key, String value) {
        AccountSettings.saveSetting(key, value);
    }

    public long getSyncTime() {
        return CoreProvider.getInstance().friendModule().getSyncTime();
    }

    /**
     * Formats the no-disturb window as HH:mm-HH:mm. It returns an empty string when the mode is
     * off or either bound is unset.
     */
    public String getNoDisturbRange() {
        if (isNoDisturbEnabled()) {
            String leftTime = getPreference("no_disturb_begin");
            String rightTime = getPreference("no_disturb_end");
            // Integer division truncates to the start of the current UTC day in seconds; for
            // example, 90000 becomes 86400.
            long leftTs = System.currentTimeMillis() / 1000 / 86400 * 86400; //零点时间戳
            Calendar cal = Calendar.getInstance();
            if (leftTime != null && rightTime != null) {
                // Stored bounds must parse as integers; Calendar shows the instant in the device
                // zone, so a stored 79200 shows as 00:00 at UTC+2.
                cal.setTimeInMillis((Integer.valueOf(leftTime) + leftTs) * 1000);
                int hour1 = cal.get(Calendar.HOUR_OF_DAY);
                int minute1 = cal.get(Calendar.MINUTE);
                leftTime = TimeUtils.padZero(hour1) + ":" + TimeUtils.padZero(minute1) + "-";
                cal.setTimeInMillis((Integer.valueOf(rightTime) + leftTs) * 1000);
                int hour2 = cal.get(Calendar.HOUR_OF_DAY);
                int minute2 = cal.get(Calendar.MINUTE);
                rightTime = TimeUtils.padZero(hour2) + ":" + TimeUtils.padZero(minute2);

                return leftTime + rightTime;
            }
        }

        return "";
    }


    public boolean isVibrateEnabled() {
        return CoreProvider.getInstance().account().isVibrateEnabled();
    }


    /**
     * -1, the default passed to getInt, defers to the account setting; any other stored value
     * means enabled only when it is 1.
     */
    public boolean isNoDisturbEnabled() {

        int sts = MingleConfig.getInstance().getInt("no_disturb", -1);

        if (sts == -1) {

            return CoreProvider.getInstance().account().isNoDisturbEnabled();
        } else {

            return sts == 1;
        }
    }


    public boolean isPreviewEnabled() {
        return CoreProvider.getInstance().notifySettings().isPreviewEnabled();
    }

    public boolean isOnlineEnabled() {
        return CoreProvider.getInstance().account().isOnlineEnabled();
    }
    public boolean isOnlineVisible() {
        // Visible unless the stored hide flag is exactly 1; setOnlineVisible writes 0 or 1.
        return MingleConfig.getInstance().getHideOnline() != 1;
    }

    public boolean isFriendAddEnabled() {
        return CoreProvider.getInstance().account().isFriendAddEnabled();
    }

    public boolean isGroupAddEnabled() {
        return CoreProvider.getInstance().account().isGroupAddEnabled();
    }

    public boolean isReadReceiptEnabled() {
        return CoreProvider.getInstance().account().isReadReceiptEnabled();
    }

    public boolean isLogoutKeyOn() {
        return MingleConfig.getInstance().getBoolean("key_show_logout", false);
    }

    public void setNotifyEnabled(boolean enabled) {
        CoreProvider.getInstance().notifySettings().setNotifyEnabled(enabled);
    }

    public void setLogoutVisible(boolean visible) {
        PrefsConfig prefsConfig = MingleConfig.getInstance();
        // isLogoutKeyOn reads this same key and defaults to false.
        prefsConfig.putBoolean("key_show_logout", visible);
        prefsConfig.save();

    }

    public void setSoundEnabled(boolean enabled) {
        CoreProvider.getInstance().account().setSoundEnabled(enabled);
    }
    public void showLogoutEntry(boolean visible) {
        // Sends switch key 1 to the server only; the local flag that setLogoutVisible writes is
        // not touched.
        sendSetting(1, visible);
    }


    /**
     * Maps a menu index to type and value arrays, all with type 18: 0, 1, 2 and 3 give that value,
     * 5 gives both 2 and 3, and any other index gives 1.
     */
    public void setPrivacyLevel(int item) {
        int[] atp = null, atc = null;

        if (item == 0) {
            atp = new int[]{18};
            atc = new int[]{0};

        } else if (item == 1) {
            atp = new int[]{18};
            atc = new int[]{1};
        } else if (item == 5) {
            atp = new int[]{18, 18};
            atc = new int[]{2, 3};
        } else if (item == 2) {
            atp = new int[]{18};
            atc = new int[]{2};
        } else if (item == 3) {
            atp = new int[]{18};
            atc = new int[]{3};

        } else {
            atp = new int[]{18};
            atc = new int[]{1};
        }

        // Each branch builds the two arrays with equal length; for example, index 5 yields types
        // {18, 18} and values {2, 3}.
        CoreProvider.getInstance().miscModule().updateSettings(atp, atc, 18, new GameRelatedCallback(this, getRouter()));
    }

    public void setChatLimits(int freq, int cnt) {
        // One request sets type 11 to 1, 12 to freq and 13 to cnt; -1 takes the place of the 18
        // that setPrivacyLevel passes.
        int[] atp = {11, 12, 13};
        int[] atc = {1, freq, cnt};

        CoreProvider.getInstance().miscModule().updateSettings(atp, atc, -1, new GameUnbindCallback(this, getRouter()));
    }

    public void sendSetting(int key, boolean option) {
        // The requested option is also given to GameSwitchCallback along with this presenter and
        // the router.
        CoreProvider.getInstance().miscModule().updateSwitch(key, option, new GameSwitchCallback(this, getRouter(), option));
    }

    public void setOnlineVisible(boolean visible) {
        // Stores 0 for visible and 1 for hidden, the inverse of what the method name suggests.
        MingleConfig.getInstance().setHideOnline(visible ? 0 : 1);
    }
}
