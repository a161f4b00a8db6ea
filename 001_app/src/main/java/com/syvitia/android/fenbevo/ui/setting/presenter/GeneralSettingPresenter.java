package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.app.framework.util.NotifyTipManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.AccountSettingDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.AccountSetting;
import com.syvitia.im.core.module.account.AccountSettingUtils;
import com.syvitia.im.core.module.contact.FriendModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.TimeUtil;

import java.util.Calendar;
import java.util.List;

public final class GeneralSettingPresenter extends BaseSettingPresenter {
    GeneralSettingView view;

    public GeneralSettingPresenter(GeneralSettingView view) {
        super();
        this.view = view;
    }

    /**
     * Syncs one setting item through the push module. On result 0 the app tip is updated with isOn
     * before the view hears onSuccess; any other code goes to onError.
     */
    public final void setNotifySwitch(final int itemId, final boolean isOn) {
        CoreModuleHolder.getInstance().getPushModule().syncSingleSetting(itemId, isOn, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int result, Object data) {
                if (result == 0) {
                    NotifyTipManager.updateAppTip(isOn);
                }
                if (view != null) {
                    if (result == 0) {
                        view.onSuccess();
                    } else {
                        view.onError(result);
                    }
                }
            }
        });
    }

    /**
     * Returns the account module's switch bit when nothing is stored, true for a stored 1, and
     * false for any other stored value, such as 0 or 2.
     */
    public static boolean isNoDisturbEnabled() {
        boolean result = true;
        // A locally stored value overrides the account setting; -1 means none is stored
        switch (MingleConfig.getInstance().getInt("no_disturb", -1)) {
            case -1:
                return CoreModuleHolder.getInstance().getAccountModule().hasSwitchBit10();
            case 1:
                return result;
            default:
                result = false;
                break;
        }
        return result;
    }

    public static boolean isVibrateEnabled() {
        return CoreModuleHolder.getInstance().getAccountModule().needVibrateNotify();
    }

    public static boolean isNewMsgNotifyEnabled() {
        return CoreModuleHolder.getInstance().getAccountModule().isMsgNoticeEnabled();
    }

    /**
     * Updates the entry with a matching key in the account's cached list and in the DAO, or
     * appends and inserts a new entry when no key matches.
     */
    public static void saveAccountSetting(String itemKey, String value) {
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        List<AccountSetting> oSettings = accountInfo.getAccountSettingList();
        AccountSettingDao dao = CoreModuleHolder.getInstance().getSystemModule().sysDaoSession.accountSettingDao;
        boolean isInsert = true;
        int i = 0;
        while (true) {
            // The scan stops at the first match, so if keys repeat only the first entry is
            // updated.
            if (i >= oSettings.size()) {
                break;
            } else if (oSettings.get(i).getItemKey().equals(itemKey)) {
                oSettings.get(i).setItemValue(value);
                dao.update(oSettings.get(i));
                isInsert = false;
                break;
            } else {
                i++;
            }
        }
        if (isInsert) {
            AccountSetting setting = new AccountSetting(null, itemKey, accountInfo.getUserName(), value);
            oSettings.add(setting);
            dao.insertOrReplace(setting);
            // Only an insert resets the account's cached list; an update leaves it in place.
            accountInfo.resetAccountSettingList();
        }
    }

    /**
     * Counts users matching FriendModule's user-name condition with a count query instead of
     * loading the rows.
     */
    public static long getContactCount() {
        return CoreModuleHolder.getInstance().getContactModule().getUserInfoDao().queryBuilder().where(FriendModule.getUserNameCondition()).buildCount().count();
    }

    /**
     * Returns "HH:mm-HH:mm" for the no-disturb window, or an empty string when no-disturb is off
     * or either bound is unset.
     */
    public static String getNoDisturbTimeRange() {
        String beginTime = "";
        if (GeneralSettingPresenter.isNoDisturbEnabled()) {
            String from = AccountSettingUtils.getAccountSetting("no_disturb_begin");
            String to = AccountSettingUtils.getAccountSetting("no_disturb_end");
            // Begin and end are stored as seconds after the start of the day
            long dayStartime = (System.currentTimeMillis() / 1000L / 86400L) * 86400L;
            Calendar calendar = Calendar.getInstance();
            if (!(from == null || to == null)) {
                // A stored begin of 79200 lands at 22:00 after that midnight; a non-numeric value
                // makes Integer.valueOf throw.
                calendar.setTimeInMillis((Integer.valueOf(from).intValue() + dayStartime) * 1000);
                // dayStartime is midnight UTC, but the Calendar reads the hour and minute in the
                // default time zone.
                beginTime = TimeUtil.padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + TimeUtil.padTwoDigits(calendar.get(Calendar.MINUTE)) + "-";
                calendar.setTimeInMillis((Integer.valueOf(to).intValue() + dayStartime) * 1000);
                beginTime = beginTime + TimeUtil.padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + TimeUtil.padTwoDigits(calendar.get(Calendar.MINUTE));
            }
        }
        return beginTime;
    }

    /**
     * onSwitchLoaded, onCacheSizeLoaded and onCacheCleared are called by the continuations in this
     * package.
     */
    public interface GeneralSettingView {
        void onSuccess();

        void onError(int errCode);

        void onSwitchLoaded(boolean isOpen);

        void onCacheSizeLoaded(String cacheSize);

        void onCacheCleared();
    }
}
