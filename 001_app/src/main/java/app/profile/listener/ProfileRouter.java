/*
 * Chooses and starts the profile screen for a username by kind: public account, signed-in user,
 * offline name, or friend. The plain open methods all go through openProfileInternal with defaults
 * filled in. The intent and for-result variants test the same kinds, each in its own order.
 */
package app.profile.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.profile.ProfileFriendActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileMeActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileOfficialActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfilePublicActivity;
import com.syvitia.android.fenbevo.ui.profile.PubuserDisablePromptActivity;

import app.contact.helper.ContactHelper;
import app.resources.strings.CoreProvider;

public class ProfileRouter {
    
    /**
     * Returns "displayName, username" when both are non-empty, otherwise whichever one is set. For
     * example, ("u1", "Ann") gives "Ann, u1" and ("", "Ann") gives "Ann". With both empty, the
     * display name is returned as passed, which may be null.
     */
    public static String joinNames(String username, String displayName) {
        boolean firstEmpty = TextUtils.isEmpty(username);
        boolean secondEmpty = TextUtils.isEmpty(displayName);
        if (!firstEmpty && !secondEmpty) {
            return displayName + ", " + username;
        } else {
            if (firstEmpty) {
                return displayName;
            }
            return username;
        }
    }
    
    /**
     * Uses fromType 125 and an empty nickname, the same defaults openProfileWithFlag uses.
     */
    public static void openProfileDefault(Context context, String username) {
        openProfile(context, username, 125, "");
    }
    
    public static void openProfile(Context context, String username, int fromType, String nickname) {
        openProfileInternal(context, username, fromType, nickname, false);
    }
    
    public static void openProfileWithFlag(Context context, String username, boolean flag) {
        openProfileInternal(context, username, 125, "", flag);
    }
    
    /**
     * Builds an intent without starting it. This path has no current-user check, so the user's own
     * name reaches the friend screen unless it is public or offline.
     */
    public static Intent createProfileIntent(Context context, String username) {
        if (ContactHelper.isPublicName(username)) {
            return ProfilePublicActivity.createIntent(context, username, 0);
        } else if (ContactHelper.isOffline(username)) {
            return ProfileOfficialActivity.buildIntent(context, username, 125, "", 0);
        } else {
            return ProfileFriendActivity.createIntent(context, username, 125, "", false);
        }
    }
    
    /**
     * A null requestCode starts the own-profile screen without waiting for a result. Otherwise the
     * code is unboxed for startActivityForResult.
     */
    public static void openMyProfileForResult(Activity activity, Integer requestCode) {
        if (requestCode != null) {
            activity.startActivityForResult(new Intent(activity, ProfileMeActivity.class), requestCode);
        } else {
            ProfileMeActivity.start(activity);
        }
    }
    
    /**
     * The branch order decides the screen: current user first, then any name neither public nor
     * offline as a friend. An offline name opens the official screen, a public one the public
     * screen.
     */
    public static void openProfileForResult(Activity activity, String username, int fromType, String nickname, int requestCode) {
        if (CoreProvider.getInstance().getAccountModule().isCurrentUser(username)) {
            ProfileMeActivity.startForResult(activity, requestCode);
        } else if (!ContactHelper.isPublicName(username) && !ContactHelper.isOffline(username)) {
            ProfileFriendActivity.startForResult(activity, username, fromType, nickname, requestCode);
        } else if (ContactHelper.isOffline(username)) {
            ProfileOfficialActivity.startForResult(activity, username, fromType, nickname, requestCode);
        } else {
            // The public screen also receives the request code inside its intent.
            activity.startActivityForResult(ProfilePublicActivity.createIntent(activity, username, requestCode), requestCode);
        }
    }
    
    /**
     * A null context starts nothing. Public names are tested before the current user, and a public
     * name flagged disabled opens the disabled prompt instead. Only the friend screen receives
     * accountState.
     */
    public static void openProfileInternal(Context context, String username, int fromType, String nickname, boolean accountState) {
        if (context == null) return;
        if (ContactHelper.isPublicName(username)) {
            if (CoreProvider.getInstance().getPublicUserModule().isDisabled(username)) {
                context.startActivity(new Intent(context, PubuserDisablePromptActivity.class));
            } else {
                ProfilePublicActivity.start(context, username);
            }
        } else if (CoreProvider.getInstance().getAccountModule().isCurrentUser(username)) {
            ProfileMeActivity.start(context);
        } else if (ContactHelper.isOffline(username)) {
            ProfileOfficialActivity.start(context, username, fromType, nickname);
        } else {
            ProfileFriendActivity.start(context, username, fromType, nickname, accountState);
        }
    }
}
