/*
 * Supplies rows of top gamers from UserRecommendHolder's list to a CommonFeed2_1 view. Each row
 * shows the display name, the avatar and a follow button whose status is 1 when iFollowed is 0 and
 * 3 otherwise. A row tap logs a fixed event, opens the user's profile and logs the holder's
 * eventId if one is set. A follow tap needs network. For a gamer not yet followed it sets status 5
 * and hands off to the presenter's comment dialog. For a followed gamer it first asks for
 * confirmation through GamerDialogClickListener.
 */
package app.moment.feed.holder2;

import app.analytics2.IGGAgent;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed2_1;

import app.contact.helper.ContactHelper;
import app.error.ErrorMessages;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.ui.dialog.DialogFactory;
import app.util.DeviceUtils;

/**
 * 游戏大神推荐列表
 **/
public class GamerRecommendBridge implements CommonFeed2_1.DataBridge {
    public final UserRecommendHolder holder;

    public GamerRecommendBridge(UserRecommendHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBindItem(CommonFeed2_1.ItemHolder holder2, int i) {
        // Returns before indexing when the list is empty; mList must already be set by
        // UserRecommendHolder.bindData.
        if (holder.mList.isEmpty()) {
            return;
        }
        final TopGamer topGamer = this.holder.mList.get(i);
        if (topGamer != null) {
            // The shown name comes from both the user name and the nickname through ContactHelper.
            holder2.nameView.setText(ContactHelper.getDisplayName(topGamer.pcUserName, topGamer.pcNickName));
            holder2.avatarView.setAvatar(topGamer.pcUserName, (int) topGamer.iSex, topGamer.pcSmallImgUrl);
            if (topGamer.iFollowed == 0) {
                holder2.followButton.setStatus(1);
            } else {
                holder2.followButton.setStatus(3);
            }
            // The lambda captures this row's topGamer, so the tap acts on the gamer bound at that
            // time.
            holder2.itemLayout.setOnClickListener((View v) -> {
                IGGAgent.getInstance().onEvent("03010006");
                ProfileRouter.openProfile(holder.recommendList.getContext(), topGamer.pcUserName, 125, "");
                if (!TextUtils.isEmpty(holder.eventId)) {
                    IGGAgent.getInstance().onEvent(holder.eventId);
                }
            });
            holder2.followButton.setOnClickListener((View v) -> {
                if (!DeviceUtils.isNetworkConnected(holder.recommendList.getContext())) {
                    ErrorMessages.toastNetErrorIfStale();
                    return;
                }
                // followed is true when iFollowed is 0, that is, when the gamer is not yet
                // followed. The value is passed unchanged to showCommentDialog or to the confirm
                // listener.
                boolean followed = topGamer.iFollowed == 0;
                if (followed) {
                    // The button switches to status 5 before the presenter call, so the change
                    // shows at once.
                    holder2.followButton.setStatus(5);
                    IGGAgent.getInstance().onEvent("03010007");
                    UserRecommendHolder.getPresenter(holder).showCommentDialog(holder.mMoment, topGamer.pcUserName, followed);
                    if (!TextUtils.isEmpty(holder.eventId)) {
                        IGGAgent.getInstance().onEvent(holder.eventId);
                    }
                } else {
                    // The confirm dialog gets GamerDialogClickListener as its first listener and
                    // null as its second listener. The follow state is only acted on after
                    // confirmation.
                    DialogFactory.createMessageResDialog(holder.recommendList.getContext(),
                            R.string.profile_follow_txt_unfollow,
                            R.string.profile_follow_pop_unfollow,
                            R.string.btn_ok,
                            R.string.btn_cancel,
                            new GamerDialogClickListener(this, topGamer, followed),
                            null)
                            .show();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (holder.mList.isEmpty()) {
            return 0;
        }
        return this.holder.mList.size();
    }
}
