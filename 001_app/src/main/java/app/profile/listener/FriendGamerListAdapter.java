/*
 * Binds rows of the activity's top-gamer list into feed item holders. Each call reads the list
 * again through ProfileFriendActivity.getTopGamers. getItemCount reports the list's size, and
 * onBindGamerItem fills one position's name, avatar and follow state and wires its two taps.
 */
package app.profile.listener;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

import com.syvitia.android.fenbevo.ui.profile.ProfileFriendActivity;
import com.syvitia.android.im.core.model.TopGamer;
import com.pelvobex.appres.view.CommonFeed2_1;

import app.analytics2.IGGAgent;
import app.contact.helper.ContactHelper;
import app.profile.view.ProfileEditView;

public class FriendGamerListAdapter implements CommonFeed2_1.ItemBinder {
    
    public final ProfileFriendActivity activity;
    
    public FriendGamerListAdapter(ProfileFriendActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onBindGamerItem(CommonFeed2_1.ItemHolder holder, int position) {
        // The null and empty check guards the get below, which assumes position is below the size
        // getItemCount returned for the same list.
        if (ProfileFriendActivity.getTopGamers(activity) != null && !ProfileFriendActivity.getTopGamers(activity).isEmpty()) {
            TopGamer gamer = ProfileFriendActivity.getTopGamers(activity).get(position);
            if (gamer != null) {
                holder.nameView.setText(ContactHelper.getDisplayName(gamer.pcUserName, gamer.pcNickName));
                holder.avatarView.setAvatar(gamer.pcUserName, (int) gamer.iSex, gamer.pcSmallImgUrl);
                // A gamer with iFollowed equal to 0 shows follow status 1; any other value shows
                // status 3.
                if (gamer.iFollowed == 0L) {
                    holder.followButton.setStatus(1);
                } else {
                    holder.followButton.setStatus(3);
                }
                holder.itemLayout.setOnClickListener(v -> {
                    IGGAgent.getInstance().onEvent("03010006");
                    ProfileRouter.openProfile(activity, gamer.pcUserName, 125, "");
                });
                // The button is set to status 3 before the presenter is asked to update the gamer,
                // so the row reads as followed at once.
                holder.followButton.setOnClickListener(v -> {
                    holder.followButton.setStatus(3);
                    ((ProfileEditView) activity.getPresenter()).setRemarkAndFlag(gamer.pcUserName, true);
                });
            }
        }
    }
    
    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, which keeps onBindGamerItem from being called.
        if (ProfileFriendActivity.getTopGamers(activity) != null && !ProfileFriendActivity.getTopGamers(activity).isEmpty()) {
            return ProfileFriendActivity.getTopGamers(activity).size();
        }
        return 0;
    }
}
