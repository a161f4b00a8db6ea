/*
 * Receives the outcome of saving the push-visibility setting. Both paths hide the loading
 * indicator first.
 */
package app.profile.listener;

import com.syvitia.android.fenbevo.ui.profile.ProfileFriendSettingActivity;

import app.error.ErrorMessages;
import app.profile.view.ProfileListeners;

public class ProfileFriendSettingListener implements ProfileListeners.ProfileEventListener {
    
    public final ProfileFriendSettingActivity settingActivity;
    
    public ProfileFriendSettingListener(ProfileFriendSettingActivity activity) {
        this.settingActivity = activity;
    }
    
    @Override
    public void onProfileSaved() {
        settingActivity.showLoading(false);
        // On success the activity's push-show flag is toggled to its opposite; for example, true
        // becomes false.
        ProfileFriendSettingActivity.setPushShow(settingActivity, !ProfileFriendSettingActivity.isPushShow(settingActivity));
    }
    
    @Override
    public void onProfileError(int errorCode) {
        settingActivity.showLoading(false);
        ErrorMessages.tryShowErrorToast(errorCode);
        // On error the flag is left as it was and the switch is reset to match it after the error
        // toast.
        ProfileFriendSettingActivity.getRightSwitchItem(settingActivity).setRightSwitch(ProfileFriendSettingActivity.isPushShow(settingActivity));
    }
}
