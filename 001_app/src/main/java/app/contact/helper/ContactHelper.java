/*
 * Classifies user names into integer contact types by their prefix or suffix, and resolves display
 * names by preferring a remark fetched through CoreProvider's logger. getContactType tests the
 * name predicates in a fixed order and returns the code of the first one that matches. The
 * UserInfo overloads turn a null argument into a default and otherwise delegate to the string
 * versions. lookupPhoneContactName queries the Android contacts provider for a phone number.
 * contactSource is static mutable state written through setContactSource.
 */
package app.contact.helper;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import app.chat.room.ChatRoomUtils;
import app.resources.strings.CoreProvider;

import com.syvitia.im.core.dao.model.UserInfo;

/**
 * Contact Helper
 */
public class ContactHelper {

    /**
     * Static, so one value is shared by every caller; in this class it is written only by
     * setContactSource.
     */
    public static int contactSource;

    /**
     * The two parameters differ only in case: userName is the key for the remark lookup, and
     * username is the fallback text. Returns a non-empty remark when there is one; otherwise it
     * returns username as a string, or null when username is null. Example: ("U1", "Bob") with
     * remark "Boss" gives "Boss", and with no remark gives "Bob".
     */
    public static String getDisplayName(String userName, CharSequence username) {
        String strName;

        if (username != null) {
            strName = username.toString();
        } else {
            strName = null;
        }

        // An empty key skips the remark lookup entirely.
        if (TextUtils.isEmpty(userName)) {
            return strName;
        }

        String strRemark = CoreProvider.getInstance().getLogger().getRemark(userName);
        if (TextUtils.isEmpty(strRemark)) {
            return strName;
        } else {
            return strRemark;
        }
    }
    public static int getContactType(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return 0;
        }
        // 公众号
        if (isPublicName(userName)) {
            return 4;
        }
        // 用户
        else if (isUserName(userName)) {
            return 1;
        }
        // 离线
        else if (isOfflineName(userName)) {
            return 2;
        }
        // AtNotice
        else if (isAtNotice(userName)) {
            return 3;
        }
        // 系统
        else if (isServiceName(userName)) {
            return 5;
        }
        else if (ChatRoomUtils.isBigRoom(userName)) {
            return 7;
        }
        else {
            return 0;
        }
    }

    /**
     * The prefix test is case-sensitive, and any non-empty name beginning with "U" counts,
     * including "UNKNOWN".
     */
    public static boolean isUserName(String userName) {
        return !TextUtils.isEmpty(userName) && userName.startsWith("U");
    }

    public static boolean isAtNotice(String userName) {
        return !TextUtils.isEmpty(userName) && userName.startsWith("ATN");
    }

    public static boolean isOfflineName(String userName) {
        return !TextUtils.isEmpty(userName) && userName.startsWith("OFFL");
    }

    /**
     * Same result as isOfflineName for every input.
     */
    public static boolean isOffline(String userName) {
        return isOfflineName(userName);
    }

    /**
     * Is Name Of Publish
     */
    public static boolean isPublicName(String userName) {
        return !TextUtils.isEmpty(userName) && userName.endsWith("@public");
    }

    /**
     * 是否是Service用户
     */
    public static boolean isServiceName(String userName) {
        return !TextUtils.isEmpty(userName) && userName.startsWith("SERV");
    }

    /**
     * 获取{contact 联系人, room 群组}类型
     *
     * @param userInfo {@link UserInfo} 个人资料
     * @return 类型
     */
    public static int getContactTypeOf(UserInfo userInfo) {
        // A null info maps to type 0, the same as an empty name.
        if (userInfo == null) {
            return 0;
        }
        return getContactType(userInfo.getUserName());
    }

    /**
     * 需要展示的名称
     *
     * @param userInfo {@link UserInfo} 个人资料
     * @return Shown Name String
     */
    public static String getShownName(UserInfo userInfo) {
        // A null argument gives an empty string, whereas getNickNameOf gives null. A non-empty
        // remark wins; otherwise the nickname is returned as stored, which may be null.
        if (userInfo == null) {
            return "";
        }
        String strRemark = CoreProvider.getInstance().getLogger().getRemark(userInfo.getUserName());
        if (!TextUtils.isEmpty(strRemark)) {
            return strRemark;
        }
        return userInfo.getNickName();
    }

    /**
     * 获取昵称
     *
     * @param userInfo {@link UserInfo} 个人资料
     * @return nickname String
     */
    public static String getNickNameOf(UserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }
        String nickName = userInfo.getNickName();
        ContactHelper.passThrough(nickName);
        return nickName;
    }

    /**
     * 是否是@ 我消息用户
     */
    public static boolean isAtNoticeUser(UserInfo userInfo) {
        return userInfo != null && isAtNotice(userInfo.getUserName());
    }

    /**
     * 根据电话号码查询联系人名称
     *
     * @param plainPhoneNumber 电话号码
     * @param emptyOnNoMatch 查询不到时是否返回空串（否则返回号码本身）
     * @return 联系人名称
     */
    public static String lookupPhoneContactName(String plainPhoneNumber, boolean emptyOnNoMatch) {
        // An empty number returns "" whatever the value of emptyOnNoMatch.
        if (TextUtils.isEmpty(plainPhoneNumber)) {
            return "";
        }
        String phoneContactName = "";
        String projects[] = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
        Cursor cursor = null;
        try {
            // Matches the data1 column against the number with the provider's PHONE_NUMBERS_EQUAL
            // comparison rather than plain string equality, and projects only the display name.
            cursor = CoreProvider.getInstance().getAppContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projects, "PHONE_NUMBERS_EQUAL(data1 , ?)", new String[]{plainPhoneNumber}, null);
            // The fallback is set only after the query returns. If the query throws, the result
            // stays "", even when emptyOnNoMatch is false.
            phoneContactName = emptyOnNoMatch ? "" : plainPhoneNumber;
            if (cursor != null && cursor.getCount() > 0) {
                // Each matching row overwrites the result, so with several matches the last row
                // wins. For example, rows "Ann" then "Ben" give "Ben".
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    phoneContactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                }
            }
        } catch (Exception e) {
            // 查询失败时返回已得到的结果
        } finally {
            // Runs on the success path and the exception path alike, so the cursor is released
            // either way.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return phoneContactName;
    }

    public static boolean isOfflineUser(final UserInfo userInfo) {
        return userInfo != null && isOfflineName(userInfo.getUserName());
    }

    public static boolean isServiceUser(final UserInfo userInfo) {
        return userInfo != null && isServiceName(userInfo.getUserName());
    }

    public static void setContactSource(final int contactSource) {
        ContactHelper.contactSource = contactSource;
    }

    /**
     * Returns false for every input.
     */
    @Deprecated
    public static boolean isLegacyName(String userName) {
        return false;
    }

    /**
     * Returns false for every input.
     */
    public static boolean isUnsupported(CharSequence charSequence) {
        return false;
    }

    public static String passThrough(String userName) {
        return userName;
    }
}
