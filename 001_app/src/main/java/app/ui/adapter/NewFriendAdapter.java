/*
 * Feeds an expandable list with three kinds of pending requests: friend requests, invitations, and
 * join requests grouped per union. Groups are ordered with the friend group first (present only
 * when friendList is non-empty), then one group per entry of unionGroups, then the invite group
 * last (present only when inviteList is non-empty). getChildrenCount, getChild and getGroupView
 * all decode a group position with this same order through unionOffset. Each row is bound either
 * as a friend request or as a union request, and edit mode swaps the action buttons for selection
 * checkboxes whose state lives on each NewFriendBean. User actions go out through
 * ItemActionListener, and every mutator calls notifyDataSetChanged so the list redraws.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.NewFriendBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.dao.model.UnionMemberRequest;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.CommonFeed1_More;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import album.media.ChatTextHelper;
import album.media.UserSearchHelper;
import app.chat.room.ChatRoomUtils;
import app.chat.room.LogHelper;
import app.contact.helper.ContactHelper;
import app.imageshow.glide.ViewTags;
import app.resources.strings.CoreProvider;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NewFriendAdapter extends BaseExpandableListAdapter {

    /**
     * setData and the removal methods change this list in place, while setGroupData replaces the
     * other three lists outright.
     */
    public List<NewFriendBean> friendList = new ArrayList<>();
    public List<NewFriendBean> inviteList = new ArrayList<>();
    public List<List<NewFriendBean>> unionGroups = new ArrayList<>();
    /**
     * Parallel to unionGroups: guildNames.get(i) titles unionGroups.get(i). A union group with no
     * matching name skips setting its guild title.
     */
    public List<String> guildNames = new ArrayList<>();
    public ItemActionListener itemListener;
    public Context mContext;
    public boolean isEditMode = false;

    public NewFriendAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Updates only the first bean whose userName matches, skipping null beans and names, and
     * redraws even when nothing matched.
     */
    public void setOperCodeByUser(String sUserName, int nOpcode) {
        for (NewFriendBean info : friendList) {
            if (info != null && info.userName != null && info.userName.equals(sUserName)) {
                info.opercode = nOpcode;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike setOperCodeByUser this updates every match; userNames must be non-null.
     */
    public void setOperCodesByUserNames(List<String> userNames, int opercode) {
        for (NewFriendBean info : friendList) {
            if (info != null && info.userName != null && userNames.contains(info.userName)) {
                info.opercode = opercode;
            }
        }
        notifyDataSetChanged();
    }

    public void toggleEditMode() {
        isEditMode = !isEditMode;
        notifyDataSetChanged();
    }

    public List<NewFriendBean> getFriendList() {
        return friendList;
    }

    public List<NewFriendBean> getInviteList() {
        return inviteList;
    }

    public List<List<NewFriendBean>> getUnionGroups() {
        return unionGroups;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Example: 3 friend requests, 2 invitations and 2 union groups give 1 + 1 + 2 = 4 groups.
     * Empty union groups still count.
     */
    @Override
    public int getGroupCount() {
        int count = 0;
        if (friendList.size() > 0) {
            count++;
        }
        if (inviteList.size() > 0) {
            count++;
        }
        return count + unionGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupPosition == 0 && friendList.size() != 0) { //好友申请
            return friendList.size();
        }

        // Checked before the union case. In the 4-group example, position 3 goes to the
        // invitations and positions 1 and 2 go to unionGroups 0 and 1.
        if (groupPosition == getGroupCount() - 1 && inviteList.size() != 0) { //邀请
            return inviteList.size();
        }

        // Any other position indexes unionGroups, counted after the friend group when it is shown.
        return unionGroups.get(groupPosition - unionOffset()).size();
    }

    /**
     * Returns 1 when the friend group occupies position 0, else 0. Subtracting it turns a group
     * position into an index into unionGroups and guildNames.
     */
    private int unionOffset() {
        return friendList.size() != 0 ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    /**
     * Any lookup failure, such as an out-of-range child, yields null instead of an exception.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        try {
            if (groupPosition == 0 && friendList.size() != 0) {
                return friendList.get(childPosition);
            } else if (groupPosition == getGroupCount() - 1 && inviteList.size() != 0) { //邀请
                return inviteList.get(childPosition);
            } else {
                return unionGroups.get(groupPosition - unionOffset()).get(childPosition);
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, which shift when items are removed, so they are declared unstable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HeadHolder headHolder;
        // Holder pattern: a header's views are looked up once at inflation and kept in a view tag,
        // so recycled headers skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contacts_sort_head, parent, false);
            headHolder = new HeadHolder();
            headHolder.titleView = (CommonFeed1_More) convertView.findViewById(R.id.ll_title);
            headHolder.spaceView = (View) convertView.findViewById(R.id.v_space);
            ViewTags.setViewTag(convertView, headHolder);
        } else {
            headHolder = (HeadHolder) ViewTags.getViewTag(convertView);
        }
        // The title and its more button are reset first so a recycled header starts from a known
        // state; the branches below then hide or fill them.
        headHolder.titleView.setVisibility(View.VISIBLE);
        headHolder.titleView.setMoreVisibility(View.GONE);
        // The top spacing view is hidden only for the first group.
        if (groupPosition == 0) {
            headHolder.spaceView.setVisibility(View.GONE);
        } else {
            headHolder.spaceView.setVisibility(View.VISIBLE);
        }

        if (getChildrenCount(groupPosition) == 0) {
            headHolder.titleView.setVisibility(View.GONE);
        }

        // The friend group's header title is never shown.
        if (groupPosition == 0 && friendList.size() != 0) { //好友申请
            headHolder.titleView.setVisibility(View.GONE);
        } else if (groupPosition == getGroupCount() - 1 && inviteList.size() != 0) {
            headHolder.titleView.setData(R.string.message_txt_invite);
        } else {
            // Example: with a friend group present, group position 2 maps to unionIndex 1.
            int unionIndex = groupPosition - unionOffset();
            if (guildNames.size() > unionIndex) {
                headHolder.titleView.setData(mContext.getString(R.string.message_txt_requestjoinguild, guildNames.get(unionIndex)));
                if (isEditMode) {
                    headHolder.titleView.setMoreVisibility(View.GONE);
                } else {
                    // The more button shows only outside edit mode, for a non-empty group, and
                    // only when the union module reports that the current account can manage the
                    // union of the group's first request.
                    if (!unionGroups.get(unionIndex).isEmpty() && CoreProvider.getInstance().getUnionModule().canManageUnion(
                            unionGroups.get(unionIndex).get(0).unionMemberRequest.getUnionId().longValue(),
                            CoreProvider.getInstance().getCurrentAccount().getUserName())) {
                        headHolder.titleView.setMoreVisibility(View.VISIBLE);
                    } else {
                        headHolder.titleView.setMoreVisibility(View.GONE);
                    }
                }
            }
        }
        // The index is computed the same way as for union headers; UnionChatClickListener uses it
        // to pick that group's first request.
        headHolder.titleView.setMoreListener(new UnionChatClickListener(groupPosition - unionOffset()));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contacts_sort, parent, false);
            holder = new ItemHolder();
            holder.nameView = (OfficeTextView) convertView.findViewById(R.id.contacts_sort_item_name);
            holder.avatarView = (AvatarImageView) convertView.findViewById(R.id.avatar_view);
            holder.signatureTxt = (TextView) convertView.findViewById(R.id.contacts_sort_item_signature);
            holder.acceptImg = (GlideImageView) convertView.findViewById(R.id.iv_accept);
            holder.deleteImg = (GlideImageView) convertView.findViewById(R.id.iv_delete);
            holder.acceptedTxt = (TextView) convertView.findViewById(R.id.tv_accepted);
            // Saves the layout's default accepted text once at inflation, so friend rows can
            // restore it after a union row on the same recycled view has overwritten it.
            holder.acceptedText = holder.acceptedTxt.getText();
            holder.sendTxt = (TextView) convertView.findViewById(R.id.tv_send);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.rl_content);
            holder.handleTxt = (TextView) convertView.findViewById(R.id.contacts_sort_item_handle);
            holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.rl_right);
            holder.selectCheck = (CheckBox) convertView.findViewById(R.id.iv_selected);
            ViewTags.setViewTag(convertView, holder);
        } else {
            holder = (ItemHolder) ViewTags.getViewTag(convertView);
        }
        // All status views are hidden before binding, since each binder turns on only what its row
        // needs.
        resetItemViews(holder);
        final NewFriendBean newFriendBean = (NewFriendBean) getChild(groupPosition, childPosition);
        // A bean with a friend request is bound as one, otherwise as a union request; a bean with
        // neither keeps only the reset state.
        if (newFriendBean.requestFriend != null) {
            bindRequestFriend(holder, newFriendBean);
        } else if (newFriendBean.unionMemberRequest != null) {
            bindUnionMember(holder, newFriendBean);
        }

        if (TextUtils.isEmpty(newFriendBean.signatureTxt)) {
            holder.signatureTxt.setVisibility(View.GONE);
        } else {
            holder.signatureTxt.setVisibility(View.VISIBLE);
            holder.signatureTxt.setText(newFriendBean.signatureTxt);
            // Wrapping must wait until layout gives the text view its width; the listener removes
            // itself after one pass.
            SignatureLayoutListener layoutListener = new SignatureLayoutListener(holder.signatureTxt);
            holder.signatureTxt.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        // The listener reads the bean from acceptImg's tag at click time, which the binder set.
        holder.acceptImg.setOnClickListener(new RequestClickListener(holder));

        // Outside edit mode a tap is reported with false. In edit mode the holder comes from the
        // content layout's tag, set at the end of this method, and the bean from acceptImg's tag,
        // so the tap flips the checkbox and the bean's isSelected together.
        holder.contentLayout.setOnClickListener((View v) -> {
            if (!isEditMode) { //正常模式
                if (itemListener != null) {
                    itemListener.onItemCheckChanged(groupPosition, childPosition, false);
                }
            } else { //编辑模式
                final ItemHolder holder1 = (ItemHolder) ViewTags.getViewTag(v);
                final NewFriendBean newFriendBean2 = (NewFriendBean) holder1.acceptImg.getMyTag();
                newFriendBean2.isSelected = !holder1.selectCheck.isChecked();
                holder1.selectCheck.setChecked(newFriendBean2.isSelected);
                if (itemListener != null) {
                    itemListener.onItemCheckChanged(groupPosition, childPosition, newFriendBean2.isSelected);
                }
            }
        });

        // setChecked calls made by edit-mode binding or by the content tap above are ignored
        // through the isPressed check; only a direct touch on the box writes isSelected.
        holder.selectCheck.setOnCheckedChangeListener((CompoundButton checkCompButton, boolean isChecked) -> {
            if (!checkCompButton.isPressed()) {
                return;
            }
            newFriendBean.isSelected = isChecked;
        });

        holder.deleteImg.setOnClickListener((View v) -> {
            if (itemListener != null) {
                itemListener.onItemDelete(groupPosition, childPosition);
            }
        });
        // Edit mode swaps the right-side action area for the checkbox, restored from the bean so a
        // selection survives scrolling.
        if (isEditMode) {
            holder.selectCheck.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);
            holder.selectCheck.setChecked(newFriendBean.isSelected);
        } else {
            holder.selectCheck.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
        }
        ViewTags.setViewTag(holder.contentLayout, holder);
        return convertView;
    }

    /**
     * Hides the four status and action views; handleTxt, the signature and the content layout get
     * their visibility from the binders and getChildView.
     */
    public final void resetItemViews(ItemHolder holder) {
        holder.acceptedTxt.setVisibility(View.GONE);
        holder.sendTxt.setVisibility(View.GONE);
        holder.acceptImg.setVisibility(View.GONE);
        holder.deleteImg.setVisibility(View.GONE);
    }

    /**
     * opercode chooses the status: 3 shows the accepted label with the saved default text, 1 shows
     * the sent label, 2 shows the accept and delete buttons, and any other value leaves all of
     * them hidden.
     */
    public final void bindRequestFriend(ItemHolder holder, NewFriendBean newFriendBean) {
        RequestFriend requestFriend = newFriendBean.requestFriend;
        int opercode = newFriendBean.opercode;
        holder.contentLayout.setVisibility(View.VISIBLE);
        holder.acceptImg.setMyTag(newFriendBean);
        if (opercode == 3) {
            holder.acceptedTxt.setVisibility(View.VISIBLE);
            holder.acceptedTxt.setText(holder.acceptedText);
        } else if (opercode == 1) {
            holder.sendTxt.setVisibility(View.VISIBLE);
        } else if (opercode == 2) {
            holder.acceptImg.setVisibility(View.VISIBLE);
            holder.deleteImg.setVisibility(View.VISIBLE);
        }

        // The source line is built from the request's scene and source addition; empty text hides
        // the view.
        Spanned ss = UserSearchHelper.getSourceText(mContext, requestFriend.getScene(), requestFriend.getSourceAddition());
        if (TextUtils.isEmpty(ss.toString())) {
            holder.handleTxt.setVisibility(View.GONE);
        } else {
            holder.handleTxt.setVisibility(View.VISIBLE);
            holder.handleTxt.setText(ss);
        }
        // The same identity flag goes to both the avatar and the name view.
        long identity = requestFriend.getIIdentityFlag();
        holder.avatarView.setIdentity(identity);
        holder.avatarView.setAvatar(newFriendBean.userName, newFriendBean.sex, newFriendBean.headUrl);
        holder.nameView.setIdentity(identity);
        holder.nameView.setName(newFriendBean.nickName, newFriendBean.userName);
    }

    /**
     * In edit mode, union requests with opcode 2 hide their content entirely. Otherwise accept and
     * delete show by default, and for non-invite rows opcode 2 or 3 replaces them with a status
     * label.
     */
    public final void bindUnionMember(ItemHolder holder, NewFriendBean newFriendBean) {
        UnionMemberRequest unionMemberRequest = newFriendBean.unionMemberRequest;
        if (isEditMode && unionMemberRequest.getOpcode() == 2) {
            holder.contentLayout.setVisibility(View.GONE);
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.acceptImg.setVisibility(View.VISIBLE);
            holder.deleteImg.setVisibility(View.VISIBLE);
            holder.handleTxt.setVisibility(View.GONE);
            holder.acceptImg.setMyTag(newFriendBean);

            long identity = unionMemberRequest.getIIdentityFlag();
            holder.avatarView.setIdentity(identity);
            holder.nameView.setIdentity(identity);

            // Invitation rows show the chat room, not a person: identity is cleared to 0, and the
            // avatar and name are keyed by the room id built from the union id.
            if (newFriendBean.isInvite) {
                holder.avatarView.setIdentity(0L);
                holder.nameView.setIdentity(0L);
                String chatroomId = ChatRoomUtils.makeChatRoomId(unionMemberRequest.getUnionId());
                holder.avatarView.setAvatar(chatroomId, 3, unionMemberRequest.getChatroomSmallHeadImgUrl());
                holder.nameView.setName(unionMemberRequest.getChatroomNickName(), chatroomId);
            } else {
                holder.avatarView.setIdentity(unionMemberRequest.getIIdentityFlag());
                holder.nameView.setIdentity(unionMemberRequest.getIIdentityFlag());
                holder.avatarView.setAvatar(unionMemberRequest.getPcUserName(), 3, unionMemberRequest.getUserSmallHeadImgUrl());
                holder.nameView.setName(unionMemberRequest.getNickName(), unionMemberRequest.getPcUserName());

                // Used to choose first-person wording when the current user is the admin who
                // acted, and otherwise a label naming the admin by display name.
                String sCurrentUserName = CoreProvider.getInstance().getCurrentAccount().getUserName();
                if (unionMemberRequest.getOpcode() == 2) { //同意公会申请
                    holder.acceptImg.setVisibility(View.GONE);
                    holder.deleteImg.setVisibility(View.GONE);
                    holder.acceptedTxt.setVisibility(View.VISIBLE);
                    // With no current user name the label is shown but its text is not set.
                    if (sCurrentUserName == null) {
                        return;
                    }
                    if (sCurrentUserName.equals(unionMemberRequest.getAdminUserName())) {
                        holder.acceptedTxt.setText(R.string.message_txt_grouprequest_agree_m);
                    } else {
                        String adminName = ContactHelper.getDisplayName(unionMemberRequest.getAdminUserName(), unionMemberRequest.getAdminNickName());
                        holder.acceptedTxt.setText(mContext.getString(R.string.message_txt_grouprequest_agree, adminName));
                    }
                } else if (unionMemberRequest.getOpcode() == 3) { //拒绝公会申请
                    holder.acceptImg.setVisibility(View.GONE);
                    holder.deleteImg.setVisibility(View.GONE);
                    holder.acceptedTxt.setVisibility(View.VISIBLE);
                    if (sCurrentUserName == null) {
                        return;
                    }
                    if (sCurrentUserName.equals(unionMemberRequest.getAdminUserName())) {
                        holder.acceptedTxt.setText(R.string.message_txt_grouprequest_reject_m);
                    } else {
                        String adminName = ContactHelper.getDisplayName(unionMemberRequest.getAdminUserName(), unionMemberRequest.getAdminNickName());
                        holder.acceptedTxt.setText(mContext.getString(R.string.message_txt_grouprequest_reject, adminName));
                    }
                }
            }
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * True only when every one of the three lists is null or empty.
     */
    @Override
    public boolean isEmpty() {
        if ((friendList == null || friendList.size() == 0)
                && (inviteList == null || inviteList.size() == 0)
                && (unionGroups == null || unionGroups.size() == 0)) {
            return true;
        }
        return false;
    }

    /**
     * Copies mData into friendList instead of keeping its reference; mData must be non-null.
     */
    public void setData(List<NewFriendBean> mData) {
        friendList.clear();
        friendList.addAll(mData);
        notifyDataSetChanged();
    }

    public void setItemListener(ItemActionListener listener) {
        this.itemListener = listener;
    }

    /**
     * Stores the caller's lists by reference, so removeUnionMember edits them too. guildNames
     * should line up index for index with unionGroups.
     */
    public void setGroupData(ArrayList<NewFriendBean> inviteList, List<List<NewFriendBean>> unionGroups, List<String> guildNames) {
        this.inviteList = inviteList;
        this.unionGroups = unionGroups;
        this.guildNames = guildNames;
        notifyDataSetChanged();
    }

    /**
     * Removes by equals and redraws even if nothing was found.
     */
    public void removeFriend(NewFriendBean newFriendBean) {
        friendList.remove(newFriendBean);
        notifyDataSetChanged();
    }

    /**
     * Breaking right after the remove stops the for-each loop from continuing over a changed list,
     * which the ArrayList iterator would reject with ConcurrentModificationException.
     */
    public void removeByUserName(String username) {
        for (NewFriendBean info : friendList) {
            if (info != null && info.userName != null && info.userName.equals(username)) {
                friendList.remove(info);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Non-invite items are located by union id: the first group whose first bean has the same
     * union id loses the item. A group emptied this way stays in unionGroups, so it still counts
     * as a group and getGroupView hides its title.
     */
    public void removeUnionMember(NewFriendBean item) {
        if (!item.isInvite) {
            Long unionId = item.unionMemberRequest.getUnionId();
            for (List<NewFriendBean> newFriendBeans : unionGroups) {
                if (newFriendBeans != null && !newFriendBeans.isEmpty()) {
                    if (newFriendBeans.get(0).unionMemberRequest.getUnionId().equals(unionId)) {
                        newFriendBeans.remove(item);
                        break;
                    }
                }
            }
        } else {
            inviteList.remove(item);
        }
        notifyDataSetChanged();
    }

    private class SignatureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public TextView textView;

        public SignatureLayoutListener(TextView textView) {
            this.textView = textView;
        }

        /**
         * Unregisters first so the wrap runs once; the API-level check picks the removal method
         * available on the device. Errors are logged, not thrown.
         */
        @Override
        public void onGlobalLayout() {
            try {
                if (DeviceUtils.isSdkAtLeast16()) {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                String sSignature = ChatTextHelper.wrapTextToWidth(textView);
                if (!TextUtils.isEmpty(sSignature)) {
                    textView.setText(sSignature);
                }
            } catch (Exception e) {
                LogUtils.errorLink("NewFriendAdapter" + LogHelper.getStackTraceString(e));
            }
        }
    }

    /**
     * Reads the bean from acceptImg's tag when clicked instead of capturing it, so a recycled row
     * reports its current bean.
     */
    private class RequestClickListener implements View.OnClickListener {

        private ItemHolder holder;

        public RequestClickListener(ItemHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            NewFriendBean newFriendBean = (NewFriendBean) holder.acceptImg.getMyTag();
            if (itemListener != null) {
                itemListener.onAccept(newFriendBean);
            }
        }
    }

    /**
     * groupPosition here is an index into unionGroups, not a list group position; the first
     * request of that group is passed to onAccept.
     */
    private class UnionChatClickListener implements View.OnClickListener {

        private int groupPosition;

        public UnionChatClickListener(int groupPosition) {
            this.groupPosition = groupPosition;
        }

        @Override
        public void onClick(View v) {
            NewFriendBean newFriendBean = unionGroups.get(groupPosition).get(0);
            if (itemListener != null) {
                itemListener.onAccept(newFriendBean);
            }
        }
    }

    /**
     * View references cached per child row, stored in both the row's view tag and the content
     * layout's tag.
     */
    class ItemHolder {
        public AvatarImageView avatarView;
        public OfficeTextView nameView;
        public TextView signatureTxt;
        public GlideImageView acceptImg;
        public TextView acceptedTxt;
        public CharSequence acceptedText;
        public TextView sendTxt;
        public GlideImageView deleteImg;
        public LinearLayout contentLayout;
        public TextView handleTxt;
        public RelativeLayout rightLayout;
        public CheckBox selectCheck;
    }

    private class HeadHolder {
        public CommonFeed1_More titleView;
        public View spaceView;
    }

    /**
     * Callbacks to the code hosting the list: accepts carry the bean, while deletes and check
     * changes carry group and child positions in this adapter's group order.
     */
    public interface ItemActionListener {
        void onAccept(NewFriendBean bean);

        void onReject(NewFriendBean bean);

        void onItemDelete(int groupPosition, int childPosition);

        void onItemCheckChanged(int groupPosition, int childPosition, boolean isChecked);
    }
}
