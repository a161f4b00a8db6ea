/*
 * Turns the birthday adapter's row callbacks into navigation from the reminder activity. An avatar
 * tap opens the user's profile through ProfileRouter, and a row tap starts a chat by user name and
 * nickname. A right-image tap launches VipUserEditInfoActivity for that user, with its public user
 * name and a false flag. Each action uses only fields of the tapped user.
 */
package app.vip.birthday;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.VipUserBirthdayReminderActivity;
import com.syvitia.android.fenbevo.ui.contacts.vipuser.VipUserEditInfoActivity;
import com.syvitia.android.im.core.model.SimpleVipUserInfo;

import app.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class ItemCallbackHandler implements BirthdayAdapter.ItemCallback {

    public final VipUserBirthdayReminderActivity activity;

    public ItemCallbackHandler(VipUserBirthdayReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProfileClick(SimpleVipUserInfo userInfo) {
        ProfileRouter.openProfile(activity, userInfo.pcUserName, 125, "");
    }

    @Override
    public void onChatClick(SimpleVipUserInfo userInfo) {
        ChatLauncher.startChatWithNick(activity, userInfo.pcUserName, userInfo.pcNickName);
    }

    @Override
    public void onEditClick(SimpleVipUserInfo userInfo) {
        VipUserEditInfoActivity.launch(
                activity,
                userInfo.pcUserName,
                userInfo.pcPubUserName,
                false);
    }
}
