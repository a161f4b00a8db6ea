/*
 * Routes a request to view a user's profile to the matching screen, and joins name strings for
 * display. launchProfile first separates public accounts from ordinary users by name. It then uses
 * the account module to tell the signed-in user apart from everyone else. The other two launchers
 * each start one specific screen, optionally for a result. joinNames folds a display name into a
 * nickname string.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.module.account.PubUserModule;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

public final class ProfileLauncher {

    /**
     * 根据指定用户是公众号、自己还是他人，启动对应的资料页面
     *
     * @param userName 目标用户
     */
    public static void launchProfile(Context context, String userName, int backToProfile, String scene) {
        // A public account with no stored record counts as enabled and opens the normal public
        // profile.
        if (ContactLookup.isPublicName(userName)) {//公众号
            PubUserInfo pubUserInfo = PubUserModule.queryUserInfo(userName);
            boolean isDisable = pubUserInfo != null && pubUserInfo.getIDisabled().longValue() == 1L;
            if (isDisable) {
                context.startActivity(new Intent(context, PubuserDisablePromptActivity.class));
            } else {
                ProfilePublicActivity.launch(context, userName);
            }
        } else {
            // Only the signed-in user's own name reaches ProfileMeActivity; every other non-public
            // name opens the friend profile with backToProfile and scene passed through.
            if (CoreModuleHolder.getInstance().getAccountModule().isCurrentUser(userName)) {//自己的资料
                ProfileMeActivity.launch(context);
            } else {
                ProfileFriendActivity.start(context, userName, backToProfile, scene);
            }
        }
    }

    /**
     * 启动他人资料页面
     */
    public static void launchFriendProfile(Activity context, String userName, int backToProfile, String scene, int requestCode) {
        // Public account names are skipped silently, so no screen starts and no result ever
        // arrives for requestCode.
        if(!ContactLookup.isPublicName(userName)){
            ProfileFriendActivity.startForResult(context, userName, backToProfile, scene, requestCode);
        }
    }

    /**
     * 启动个人资料页面
     */
    public static void launchMeProfile(Activity context, Integer requestCode) {
        // A null requestCode starts the screen without waiting for a result.
        if (requestCode != null) {
            context.startActivityForResult(new Intent(context, ProfileMeActivity.class), requestCode);
        } else {
            ProfileMeActivity.launch(context);
        }
    }

    public static String joinNames(String displayName, String nickNames) {
        boolean remarkEmpty = TextUtils.isEmpty(displayName);
        // Example: displayName "Al" with nickNames "Bo" gives "Bo, Al"; an empty displayName
        // returns nickNames unchanged, even if it is null or empty.
        if (!remarkEmpty && !TextUtils.isEmpty(nickNames)) {
            nickNames += ", " + displayName;
        } else if (!remarkEmpty) {
            nickNames = displayName;
        }
        return nickNames;
    }

}
