/*
 * Stores app-wide and per-user settings in the "MingleConfig" SharedPreferences file through the
 * PrefsConfig helpers, as a lazily created singleton. Per-user values put the command queue's user
 * name in front of the key, so each login sees its own copy, while the other keys are shared by
 * all accounts on the device. Each setter stages its value on the shared editor and then calls
 * commitChanges, which writes synchronously. The language helpers read the "language" key and
 * supply their own defaults when it is empty.
 */
package app.game.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.chat.room.LanguageUtil;
import app.resources.AppConfig;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import app.util.AppDebugFlags;
import app.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置信息保存工具类
 */
@SuppressLint("CommitPrefEdits")
public class MingleConfig extends PrefsConfig {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public volatile static MingleConfig mInstance;

    public MingleConfig(Context context) {
        super(context, "MingleConfig");
    }

    /**
     * Builds the instance from the core holder's context on first use; the second null check
     * inside the lock stops two threads from each creating one.
     */
    public static MingleConfig getInstance() {
        if (mInstance == null) {
            synchronized (MingleConfig.class) {
                if (mInstance == null) {
                    mInstance = new MingleConfig(CoreHolder.getOrCreate().getContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * Release builds always report normal. Otherwise a stored status of 0 (also the default when
     * the key is absent) or 11 counts as normal, and any other value does not.
     */
    public boolean isIpStatusNormal() {
        if (AppDebugFlags.release) {
            return true;
        }
        int ipstatus = getInt("key_curr_ip_status", 0);
        return ipstatus == 0 || ipstatus == 11;
    }

    /**
     * Returns "en" when no language was saved. getLocalizedLanguage returns the server form of
     * "en" instead, and applyLanguage passes the empty string on unchanged.
     */
    public static String getLanguageCode() {
        String language = MingleConfig.getInstance().getString("language", "");
        return TextUtils.isEmpty(language) ? "en" : language;
    }

    public static void applyLanguage(Context context) {
        LanguageUtil.applyLanguage(context, MingleConfig.getInstance().getString("language", ""));
    }

    public static String getLocalizedLanguage() {
        String language = MingleConfig.getInstance().getString("language", "");
        return TextUtils.isEmpty(language) ? LanguageUtil.toServerCode("en") : language;
    }

    /****
     * 本地存贮键值字符串
     ********/
    public static final String HAS_COMPLETE_INIT_USER = "HAS_COMPLETE_INIT_USER";

    // 翻译
    private static final String LANGUAGE = "language";

    /**
     * The key contains a full-width low line rather than an ASCII underscore, and values already
     * stored can only be read back with this exact spelling.
     */
    private static final String FLOW_IMAGE_ID = "key_flow＿image_id";

    // 是否第一次显示游戏提示弹窗
    private static final String GAME_ROLE_FIRST_SHOW_DIALOG = "game_role_first_show_dialog";

    private static final String WARVOICE_FIRST_CONNECT_FIRST = "warvoice_first_connect_first";
    private static final String WARVOICE_CHAT_NUM = "warvoice_chat_num";
    private static final String WAR_CHANNEL_FORBIDDEN_NAME = "war_channel_forbidden_name";

    // 礼物更新时间
    private static final String GIFT_UPDATE_CURR_TIME = "gift_update_curr_time";
    private static final String GIFT_UPDATE_LAST_TIME = "gift_update_last_time";

    private static final String HISTORY_LOGIN_INFO = "history_login_info";
    private static final String HISTORY_LOGIN_INFO_GAME_TIP = "history_login_info_game_tip";
    private static final String HISTORY_LOGIN_INFO_PROFILE_TIP = "history_login_info_profile_tip";

    //礼物开关引导
    private static final String GAME_PROFILE_GIFT_FOLLOW_FIRST = "game_profile_gift_follow_first";

    private static final String KEY_IS_CREATE_GROUP = "key_is_create_group";
    //关注用户时间
    private static final String FOLLOW_USER_TIME = "follow_user_time";
    //系统消息列表tab 置顶的  消息id
    private static final String TABMESSAGE = "tab_message_message_top";
    private static final String SNS_TRANSLATE_COMMENT = "key_sns_translate_comment";

    // 新的弹窗提示，导出成员
    private static final String GROUP_MEMBER_EXPORR_FIRST = "group_member_export_first";

    private static final String MY_COMMENT_AND_UNION_COUNT = "my_comment_and_union_count";

    private static final String GIFT_DETAIL_SHARE_FIRST = "gift_detail_share_first";

    private static final String FLOAT_SELECT_ID = "float_select_id";
    // 游戏资料卡，最近访问的游戏
    private static final String LAST_VISIT_GAME_PROFILE = "last_visit_game_profile";

    /**
     * Read from AppConfig, not from these preferences.
     */
    public String getChannel() {
        return AppConfig.getChannel(mContext);
    }

    /**
     * Keeps only the latest account; each call overwrites the previous one.
     */
    public void setHistoryLoginInfo(String account) {
        putString2(HISTORY_LOGIN_INFO, account);
        commitChanges();
    }

    public String getHistoryLoginInfo() {
        return getString(HISTORY_LOGIN_INFO, "");
    }

    /**
     * 设置频道禁言名称
     */
    public void setWarChannelForbiddenName(String forbiddenFrom) {
        putString2(WAR_CHANNEL_FORBIDDEN_NAME, forbiddenFrom);
        commitChanges();
    }

    public String getWarChannelForbiddenName() {
        return getString(WAR_CHANNEL_FORBIDDEN_NAME, "");
    }

    public boolean isHistoryLoginGameTip() {
        return getBoolean(HISTORY_LOGIN_INFO_GAME_TIP, true);
    }

    /**
     * Writes false, against the true default read by isGameRoleFirstShowDialog, so the dialog
     * counts as shown from then on.
     */
    public void markGameRoleDialogShown() {
        putBoolean2(GAME_ROLE_FIRST_SHOW_DIALOG, false);
        commitChanges();
    }

    /**
     * Writes false so isHistoryLoginProfileTip, which defaults to true, reports the tip as already
     * shown.
     */
    public void markHistoryLoginProfileTipShown() {
        putBoolean2(HISTORY_LOGIN_INFO_PROFILE_TIP, false);
        commitChanges();
    }

    public boolean isHistoryLoginProfileTip() {
        return getBoolean(HISTORY_LOGIN_INFO_PROFILE_TIP, true);
    }

    /**
     * Only the exact stored value "zh_CN" counts; a missing key reads as null and gives false.
     */
    public boolean isChineseLanguage() {
        return "zh_CN".equals(getString(LANGUAGE, null));
    }

    public boolean isGroupMemberExportFirst() {
        return getBoolean(GROUP_MEMBER_EXPORR_FIRST, false);
    }

    public void setGroupMemberExportFirst(boolean isFirst) {
        putBoolean2(GROUP_MEMBER_EXPORR_FIRST, isFirst);
        commitChanges();
    }

    /**
     * The key is the user name followed by "tab_message_message_top", so the pinned message id is
     * kept per account and is 0 when none is stored.
     */
    public int getTabMessageMessageTop() {
        return getInt(CoreProvider.getInstance().getCommandQueue().getUserName() + TABMESSAGE, 0);
    }

    public void setTabMessageTop(int id) {
        putInt2(CoreProvider.getInstance().getCommandQueue().getUserName() + TABMESSAGE, id);
        commitChanges();
    }

    public boolean isSnsTranslateComment() {
        return getBoolean(SNS_TRANSLATE_COMMENT, true);
    }

    /**
     * Until this is called, isSnsTranslateComment returns its default of true.
     */
    public void disableSnsTranslateComment() {
        putBoolean2(SNS_TRANSLATE_COMMENT, false);
        commitChanges();
    }

    public int getMyCommentAndUnionCount() {
        return getInt(CoreProvider.getInstance().getCommandQueue().getUserName() + MY_COMMENT_AND_UNION_COUNT, 0);
    }

    public void setMyCommentAndUnionCount(int count) {
        putInt2(CoreProvider.getInstance().getCommandQueue().getUserName() + MY_COMMENT_AND_UNION_COUNT, count);
        commitChanges();
    }


    public boolean isGiftDetailShareFirst() {
        return getBoolean(GIFT_DETAIL_SHARE_FIRST, false);
    }

    public void setGiftDetailShareFirst(boolean isFirst) {
        putBoolean2(GIFT_DETAIL_SHARE_FIRST, isFirst);
        commitChanges();
    }

    /**
     * Shared by all accounts, unlike the per-user image id below.
     */
    public long getFloatSelectId() {
        return getLong(FLOAT_SELECT_ID, 0);
    }

    public void setFloatSelectId(long id) {
        putLong2(FLOAT_SELECT_ID, id);
        commitChanges();
    }

    public int getFlowImageId() {
        return getInt(CoreProvider.getInstance().getCommandQueue().getUserName() + FLOW_IMAGE_ID, 0);
    }

    /**
     * True only when this user has no stored image id and the device is connected but not on
     * Wi-Fi. With id 0, mobile data gives true and Wi-Fi gives false.
     */
    public boolean shouldShowFlowImage() {
        return getFlowImageId() == 0 && DeviceUtils.isNetworkConnected(mContext) && !DeviceUtils.isWifiConnected(mContext);
    }

    public void setFlowImageId(int imageId) {
        putInt2(CoreProvider.getInstance().getCommandQueue().getUserName() + FLOW_IMAGE_ID, imageId);
        commitChanges();
    }


    /**
     * Sets a per-user flag under the user name followed by "key_is_create_group".
     */
    public void markGroupCreated() {
        putBoolean2(CoreProvider.getInstance().getCommandQueue().getUserName() + KEY_IS_CREATE_GROUP, true);
        commitChanges();
    }



    public boolean isGameRoleFirstShowDialog() {
        return getBoolean(GAME_ROLE_FIRST_SHOW_DIALOG, true);
    }



    public long getFollowUserTime() {
        return getLong(CoreProvider.getInstance().getCommandQueue().getUserName() + FOLLOW_USER_TIME, 0);
    }

    /**
     * Both gift timestamps are shared by all accounts and read 0 until set.
     */
    public long getGiftUpdateCurrTime() {

        return getLong(GIFT_UPDATE_CURR_TIME, 0);
    }

    public void setGiftUpdateCurrTime(long time) {
        putLong2(GIFT_UPDATE_CURR_TIME, time);
        commitChanges();
    }

    public long getGiftUpdateLastTime() {
        return getLong(GIFT_UPDATE_LAST_TIME, 0);
    }

    public void setGiftUpdateLastTime(long time) {
        putLong2(GIFT_UPDATE_LAST_TIME, time);
        commitChanges();
    }

    /**
     * The key is the user name, then the constant, then gameCode, so each game has its own flag
     * per account, defaulting to true.
     */
    public boolean isGameProfileGiftFollowFirst(String gameCode) {
        String appName = CoreProvider.getInstance().getCommandQueue().getUserName();
        return getBoolean(appName + GAME_PROFILE_GIFT_FOLLOW_FIRST + gameCode, true);
    }

    public void setGameProfileGiftFollowFirst(String gameCode, boolean isFirst) {
        String appName = CoreProvider.getInstance().getCommandQueue().getUserName();
        putBoolean2(appName + GAME_PROFILE_GIFT_FOLLOW_FIRST + gameCode, isFirst);
        commitChanges();
    }


    /**
     * Keeps a most-recent-first list of up to 12 game codes per user, stored as one
     * comma-separated string, and returns without storing anything when there is no user name. For
     * example, with "3,5,9" stored, adding 5 removes it from index 1, leaving [3,9], then inserts
     * it at the front and saves "5,3,9".
     */
    public void addLastVisitGameProfile(Long gameCode) {
        String appName = CoreProvider.getInstance().getCommandQueue().getUserName();
        if (TextUtils.isEmpty(appName)) {
            return;
        }

        List<Long> list = getLastVisitGameProfiles();
        if (list == null) {
            list = new ArrayList<>();
        }

        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).longValue() == gameCode.longValue()) {
                index = i;
                break;
            }
        }
        if (index != -1){
            list.remove(index);
        }

        // Checked after a duplicate is removed, so re-adding a code already in a full list keeps
        // twelve entries and drops none; a new code in a full list drops the oldest, at index 11.
        if (list.size() == 12) {
            list.remove(11);
        }

        list.add(0, gameCode);
        String key =  appName + LAST_VISIT_GAME_PROFILE;
        // Joined with commas and no trailing separator, which is the format
        // getLastVisitGameProfiles splits.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i != list.size() - 1) {
                sb.append(",");
            }
        }
        putString2(key, sb.toString());
        commitChanges();

    }


    /**
     * Parses the stored string back into a list, most recent first. When there is no user name or
     * nothing is stored, it returns an empty list rather than null.
     */
    public List<Long> getLastVisitGameProfiles() {
        String appName = CoreProvider.getInstance().getCommandQueue().getUserName();
        List<Long> list = new ArrayList<>();
        if (TextUtils.isEmpty(appName)) {
            return list;
        }
        String value = getString( appName + LAST_VISIT_GAME_PROFILE, "");
        if (TextUtils.isEmpty(value)) {
            return list;
        }

        String[] values = value.split(",");
        for (int i = 0; i < values.length; i++) {
            list.add(Long.valueOf(values[i]));
        }

        return list;
    }


    public boolean isWarVoiceFirstConnect() {
        return getBoolean(WARVOICE_FIRST_CONNECT_FIRST, true);
    }

    public void setWarVoiceFirstConnect(boolean isFirst) {
        putBoolean2(WARVOICE_FIRST_CONNECT_FIRST, isFirst);
        commitChanges();
    }

    public void setWarVoiceChatNum(long chatServerId) {
        putLong2(WARVOICE_CHAT_NUM, chatServerId);
        commitChanges();
    }

    public long getWarVoiceChatNum() {
        return getLong(WARVOICE_CHAT_NUM, 0);
    }


    /**
     * 初始化过的账号
     * （Key为该账号，为true表示初始化过，为false则相反）
     */
    public boolean hasCompletedInitUser(String account) {
        // An empty or null account always counts as not initialized; otherwise the key is
        // HAS_COMPLETE_INIT_USER followed by the account.
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        return getInstance().getBoolean(HAS_COMPLETE_INIT_USER + account, false);
    }
    public void setCompletedInitUser(String account) {
        // An empty account is ignored, so no key made of the bare prefix is written.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        putBoolean2(HAS_COMPLETE_INIT_USER + account, true);
        commitChanges();
    }

    /**
     * The "data_saver" setting: while it is on, pictures of far zones are not fetched on their own.
     */
    public boolean isDataSaverOn() {
        return getBoolean("data_saver", false);
    }
}
