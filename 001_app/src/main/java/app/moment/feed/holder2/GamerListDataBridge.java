/*
 * Feeds the recommended-gamer list of a GamerRecommendViewHolder into its CommonFeed2_1 widget.
 * Every call reads the holder's current mList, mMoment and callback, so setData on the holder
 * changes what the next bind shows. Each bound row gets a name, an avatar and a follow button.
 * Tapping the row opens the gamer's profile. Tapping follow either sends a follow straight to the
 * callback or, for an unfollow, first shows a confirmation dialog whose OK button sends it through
 * ConfirmUnfollowListener.
 */
package app.moment.feed.holder2;

import com.syvitia.android.im.core.model.TopGamer;
import com.pelvobex.appres.view.CommonFeed2_1;

import app.analytics2.IGGAgent;
import app.contact.helper.ContactHelper;
import app.error.ErrorMessages;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.ui.dialog.DialogFactory;
import app.util.DeviceUtils;

public class GamerListDataBridge implements CommonFeed2_1.DataBridge {
    public final GamerRecommendViewHolder holder;
    public GamerListDataBridge(GamerRecommendViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void bindItem(CommonFeed2_1.ItemViewHolder commonViewHolder, int position) {
        // An empty list binds nothing, so no position lookup is tried.
        if (holder.mList.isEmpty())
            return;

        final TopGamer gamer = holder.mList.get(position);

        if (gamer != null) {
            commonViewHolder.nameText.setText(ContactHelper.getDisplayName(gamer.pcUserName, gamer.pcNickName));
            commonViewHolder.avatar.showAvatar(gamer.pcUserName, (int) gamer.iSex, gamer.pcSmallImgUrl);

            // An iFollowed of 0 means not followed and shows status 1; any other value shows
            // status 3.
            if (gamer.iFollowed == 0L) {
                commonViewHolder.followButton.setStatus(1);
            } else {
                commonViewHolder.followButton.setStatus(3);
            }

            commonViewHolder.dataLayout.setOnClickListener(v -> {
                IGGAgent.getInstance().onEvent("03010006");
                ProfileRouter.openProfile(holder.recommendFeed.getContext(), gamer.pcUserName, 125, "");
            });

            commonViewHolder.followButton.setOnClickListener(v -> {
                // Offline taps stop here, before any status change or dialog.
                if (!DeviceUtils.isNetworkConnected(holder.recommendFeed.getContext())) {
                    ErrorMessages.toastNetErrorIfStale();
                    return;
                }

                final boolean follow;

                // The direction is read from the gamer when tapped, not when bound.
                if (gamer.iFollowed == 0) {
                    follow = true;
                } else {
                    follow = false;
                }

                if (follow) {
                    // Status 5 is set before the callback. The unfollow path sets no status and
                    // waits for the dialog's OK, and its cancel button has no listener.
                    commonViewHolder.followButton.setStatus(5);
                    IGGAgent.getInstance().onEvent("03010007");
                    GamerRecommendViewHolder.getCallback(holder).showCommentDialog(holder.mMoment, gamer.pcUserName, follow);
                }else {
                    DialogFactory.createMessageResDialog(
                            holder.recommendFeed.getContext(), com.syvitia.android.pelvobex.R.string.profile_follow_txt_unfollow, com.syvitia.android.pelvobex.R.string.profile_follow_pop_unfollow,
                            com.syvitia.android.pelvobex.R.string.btn_ok, com.syvitia.android.pelvobex.R.string.btn_cancel,
                            new ConfirmUnfollowListener(this, gamer, follow), null).show();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (holder.mList.isEmpty())
            return 0;

        return holder.mList.size();
    }
}
