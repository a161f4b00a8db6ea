/*
 * Reads and writes per-account key/value setting rows held in the current account's greenDAO
 * to-many list, and pushes locally configured language and no-disturb choices to the core. Both
 * save paths write through the DAO and reset the account's cached setting list, so the next read
 * reloads it from the database. applyLocalSettings uses getSettingValue as a fallback when the
 * local config has no no-disturb times, so it can read rows stored earlier by saveSetting or
 * saveNoDisturbTime.
 */
package app.login2;

import com.syvitia.android.im.core.model.ModUserInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.AccountSetting;

import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import org.greenrobot.greendao.AbstractDao;

import java.util.List;

public class AccountSettings {
	
    /**
     * 获取帐号下的设置项的值，未找到时返回 null
     */
    public static String getSettingValue(String itemKey) {
        List<AccountSetting> settingList = CoreHolder.getOrCreate().getCurrentAccount().getAccountSettingList();
        // The scan is linear and the first row whose key equals itemKey wins; a null itemKey
        // matches nothing because equals(null) is false.
        for (int i = 0; i < settingList.size(); i++) {
            if (settingList.get(i).getItemKey().equals(itemKey)) {
                return settingList.get(i).getItemValue();
            }
        }
        return null;
    }

    /**
     * 新增或修改帐号下的设置项
     */
    public static void saveSetting(String itemKey, String itemValue) {
        AccountInfo accountInfo = CoreHolder.getOrCreate().getCurrentAccount();
        List<AccountSetting> settingList = accountInfo.getAccountSettingList();
        AbstractDao accountSettingDao = CoreHolder.getOrCreate().getDaoManager().getGameSession().getAccountSettingDao();
        for (int i = 0; i < settingList.size(); i++) {
            // A matching row is changed in place and updated by key, with no reset, since the
            // cached list already holds the new value.
            if (settingList.get(i).getItemKey().equals(itemKey)) {
                settingList.get(i).setItemValue(itemValue);
                accountSettingDao.update(settingList.get(i));
                return;
            }
        }

        // The new row gets a null id and is appended to the cached list and inserted; the reset
        // then makes the next getAccountSettingList call query the database again.
        AccountSetting accountSetting = new AccountSetting(null, itemKey, accountInfo.getUserName(), itemValue);
        settingList.add(accountSetting);
        accountSettingDao.insert(accountSetting);
        accountInfo.resetAccountSettingList();
    }

    /**
     * Writes both rows on every login; a row already kept for the user and key (they are unique
     * together) is replaced, as the core account module does.
     */
    public static void saveNoDisturbTime(ModUserInfo info) {
        long nightModeBegin = info.iNightModeBegin;
        // Values are stored as decimal strings, so an iNightModeBegin of 22 becomes "22", which
        // applyLocalSettings later parses back with Integer.valueOf.
        CoreHolder.getOrCreate().getDaoManager().getGameSession().getAccountSettingDao().insertOrReplace(new AccountSetting(null,
                "no_disturb_begin", info.tUserName.pcBuff, String.valueOf(nightModeBegin)));
        long nightModeEnd = info.iNightModeEnd;
        CoreHolder.getOrCreate().getDaoManager().getGameSession().getAccountSettingDao().insertOrReplace(new AccountSetting(null,
                "no_disturb_end", info.tUserName.pcBuff, String.valueOf(nightModeEnd)));
        AccountInfo currentAccount = CoreProvider.getInstance().getCurrentAccount();
        // With no current account there is no cached list to drop, so the method returns with the
        // rows already written.
        if (currentAccount == null) {
            return;
        }
        currentAccount.resetAccountSettingList();
    }

    public static void applyLocalSettings(AccountInfo currentAccount) {
        try {
            String language = MingleConfig.getInstance().getString("language_config", "");
            // An empty or missing language entry pushes nothing; otherwise a builder holding only
            // the language goes to fetchAccountInfo.
            if (!"".equals(language)) {
                AccountModule accountModule = CoreProvider.getInstance().getAccountModule();
                UserInfoBuilder userInfoBuilder = new UserInfoBuilder();
                userInfoBuilder.setLanguage(language);
                accountModule.fetchAccountInfo(userInfoBuilder);
            }
            int noDisturb = MingleConfig.getInstance().getInt("no_disturb", -1);
            // -1 means no stored choice and skips syncing; values other than 0 and 1 also send
            // nothing.
            if (noDisturb != -1) {
                int noDisturbStart;
                int noDisturbEnd;
                // 设置项 11：免打扰开关，12：开始时间，13：结束时间
                switch (noDisturb) {
                    case 0:
                        // Switching off sends only item 11, with value 0, and leaves items 12 and
                        // 13 unchanged.
                        CoreProvider.getInstance().getNetworkState().syncSettings(
                                new int[]{11},
                                new int[]{0},
                                -1,
                                null);
                        break;
                    case 1:
                        // Each time is resolved in order: local config, then the account setting
                        // row, then a fixed default (0x17 for the start, 8 for the end); with no
                        // config entry and a stored row "22", the start becomes 22.
                        noDisturbStart = MingleConfig.getInstance().getInt("no_disturb_begin", -1);
                        if (noDisturbStart == -1) {
                            String beginValue = getSettingValue("no_disturb_begin");
                            noDisturbStart = beginValue != null ? Integer.valueOf(beginValue) : 0x17;
                        }
                        noDisturbEnd = MingleConfig.getInstance().getInt("no_disturb_end", -1);
                        if (noDisturbEnd == -1) {
                            String endValue = getSettingValue("no_disturb_end");
                            noDisturbEnd = endValue != null ? Integer.valueOf(endValue) : 8;
                        }

                        CoreProvider.getInstance().getNetworkState().syncSettings(
                                new int[]{
                                        11,
                                        12,
                                        13},
                                new int[]{
                                        1,
                                        noDisturbStart,
                                        noDisturbEnd},
                                -1, null);
                        break;
                }
            }
        } catch (Exception e) {
            // A non-numeric stored time makes Integer.valueOf throw and lands here, so the sync is
            // skipped, but a language already pushed stays pushed.
            e.printStackTrace();
        }
    }
}
