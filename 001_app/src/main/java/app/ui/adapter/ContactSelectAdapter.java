/*
 * Binds a mixed list of selectable entries (plain users, game rooms, unions and members of either)
 * into RecyclerView rows. getItemViewType sends room and union entries (bean types 0 and 1) to
 * view type 1 and everything else to 0. onCreateViewHolder then inflates
 * item_contact_union_selectable or item_contact_friend_selectable by that split. onBindViewHolder
 * first pulls a name, icon and id from whichever nested info object matches the bean type, then
 * styles the row: section title, divider, checkbox state and an avatar click listener built from
 * that id. Row and checkbox taps reach the inherited item click listener with the position saved
 * during bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SelectUserBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import album.media.AvatarUrls;
import album.media.GameRoomHelper;
import app.contact.helper.ContactHelper;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.imageshow.glide.ViewTags;

public class ContactSelectAdapter extends BaseListAdapter<SelectUserBean, ContactSelectAdapter.ContactViewHolder> {

    /**
     * Term handed to every row's name view on bind. setKeyword only stores it and does not notify
     * the adapter, so rows already on screen keep the old term until they are rebound.
     */
    public String keyword;

    public ContactSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // A null item falls back to view type 0, and onBindViewHolder leaves such rows unbound.
        SelectUserBean item = items.get(position);
        if(item == null) {
            return 0;
        }
        int beanType = item.getBeanType();
        // 0: 游戏群, 1: 公会
        if(beanType == 0 || beanType == 1) {
            // Rooms and unions share view type 1. User, union member and room member entries
            // (types 2, 3, 4) and unknown types all get 0.
            return 1;
        }
        return 0;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        SelectUserBean item = items.get(position);
        if (item == null) {
            return;
        }

        // These defaults stay null or 0 when the bean type matches no branch or its nested info is
        // null, and the views and avatar listener below receive them as they are.
        String name = null;
        String icon = null;
        String contactId = null;
        long roomId = 0L;
        long unionId = 0L;
        int beanType = item.getBeanType();
        if (beanType == 2) {
            UserInfo userInfo = item.getUserInfo();
            if(userInfo != null) {
                // For users, the user name is both the fallback input to
                // ContactHelper.getDisplayName and the contact id later handed to the avatar
                // listener.
                name = ContactHelper.getDisplayName(userInfo.getUserName(), userInfo.getNickName());
                icon = userInfo.getPcSmallHeadImgUrl();
                contactId = userInfo.getUserName();
            }
        } else if (beanType == 0) {
            GameRoomInfo gameRoomInfo = item.getGameRoomInfo();
            if(gameRoomInfo != null) {
                name = gameRoomInfo.getTGroupName();
                icon = gameRoomInfo.getPcSmallHeadImgUrl();
                roomId = gameRoomInfo.getRoomId();
            }
        }
        else if (beanType == 4) {
            GameRoomMemberInfo gameRoomMemberInfo = item.getGameRoomMemberInfo();
            if(gameRoomMemberInfo != null) {
                // Room members prefer their display name and fall back to the nickname only when
                // it is null or empty; that choice then goes through ContactHelper.getDisplayName
                // with the user name.
                String dipName = !TextUtils.isEmpty(gameRoomMemberInfo.getTDisplayName()) ?
                        gameRoomMemberInfo.getTDisplayName() : gameRoomMemberInfo.getTNickName();
                name = ContactHelper.getDisplayName(gameRoomMemberInfo.getUserName(), dipName);
                contactId = gameRoomMemberInfo.getUserName();
                icon = GameRoomHelper.getMemberSmallHeadUrl(gameRoomMemberInfo);
            }
        }
        else if (beanType == 1) {
            UnionInfo unionInfo = item.getUnionInfo();
            if(unionInfo != null) {
                name = unionInfo.getPcChatRoomName();
                icon = unionInfo.getPcSmallHeadImgUrl();
                unionId = unionInfo.getUnionId();
            }
        }
        else if (beanType == 3) {
            UnionMemberInfo unionMemberInfo = item.getUnionMemberInfo();
            if(unionMemberInfo != null) {
                // Same fallback as room members, but the nickname comes from getNickName and the
                // small avatar URL from AvatarUrls instead of GameRoomHelper.
                String dipName = !TextUtils.isEmpty(unionMemberInfo.getTDisplayName()) ?
                        unionMemberInfo.getTDisplayName() : unionMemberInfo.getNickName();
                name = ContactHelper.getDisplayName(unionMemberInfo.getUserName(), dipName);
                contactId = unionMemberInfo.getUserName();
                icon = AvatarUrls.memberAvatarSmallUrl(unionMemberInfo);
            }
        }

        holder.nameView.setKeyWord(keyword);
        holder.nameView.setName(name);
        holder.avatarView.showAvatar(name,  3, icon);
        // Only the first entry of a section shows the title, and the divider is shown exactly when
        // the title is hidden, so a row never shows both.
        boolean isFirstIndex = item.isFirstIndex();
        if (isFirstIndex) {
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        holder.setDividerVisible(! isFirstIndex);

        // 根据联系人的类型设置标题，设置头像点击响应的类型
        if (beanType == 0) {
            holder.titleView.setText(mContext.getString(R.string.contact_txt_gamegroup));
            holder.checkBox.setVisibility(View.GONE);
            holder.avatarView.setOnClickListener(new GameRoomClickListener(this, roomId));
        } else if (beanType == 2) {
            holder.titleView.setText(mContext.getString(R.string.common_friends_p));
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.avatarView.setOnClickListener(new ViewUrlClickListener(this, contactId));
        } else if (beanType == 1) {
            holder.titleView.setText(mContext.getString(R.string.common_guildgroup));
            holder.checkBox.setVisibility(View.GONE);
            holder.avatarView.setOnClickListener(new UnionProfileClickListener(this, unionId));
        } else if (beanType == 3) {
            holder.titleView.setText(item.getStrTitle());
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.avatarView.setOnClickListener(new ViewUrlLaunchClickListener(this, contactId));
        } else if (beanType == 4) {
            holder.titleView.setText(item.getStrTitle());
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.avatarView.setOnClickListener(new ViewUrlOpenClickListener(this, contactId));
        }

        // 3: 已选中, 1: 未选中, 2: 不可选
        int selectedStatus = item.getSelectedStatus();
        // Selection status is applied after the type block. So status 2 shows the checkbox again
        // even on a room or union row, and any value other than 1, 2 or 3 hides it even on a
        // person row.
        if(selectedStatus == 3) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setEnabled(true);
        }
        else if(selectedStatus == 1) {
            holder.checkBox.setChecked(false);
            holder.checkBox.setEnabled(true);
        }
        else if(selectedStatus == 2) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(false);
            holder.checkBox.setEnabled(false);
        }
        else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // Holders are recycled for other positions, so the position must be rewritten on every
        // bind; onClick reads the holder field.
        ViewTags.setDefaultTag(holder.checkBox, position);
        holder.position = position;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        if (viewType == 1) {
            view = inflater.inflate(R.layout.item_contact_union_selectable, parent, false);
        }
        else {
            view = inflater.inflate(R.layout.item_contact_friend_selectable, parent, false);
        }
        return new ContactViewHolder(view);
    }

    protected class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView;

        public OfficeTextView nameView;

        public AvatarImageView avatarView;

        public CheckBox checkBox;

        public final View dividerView;
        public int position;

        public ContactViewHolder(View view) {

            super(view);

            titleView = (TextView) view.findViewById(R.id.contact_catalog);
            nameView = (OfficeTextView) view.findViewById(R.id.contact_name);
            avatarView = (AvatarImageView) view.findViewById(R.id.avatar_view);
            checkBox = (CheckBox) view.findViewById(R.id.contacts_checkBox);
            dividerView = view.findViewById(R.id.divider);

            // The whole row and the checkbox both report through onClick, so the listener tells
            // them apart only by the view it receives.
            view.findViewById(R.id.item_layout).setOnClickListener(this);
            checkBox.setOnClickListener(this);

        }

        /**
         * 设置是否显示分隔线
         *
         * @param visible true为可见，false为不可见
         */
        public void setDividerVisible(boolean visible) {
            dividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }

}
