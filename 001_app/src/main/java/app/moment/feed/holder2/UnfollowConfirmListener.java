/*
 * OK-button handler of the unfollow confirmation built in GamerRecommendBridge2. It closes the
 * dialog, then passes the holder's current moment, the gamer's user name and the stored flag to
 * the presenter's showCommentDialog. The moment is read from the holder at click time, while the
 * flag was fixed when the dialog was built.
 */
package app.moment.feed.holder2;

import android.content.DialogInterface;

import com.syvitia.android.im.core.model.TopGamer;

public class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    public final GamerRecommendBridge2 bridge;
    public final TopGamer              gamer;
    public final boolean               following;

    public UnfollowConfirmListener(GamerRecommendBridge2 bridge, TopGamer gamer, boolean following) {
        this.bridge = bridge;
        this.gamer = gamer;
        this.following = following;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        GamerRecommendHolder.getPresenter(bridge.holder).showCommentDialog(bridge.holder.mMoment, gamer.pcUserName, following);
    }
}
