/*
 * When its dialog button is pressed, dismisses the dialog, hides the follow-button animation for
 * the admin's user name in both the talent list and the admin info list of the fragment reached
 * through the stored listener, then passes the row position, user name and false to the
 * presenter's setMomentState.
 */
package app.game.discussion.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.game.GameHomeFragment;
import com.syvitia.android.im.core.model.CommunityAdminInfo;


public class CommunityAdminUnfollowListener implements DialogInterface.OnClickListener {
    public final GameHomeAdminListener listener;
    public final CommunityAdminInfo info;
    public final int position;

    public CommunityAdminUnfollowListener(GameHomeAdminListener gameHomeAdminListener, CommunityAdminInfo communityAdminInfo, int position) {
        this.listener = gameHomeAdminListener;
        this.info = communityAdminInfo;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.listener.fragment.talentList.setFollowBtnAnimGone(this.info.pcUserName);
        this.listener.fragment.adminInfoListView.setFollowBtnAnimGone(this.info.pcUserName);
        this.listener.fragment.getPresenter().setMomentState(this.position, this.info.pcUserName, false);
    }
}
