/*
 * Presenter for general account settings that reports outcomes through its Callback.
 * setSwitchState sends a switch change to the account module and relays the result code. Static
 * helpers read the no-disturb flag and period, query current-user rows, save key/value account
 * settings and delete cached files. The callback field is read by the listener, Callable and
 * continuation classes declared beside this one. Each of them checks it for null first, so a null
 * callback silently drops results.
 */
package com.syvitia.android.fenbevo.ui.setting.account;

import android.text.TextUtils;
import android.util.Log;

import com.syvitia.android.fenbevo.utils.NotifyTipHelper;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.AccountSettingDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.AccountSetting;
import com.syvitia.im.core.listener.ResultListener;
import app.login2.AccountSettings;
import com.syvitia.im.core.module.contact.ContactQueries;
import com.syvitia.im.core.module.system.ConfigManager;
import app.parse.util.DateUtil;
import com.syvitia.util.FileUtils;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public final class GeneralSettingPresenter extends BaseAccountPresenter {
    /**
     * Package-private so the companion listener and continuation classes can report through it; it
     * may be null.
     */
    Callback callback;

    /**
     * 删除目录中不在保留列表内的文件，目录为空时删除目录
     */
    static void deleteFilesExcept(String path, String[] keepNames) {
        if (!TextUtils.isEmpty(path)) {
            try {
                Boolean.valueOf(true);
                File file = new File(path);
                // Only a directory's direct children are filtered, and each name is compared
                // exactly against keepNames.
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    // Example: with children a.jpg and keep.png and keepNames {"keep.png"}, only
                    // a.jpg is deleted.
                    for (int i = 0; i < files.length; i++) {
                        Boolean shouldDelete = Boolean.valueOf(true);
                        for (String keepName : keepNames) {
                            if (files[i].getName().equals(keepName)) {
                                shouldDelete = Boolean.valueOf(false);
                                break;
                            }
                        }
                        if (shouldDelete.booleanValue()) {
                            FileUtils.deleteFile(files[i].getAbsolutePath());
                        }
                    }
                }
                // A path that is not a directory is deleted as a plain file. A directory is
                // removed only when no child remains, so any kept file leaves it in place.
                if (!file.isDirectory()) {
                    file.delete();
                } else if (file.listFiles().length == 0) {
                    file.delete();
                }
            } catch (Exception e) {
                // Any exception is logged and swallowed, so the caller never learns of a failed
                // delete.
                Log.e("FileUtil", "删除文件失败!");
            }
        }
    }

    public GeneralSettingPresenter(Callback callback) {
        this.callback = callback;
    }

    public static boolean isNoDisturbOn() {
        // The no_disturb config value overrides the user's flag. 1 means on, and -1 (unset) falls
        // back to the current user's isNoDisturb. Any other value means off.
        int v = ConfigManager.getInstance().getInt("no_disturb", -1);
        if (v == -1) {
            return ImCore.getInstance().getCurrentUser().isNoDisturb();
        } else {
            return v == 1;
        }
    }

    /**
     * 免打扰设置文本
     *
     * @return xx:xx-xx:xx
     */
    public static String getNoDisturbPeriod() {
        String content = "";
        if (isNoDisturbOn()) {
            String begin = AccountSettings.getAccountSetting("no_disturb_begin");
            String end = AccountSettings.getAccountSetting("no_disturb_end");

            // Truncates the current time to the start of the UTC day in seconds; for example,
            // 1,000,000 s becomes 11 × 86400 = 950,400 s.
            long start = System.currentTimeMillis() / 1000 / 86400;
            start *= 86400;

            Calendar calendar = Calendar.getInstance();
            // The result stays empty when either setting is missing, just as it does when
            // no-disturb is off.
            if (begin != null && end != null) {
                // begin and end are second offsets from that UTC midnight, shown in the device's
                // default time zone. An offset of 3600 therefore reads 01:00 only where the local
                // zone is UTC.
                calendar.setTimeInMillis((Integer.valueOf(begin) + start) * 1000L);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);

                content = DateUtil.formatTwoDigits(hour) + ":" + DateUtil.formatTwoDigits(min) + "-";
                calendar.setTimeInMillis((Integer.valueOf(end) + start) * 1000L);
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                min = calendar.get(Calendar.MINUTE);
                content += DateUtil.formatTwoDigits(hour) + ":" + DateUtil.formatTwoDigits(min);
            }
        }

        return content;
    }

    public final void setSwitchState(final int type, final boolean on) {

        // getModule() supplies the module the result listener is built with.
        ImCore.getInstance().getAccountModule().setSwitch(type, on, new ResultListener(getModule()) {
            @Override
            public void onData(int error, Object data) {
                // Only a zero error code updates the app tip time, with the requested on state.
                // The callback is then told success or given the code.
                if (error == 0) {
                    NotifyTipHelper.updateAppTipTime(on);
                }

                if (callback != null) {
                    if (error == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onError(error);
                    }
                }
            }
        });

    }

    public static long getMessageCount() {
        // Builds a query on the contact module's user info DAO, filtered by
        // ContactQueries.getCurrentUserCondition, and returns the long the chained calls yield.
        return de.greenrobot.dao.b.h.a(ImCore.getInstance().getContactModule().getUserInfoDao()).b(ContactQueries.getCurrentUserCondition()).Gd().FV();
    }

    /**
     * 保存帐号设置
     */
    public static void saveAccountSetting(String key, String value) {
        AccountInfo accountInfo = ImCore.getInstance().getAccountInfo();
        List<AccountSetting> settingList = accountInfo.getAccountSettingList();
        AccountSettingDao accountSettingDao = ImCore.getInstance().getSystemModule().sysDaoSession.accountSettingDao;

        boolean isExist = false;
        // Only the first setting whose key equals key is updated, in both the in-memory list and
        // the DAO.
        for (int i = 0; i < settingList.size(); i++) {
            if (settingList.get(i).getItemKey().equals(key)) {
                settingList.get(i).setItemValue(value);
                accountSettingDao.update(settingList.get(i));
                isExist = true;
                break;
            }
        }
        // With no match, a new setting with a null id is created for the account's user name. It
        // is added to the list and inserted, then the account's cached setting list is reset.
        if (!isExist) {
            AccountSetting accountSetting = new AccountSetting(null,
                    key,
                    accountInfo.getUserName(),
                    value);
            settingList.add(accountSetting);
            accountSettingDao.insert(accountSetting);
            accountInfo.resetAccountSettingList();
        }
    }

    /**
     * onSuccess and onError carry results from setSwitchState and GeneralSettingPresenter$1. The
     * other three methods receive the no-disturb state, cache-clear completion and cache size from
     * the continuation classes.
     */
    public interface Callback {

        void onSuccess();

        void onError(int error);

        void onNoDisturbChecked(boolean checked);

        void onCacheCleared();

        void onCacheSizeLoaded(String size);
    }
}
