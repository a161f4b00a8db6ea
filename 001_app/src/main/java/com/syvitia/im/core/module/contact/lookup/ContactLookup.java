/*
 * Classifies account names by their prefix or suffix and derives display text for users,
 * preferring a contact remark from ContactModule over a nickname or caller-supplied text. The name
 * checks follow one pattern: a null or empty name never matches, and each UserInfo overload
 * returns false for a null user before testing its user name. getContactNameByPhone is the only
 * member that queries the device address book, using the app context held by CoreModuleHolder.
 */
package com.syvitia.im.core.module.contact.lookup;

import com.syvitia.im.core.module.contact.ContactModule;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.UserInfo;

/**
 * 联系人的解析类,根据用户名解析出类型、显示名
 */
public final class ContactLookup {

    private static int titleResId = 0;

    public static void setTitleResId(int resId) {
        titleResId = resId;
    }

    /**
     * 是否离线账号（帐号以OFFL开头）
     */
    public static boolean isOfflineUser(UserInfo user) {
        return user != null && isOfflineName(user.getUserName());
    }

    /**
     * 是否离线账号
     */
    public static boolean isOfflineUsername(String username) {
        return isOfflineName(username);
    }

    /**
     * 获取账号类型
     */
    public static int getUserKind(UserInfo user) {
        // A null user gives 0, the same kind as a name that matches no rule.
        final int result;
        if (user != null) {
            result = getUserKindByName(user.getUserName());
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * 获取账号类型
     */
    public static int getUserKindByName(String strUserName) {
        int iKind = 0;
        if (!TextUtils.isEmpty(strUserName)) {
            // Order matters here: the "@public" suffix test runs before every prefix test, so
            // "U1@public" gives 4 rather than 1. Among the prefixes only the first match counts,
            // and an empty name or one matching nothing stays 0.
            if (isPublicName(strUserName)) {
                iKind = 4;
            } else if (strUserName.startsWith("U")) {
                iKind = 1;
            } else if (strUserName.startsWith("OFFL")) {
                iKind = 2;
            } else if (strUserName.startsWith("ATN")) {
                iKind = 3;
            } else if (strUserName.startsWith("SERV")) {
                iKind = 5;
            }
        }
        return iKind;
    }

    public static boolean isOfflineName(String name) {
        return !TextUtils.isEmpty(name) && name.startsWith("OFFL");
    }

    public static boolean isPublicName(String name) {
        return !TextUtils.isEmpty(name) && name.endsWith("@public");
    }

    /**
     * 是否是客服账号名
     */
    public static boolean isServiceName(String name) {
        return !TextUtils.isEmpty(name) && name.startsWith("SERV");
    }


    /**
     * 是否是客服账号
     */
    public static boolean isServiceUser(UserInfo user) {
        return user != null && isServiceName(user.getUserName());
    }

    public static boolean isAttentionName(String name) {
        return !TextUtils.isEmpty(name) && name.startsWith("ATN");
    }

    public static boolean isAttentionUser(UserInfo contact) {
        return (contact != null && isAttentionName(contact.getUserName()));
    }

    public static String normalizeName(String name) {
        return name;
    }

    public static String getUserNick(UserInfo user) {
        String result = null;
        if (user != null) {
            result = user.getNickName();
        }
        return result;
    }

    public static String getDisplayName(UserInfo user) {
        // For a non-null user the nickname is used only when the remark is null or empty; a null
        // user gives "".
        String result = "";
        if (user != null) {
            //先取联系人别名
            result = ContactModule.getRemark(user.getUserName());
            if (TextUtils.isEmpty(result)) {
                //取昵称
                result = user.getNickName();
            }
        }
        return result;
    }

    /**
     * The remark wins over the supplied text whenever username is non-empty and has a non-empty
     * remark. Otherwise the result is text's string, or null when text is null. For example, a
     * null text and a username with no remark give null.
     */
    public static String resolveDisplayName(String username, CharSequence text) {
        String result = null;
        if (text != null) {
            result = text.toString();
        }
        if (!TextUtils.isEmpty(username)) {
            final String temp = ContactModule.getRemark(username);
            if (!TextUtils.isEmpty(temp)) {
                result = temp;
            }
        }
        return result;
    }

    /**
     * Returns "" for an empty phone, and also "" when the query throws before a result is
     * assigned. Returns the phone itself when the query succeeds but finds no row. When several
     * contacts match, returns the display name of the last row.
     */
    public static String getContactNameByPhone(String phone, boolean bShowPhoneNumber) {
        Cursor cur = null;
        String name = "";
        if (TextUtils.isEmpty(phone)) {
            return name;
        }
        String[] columns = new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME };
        // PHONE_NUMBERS_EQUAL is the contacts provider's number comparison on data1, the
        // Phone.NUMBER column, so numbers written with different formatting can still match.
        String name_where = "PHONE_NUMBERS_EQUAL(data1 , ?)";
        try {
            cur = CoreModuleHolder.getInstance().getAppContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    columns, name_where, new String[] { phone }, null);
            // 查询成功后默认显示号码
            name = phone;
            if (cur == null) {
                return name;
            }
            if (cur.getCount() > 0) {
                // Each row overwrites name, so only the last matching row's display name survives
                // the loop.
                for (int i = 0; i < cur.getCount(); i++) {
                    cur.moveToPosition(i);
                    name = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                }
            }
        } catch (Exception e) {
        } finally {
            // Runs after the early return inside the try, after an exception, and after normal
            // completion, so the cursor is released on every path.
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }
        return name;
    }

    /**
     * System accounts (customer service and @-notice accounts) that contact pickers leave out.
     */
    public static boolean isHiddenUser(String name) {
        // True for names with the SERV or ATN prefix; false for null or empty names.
        return isServiceName(name) || isAttentionName(name);
    }
}
