/*
 * Filters a user list by a search text, using a case-insensitive substring match against each
 * user's contact remark and then their nickname. An empty or null search returns the input list
 * itself rather than a copy. Users keep their original order, and each matching user is added
 * once.
 */
package com.syvitia.android.fenbevo.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：User info filter
 */
public final class UserFilter {

    /**
     * Filter a user info list
     *
     * @param userInfos      user list
     * @param selectedUserInfos user selected list
     * @param searchText     search keyword
     *
     * @return filtered users
     */
    @SuppressLint("DefaultLocale")
    public static List<UserInfo> filterUsers(List<UserInfo> userInfos, List<UserInfo> selectedUserInfos, String searchText) {
        if (!TextUtils.isEmpty(searchText)) {
            List<UserInfo> result = new ArrayList<>();

            for (UserInfo user : userInfos) {
                if (TextUtils.isEmpty(searchText)) {
                    result.add(user);
                    continue;
                }

                // GET 备注
                CoreModuleHolder.getInstance().getContactModule();
                // The remark is checked first; a match adds the user and skips the nickname check,
                // so no user is added twice.
                String sAlias = ContactModule.getRemark(user.getUserName());

                // Lowercased with the default locale, hence the lint suppression; for example,
                // "Al" matches the remark "alice".
                String lowerSearchText = searchText.toLowerCase();
                if (sAlias != null && sAlias.toLowerCase().contains(lowerSearchText)) {
                    result.add(user);
                    continue;
                }

                // Checked only when the remark is null or did not match.
                String sNick = ContactLookup.getUserNick(user);
                if (sNick != null && sNick.toLowerCase().contains(lowerSearchText)) {
                    result.add(user);
                    continue;
                }
            }

            return result;
        } else {
            return userInfos;
        }
    }

}
