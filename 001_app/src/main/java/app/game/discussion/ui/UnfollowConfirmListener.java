/*
 * Confirm-button handler for the unfollow dialog opened by TalentListListener. It dismisses the
 * dialog, hides the follow-button animation for the gamer in the fragment's talent and admin info
 * lists, and passes the row position, user name and false to the presenter's setMomentState.
 */
package app.game.discussion.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.game.GameHomeFragment;
import com.syvitia.android.im.core.model.TopGamer;


public class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    public final TalentListListener listener;
    public final TopGamer gamer;
    public final int position;

    public UnfollowConfirmListener(TalentListListener talentListListener, TopGamer topGamer, int position) {
        this.listener = talentListListener;
        this.gamer = topGamer;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.listener.fragment.talentList.setFollowBtnAnimGone(this.gamer.pcUserName);
        this.listener.fragment.adminInfoListView.setFollowBtnAnimGone(this.gamer.pcUserName);
        this.listener.fragment.getPresenter().setMomentState(this.position, this.gamer.pcUserName, false);
    }
}
