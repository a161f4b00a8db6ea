package shared.app.client.main.ui.game.view;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.game.view.CommunityAdminInfoListView;
import com.syvitia.android.im.core.model.CommunityAdminInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed2_1;

import app.contact.helper.ContactHelper;
import app.resources.strings.CoreProvider;

/**
 * Feeds the admin row of a CommunityAdminInfoListView from its admin list. An entry without a user
 * name is the "apply" slot the list view appends; it shows the apply text and reports onItemClick.
 */
public class AdminDataBridge implements CommonFeed2_1.DataBridge {

    public final CommunityAdminInfoListView listView;

    public AdminDataBridge(CommunityAdminInfoListView listView) {
        this.listView = listView;
    }

    @Override
    public void bindItem(CommonFeed2_1.ItemViewHolder holder, final int position) {
        if (listView.communityAdminInfoList == null || listView.communityAdminInfoList.size() <= position) {
            return;
        }
        final CommunityAdminInfo info = listView.communityAdminInfoList.get(position);
        if (info == null) {
            return;
        }
        holder.dataLayout.setOnClickListener(v -> {
            if (listView.itemClickListener != null) {
                listView.itemClickListener.onItemClick(position);
            }
        });
        if (TextUtils.isEmpty(info.pcUserName)) {
            holder.avatar.setImageResource(R.drawable.ic_community_administrator);
            holder.nameText.setText(R.string.group_newcomer_txt_applyfor);
            holder.followButton.setVisibility(View.GONE);
            return;
        }
        holder.avatar.loadAvatar(info.pcUserName, info.pcSmallHeadImgUrl);
        holder.nameText.setText(ContactHelper.getDisplayName(info.pcUserName, info.pcNickName));
        holder.followButton.setVisibility(View.VISIBLE);
        // The signed-in user's own row and followed admins show status 3, the others status 1.
        boolean self = info.pcUserName.equals(CoreProvider.getInstance().getCurrentUser().getUserName());
        holder.followButton.setStatus(self || info.iIsFollowed != 0 ? 3 : 1);
        holder.followButton.setOnClickListener(self ? null : (View.OnClickListener) v -> {
            if (listView.itemClickListener == null) {
                return;
            }
            if (info.iIsFollowed == 0) {
                listView.itemClickListener.onFollowClick(position, info);
            } else {
                listView.itemClickListener.onUnfollowClick(position, info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listView.communityAdminInfoList == null ? 0 : listView.communityAdminInfoList.size();
    }
}
