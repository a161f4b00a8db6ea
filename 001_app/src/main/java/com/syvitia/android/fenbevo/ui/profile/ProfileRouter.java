package com.syvitia.android.fenbevo.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.module.account.PubUserModule;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

public final class ProfileRouter {

    /**
     * Order matters: public names come first (disabled public accounts get the prompt screen),
     * then the current user, then offline usernames, and everyone else opens as a friend profile.
     */
    public static void openProfile(Context act, String userName, int fromType, String func) {
        if (ContactLookup.isPublicName(userName)) {
            CoreModuleHolder.getInstance().getPubUserModule();
            PubUserInfo pubUserInfo = PubUserModule.queryUserInfo(userName);
            boolean isDisabledPuber = (pubUserInfo != null && pubUserInfo.getIDisabled() == 1);
            if (isDisabledPuber) {
                act.startActivity(new Intent(act, PubuserDisablePromptActivity.class));
            } else {
                ProfilePublicActivity.launch(act, userName);
            }
        } else if (CoreModuleHolder.getInstance().getAccountModule().isCurrentUser(userName)) {
            ProfileMeActivity.launch(act);
        } else if (ContactLookup.isOfflineUsername(userName)) {
            ProfileOfficialActivity.launch(act, userName, fromType, func);
        } else {
            ProfileFriendActivity.start(act, userName, fromType, func);
        }
    }

    /**
     * Unlike openProfile, this checks the current user first and never shows the disabled prompt.
     * Offline usernames open the official screen, other public names the public one.
     */
    public static void openProfileForResult(Activity act, String userName, int fromType, String func, int requestCode) {
        if (CoreModuleHolder.getInstance().getAccountModule().isCurrentUser(userName)) {
            ProfileMeActivity.launchForResult(act, requestCode);
        } else if (!ContactLookup.isPublicName(userName) && !ContactLookup.isOfflineUsername(userName)) {
            ProfileFriendActivity.startForResult(act, userName, fromType, func, requestCode);
        } else if (ContactLookup.isOfflineUsername(userName)) {
            ProfileOfficialActivity.launchForResult(act, userName, fromType, func, requestCode);
        } else {
            act.startActivityForResult(ProfilePublicActivity.createIntent(act, userName, requestCode), requestCode);
        }
    }

    public static void openOwnProfile(Activity activity, Integer requestCode) {
        // A null requestCode launches the screen without waiting for a result.
        if (requestCode != null) {
            Intent intent = new Intent(activity, ProfileMeActivity.class);
            activity.startActivityForResult(intent, requestCode);
        } else {
            ProfileMeActivity.launch(activity);
        }
    }

    public static String joinWithComma(String city, String country) {
        String result;
        boolean cityEmpty = TextUtils.isEmpty(city);
        // If either side is null or empty, the other side is returned as is, so two empty inputs
        // return country. Otherwise the order is reversed: ("a", "b") gives "b, a".
        if (cityEmpty || TextUtils.isEmpty(country)) {
            if (cityEmpty) {
                result = country;
            } else {
                result = city;
            }
        } else {
            result = country + ", " + city;
        }
        return result;
    }

    /** The profile of a user opened from nowhere in particular: from-type 125, no source. */
    public static void openProfileDefault(Context context, String userName) {
        openProfile(context, userName, 125, "");
    }

    /**
     * The profile screen's intent, not started: the public screen for public names, the official
     * one for offline usernames, the friend screen for everyone else.
     */
    public static Intent createProfileIntent(Context context, String userName) {
        if (ContactLookup.isPublicName(userName)) {
            return ProfilePublicActivity.createIntent(context, userName, 0);
        } else if (ContactLookup.isOfflineUsername(userName)) {
            return ProfileOfficialActivity.createIntent(context, userName, 125, "", 0);
        }
        return ProfileFriendActivity.createIntent(context, userName, 125, "");
    }
}
