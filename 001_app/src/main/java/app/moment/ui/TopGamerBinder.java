/*
 * Feeds the holder's top gamers list into a feed row list. getItemCount reports the list size, or
 * 0 when the list is null or empty. bindItem fills each row's name, avatar and follow button, and
 * wires its two click actions.
 */
package app.moment.ui;

import app.analytics2.IGGAgent;
import com.syvitia.android.im.core.model.TopGamer;
import com.pelvobex.appres.view.CommonFeed2_1;

import app.contact.helper.ContactHelper;
import app.error.ErrorMessages;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.util.DeviceUtils;

public class TopGamerBinder implements CommonFeed2_1.DataBridge {
    public final MomentDetailHeadViewHolder holder;

    public TopGamerBinder(MomentDetailHeadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void bindItem(CommonFeed2_1.ItemViewHolder h, int position) {
        if (MomentDetailHeadViewHolder.getTopGamers(holder) != null && !MomentDetailHeadViewHolder.getTopGamers(holder).isEmpty()) {
            // The position is below the size that getItemCount reported, provided the list has not
            // changed since.
            TopGamer data = (TopGamer) MomentDetailHeadViewHolder.getTopGamers(holder).get(position);
            if (data != null) {
                h.nameText.setText(ContactHelper.getDisplayName(data.pcUserName, data.pcNickName));
                h.avatar.setAvatar(data.pcUserName, (int) data.iSex, data.pcSmallImgUrl);
                // A value of 0 shows follow status 1, and any other value shows status 3.
                if (data.iFollowed == 0) {
                    h.followButton.setStatus(1);
                } else {
                    h.followButton.setStatus(3);
                }
                // The lambdas capture this row's data at bind time, so a rebind replaces them with
                // listeners for the new item.
                h.dataLayout.setOnClickListener(v -> {
                    IGGAgent.getInstance().onEvent("03010006");
                    ProfileRouter.openProfile(MomentDetailHeadViewHolder.getContext(holder), data.pcUserName, 125, "");
                });
                h.followButton.setOnClickListener(v -> {
                    // The offline check runs before the button changes, so an offline tap leaves
                    // the status as it was.
                    if (!DeviceUtils.isNetworkConnected(MomentDetailHeadViewHolder.getContext(holder))) {
                        ErrorMessages.toastNetErrorIfStale();
                        return;
                    }
                    // follow is true only when iFollowed is exactly 1. For example, a value of 2
                    // gives false.
                    boolean follow = data.iFollowed == 1;
                    // The button is set to status 5 before the handler is checked, so it changes
                    // even when no handler is set.
                    h.followButton.setStatus(5);
                    if (MomentDetailHeadViewHolder.getActionHandler(holder) != null) {
                        MomentDetailHeadViewHolder.getActionHandler(holder).setMomentFollowed(data.pcUserName, follow);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        if (MomentDetailHeadViewHolder.getTopGamers(holder) != null && !MomentDetailHeadViewHolder.getTopGamers(holder).isEmpty()) {
            return MomentDetailHeadViewHolder.getTopGamers(holder).size();
        }
        return 0;
    }
}
