/*
 * Reads and writes per-chat settings kept as user name, key and value rows in the setting table,
 * and answers chat-state questions from those rows and from contact, member and account data. Most
 * setters share one pattern: an on or non-zero state stores a row through insertSetting, and an
 * off or zero state removes it through deleteSetting. getSettingValue and getSetting reject an
 * empty user name or key by reporting an exception to ACRA and returning "" or null without
 * querying. Other checks test bit flags on contact types, room members and public accounts.
 * Background and color fall back to account-wide values in MingleConfig.
 */
package com.syvitia.im.core.module.chat.helper;

import android.text.TextUtils;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.SettingDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.Setting;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.account.PubUserModule;
import com.syvitia.im.core.module.chat.ChatNotifyManager;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.fennevan.FenneVanModule;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.acra.ACRA;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChatSettings {

    /**
     * Only a stored value of exactly "1" counts. A missing row reads as "" and so false.
     */
    public static boolean isMsgTop(String userName) {
        return "1".equals(getSettingValue(userName, "msg_top"));
    }

    /**
     * The result starts true and turns false when the current user's member record has status bit
     * 6 set, e.g. status 0x40 gives false and 0x3F gives true. Chat rooms use the union module,
     * where a missing record stays true. Any other room uses the game room module, where a missing
     * record also counts as inactive.
     */
    public static boolean isMemberActive(String roomName) {
        boolean isValid = true;
        //判断不在群组中的状态
        String username = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        long roomId = ChatIdUtil.parseRoomId(roomName);
        if (ChatIdUtil.isChatRoomId(roomName)) {
            UnionMemberInfo unionMember = CoreModuleHolder.getInstance().getUnionModule().findUnionMember(roomId, username);
            if (unionMember != null && (unionMember.getIStatus() & (1<<6)) != 0) {
                isValid = false;
            }
        } else {
            GameRoomMemberInfo member = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(roomId, username);
            if (member == null || (member.getIStatus() & (1<<6)) != 0) {
                isValid = false;
            }
        }
        return isValid;
    }

    public static boolean isPubUserFlagSet(PubUserInfo userInfo) {
        // Tests bit 0 of the public account's flags; a null record is false.
        return userInfo != null && (userInfo.getIFlags() & 1) != 0;
    }

    /**
     * The check depends on the kind of name. Public names need flag bit 0, FenneVan ids ask
     * FenneVanModule.isActiveMember, group ids need bit 14 of the contact type clear, and all
     * other names need bit 4 set. For example, a group with bit value 0x4000 is false and with 0
     * is true. An empty name, or no contact type in either contact branch, gives false.
     */
    public static boolean isContactOrPubUser(String userName) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(userName)) {
            if (ContactLookup.isPublicName(userName)) {
                CoreModuleHolder.getInstance().getPubUserModule();
                PubUserInfo userInfo = PubUserModule.queryUserInfo(userName);
                if (isPubUserFlagSet(userInfo)) {
                    isValid = true;
                }
            } else if(ChatIdUtil.isFenneVanId(userName)){
                isValid = FenneVanModule.isActiveMember(CoreModuleHolder.getInstance().getFenneVanModule().findFenneVanByUserName(userName));
            } else {
                CoreModuleHolder.getInstance().getContactModule();
                ContactType contactType = ContactModule.loadContactType(userName);
                if (ChatIdUtil.isGroupId(userName)) {
                    if (contactType != null && ((contactType.getBitVal() & (1L << 14)) == 0)) {
                        isValid = true;
                    }
                } else {
                    if (contactType != null && ((contactType.getBitVal() & (1L << 4)) != 0)) {
                        isValid = true;
                    }
                }
            }
        }
        return isValid;
    }

    /**
     * Any exception from parsing the stored value is caught and read as off, so only a value
     * parsing to 1 turns this on.
     */
    public static boolean isChatStatusOn(String userName) {
        boolean isOn = false;
        String chatStatus = getSettingValue(userName, "chat_status");
        try {
            isOn = ValueUtils.parseInt(chatStatus) == 1;
        } catch (Exception e) {
            isOn = false;
        }
        return isOn;
    }

    /**
     * Blanks the value of every row with this key, for all users at once, and keeps the rows. It
     * is a raw update run through callInTxNoException, and a null key becomes the text "null"
     * through String.valueOf.
     */
    public static void clearSettingValue(final String key) {
        final StringBuilder sql = new StringBuilder();
        sql.append("update ").append(SettingDao.TABLENAME)
                .append(" set ").append(SettingDao.Properties.Value.columnName).append("=''");
        // Single quotes are doubled so the key stays inside the SQL string literal
        sql.append(" where ").append(SettingDao.Properties.Key.columnName).append("='")
                .append(String.valueOf(key).replace("'", "''")).append("'");

        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().callInTxNoException(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().settingDao.update(sql.toString());
                return 0;
            }
        });
    }

    /**
     * Stamps the current wall-clock time and stores the row with insertOrReplace. Unlike the
     * getters, it makes no check for empty arguments.
     */
    public static void insertSetting(String userName, String key, String value) {
        Setting setting = new Setting();
        setting.setKey(key);
        setting.setValue(value);
        setting.setUserName(userName);
        setting.setInsertTime(System.currentTimeMillis());
        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().settingDao.insertOrReplace(setting);
    }

    /**
     * One bulk delete of every row matching both key and user name. A delete that matches nothing
     * removes no rows.
     */
    public static void deleteSetting(String userName, String key) {
        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().settingDao.queryBuilder()
                .where(SettingDao.Properties.Key.eq(key),
                        SettingDao.Properties.UserName.eq(userName)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * A chat-specific value wins, except the marker "chat_bg_white", which yields null. With no
     * chat value, the account-wide value stored under the user name plus "chat_background_all" is
     * used, e.g. "mechat_background_all" for account "me". Without a current account the result is
     * null.
     */
    public static String getChatBackground(String userName) {
        String background = null;
        String chatBackground = ChatSettings.getSettingValue(userName, "chat_bg");
        if (TextUtils.isEmpty(chatBackground)) {
            AccountInfo info = CoreModuleHolder.getInstance().getCurrAccountInfo();
            if (info != null) {
                String key = info.getUserName() + "chat_background_all";
                background = MingleConfig.getInstance().getString(key, null);
            }
        } else {
            if (!"chat_bg_white".equals(chatBackground)) {
                background = chatBackground;
            }
        }
        return background;
    }

    /**
     * Same fallback without a white marker: an empty chat value gives way to the account's
     * "chat_background_all_color" value. With no current account the empty chat value itself is
     * returned.
     */
    public static String getChatColor(String userName) {
        String chatColor = ChatSettings.getSettingValue(userName, "chat_color");
        AccountInfo info = CoreModuleHolder.getInstance().getCurrAccountInfo();
        if (info != null && TextUtils.isEmpty(chatColor)) {
            String key = info.getUserName() + "chat_background_all_color";
            return MingleConfig.getInstance().getString(key, null);
        }
        return chatColor;
    }

    /**
     * Returns "" for invalid arguments, a missing row, or a stored empty value. Only a row whose
     * value is null yields null. The ACRA report carries the user name and key so the bad call can
     * be found.
     */
    public static String getSettingValue(String userName, String key) {
        String settingValue = "";
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(key)) {
            settingValue = "";
            String descInfo = "getSettingValue username = " + userName + " key = " + key;
            ACRA.getErrorReporter().handleException(new Exception(descInfo), AppConfig.debug);
            return settingValue;
        }
        Setting setting = CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().settingDao.queryBuilder()
                .where(SettingDao.Properties.UserName.eq(userName),
                        SettingDao.Properties.Key.eq(key)).build().unique();
        if (setting != null) {
            settingValue = setting.getValue();
        }
        return settingValue;
    }

    /**
     * Same guard and query as getSettingValue but returns the whole row, so callers can tell a
     * missing row (null) from an empty value.
     */
    public static Setting getSetting(String userName, String key) {
        Setting setting = null;
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(key)) {
            String descInfo = "getSetting username = " + userName + " key = " + key;
            ACRA.getErrorReporter().handleException(new Exception(descInfo), AppConfig.debug);
            return setting;
        }
        return CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().settingDao.queryBuilder()
                .where(SettingDao.Properties.UserName.eq(userName),
                        SettingDao.Properties.Key.eq(key)).build().unique();
    }

    public static void setMsgTopState(String userName, boolean isSet) {
        CoreModuleHolder.getInstance().getRecentMsgModule().setMsgTop(userName, isSet);
    }

    public static void resetMsgTopState(String userName, boolean isSet) {
        CoreModuleHolder.getInstance().getRecentMsgModule().resetMsgTop(userName, false);
    }

    /**
     * An empty user name is skipped, so no delete is issued for it.
     */
    public static void clearDraft(String userName) {
        if (!TextUtils.isEmpty(userName)){
            deleteSetting(userName, "msg_draft");
        }
    }

    /**
     * Decodes the JSON array stored for the session, each element needing "userName" and
     * "nickName" strings. Nothing stored gives null and an empty array gives an empty list.
     * Nicknames pass through ContactLookup.normalizeName, and every flag is set to -1.
     */
    public static List<GroupAtMemberBean> getSelectedAtMembers(String sessionId) {
        List<GroupAtMemberBean> selectMembers = null;
        String membersJson = getSettingValue(sessionId, "key_setting_msg_sel_members");
        if (!TextUtils.isEmpty(membersJson)) {
            try {
                selectMembers = new ArrayList<>();
                JSONArray arrays = new JSONArray(membersJson);
                for (int i = 0; i < arrays.length(); i++) {
                    JSONObject json = arrays.getJSONObject(i);
                    GroupAtMemberBean memberBean = new GroupAtMemberBean();
                    memberBean.userName = json.getString("userName");
                    memberBean.nickName = ContactLookup.normalizeName(json.getString("nickName"));
                    memberBean.flag = -1L;
                    selectMembers.add(memberBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                selectMembers = null;
            }
        }
        return selectMembers;
    }

    /**
     * Tries the name set in the group first, then the contact remark, then the user-info nickname.
     * The member record's own nickname is used only when no user info exists. A user info with an
     * empty nickname still wins, so the result can be empty or null.
     */
    public static String getMemberDisplayName(GroupMemberInfo memberInfo) {
        String displayName;
        if (!TextUtils.isEmpty(memberInfo.getPcDisPlayName())) {
            displayName = memberInfo.getPcDisPlayName();
        } else {
            String userName = memberInfo.getUserName();
            UserInfo userInfo = CoreModuleHolder.getInstance().getUserInfoModule().getUserInfo(userName);
            CoreModuleHolder.getInstance().getContactModule();
            displayName = ContactModule.getRemark(userName);
            if (TextUtils.isEmpty(displayName)) {
                if (userInfo != null) {
                    displayName = userInfo.getNickName();
                } else {
                    displayName = memberInfo.getNickName();
                }
            }
        }
        return displayName;
    }

    /**
     * The user-info small avatar is returned whenever user info exists, even if that URL is empty.
     * The member record's image is used only when there is no user info.
     */
    public static String getMemberAvatarUrl(GroupMemberInfo memberInfo) {
        UserInfo userInfo = CoreModuleHolder.getInstance().getUserInfoModule().getUserInfo(memberInfo.getUserName());
        if (userInfo != null) {
            return userInfo.getPcSmallHeadImgUrl();
        }
        return memberInfo.getPcSmallImgUrl();
    }

    /**
     * Any non-empty stored value counts as on. setAutoTranslate writes "true" or removes the row.
     */
    public static boolean isAutoTranslate(String userName) {
        boolean result = false;
        if (!TextUtils.isEmpty(userName)){
            Setting setting = getSetting(userName, "msg_auto_translate2");
            if (setting != null && !TextUtils.isEmpty(setting.getValue())) {
                result = true;
            }
        }
        return result;
    }

    public static void setAutoTranslate(String userName, boolean isAlways) {
        if (!isAlways) {
            deleteSetting(userName, "msg_auto_translate2");
        } else {
            insertSetting(userName, "msg_auto_translate2", "true");
        }
    }

    public static void setNotifyFlag(String roomId, boolean notifyAll) {
        // Passes bit 14 (1<<14) with notifyAll to the contact module. setMute sends the inverse of
        // its mute flag here for groups.
        CoreModuleHolder.getInstance().getContactModule().updateUserFlags(roomId, (1<<14), notifyAll);
    }

    public static String getActivityReminded(String userName) {
        Setting setting = getSetting(userName, "activity_reminded");
        // A null result means no row exists. setActivityReminded stores the caller's value or
        // removes the row.
        return setting != null ? setting.getValue() : null;
    }

    public static void setActivityReminded(String userName, boolean reminded, String value) {
        if (reminded) {
            insertSetting(userName, "activity_reminded", value);
        } else {
            deleteSetting(userName, "activity_reminded");
        }
    }

    /**
     * State 0 removes the row rather than storing "0". isSyncHistoryDone treats only a stored 11
     * as done, so setSyncHistoryState(u, 11) makes it true while state 5 leaves it false.
     */
    public static void setSyncHistoryState(String userName, int state) {
        if (state == 0) {
            deleteSetting(userName, "sync_history_state");
        } else {
            insertSetting(userName, "sync_history_state", String.valueOf(state));
        }
    }

    public static boolean isSyncHistoryDone(String userName) {
        Setting setting = getSetting(userName, "sync_history_state");
        return setting != null && (ValueUtils.parseInt(setting.getValue()) == 11);
    }

    /** 设置消息提醒开关状态 */
    public static void setDisturbNotify(boolean state) {
        // Keyed by the current account's user name, not a chat. "1" marks on and a missing row
        // off; the alarm state and voice-input setters below follow the same scheme.
        String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        if (state) {
            insertSetting(userName, "sync_disturb_state", "1");
        } else {
            deleteSetting(userName, "sync_disturb_state");
            LogUtils.debugLink("notifyDisturbUnReadCount close");
        }
    }

    /** 免打扰报警通知数目 */
    public static void setDisturbAlarmCount(boolean state) {
        String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        // A true state clears the counter outright.
        if (state) {
            LogUtils.debugLink("setDisturbAlarmNotifyCount remove");
            deleteSetting(userName, "sync_disturb_alarm_count");
        } else {
            boolean bSwitchDisturbNotify = CoreModuleHolder.getInstance().getAccountModule().hasSwitchBit10();
            CoreModuleHolder.getInstance().getChatNotifyManager();
            boolean bSetDisturbNotifyTime = ChatNotifyManager.isNoDisturbTime();
            boolean bMute = !CoreModuleHolder.getInstance().getAccountModule().isSwitchBit12Clear();
            // The counter grows only while all three hold: account switch bit 10 set,
            // isNoDisturbTime true, and switch bit 12 not clear. A stored "2" becomes "3" and a
            // missing row becomes "1"; otherwise the counter is cleared.
            if (bSetDisturbNotifyTime && bMute && bSwitchDisturbNotify) {
                Setting setting = getSetting(userName, "sync_disturb_alarm_count");
                insertSetting(userName, "sync_disturb_alarm_count", setting != null ? String.valueOf(ValueUtils.parseInt(setting.getValue()) + 1) : "1");
            } else {
                LogUtils.debugLink("setDisturbAlarmNotifyCount remove");
                deleteSetting(userName, "sync_disturb_alarm_count");
            }
        }
    }

    /** 免打扰报警通知状态 */
    public static void setDisturbAlarmState(boolean state) {
        String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        if (state) {
            insertSetting(userName, "sync_disturb_alarm_state", "1");
        } else {
            deleteSetting(userName, "sync_disturb_alarm_state");
        }
    }

    /** 设置聊天语音状态 */
    public static void setChatVoiceInput(String userName, boolean state) {
        if (state) {
            insertSetting(userName, "chat_voice_input_statu", "1");
        } else {
            deleteSetting(userName, "chat_voice_input_statu");
        }
    }

    /**
     * A room whose contact type carries bit 14 (set through setNotifyFlag) is muted.
     */
    public static boolean isRoomMuted(String roomName) {
        // Calls the static ContactModule.loadContactType directly. A room with no contact type
        // reads as not muted.
        ContactType contactType = ContactModule.loadContactType(roomName);
        return contactType != null && (contactType.getBitVal() & (1L << 14)) != 0;
    }

    /**
     * Writes the flag that isContactOrPubUser reads: bit 14 cleared for a group, the public
     * account's bit 0 or the contact's bit 4 set for the others. The contact module tells its
     * listeners the changed name, or the error.
     */
    public static void setMute(String userName, boolean isMute) {
        // Groups go through setNotifyFlag with the flag inverted; every other name goes to the
        // chat background module's updateContactStatus.
        if (ChatIdUtil.isGroupId(userName)) {
            setNotifyFlag(userName, !isMute);
        } else {
            CoreModuleHolder.getInstance().getChatBgModule().updateContactStatus(userName, isMute);
        }
    }

    /**
     * A group member's name in the group: the display name set there, else the nickname; never
     * null.
     */
    public static String getDisplayName(GroupMemberInfo member) {
        // Unlike getMemberDisplayName it never looks at remarks or user info, so it runs no
        // lookups.
        String name = member.getPcDisPlayName();
        if (TextUtils.isEmpty(name)) {
            name = member.getNickName();
        }
        return name == null ? "" : name;
    }

    /** Whether member nicknames show in the chat; on unless the chat's "show_nickname" setting is "0". */
    public static boolean getShowNickName(String userName) {
        // A missing row and invalid arguments both give "", which counts as shown.
        return !"0".equals(getSettingValue(userName, "show_nickname"));
    }

    /** Whether the chat's list is in select mode; a chat opens out of it unless "select_mode" is "1". */
    public static boolean getLoadingState(String userName) {
        // Only a stored "1" returns true; a missing row or invalid arguments give false.
        return "1".equals(getSettingValue(userName, "select_mode"));
    }

    /**
     * The chat notices switched off, as logout does: the ones the app still shows are taken down.
     */
    public static void setChatHelperEnabled(boolean enabled) {
        // Only false acts, and it cancels every notification the app has posted, not only chat
        // ones. Passing true changes nothing.
        if (!enabled) {
            android.support.v4.app.NotificationManagerCompat.from(
                    app.resources.strings.CoreProvider.getInstance().getAppContext()).cancelAll();
        }
    }
}
