/*
 * Button handler for the unfollow confirmation dialog: it dismisses the dialog, then hands the
 * row's moment, the gamer's user name and the stored follow flag to the feed callback.
 */
package app.moment.feed.holder2;

import android.content.DialogInterface;

import com.syvitia.android.im.core.model.TopGamer;

public class ConfirmUnfollowListener implements DialogInterface.OnClickListener {

    public final GamerListDataBridge bridge;
    public final TopGamer gamer;
    public final boolean follow;

    public ConfirmUnfollowListener(GamerListDataBridge bridge, TopGamer gamer, boolean follow) {
        this.bridge = bridge;
        this.gamer = gamer;
        this.follow = follow;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The holder and its moment are reached through the bridge when the button is pressed.
        GamerRecommendViewHolder.getCallback(bridge.holder).showCommentDialog(bridge.holder.mMoment, gamer.pcUserName, follow);
    }
}
