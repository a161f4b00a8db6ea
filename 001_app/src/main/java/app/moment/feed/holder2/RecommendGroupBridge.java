/*
 * Supplies rows to the CommonFeed2_5 list from the owning RecommendListHolder's mList. The list
 * asks getItemCount for its size and calls bindItem for each position, which fills the row and
 * attaches a RecommendGroupClickListener. The list is read afresh on every call, so the list picks
 * up new data once setData has replaced mList and notified it.
 */
package app.moment.feed.holder2;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.RecommendGroupsItem;
import com.pelvobex.appres.view.CommonFeed2_5;

import app.parse.util.StringUtils;

public class RecommendGroupBridge implements CommonFeed2_5.DataBridge {
    public final RecommendListHolder holder;

    public RecommendGroupBridge(RecommendListHolder holder) {
        this.holder = holder;
    }

    @Override
    public void bindItem(CommonFeed2_5.ItemHolder holder, int position) {
        if (this.holder.mList.isEmpty()) {
            return;
        }

        RecommendGroupsItem recommendGroupsItem = this.holder.mList.get(position);
        if (recommendGroupsItem != null) {
            // Empty names or URLs leave the row's views as they were, which on a recycled row is
            // the previous group's data.
            if (!TextUtils.isEmpty(recommendGroupsItem.pcRoomName)) {
                holder.roomNameView.setText(recommendGroupsItem.pcRoomName);
            }

            if (!TextUtils.isEmpty(recommendGroupsItem.pcGameName)) {
                holder.gameNameView.setText(recommendGroupsItem.pcGameName);
            }

            if (!TextUtils.isEmpty(recommendGroupsItem.pcSmallImgUrl)) {
                holder.avatarView.setAvatarUser(recommendGroupsItem.pcSmallImgUrl);
            }

            holder.memberCountView.setText(StringUtils.formatByteCount(recommendGroupsItem.iMemberCount));
        }

        // A listener is attached even for a null item. The listener ignores null items and group
        // id 0.
        holder.clickView.setOnClickListener(
                new RecommendGroupClickListener(this, recommendGroupsItem)
        );
    }

    @Override
    public int getItemCount() {
        return this.holder.mList.isEmpty() ? 0 : this.holder.mList.size();
    }
}
