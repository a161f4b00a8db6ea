/*
 * Closes a follow dialog, then asks the presenter of the bridge's holder to follow or unfollow the
 * gamer for that holder's moment.
 */
package app.moment.feed.holder2;

import android.content.DialogInterface;

import com.syvitia.android.im.core.model.TopGamer;

public class GamerDialogClickListener implements DialogInterface.OnClickListener {
    private final GamerRecommendBridge bridge;
    private final TopGamer gamer;
    private final boolean isFollow;

    public GamerDialogClickListener(GamerRecommendBridge bridge, TopGamer gamer, boolean isFollow) {
        this.bridge = bridge;
        this.gamer = gamer;
        this.isFollow = isFollow;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not read, so every button of the dialog makes the same call.
        dialog.dismiss();
        UserRecommendHolder.getPresenter(bridge.holder).followGamer(bridge.holder.mMoment, gamer.pcUserName, isFollow);
    }
}
