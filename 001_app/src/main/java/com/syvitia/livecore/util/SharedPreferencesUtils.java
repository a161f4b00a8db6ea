/*
 * Wraps one private SharedPreferences file, named by PREFERENCE_NAME, behind typed getters and a
 * single writer that picks the put method from the value's type. On top of these sit per-setting
 * accessors for login and visitor signatures, currency, image URLs, recent searches, first-time
 * flags, counters and timestamps. Most accessors go through the typed getters or
 * setEntryPreference, which reopen the file on every call. The getters catch any exception and
 * return the caller's default, while writes commit synchronously and return the commit result.
 * Accessors without a Context parameter use the context stored by init, so init has to run before
 * any of them.
 */
package com.syvitia.livecore.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.syvitia.android.liveim.jni.JavaCallC;
import com.syvitia.util2.LogUtils;

import java.util.HashSet;
import java.util.Set;

public class SharedPreferencesUtils {

    public final static String AF_Q1 = "afq1";
    public final static String AF_T1 = "aft1";
    public final static String IGG_ID = "igg_id";
    /**
     * File name used by every method here except getSharedPreferences(Context, String), which
     * opens whatever name it is given; changing this value makes every accessor read a different
     * file, leaving earlier values behind under the old name.
     */
    public final static String PREFERENCE_NAME = "POCKET_LIVE";
    public final static String KEY_FRIST_START = "KEY_FIRST_START";
    public final static String KEY_IMG_SERVICE_URL = "KEY_IMG_SERVICE_URL";
    public final static String KEY_INSTALL = "KEY_INSTALL";
    public final static String KEY_LONGIN_SIGNATION = "KEY_LONGIN_SIGNATION";
    public final static String KEY_VISITOR_SIGNATION = "KEY_VISITOR_SIGNATION";
    public final static String KEY_USERCODE = "KEY_USERCODE";
    public final static String KEY_PASSWORD = "KEY_PASSWORD";
    public final static String KEY_ONESIGNAL_USERID = "KEY_ONESIGNAL_USERID";
    public final static String PUSHTOKEN = "KEY_PUSHTOKEN";
    public final static String KEY_CURRENCY = "KEY_CURRENCY";
    public final static String KEY_FUND_ACCOUNT = "KEY_FUND_ACCOUNT";
    public final static String KEY_RECENT_SEARCH = "KEY_RECENT_SEARCH";
    public final static String KEY_INSTALL_VERSIONCODE = "key_install_versioncode";
    public final static String KEY_GOLIVE_HISTORY_TIME = "key_golive_history_time";
    public final static String KEY_GOLIVE_BEAUTY_FIRST = "golive_beauty_first";
    public final static String KEY_GOLIVE_VOICE_FIRST = "golive_voice_first";
    public final static String KEY_CAMERA_FRONT = "camera_front";
    public final static String KEY_LIVE_DIALOG_FIRST = "live_dialog_first";
    public final static String KEY_GIFT_UPDATE_LAST_TIME = "gift_update_last_time";
    public final static String KEY_GIFT_UPDATE_CUR_TIME = "gift_update_cur_time";
    public final static String KEY_FLOAT_VIDEO_FIRST_DIALOG = "key_float_video_first_dialog";
    public final static String KEY_WAR_CHANNEL_FOBIDDEN_NAME = "war_channel_forbidden_name";
    public final static String KEY_GIFT_DETAIL_SHARE_FIRST = "gift_detail_share_first";
    public final static String KEY_FLOAT_SELECT_ID = "float_select_id";
    public final static String KEY_FLOAT_SELECT_GAME_ID = "float_select_game_id";
    public final static String KEY_GAME_FOCUS_NEW_MUST = "key_game_focus_new_must";
    public final static String KEY_GROUP_MEMBER_EXPORT_FIRST = "group_member_export_first";
    public final static String KEY_WARVOICE_FIRST_CONNECT_FIRST = "warvoice_first_connect_first";
    public final static String KEY_WARVOICE_CHAT_NUM = "warvoice_chat_num";
    /**
     * The daily sign-in accessors below pass these same strings as literals instead of these
     * constants, so editing a constant's value does not change the entries those accessors read or
     * write.
     */
    public final static String KEY_DAILY_SIGNIN_FINISH = "daily_signin_finish";
    public final static String KEY_DAILY_SIGNIN_TIME = "daily_signin_time";

    /**
     * Set by init and used by the accessors that take no Context. While it is null, their reads
     * return the default because the NullPointerException is caught in the getter, but their
     * writes throw from setEntryPreference.
     */
    private static android.content.Context mContext;

    /**
     * Must be called before any Context-free accessor; the reference is held in a static field for
     * the life of the process.
     */
    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Reads false until setInstall has stored true, because the default passed here is false.
     */
    public static boolean isInstall(android.content.Context context) {
        return SharedPreferencesUtils.getBooleanPreference(context, KEY_INSTALL, false);
    }

    public static void setInstall(android.content.Context context) {
        SharedPreferencesUtils.setEntryPreference(context, KEY_INSTALL, true);
    }

    public static void setIggId(android.content.Context context, String strIggId) {
        SharedPreferencesUtils.setEntryPreference(context, IGG_ID, strIggId);
    }

    public static String getIggId(android.content.Context context) {
        // Returns null when no id has been stored or the read fails.
        return SharedPreferencesUtils.getStringPreference(context, IGG_ID, null);
    }

    /**
     * The only method that opens a caller-named file. It hands back the SharedPreferences object
     * itself, so callers can read or edit a file other than PREFERENCE_NAME.
     */
    public static android.content.SharedPreferences getSharedPreferences(android.content.Context context, String preferenceName) {
        return context.getSharedPreferences(preferenceName, android.content.Context.MODE_PRIVATE);
    }

    /**
     * The typed getters all follow this shape: open PREFERENCE_NAME and read with the given
     * default. Any exception is printed and the default is returned, for example a
     * ClassCastException when the key holds another type or a NullPointerException from a null
     * context. A caller therefore cannot tell a missing key from a failed read.
     */
    public static String getStringPreference(android.content.Context context, String strKey, String strDefValue) {
        try {
            return context.getSharedPreferences(PREFERENCE_NAME, android.content.Context.MODE_PRIVATE).getString(strKey, strDefValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDefValue;
    }

    public static int getIntPreference(android.content.Context context, String strKey, int iDefValue) {
        try {
            return context.getSharedPreferences(PREFERENCE_NAME, android.content.Context.MODE_PRIVATE).getInt(strKey, iDefValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iDefValue;
    }

    public static float getFloatPreference(android.content.Context context, String strKey, float fDefValue) {
        try {
            return context.getSharedPreferences(PREFERENCE_NAME, android.content.Context.MODE_PRIVATE).getFloat(strKey, fDefValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fDefValue;
    }

    public static long getLongPreference(android.content.Context context, String strKey, long lDefValue) {
        try {
            return context.getSharedPreferences(PREFERENCE_NAME, android.content.Context.MODE_PRIVATE).getLong(strKey, lDefValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lDefValue;
    }

    public static boolean getBooleanPreference(android.content.Context context, String strKey, boolean bDefValue) {
        try {
            return context.getSharedPreferences(PREFERENCE_NAME, android.content.Context.MODE_PRIVATE).getBoolean(strKey, bDefValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bDefValue;
    }

    /**
     * Writes one value with the put method that matches its runtime type: String, Integer,
     * Boolean, Long, Float or Set. It then commits and returns commit's result. A null value or
     * any other type matches no branch, so nothing is put, but the empty commit still runs. The
     * type comes from the boxed object, so an int argument is stored as an int and a long as a
     * long. Reading it back with a getter of another type then yields that getter's default.
     */
    public static boolean setEntryPreference(android.content.Context context, String strKey, Object objValue) {
        android.content.SharedPreferences.Editor sharedata = context.getSharedPreferences(PREFERENCE_NAME, android.content.Context.MODE_PRIVATE).edit();
        if (objValue instanceof String) {
            sharedata.putString(strKey, String.valueOf(objValue));
            LogUtils.debug("REGESTER New Signature wrote", "Sucess");
        } else if (objValue instanceof Integer) {
            sharedata.putInt(strKey, (Integer) objValue);
        } else if (objValue instanceof Boolean) {
            sharedata.putBoolean(strKey, (Boolean) objValue);
        } else if (objValue instanceof Long) {
            sharedata.putLong(strKey, (Long) objValue);
        } else if (objValue instanceof Float) {
            sharedata.putFloat(strKey, (Float) objValue);
        } else if (objValue instanceof Set) {
            // String sets need API level 11 (HONEYCOMB); below it this branch puts nothing and the
            // commit stores no change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                sharedata.putStringSet(strKey, (Set<String>) objValue);
            }
        }
        // commit writes synchronously on the calling thread, so every setter here blocks until the
        // write finishes.
        return sharedata.commit();
    }

    public static boolean accountIsEmpty(android.content.Context context) {
        String strUserCode = SharedPreferencesUtils.getStringPreference(context, KEY_USERCODE, null);
        if (strUserCode != null) {
            return true;
        }
        return false;
    }

    public static boolean passWordIsEmpty(android.content.Context context) {
        String strPassWord = SharedPreferencesUtils.getStringPreference(context, KEY_PASSWORD, null);
        if (strPassWord != null) {
            return true;
        }
        return false;
    }

    public static void setLoginSignature(String strLoginSignature) {
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_LONGIN_SIGNATION, strLoginSignature);
    }

    /**
     * Writes an empty string instead of removing the key. isLogin and getSignature test with
     * TextUtils.isEmpty, so this reads as logged out and getSignature falls back to the visitor
     * signature.
     */
    public static void removeLoginSignature() {
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_LONGIN_SIGNATION, "");
    }

    public static void setVisitorCurrency(String strSignature) {
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_CURRENCY, strSignature);
    }

    /**
     * Returns "USD" when no currency has been stored or the read fails.
     */
    public static String getCurrency() {
        return SharedPreferencesUtils.getStringPreference(mContext, KEY_CURRENCY, "USD");
    }

    public static void setVisitorSignature(String strSignature) {
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_VISITOR_SIGNATION, strSignature);
    }

    /**
     * Returns the login signature whenever it is non-empty and otherwise the visitor signature,
     * which is null if it was never stored. The initial "" is replaced on both paths.
     */
    public static String getSignature(android.content.Context context) {
        String signature = "";
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringPreference(context, KEY_LONGIN_SIGNATION, null))) {
            signature = SharedPreferencesUtils.getStringPreference(context, KEY_LONGIN_SIGNATION, null);
        } else {
            signature = SharedPreferencesUtils.getStringPreference(context, KEY_VISITOR_SIGNATION, null);
        }
        return signature;
    }

    public static void setOneSignalUserId(String strOneSignalUserId) {
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_ONESIGNAL_USERID, strOneSignalUserId);
    }

    public static String getOneSignalUserId(android.content.Context context) {
        return SharedPreferencesUtils.getStringPreference(context, KEY_ONESIGNAL_USERID, null);
    }

    /**
     * True only when a non-empty login signature is stored; both a missing key and the "" written
     * by removeLoginSignature give false.
     */
    public static boolean isLogin(android.content.Context context) {
        boolean isLogin = false;
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringPreference(context, KEY_LONGIN_SIGNATION, null))) {
            isLogin = true;
        }
        return isLogin;
    }

    /**
     * Prefixes a relative image path to make a full address. Values that already start with "http"
     * (this also covers "https") come back unchanged, as do null or empty ones. For example,
     * prefix "img/" with "a.jpg" gives "img/a.jpg".
     */
    public static String getImgFullUrl(String strRemotePrefix, String strImgUrl) {
        if (!TextUtils.isEmpty(strImgUrl) && !strImgUrl.startsWith("http")) {
            return strRemotePrefix + strImgUrl;
        } else {
            return strImgUrl;
        }
    }

    /**
     * Passes the stored image-service URL, or null when none was saved, through JavaCallC.CheckUrl
     * and returns its result; getImgServiceUrl below does the same.
     */
    public static String getLiveImgPrefix(android.content.Context context) {
        return JavaCallC.CheckUrl(getStringPreference(context, KEY_IMG_SERVICE_URL, null));
    }

    public static String getImgServiceUrl(android.content.Context context) {
        return JavaCallC.CheckUrl(getStringPreference(context, KEY_IMG_SERVICE_URL, null));
    }

    /**
     * Deletes the key outright, unlike removeLoginSignature, and returns whether the synchronous
     * commit succeeded.
     */
    public static boolean remove(android.content.Context context, String strKey) {
        return context.getSharedPreferences(PREFERENCE_NAME, android.content.Context.MODE_PRIVATE).edit().remove(strKey).commit();
    }

    /**
     * Returns null when the key is absent, when the API level is below 11 or when the read throws;
     * callers have to handle null.
     */
    public static Set<String> getHashSet(android.content.Context context, String strKey) {
        Set<String> sets = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                sets = context.getSharedPreferences(PREFERENCE_NAME, android.content.Context.MODE_PRIVATE).getStringSet(strKey, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sets;
    }

    public static void setRecentSearch(Set<String> set) {
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_RECENT_SEARCH, set);
    }

    /**
     * Reads the stored set, adds the keyword to a copy and writes the whole set back through
     * setEntryPreference. Because it is a HashSet, re-adding an existing keyword changes nothing
     * and no search order is kept.
     */
    public static void addRecentSearch(String keyword) {
        Set<String> sets = getHashSet(mContext, KEY_RECENT_SEARCH);
        LogUtils.debug("Hotwords_list_startup", " " + (sets == null ? 0 : sets.size()));
        // The stored set must not be modified in place, so work on a copy
        sets = sets == null ? new HashSet<String>() : new HashSet<String>(sets);
        sets.add(keyword);
        setRecentSearch(sets);
    }

    public static void saveInstallVersioncode(int versioncode) {
        // The int is boxed to Integer and stored with putInt, so it must be read back as an int;
        // getInstallVersioncode returns 0 before the first save.
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_INSTALL_VERSIONCODE, versioncode);
    }

    public static int getInstallVersioncode() {
        return SharedPreferencesUtils.getIntPreference(mContext, KEY_INSTALL_VERSIONCODE, 0);
    }

    /**
     * Stored as a long; getGoLiveHistoryTime reads 0 until this has run once.
     */
    public static void saveGoLiveHistoryTime(Context context, long curTime) {
        SharedPreferencesUtils.setEntryPreference(context, KEY_GOLIVE_HISTORY_TIME, curTime);
    }

    public static long getGoLiveHistoryTime(Context context) {
        return SharedPreferencesUtils.getLongPreference(context, KEY_GOLIVE_HISTORY_TIME, 0);
    }

    public static boolean isGoLiveBeautyFirst(Context context) {
        return SharedPreferencesUtils.getBooleanPreference(context, KEY_GOLIVE_BEAUTY_FIRST, false);
    }

    public static void setGoLiveBeautyFirst(Context context, boolean isFirst) {
        SharedPreferencesUtils.setEntryPreference(context, KEY_GOLIVE_BEAUTY_FIRST, isFirst);
    }

    public static boolean isGoLiveVoiceFirst(Context context) {
        return SharedPreferencesUtils.getBooleanPreference(context, KEY_GOLIVE_VOICE_FIRST, false);
    }

    public static void setGoLiveVoiceFirst(Context context, boolean isFirst) {
        SharedPreferencesUtils.setEntryPreference(context, KEY_GOLIVE_VOICE_FIRST, isFirst);
    }

    /**
     * Defaults to true, unlike the beauty and voice flags above, so the front camera reads as
     * selected until false is stored.
     */
    public static boolean isCameraFront(Context context) {
        return SharedPreferencesUtils.getBooleanPreference(context, KEY_CAMERA_FRONT, true);
    }

    public static void setCameraFront(Context context, boolean isFront) {
        SharedPreferencesUtils.setEntryPreference(context, KEY_CAMERA_FRONT, isFront);
    }

    /**
     * Defaults to true, so this reports first time until false is stored.
     */
    public static boolean isLiveDialogFirst(Context context) {
        return SharedPreferencesUtils.getBooleanPreference(context, KEY_LIVE_DIALOG_FIRST, true);
    }

    public static void setLiveDialogFirst(Context context, boolean isFront) {
        SharedPreferencesUtils.setEntryPreference(context, KEY_LIVE_DIALOG_FIRST, isFront);
    }

    /**
     * The last and current gift update times are separate long entries that nothing here links;
     * both read 0 until saved.
     */
    public static void saveGiftUpdateLastTime(Context context, long updateTime) {
        SharedPreferencesUtils.setEntryPreference(context, KEY_GIFT_UPDATE_LAST_TIME, updateTime);
    }

    public static long getGiftUpdateLastTime(Context context) {
        return SharedPreferencesUtils.getLongPreference(context, KEY_GIFT_UPDATE_LAST_TIME, 0);
    }

    public static void saveGiftUpdateCurTime(Context context, long updateTime) {
        SharedPreferencesUtils.setEntryPreference(context, KEY_GIFT_UPDATE_CUR_TIME, updateTime);
    }

    public static long getGiftUpdateCurTime(Context context) {
        return SharedPreferencesUtils.getLongPreference(context, KEY_GIFT_UPDATE_CUR_TIME, 0);
    }

    /**
     * Writes under KEY_WAR_CHANNEL_FOBIDDEN_NAME, the key getWarChannelFobiddenName reads; that
     * getter returns "" rather than null when nothing is stored.
     */
    public static void setWarVoiceForbiddenName(Context context, String forbiddenName) {
        SharedPreferencesUtils.setEntryPreference(context, KEY_WAR_CHANNEL_FOBIDDEN_NAME, forbiddenName);
    }

    public static String getWarChannelFobiddenName(Context context) {
        return SharedPreferencesUtils.getStringPreference(context, KEY_WAR_CHANNEL_FOBIDDEN_NAME, "");
    }

    public static boolean isGiftDetailShareFirst(Context context) {
        return SharedPreferencesUtils.getBooleanPreference(context, KEY_GIFT_DETAIL_SHARE_FIRST, false);
    }

    public static void setGiftDetailShareFirst(Context context, boolean isFirst) {
        SharedPreferencesUtils.setEntryPreference(context, KEY_GIFT_DETAIL_SHARE_FIRST, isFirst);
    }

    /**
     * The id is stored as a long here, while saveFloatSelectGameId stores a String under a
     * separate key, so each needs its matching getter.
     */
    public static void saveFloatSelectId(Context context, long floatId) {
        SharedPreferencesUtils.setEntryPreference(context, KEY_FLOAT_SELECT_ID, floatId);
    }

    public static long getFloatSelectId(Context context) {
        return SharedPreferencesUtils.getLongPreference(context, KEY_FLOAT_SELECT_ID, 0);
    }

    public static void saveFloatSelectGameId(Context context, String floatId) {
        SharedPreferencesUtils.setEntryPreference(context, KEY_FLOAT_SELECT_GAME_ID, floatId);
    }

    public static String getFloatSelectGameId(Context context) {
        return SharedPreferencesUtils.getStringPreference(context, KEY_FLOAT_SELECT_GAME_ID, "");
    }

    public static boolean isGroupMemberExportFirst(Context context) {
        return SharedPreferencesUtils.getBooleanPreference(context, KEY_GROUP_MEMBER_EXPORT_FIRST, false);
    }

    public static void setGroupMemberExportFirst(Context context, boolean isFirst) {
        SharedPreferencesUtils.setEntryPreference(context, KEY_GROUP_MEMBER_EXPORT_FIRST, isFirst);
    }

    /**
     * Defaults to true, so the first connection is reported until false is stored.
     */
    public static boolean isWarVoiceConnectFirst(Context context) {
        return SharedPreferencesUtils.getBooleanPreference(context, KEY_WARVOICE_FIRST_CONNECT_FIRST, true);
    }

    public static void setWarVoiceConnectFirst(Context context, boolean isFirst) {
        SharedPreferencesUtils.setEntryPreference(context, KEY_WARVOICE_FIRST_CONNECT_FIRST, isFirst);
    }

    /**
     * The count is kept as a long and reads 0 before any save.
     */
    public static long getWarVoiceChatNum(Context context) {
        return SharedPreferencesUtils.getLongPreference(context, KEY_WARVOICE_CHAT_NUM, 0);
    }

    public static void setWarVoiceChatNum(Context context, long num) {
        SharedPreferencesUtils.setEntryPreference(context, KEY_WARVOICE_CHAT_NUM, num);
    }

    /**
     * Uses the literal value of KEY_DAILY_SIGNIN_TIME and returns 0 until setDailySignInTime has
     * stored a time.
     */
    public static long getDailySignInTime(Context context) {
        return SharedPreferencesUtils.getLongPreference(context, "daily_signin_time", 0);
    }

    public static void setDailySignInTime(Context context, long curTime) {
        SharedPreferencesUtils.setEntryPreference(context, "daily_signin_time", curTime);
    }

    /**
     * The finished flag and the sign-in time are independent entries, and neither setter changes
     * the other; this reads false until true is stored.
     */
    public static boolean getDailySignInFinish(Context context) {
        return SharedPreferencesUtils.getBooleanPreference(context, "daily_signin_finish", false);
    }

    public static void setDailySignInFinish(Context context, boolean isFinish) {
        SharedPreferencesUtils.setEntryPreference(context, "daily_signin_finish", isFinish);
    }

    /**
     * Stored as an int, not a boolean, and reads 0 until set; setVideoFloatFirst must keep passing
     * an int for getIntPreference to read it.
     */
    public static int getVideoFloatFirst(Context context) {
        return SharedPreferencesUtils.getIntPreference(context, SharedPreferencesUtils.KEY_FLOAT_VIDEO_FIRST_DIALOG, 0);
    }

    public static void setVideoFloatFirst(Context context, int value) {
        SharedPreferencesUtils.setEntryPreference(context, SharedPreferencesUtils.KEY_FLOAT_VIDEO_FIRST_DIALOG, value);
    }
}
