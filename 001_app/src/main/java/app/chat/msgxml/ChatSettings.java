/*
 * Stores and reads per-chat and per-account preferences as Setting rows in the greenDAO Setting
 * table, each keyed by a name (a chat name or the account user name) and a string key. Setters
 * either write a row through saveSetting or delete it through removeSetting. Getters go through
 * getSetting, which returns null when the row is absent, or getSettingValue, which returns an
 * empty string. Several flags count as on just because a row exists, so turning them off must
 * remove the row. Contact flags go through the logger's bit values, and member names are resolved
 * from remarks, contacts and group member data.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.SettingDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.Setting;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;

import app.contact.helper.ContactHelper;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.fennevan.FenneVanModule;
import app.util.AppDebugFlags;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import org.acra.ACRA;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatSettings {
    /**
     * Returns null for the explicit white background, or when no account is loaded. Otherwise it
     * returns the per-chat value, or, when that is empty, the account-wide value that MingleConfig
     * stores under the user name followed by chat_background_all, e.g. u1chat_background_all for
     * user u1.
     */
    public static String getChatBackground(String chatName) {
        String chatBg = getSettingValue(chatName, "chat_bg");
        if (!TextUtils.isEmpty(chatBg)) {
            if ("chat_bg_white".equals(chatBg)) {
                return null;
            }
        } else {
            // No per-chat background: fall back to the account-wide one
            AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
            if (accountInfo == null) {
                return null;
            }

            chatBg = MingleConfig.getInstance().getString(accountInfo.getUserName() + "chat_background_all", null);
        }
        return chatBg;
    }

    /**
     * Returns 0 when the current account has no count row; updateDisturbAlarmCount maintains the
     * count.
     */
    public static int getDisturbAlarmCount() {
        String accountName = CoreProvider.getInstance().getAccountModule().getUserName();
        Setting setting = getSetting(accountName, "sync_disturb_alarm_count");
        if (setting != null) {
            return ConvertUtil.toInt(setting.getValue());
        }
        return 0;
    }

    /**
     * Unlike getSetting, this returns an empty string rather than null when the row is missing or
     * when the name or key is empty; empty input is also reported to ACRA as a handled exception.
     */
    public static String getSettingValue(String username, String key) {
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(key)) {
            QueryBuilder<Setting> queryBuilder = CoreHolder.getOrCreate().getDaoManager().getDaoSession().getSettingDao().queryBuilder();
            queryBuilder.where(SettingDao.Properties.UserName.eq(username), new WhereCondition[]{SettingDao.Properties.Key.eq(key)});
            Setting setting = queryBuilder.build().unique();
            return setting != null ? setting.getValue() : "";
        } else {
            String errorMsg = "getSettingValue username = " + username + " key = " + key;
            ACRA.getErrorReporter().handleException(new Exception(errorMsg), AppDebugFlags.debug);
            return "";
        }
    }

    public static void setChatBackground(String chatName, String value) {
        saveSetting(chatName, "chat_bg", value);
    }

    /**
     * The account check runs first: with no account loaded, the per-chat value is returned as is,
     * even when empty, and the account-wide color is looked up only when an account exists.
     */
    public static String getChatColor(String chatName) {
        String chatColor = getSettingValue(chatName, "chat_color");
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return chatColor;
        }

        return !TextUtils.isEmpty(chatColor)
                ? chatColor
                : MingleConfig.getInstance().getString(
                accountInfo.getUserName() + "chat_background_all_color", null);
    }

    public static void setChatColor(String chatName, String value) {
        saveSetting(chatName, "chat_color", value);
    }

    public static String getMsgDraft(String chatName) {
        return getSettingValue(chatName, "msg_draft");
    }

    /**
     * Reads the JSON written by saveMsgDraftWithMembers. Returns null when nothing is stored, and
     * null for the whole list if the JSON is malformed or any entry lacks userName or nickName,
     * since getString throws in those cases.
     */
    public static List<GroupAtMemberBean> getMsgSelectedMembers(String chatName) {
        String selectMembers = getSettingValue(chatName, "key_setting_msg_sel_members");
        if (!TextUtils.isEmpty(selectMembers)) {
            try {
                List<GroupAtMemberBean> groupAtMemberList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(selectMembers);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);

                    GroupAtMemberBean groupAtMemberBean = new GroupAtMemberBean();
                    groupAtMemberBean.userName = item.getString("userName");
                    String nickName = item.getString("nickName");
                    ContactHelper.passThrough(nickName);
                    groupAtMemberBean.nickName = nickName;
                    groupAtMemberBean.flag = -1L;
                    groupAtMemberList.add(groupAtMemberBean);
                }

                return groupAtMemberList;

            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * State 0 deletes the row instead of storing "0", so isSyncHistoryDone then finds no row and
     * returns false.
     */
    public static void setSyncHistoryState(String username, int state) {
        if (state != 0) {
            saveSetting(username, "sync_history_state", String.valueOf(state));
        } else {
            removeSetting(username, "sync_history_state");
        }

    }

    /**
     * Chat rooms are checked through union membership and all other names through the group
     * module; the room id is parsed in both cases.
     */
    public static boolean isChatListed(String chatName) {
        String myName = CoreProvider.getInstance().getAccountModule().getUserName();
        long roomId = ChatRoomUtils.parseRoomId(chatName);
        return ChatRoomUtils.isChatRoom(chatName)
                ? CoreProvider.getInstance().getUnionModule().isMember(roomId, myName) :
                CoreProvider.getInstance().getGroupModule().getGroupMember(roomId, myName, true) != null;

    }

    /**
     * Checks run in this order: an empty name gives false; public accounts use bit 1 of their
     * flags; FenneVan chats ask whether the user is an inactive member; groups give true when bit
     * 16384 of the contact type is clear; any other contact gives true when bit 16 is set. A null
     * contact type gives false in both of the last two cases.
     */
    public static boolean isNoticeDisabled(String chatname) {
        if (TextUtils.isEmpty(chatname)) {
            return false;
        }

        if (ContactHelper.isPublicName(chatname)) {
            PubUserInfo pubUserInfo = CoreProvider.getInstance()
                    .getPubUserModule()
                    .findUserInfo(chatname);
            return hasPubFlag(pubUserInfo);
        }

        if (ChatRoomUtils.isFenneVan(chatname)) {
            FenneVanModule fenneVanModule = CoreProvider.getInstance().getFenneVanModule();
            return fenneVanModule.isInactiveMember(fenneVanModule.getFenneVanInfo(chatname));
        }

        ContactType contactType = CoreProvider.getInstance().getLogger().getContactType(chatname);

        if (ChatRoomUtils.isGroup(chatname)) {
            return isNotHidden(contactType);
        } else {
            return isSpecialContact(contactType);
        }

    }

    public static String getActivityReminded(String chatName) {
        Setting setting = getSetting(chatName, "activity_reminded");
        return setting != null ? setting.getValue() : null;
    }

    /**
     * This is a presence flag: any stored row counts as set, whatever its value, so clearRedCheats
     * has to delete the row.
     */
    public static boolean hasRedCheats(String chatName) {
        return getSetting(chatName, "red_cheats") != null;
    }

    /**
     * Only the stored value 11 counts as done; any other number, or a missing row, gives false.
     */
    public static boolean isSyncHistoryDone(String username) {
        Setting setting = getSetting(username, "sync_history_state");
        return setting == null ? false : ConvertUtil.toInt(setting.getValue()) == 11;
    }

    /**
     * Builds a new entity stamped with the current time and hands it to insertOrReplace; the
     * unique() queries in getSetting and getSettingValue assume at most one row per name and key.
     */
    public static void saveSetting(String username, String key, String value) {
        Setting setting = new Setting();
        setting.setKey(key);
        setting.setValue(value);
        setting.setUserName(username);
        setting.setInsertTime(System.currentTimeMillis());
        CoreHolder.getOrCreate().getDaoManager().getDaoSession().getSettingDao().insertOrReplace(setting);
    }

    /**
     * True only when the current account's stored value converts to 1.
     */
    public static boolean isKeyCreateRoom() {
        String username = CoreProvider.getInstance().getAccountModule().getUserName();
        Setting setting = getSetting(username, "key_create_room");
        return setting == null ? false : ConvertUtil.toInt(setting.getValue()) == 1;
    }

    /**
     * Like hasRedCheats, true whenever a row exists; setChatVoiceInput(false) removes that row.
     */
    public static boolean hasChatVoiceInput(String chatName) {
        return getSetting(chatName, "chat_voice_input_statu") != null;
    }

    /**
     * True whenever the account has a row, since setDisturbAlarmState stores "1" for on and
     * deletes the row for off.
     */
    public static boolean hasDisturbAlarmState() {
        String accountName = CoreProvider.getInstance().getAccountModule().getUserName();
        return getSetting(accountName, "sync_disturb_alarm_state") != null;
    }

    public static void clearMsgDraft(String chatName) {
        if (TextUtils.isEmpty(chatName)) {
            return;
        }

        removeSetting(chatName, "msg_draft");
    }

    public static boolean hasDisturbState() {
        String accountName = CoreProvider.getInstance().getAccountModule().getUserName();
        return getSetting(accountName, "sync_disturb_state") != null;
    }

    public static void clearRedCheats(String chatName) {
        removeSetting(chatName, "red_cheats");
    }

    public static void setKeyCreateRoom(String value) {
        String accountName = CoreProvider.getInstance().getAccountModule().getUserName();
        saveSetting(accountName, "key_create_room", value);
    }

    /**
     * A value other than 1, an empty value, or an exception thrown by ConvertUtil all give false.
     */
    public static boolean isChatStatusOn(String accountName) {
        String value = getSettingValue(accountName, "chat_status");
        boolean isOn = false;
        try {
            isOn = ConvertUtil.toInt(value) == 1;
        } catch (Exception e) {
        }

        return isOn;
    }

    public static boolean isSpecialContact(ContactType contactType) {
        return contactType != null && (contactType.getBitVal() & 16L) != 0L;
    }

    /**
     * A null type gives false, so an unknown contact never counts as having bit 16384 clear.
     */
    public static boolean isNotHidden(ContactType contactType) {
        return contactType != null && (contactType.getBitVal() & 16384L) == 0L;
    }

    public static boolean hasPubFlag(PubUserInfo pubUserInfo) {
        return pubUserInfo != null && (pubUserInfo.getIFlags() & 1L) != 0L;
    }

    /**
     * A contact found by user name wins even if its URL is empty; the group member's own URL is
     * used only when no contact is found.
     */
    public static String getMemberHeadImgUrl(GroupMemberInfo memberInfo) {
        UserInfo contact = CoreProvider.getInstance().getContactModule().findUserByName(memberInfo.getUserName());

        return contact != null
                ? contact.getPcSmallHeadImgUrl()
                : memberInfo.getPcSmallImgUrl();
    }

    /**
     * Needs a row with a non-empty value; setAutoTranslate stores "true" to switch on and removes
     * the row to switch off.
     */
    public static boolean isAutoTranslate(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return false;
        }

        Setting setting = getSetting(userName, "msg_auto_translate2");
        if (setting != null) {
            return !TextUtils.isEmpty(setting.getValue());
        }
        return false;
    }

    /**
     * Passes the bit and, as the new value, either the bit itself or 0: bit 16384 with isSetFlag
     * true calls updateBitVal(name, 16384, 16384), and with false calls updateBitVal(name, 16384,
     * 0).
     */
    public static void setContactFlag(String userName, long bit, boolean isSetFlag) {
        long setFlag = 0L;
        if (isSetFlag) {
            setFlag = bit;
        }

        CoreProvider.getInstance().getLogger().updateBitVal(userName, bit, setFlag);
    }

    public static void setContactStarred(String chatname, boolean starred) {
        setContactFlag(chatname, 16384L, starred);
    }

    /**
     * Only the exact value "1" counts as on, because setChatTop stores "0" for off rather than
     * deleting the row.
     */
    public static boolean isTopChat(String chatName) {
        return "1".equals(getSettingValue(chatName, "msg_top"));
    }

    /**
     * The recent message list is refreshed after the row is written, so the refresh sees the new
     * top state.
     */
    public static void setChatTop(String chatName, boolean isAdd) {
        saveSetting(chatName, "msg_top", isAdd ? "1" : "0");
        CoreProvider.getInstance().getRecentMsgModule().refresh();
    }

    /**
     * A muted chat has bit 16384 of its contact type clear, as isNoticeDisabled reads it.
     */
    public static void setChatMuted(String chatName, boolean muted) {
        setContactFlag(chatName, 16384L, !muted);
    }

    public static void setChatVoiceInput(String chatName, boolean voiceState) {
        if (voiceState) {
            saveSetting(chatName, "chat_voice_input_statu", "1");
        } else {
            removeSetting(chatName, "chat_voice_input_statu");
        }
    }

    /**
     * When isClear is false and all three account checks pass, the stored count goes up by one,
     * e.g. a stored "3" becomes "4" and a missing row becomes "1". In every other case, including
     * isClear true, the row is deleted.
     */
    public static void updateDisturbAlarmCount(boolean isClear) {
        String accountName = CoreProvider.getInstance().getAccountModule().getUserName();

        if (!isClear) {
            boolean isNotifyEnabled = CoreProvider.getInstance().getAccountModule().isFlag1024Set();
            boolean isSoundOn = CoreProvider.getInstance().getPubMsgManager().isInNoDisturbTime();
            boolean isDisturbMuted = CoreProvider.getInstance().getAccountModule().isFlag4096Unset();

            // Count the alarm only while notifications are active and not muted
            if (isSoundOn && !isDisturbMuted && isNotifyEnabled) {
                Setting setting = getSetting(accountName, "sync_disturb_alarm_count");
                String value = setting != null ? String.valueOf(ConvertUtil.toInt(setting.getValue()) + 1) : "1";
                saveSetting(accountName, "sync_disturb_alarm_count", value);
                return;
            }
        }

        LogUtils.debugLink("setDisturbAlarmNotifyCount remove");
        removeSetting(accountName, "sync_disturb_alarm_count");
    }

    public static void setDisturbAlarmState(boolean isOn) {
        String accountName = CoreProvider.getInstance().getAccountModule().getUserName();
        if (isOn) {
            saveSetting(accountName, "sync_disturb_alarm_state", "1");
        } else {
            removeSetting(accountName, "sync_disturb_alarm_state");
        }
    }

    public static void setDisturbState(boolean isOn) {
        String accountName = CoreProvider.getInstance().getAccountModule().getUserName();
        if (isOn) {
            saveSetting(accountName, "sync_disturb_state", "1");
        } else {
            removeSetting(accountName, "sync_disturb_state");
            LogUtils.debugLink("notifyDisturbUnReadCount close");
        }
    }

    public static void setChatPinned(String chatName, boolean isPinned) {
        setChatTop(chatName, isPinned);
    }

    /**
     * The given value is stored only when isReminded is true; after removal, getActivityReminded
     * returns null.
     */
    public static void setActivityReminded(String chatName, boolean isReminded, String value) {
        if (isReminded) {
            saveSetting(chatName, "activity_reminded", value);
        } else {
            removeSetting(chatName, "activity_reminded");
        }
    }

    public static void setAutoTranslate(String chatName, boolean isTranslate) {
        if (!isTranslate) {
            removeSetting(chatName, "msg_auto_translate2");
        } else {
            saveSetting(chatName, "msg_auto_translate2", "true");
        }
    }

    /**
     * Empty chat names are skipped here, because saveSetting does not check its input.
     */
    public static void setMsgDraft(String chatName, String value) {
        if (TextUtils.isEmpty(chatName)) {
            return;
        }

        saveSetting(chatName, "msg_draft", value);
    }

    /**
     * Deletes every row matching both key and name, and does not check for empty input.
     */
    public static void removeSetting(String username, String key) {
        QueryBuilder<Setting> queryBuilder = CoreHolder.getOrCreate().getDaoManager().getDaoSession().getSettingDao().queryBuilder();
        queryBuilder.where(SettingDao.Properties.Key.eq(key),
                new WhereCondition[]{SettingDao.Properties.UserName.eq(username)});
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void setRedCheats(String username) {
        String value = "1";
        saveSetting(username, "red_cheats", value);
    }

    /**
     * An empty name or key is reported to ACRA and gives null. greenDAO's unique() returns null
     * when no row matches and throws when more than one does.
     */
    public static Setting getSetting(String username, String key) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(key)) {
            String errorMsg = "getSetting username = " + username + " key = " + key;
            ACRA.getErrorReporter().handleException(new Exception(errorMsg), AppDebugFlags.debug);
            return null;
        }
        QueryBuilder<Setting> queryBuilder = CoreHolder.getOrCreate().getDaoManager().getDaoSession().getSettingDao().queryBuilder();
        queryBuilder.where(SettingDao.Properties.UserName.eq(username), new WhereCondition[]{SettingDao.Properties.Key.eq(key)});
        return queryBuilder.build().unique();
    }

    // Empties the value of the given key for every user
    public static void clearSettingValue(String key) {
        // Raw SQL: each single quote in the key is doubled so the key stays one literal, e.g. o'k
        // becomes 'o''k'. Rows are blanked, not deleted, so presence checks such as hasRedCheats
        // still find them.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("update ").append(SettingDao.TABLENAME).append(" set ").append(SettingDao.Properties.Value.columnName)
                .append("=").append("''").append(" where ").append(SettingDao.Properties.Key.columnName).append("=").append("'")
                .append(key != null ? key.replace("'", "''") : null).append("'");
        CoreHolder.getOrCreate().getDaoManager().getDaoSession().runInTx(() ->
                CoreHolder.getOrCreate().getDaoManager().getDaoSession().getSettingDao().getDatabase().execSQL(stringBuilder.toString()));
    }

    /**
     * Tries the remark first, then the contact's nickname, then the member's own nickname; a
     * contact that is found wins over the member even when its nickname is empty.
     */
    public static String getMemberDisplayName(GroupMemberInfo memberInfo) {
        String name = memberInfo.getUserName();
        UserInfo user = CoreProvider.getInstance().getContactModule().findUserByName(name);

        String displayName = CoreProvider.getInstance().getLogger().getRemark(name);
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        return user != null ? user.getNickName() : memberInfo.getNickName();
    }

    /**
     * Same order as getMemberDisplayName, except that a non-empty group display name on the member
     * comes before all the others.
     */
    public static String getMemberShowName(GroupMemberInfo memberInfo) {
        if (!TextUtils.isEmpty(memberInfo.getPcDisPlayName())) {
            return memberInfo.getPcDisPlayName();
        }
        String name = memberInfo.getUserName();
        UserInfo info = CoreProvider.getInstance().getContactModule().findUserByName(name);
        String displayName = CoreProvider.getInstance().getLogger().getRemark(name);

        return !TextUtils.isEmpty(displayName)
                ? displayName
                : info != null ? info.getNickName() : memberInfo.getNickName();
    }

    /**
     * The draft is always written first. A null or empty member list stores an empty string, which
     * getMsgSelectedMembers reads back as null.
     */
    public static void saveMsgDraftWithMembers(String chatName, String value, List<GroupAtMemberBean> seleMembers) {
        saveSetting(chatName, "msg_draft", value);

        if (seleMembers != null && seleMembers.size() > 0) {
            // Stored as a JSON array of {userName, nickName}
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("[");
            int length = seleMembers.size();

            for (int i = 0; i < length; i++) {
                GroupAtMemberBean groupAtMember = seleMembers.get(i);
                String groupMemberName = groupAtMember.getNickeName();

                // A missing nickname is filled from the remark, then from the contact; if neither
                // exists, it stays empty.
                if (TextUtils.isEmpty(groupMemberName)) {
                    UserInfo user = CoreProvider.getInstance().getContactModule().findUserByName(groupAtMember.userName);
                    String name = CoreProvider.getInstance().getLogger().getRemark(groupAtMember.userName);
                    if (!TextUtils.isEmpty(name)) {
                        groupMemberName = name;
                    } else if (user != null) {
                        groupMemberName = ContactHelper.getNickNameOf(user);
                    }
                }

                // JSONObject.quote escapes each value, and a comma goes only between entries, so
                // two members give
                // [{"userName":"a","nickName":"A"},{"userName":"b","nickName":"B"}].
                stringBuilder.append("{");
                stringBuilder.append("\"userName\":")
                        .append(JSONObject.quote(groupAtMember.userName)).append(",");
                stringBuilder.append("\"nickName\":")
                        .append(JSONObject.quote(groupMemberName));
                stringBuilder.append("}");

                if (i != length - 1) {
                    stringBuilder.append(",");
                }
            }

            stringBuilder.append("]");
            saveSetting(chatName, "key_setting_msg_sel_members", stringBuilder.toString());
        } else {
            saveSetting(chatName, "key_setting_msg_sel_members", "");
        }

    }
}
