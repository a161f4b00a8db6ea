/*
 * Binds entries of CommunityAdminInfoListView's admin list into CommonFeedList view holders,
 * reading the list from the list view on every call. An entry with an empty pcUserName becomes an
 * apply slot whose taps go to onApplyClick. A filled entry shows the admin's avatar and display
 * name and gets approve and remove listeners. The item count is the list size, or zero when the
 * list is null.
 */
package community.admin.list;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.game.view.CommunityAdminInfoListView;
import com.syvitia.android.im.core.model.CommunityAdminInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeedList;

import app.contact.helper.ContactHelper;
import app.resources.strings.CoreProvider;

public class AdminInfoBinder implements CommonFeedList.Binder {

    public final CommunityAdminInfoListView listView;

    public AdminInfoBinder(CommunityAdminInfoListView listView) {
        this.listView = listView;
    }


    @Override
    public void onBindItem(CommonFeedList.ViewHolder holder, final int position) {
        // A null list, a position past the end or a null entry returns without binding, so the
        // holder keeps whatever it showed before.
        if (CommunityAdminInfoListView.getAdminInfoList(listView) == null) return;
        if (CommunityAdminInfoListView.getAdminInfoList(listView).size() <= position) return;
        final CommunityAdminInfo info = (CommunityAdminInfo) CommunityAdminInfoListView.getAdminInfoList(listView).get(position);
        if (info == null) return;
        if(TextUtils.isEmpty(info.pcUserName)){
            holder.contentView.setOnClickListener(v -> {
                if (CommunityAdminInfoListView.getCommunityApplyListener(listView) != null) CommunityAdminInfoListView.getCommunityApplyListener(listView).onApplyClick(position);
            });
            holder.statusButton.setOnClickListener(v -> {
                if (CommunityAdminInfoListView.getCommunityApplyListener(listView) != null) CommunityAdminInfoListView.getCommunityApplyListener(listView).onApplyClick(position);
            });
            holder.avatarView.setImageResource(R.drawable.ic_community_administrator);
            holder.avatarView.setTalent(false);
            holder.nameView.setText(R.string.group_newcomer_txt_applyfor);
            holder.statusButton.setVisibility(View.VISIBLE);
            // The apply slot uses a fixed icon and label, and its status button is forced visible
            // with status 3.
            holder.statusButton.setStatus(3);
        } else {
            holder.avatarView.loadAvatar(info.pcUserName, info.pcSmallHeadImgUrl);
            holder.avatarView.setTalent(false);
            holder.nameView.setText(ContactHelper.getDisplayName(info.pcUserName, info.pcNickName));

            // Status is 3 for the current user or a followed admin. It is 1 only when iIsFollowed
            // is 0 for someone else.
            if (!TextUtils.isEmpty(info.pcUserName) && info.pcUserName.equals(CoreProvider.getInstance().getCurrentUser().getUserName())) {
                holder.statusButton.setStatus(3);
            } else if(info.iIsFollowed == 0){
                holder.statusButton.setStatus(1);
            } else {
                holder.statusButton.setStatus(3);
            }
            // The listeners capture position and info at bind time and act on those values when
            // clicked.
            holder.contentView.setOnClickListener(new AdminApproveClickListener(this, position, info));
            holder.statusButton.setOnClickListener(new AdminRemoveClickListener(this, position, info));
        }
    }

    @Override
    public int getItemCount() {
        return CommunityAdminInfoListView.getAdminInfoList(listView) == null ? 0 : CommunityAdminInfoListView.getAdminInfoList(listView).size();
    }
}
