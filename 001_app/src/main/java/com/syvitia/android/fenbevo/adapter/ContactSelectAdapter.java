/*
 * Renders a mixed RecyclerView list of selectable game rooms, unions, friends and game room or
 * union members, each wrapped in a SelectUserBean. getItemViewType sends bean types 0 and 1 to the
 * union row layout and everything else to the friend row layout. onBindViewHolder works out a
 * name, avatar URL and id for each bean type, then sets the section header, divider, checkbox
 * state and an avatar tap that opens the matching profile screen. Taps on a row or its checkbox go
 * to the inherited itemClickListener with the bound position. searchKeyword is read only while
 * binding, so a new keyword shows only on rows bound after it is set.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SelectUserBean;
import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

public final class ContactSelectAdapter extends BaseListAdapter<SelectUserBean, RecyclerView.ViewHolder> {

    public String searchKeyword;

    public ContactSelectAdapter(final Context ctx) {
        super(ctx);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View convertView;
        // viewType 1 comes from getItemViewType for game rooms (type 0) and unions (type 1). Any
        // other value, including 0, inflates the friend layout.
        if (viewType == 1) {
            convertView = inflater.inflate(R.layout.item_contact_union_selectable, parent, false);
        } else {
            convertView = inflater.inflate(R.layout.item_contact_friend_selectable, parent, false);
        }
        return new ContactViewHolder(convertView);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ContactViewHolder contactHolder = (ContactViewHolder) holder;

        SelectUserBean bean = items.get(position);
        if (bean != null) {
            String nickName = null;
            String userName = null;
            String smallImgUrl = null;
            // Final so the anonymous avatar listeners below can capture it. Java's
            // definite-assignment rule is why every branch assigns it, including the fallback
            // else.
            final long extId;
            if (bean.getBeanType() == 0) { // game room
                GameRoomInfo gameRoomInfo = bean.getGameRoomInfo();
                // A bean without its GameRoomInfo still binds, with id 0 and a null name and
                // avatar. The union branch below treats a missing UnionInfo the same way.
                extId = gameRoomInfo != null ? gameRoomInfo.getRoomId() : 0;
                nickName = gameRoomInfo != null ? gameRoomInfo.getTGroupName() : null;
                smallImgUrl = gameRoomInfo != null ? gameRoomInfo.getPcSmallHeadImgUrl() : null;
            } else if (bean.getBeanType() == 1) { // union
                UnionInfo unionInfo = bean.getUnionInfo();
                extId = unionInfo != null ? unionInfo.getUnionId() : 0;
                nickName = unionInfo != null ? unionInfo.getPcChatRoomName() : null;
                smallImgUrl = unionInfo != null ? unionInfo.getPcSmallHeadImgUrl() : null;
            } else if (bean.getBeanType() == 2) { // friend
                extId = 0;
                UserInfo userInfo = bean.getUserInfo();
                if (userInfo != null) {
                    // The user name and nickname both go to resolveDisplayName, and its result
                    // becomes the shown name.
                    nickName = ContactLookup.resolveDisplayName(userInfo.getUserName(), userInfo.getNickName());
                    userName = userInfo.getUserName();
                    smallImgUrl = userInfo.getPcSmallHeadImgUrl();
                }
            } else if (bean.getBeanType() == 4) { // game room member
                extId = 0;
                GameRoomMemberInfo memberInfo = bean.getGameRoomMemberInfo();
                if (memberInfo != null) {
                    // A non-empty room display name takes priority over the member's nickname
                    // before resolveDisplayName runs. For example, an empty display name with
                    // nickname "Kai" passes "Kai" on.
                    nickName = !TextUtils.isEmpty(memberInfo.getTDisplayName()) ? memberInfo.getTDisplayName() : memberInfo.getTNickName();
                    nickName = ContactLookup.resolveDisplayName(memberInfo.getUserName(), nickName);
                    userName = memberInfo.getUserName();
                    smallImgUrl = GameRoomHelper.getMemberSmallAvatarUrl(memberInfo);
                }
            } else if (bean.getBeanType() == 3) { // union member
                extId = 0;
                UnionMemberInfo memberInfo = bean.getUnionMemberInfo();
                if (memberInfo != null) {
                    // Same rule as game room members, but the fallback here is getNickName rather
                    // than getTNickName.
                    nickName = !TextUtils.isEmpty(memberInfo.getTDisplayName()) ? memberInfo.getTDisplayName() : memberInfo.getNickName();
                    nickName = ContactLookup.resolveDisplayName(memberInfo.getUserName(), nickName);
                    userName = memberInfo.getUserName();
                    smallImgUrl = UnionUrlHelper.getMemberSmallHeadUrl(memberInfo);
                }
            } else {
                extId = 0;
            }
            contactHolder.nameView.setKeyWord(searchKeyword);
            contactHolder.nameView.setName(nickName);

            // The resolved name goes along with the URL, which is null whenever the bean lacked
            // its info object.
            contactHolder.avatarView.displayAvatar(nickName, 3, smallImgUrl);
            final boolean isFirstIndex = bean.isFirstIndex();
            // The header shows only on the first row of a section, and the divider is its inverse.
            // Both branches must set visibility because recycled views keep the previous row's
            // state.
            if (isFirstIndex) {
                contactHolder.catalogView.setVisibility(View.VISIBLE);
            } else {
                contactHolder.catalogView.setVisibility(View.GONE);
            }
            boolean showDivider = !isFirstIndex;
            contactHolder.dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);

            // Copied into a final local so the avatar click listeners can capture the value this
            // row bound.
            final String clickUserName = userName;
            // Sets the header text, default checkbox visibility and avatar action for each type.
            // Type values outside 0 to 4 match no case here.
            switch (bean.getBeanType()) {
                case 2:
                    contactHolder.catalogView.setText(mContext.getString(R.string.common_friends_p));
                    contactHolder.checkBox.setVisibility(View.VISIBLE);
                    contactHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProfileRouter.openProfile(v.getContext(), clickUserName, 125, "");
                        }
                    });
                    break;
                case 0:
                    contactHolder.catalogView.setText(mContext.getString(R.string.contact_txt_gamegroup));
                    contactHolder.checkBox.setVisibility(View.GONE);
                    contactHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameRoomProfileActivity.start(v.getContext(), extId);
                        }
                    });
                    break;
                case 1:
                    contactHolder.catalogView.setText(mContext.getString(R.string.common_guildgroup));
                    contactHolder.checkBox.setVisibility(View.GONE);
                    contactHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyUnionProfileActivity.start(v.getContext(), extId, false);
                        }
                    });
                    break;
                case 4:
                    // Member rows take their header from the bean's own title instead of a fixed
                    // string resource.
                    contactHolder.catalogView.setText(bean.getStrTitle());
                    contactHolder.checkBox.setVisibility(View.VISIBLE);
                    contactHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProfileRouter.openProfile(v.getContext(), clickUserName, 125, "");
                        }
                    });
                    break;
                case 3:
                    contactHolder.catalogView.setText(bean.getStrTitle());
                    contactHolder.checkBox.setVisibility(View.VISIBLE);
                    contactHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProfileRouter.openProfile(v.getContext(), clickUserName, 125, "");
                        }
                    });
                    break;
            }

            // This runs after the switch, so it can override the checkbox visibility. Status 2
            // forces it visible but disabled, and any status other than 1, 2 or 3 hides it.
            // Statuses 1 and 3 keep the visibility the switch chose, so a game room with status 3
            // stays hidden but checked.
            int selectedStatus = bean.getSelectedStatus();
            if (selectedStatus == 3) { // checked
                contactHolder.checkBox.setChecked(true);
                contactHolder.checkBox.setEnabled(true);
            } else if (selectedStatus == 1) { // unchecked
                contactHolder.checkBox.setChecked(false);
                contactHolder.checkBox.setEnabled(true);
            } else if (selectedStatus == 2) { // shown but disabled
                contactHolder.checkBox.setVisibility(View.VISIBLE);
                contactHolder.checkBox.setChecked(false);
                contactHolder.checkBox.setEnabled(false);
            } else { // hidden
                contactHolder.checkBox.setVisibility(View.GONE);
            }
            contactHolder.checkBox.setTag(position);
            // The holder's position is what its onClick reports, so it must be refreshed on every
            // bind.
            contactHolder.position = position;
        }
    }

    @Override
    public int getItemViewType(int position) {
        SelectUserBean bean = items.get(position);

        // A null bean gets the friend layout; onBindViewHolder then leaves that row's views
        // untouched.
        if (bean == null) {
            return 0;
        }
        switch (bean.getBeanType()) {
            case 0:
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Caches the row's subviews and forwards clicks using the position stored at bind time.
     */
    protected final class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int         position;
        TextView catalogView;
        OfficeTextView nameView;
        AvatarImageView avatarView;
        CheckBox    checkBox;
        final View dividerView;

        public ContactViewHolder(final View view) {
            super(view);
            this.catalogView = (TextView) view.findViewById(R.id.contact_catalog);
            this.nameView = (OfficeTextView) view.findViewById(R.id.contact_name);
            this.avatarView = (AvatarImageView) view.findViewById(R.id.avatar_view);
            this.checkBox = (CheckBox) view.findViewById(R.id.contacts_checkBox);
            this.dividerView = view.findViewById(R.id.divider);

            // The row and the checkbox report the same position. A listener can tell them apart
            // only by the View it receives.
            view.findViewById(R.id.item_layout).setOnClickListener(this);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is inherited from BaseListAdapter; while it is null, taps do nothing.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }

}
