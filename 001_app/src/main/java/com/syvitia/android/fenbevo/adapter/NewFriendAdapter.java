/*
 * Backs an expandable list of pending requests split into groups: friend requests first, then one
 * group per union's join requests, then union invitations last. An empty friend or invite list
 * leaves out its group. friendRequests is a public list filled from outside, while setData
 * replaces the other three lists. The position mapping in getChildrenCount, getChild and
 * getGroupView turns each group position back into one of these lists. Row views raise accept,
 * delete and selection events through OnItemActionListener, editMode switches rows between action
 * buttons and checkboxes, and the remove and mark methods edit the lists in place and then redraw.
 */
package com.syvitia.android.fenbevo.adapter;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.NewFriendBean;
import com.syvitia.android.fenbevo.ui.chat.setting.UnionChatSetActivity;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.dao.model.UnionMemberRequest;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

public final class NewFriendAdapter extends BaseExpandableListAdapter {
    /**
     * Friend requests; when non-empty they form group 0 and shift every union group back by one.
     */
    public List<NewFriendBean> friendRequests = new ArrayList<>();
    /**
     * Union invitations; when non-empty they always form the last group.
     */
    public List<NewFriendBean> inviteRequests = new ArrayList<>();
    /**
     * One inner list per union, each holding that union's join requests; these are the groups
     * between the friend and invite groups, and the first entry of each inner list supplies the
     * union id used by the header.
     */
    public List<List<NewFriendBean>> groupedRequests = new ArrayList<>();
    /**
     * Header names, read by the same index as groupedRequests.
     */
    private List<String> groupNames = new ArrayList<>();
    private Context context;
    /**
     * Receives row actions; every use below is null-checked, so it may stay unset.
     */
    public OnItemActionListener actionListener;
    /**
     * In edit mode rows show a selection checkbox instead of their right-hand actions, union
     * headers hide the settings link, and union requests with opcode 2 are hidden.
     */
    public boolean editMode = false;

    /**
     * Flips edit mode and redraws every visible row so the switch takes effect at once.
     */
    public final void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }
    /**
     * Callbacks from row views; the positions passed are the ones captured when the row was last
     * bound.
     */
    public interface OnItemActionListener {
        void onAccept(NewFriendBean item);
        void onUnionAccept(NewFriendBean item);
        void onDelete(int groupPosition, int childPosition);
        void onItemCheckChanged(int groupPosition, int childPosition, boolean checked);
    }

    public NewFriendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // Example: 2 friend requests, 3 unions and 1 invite give 1 + 1 + 3 = 5 groups, where
        // position 0 is friends, 1 to 3 are unions and 4 is invites.
        int friendRequest = (friendRequests.size() > 0) ? 1 : 0;
        int invite = (inviteRequests.size() > 0) ? 1 : 0;
        return friendRequest + invite + groupedRequests.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The friend group is tested first, then the last position for invites. With both lists
        // non-empty and no unions, position 0 is friends and 1 is invites; every other position
        // falls through to the union lists.
        if(groupPosition == 0 && friendRequests.size() != 0) {
            return friendRequests.size();
        } else if(groupPosition == getGroupCount() - 1 && inviteRequests.size() != 0) {
            return inviteRequests.size();
        }
        // groupedRequests is indexed after the friend group when that group is shown.
        return groupedRequests.get(groupPosition - unionOffset()).size();
    }

    /**
     * Number of groups ahead of the union groups: 1 when the friend group is shown, else 0. In the
     * 5-group example, position 2 maps to union index 1.
     */
    private int unionOffset() {
        return friendRequests.size() != 0 ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns no group object; headers are built from the position alone in getGroupView.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Uses the same group mapping as getChildrenCount, so the two must change together.
        if(groupPosition == 0 && friendRequests.size() != 0) {
            return friendRequests.get(childPosition);
        } else if(groupPosition == getGroupCount() - 1 && inviteRequests.size() != 0) {
            return inviteRequests.get(childPosition);
        }
        return groupedRequests.get(groupPosition - unionOffset()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which move whenever the lists change, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A fresh header inflates once and caches its views in a GroupHolder tag; a recycled
        // header reuses that holder.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contacts_sort_head, parent, false);
            holder = new GroupHolder();
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.ll_title);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.settingText = (TextView) convertView.findViewById(R.id.tv_setting);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Visibility is reset on every bind because a recycled header may carry another group's
        // state. Groups with no children, such as a union list emptied by removeItem, show no
        // header.
        holder.titleLayout.setVisibility(View.VISIBLE);
        holder.settingText.setVisibility(View.GONE);
        if(getChildrenCount(groupPosition) == 0) {
            holder.titleLayout.setVisibility(View.GONE);
        }
        // The friend-request group has no title row; its header stays hidden.
        final int unionIndex = groupPosition - unionOffset();
        if(groupPosition == 0 && friendRequests.size() != 0) {
            holder.titleLayout.setVisibility(View.GONE);
        } else if(groupPosition == getGroupCount() - 1 && inviteRequests.size() != 0) {
            holder.titleText.setText(R.string.message_txt_invite);
        } else if(groupNames.size() > unionIndex) {
            holder.titleText.setText(context.getString(R.string.message_txt_requestjoinguild, groupNames.get(unionIndex)));
            // The settings link appears only outside edit mode, for a non-empty union group whose
            // union, taken from its first request, has the current account as admin.
            if(!editMode && !groupedRequests.get(unionIndex).isEmpty() && CoreModuleHolder.getInstance().getUnionModule().isUnionAdmin(groupedRequests.get(unionIndex).get(0).unionMemberRequest.getUnionId(), CoreModuleHolder.getInstance().getCurrentAccount().getUserName())) {
                holder.settingText.setVisibility(View.VISIBLE);
            } else {
                holder.settingText.setVisibility(View.GONE);
            }
        }
        // A new listener is set on every bind so that it carries this group's union index.
        holder.settingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IGGAgent.getInstance().onEvent("01011002");
                // context must be an Activity for this cast; the settings screen opens for the
                // chat room id built from the group's union id.
                UnionChatSetActivity.startChatSet((Activity) context, ChatIdUtil.buildChatRoomId(groupedRequests.get(unionIndex).get(0).unionMemberRequest.getUnionId()));
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // Same holder pattern as the header: inflate and cache the views once, then reuse the
        // ChildHolder tag on recycled rows.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contacts_sort, parent, false);
            holder = new ChildHolder();
            holder.catalogText = (TextView) convertView.findViewById(R.id.contacts_sort_item_catalog);
            holder.nameText = (OfficeTextView) convertView.findViewById(R.id.contacts_sort_item_name);
            holder.avatarView = (AvatarImageView) convertView.findViewById(R.id.avatar_view);
            holder.signatureText = (TextView) convertView.findViewById(R.id.contacts_sort_item_signature);
            holder.acceptButton = (ImageView) convertView.findViewById(R.id.iv_accept);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.acceptedText = (TextView) convertView.findViewById(R.id.tv_accepted);
            // Keeps the layout's original accepted text, because union rows later overwrite
            // acceptedText with agree or reject wording, and a recycled row must get it back for
            // friend requests in state 3.
            holder.acceptedLabel = holder.acceptedText.getText();
            holder.sendText = (TextView) convertView.findViewById(R.id.tv_send);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.rl_content);
            holder.handleText = (TextView) convertView.findViewById(R.id.contacts_sort_item_handle);
            holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.rl_right);
            holder.selectBox = (CheckBox) convertView.findViewById(R.id.iv_selected);
            holder.spaceView = convertView.findViewById(R.id.v_space);
            holder.dividerView = convertView.findViewById(R.id.v_divider);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Every optional part starts hidden, and the branches below turn on only what the current
        // item needs, so no state leaks from a recycled row.
        holder.catalogText.setVisibility(View.GONE);
        holder.acceptedText.setVisibility(View.GONE);
        holder.sendText.setVisibility(View.GONE);
        holder.acceptButton.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);

        NewFriendBean model = (NewFriendBean) getChild(groupPosition, childPosition);
        if(model.requestFriend != null) {
            holder.contentLayout.setVisibility(View.VISIBLE);
            // The click handlers read the item back from this tag, not from the captured
            // position, so it follows every bind.
            holder.acceptButton.setTag(model);
            // opercode 3 shows the accepted label, 1 the sent label and 2 the accept and delete
            // buttons; any other value leaves all of them hidden.
            if(model.opercode == 3) {
                holder.acceptedText.setVisibility(View.VISIBLE);
                holder.acceptedText.setText(holder.acceptedLabel);
            } else if(model.opercode == 1) {
                holder.sendText.setVisibility(View.VISIBLE);
            } else if(model.opercode == 2) {
                holder.acceptButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }

            RequestFriend requestFriend = model.requestFriend;
            long siIdentityFlag = requestFriend.getIIdentityFlag();
            Context mContext = this.context;

            Spanned spanned;
            // scene picks the source line: 121 uses source_txt_search, while 122, 123 and 124 use
            // the group search, group member and name card strings with the source text
            // highlighted. Any other scene yields empty text.
            int scene = requestFriend.getScene();
            String source = requestFriend.getSourceAddition();
            if(source == null) { //防止出现source = "null"显示出来的情况
                source = "";
            }
            switch (scene) {
                case 121:
                    spanned = Html.fromHtml(mContext.getString(R.string.source_txt_search));
                    break;

                case 122:
                    spanned = Html.fromHtml(mContext.getString(R.string.source_txt_searchgroup, "<font color=#ffb700>" + source+ "</font>"));
                    break;

                case 123:
                    spanned = Html.fromHtml(mContext.getString(R.string.source_txt_groupmember, "<font color=#ffb700>" + source + "</font>"));
                    break;

                case 124:
                    spanned = Html.fromHtml(mContext.getString(R.string.source_txt_namecard, "<font color=#ffb700>" + source + "</font>"));
                    break;
                default :
                    spanned = Html.fromHtml("");
                    break;
            }

            // Html.fromHtml of an empty string gives empty text, so unknown scenes hide the source
            // line.
            if(TextUtils.isEmpty(spanned.toString())) {
                holder.handleText.setVisibility(View.GONE);
            } else {
                holder.handleText.setVisibility(View.VISIBLE);
                holder.handleText.setText(spanned);
            }

            holder.avatarView.setIdentity(siIdentityFlag);
            holder.avatarView.displayAvatar(model.userName, model.sex, model.headUrl);
            holder.nameText.setIdentity(siIdentityFlag);
            holder.nameText.setTextWithIdentity(model.nickName, model.userName);

        } else if(model.unionMemberRequest != null) {
            final UnionMemberRequest memberRequest = model.unionMemberRequest;
            // In edit mode, union requests with opcode 2 collapse their whole content, so they
            // cannot be tapped for selection.
            if(editMode && memberRequest.getOpcode() == 2) {
                holder.contentLayout.setVisibility(View.GONE);
            } else {
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.acceptButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.handleText.setVisibility(View.GONE);
                holder.acceptButton.setTag(model);
                long siIdentityFlag = memberRequest.getIIdentityFlag();
                holder.avatarView.setIdentity(siIdentityFlag);
                holder.nameText.setIdentity(siIdentityFlag);
                // Invites show the union's chat room avatar and name with no identity badge; join
                // requests show the applicant instead.
                if(model.isInvite) {
                    holder.avatarView.setIdentity(0L);
                    holder.nameText.setIdentity(0L);
                    String pcUserName = ChatIdUtil.buildChatRoomId(memberRequest.getUnionId());
                    holder.avatarView.displayAvatar(pcUserName, 3, memberRequest.getChatroomSmallHeadImgUrl());
                    holder.nameText.setTextWithIdentity(memberRequest.getChatroomNickName(), pcUserName);
                } else {
                    holder.avatarView.setIdentity(memberRequest.getIIdentityFlag());
                    holder.nameText.setIdentity(memberRequest.getIIdentityFlag());
                    holder.avatarView.displayAvatar(memberRequest.getPcUserName(), 3, memberRequest.getUserSmallHeadImgUrl());
                    holder.nameText.setTextWithIdentity(memberRequest.getNickName(), memberRequest.getPcUserName());
                    String adminName = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
                    // Opcodes 2 and 3 replace the buttons with a result line. It uses the short
                    // wording when the current account is the admin who acted, and otherwise names
                    // that admin by resolved display name.
                    if (memberRequest.getOpcode() == 2) {
                        holder.acceptButton.setVisibility(View.GONE);
                        holder.deleteButton.setVisibility(View.GONE);
                        holder.acceptedText.setVisibility(View.VISIBLE);
                        if (adminName != null) {
                            if (adminName.equals(memberRequest.getAdminUserName())) {
                                holder.acceptedText.setText(R.string.message_txt_grouprequest_agree_m);
                            } else {
                                String adminDisplayName = ContactLookup.resolveDisplayName(memberRequest.getAdminUserName(), memberRequest.getAdminNickName());
                                holder.acceptedText.setText(context.getString(R.string.message_txt_grouprequest_agree, adminDisplayName));
                            }
                        }
                    } else if (memberRequest.getOpcode() == 3) {
                        holder.acceptButton.setVisibility(View.GONE);
                        holder.deleteButton.setVisibility(View.GONE);
                        holder.acceptedText.setVisibility(View.VISIBLE);
                        if (adminName != null) {
                            if (adminName.equals(memberRequest.getAdminUserName())) {
                                holder.acceptedText.setText(R.string.message_txt_grouprequest_reject_m);
                            } else {
                                String adminDisplayName = ContactLookup.resolveDisplayName(memberRequest.getAdminUserName(), memberRequest.getAdminNickName());
                                holder.acceptedText.setText(context.getString(R.string.message_txt_grouprequest_reject, adminDisplayName));
                            }
                        }
                    }
                }
            }
        }

        // The signature line is hidden when there is no text and otherwise filled before being
        // rewrapped after layout.
        if(TextUtils.isEmpty(model.signatureTxt)) {
            holder.signatureText.setVisibility(View.GONE);
        } else {
            holder.signatureText.setVisibility(View.VISIBLE);
            holder.signatureText.setText(model.signatureTxt);
            // Wrapping needs the view's measured width, so it waits for the next layout pass; the
            // listener removes itself on its first call.
            SignatureLayoutListener signatureLayoutListener = new SignatureLayoutListener(holder.signatureText);
            holder.signatureText.getViewTreeObserver().addOnGlobalLayoutListener(signatureLayoutListener);
        }

        // Listeners are replaced on every bind. The accept handler reads the item from the
        // button's tag, while the content and delete handlers use the positions captured here.
        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(actionListener != null) {
                   NewFriendBean model = (NewFriendBean) view.getTag();
                   if(model.requestFriend != null) {
                       actionListener.onAccept(model);
                   } else if(model.unionMemberRequest != null) {
                       actionListener.onUnionAccept(model);
                   }
                }
            }
        });

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Outside edit mode a tap is reported with checked false. In edit mode the tap
                // flips the item's selection, taking the new state from the checkbox and storing
                // it on the item so it survives rebinding.
                if(!editMode) {
                    if(actionListener != null) {
                        actionListener.onItemCheckChanged(groupPosition, childPosition, false);
                    }
                } else {
                    // The ChildHolder comes from the tag set on contentLayout at the end of
                    // getChildView.
                    ChildHolder childHolder = (ChildHolder) view.getTag();
                    NewFriendBean model = (NewFriendBean) childHolder.acceptButton.getTag();
                    model.isSelected = !childHolder.selectBox.isChecked();
                    childHolder.selectBox.setChecked(model.isSelected);
                    if(actionListener != null) {
                        actionListener.onItemCheckChanged(groupPosition, childPosition, model.isSelected);
                    }
                }
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(actionListener != null) {
                    actionListener.onDelete(groupPosition, childPosition);
                }
            }
        });

        // The checkbox state is restored from the item on each bind, because recycled rows keep
        // the old check.
        if(editMode) {
            holder.selectBox.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);
            holder.selectBox.setChecked(model.isSelected);
            holder.spaceView.setVisibility(View.GONE);
        } else {
            holder.selectBox.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.spaceView.setVisibility(View.VISIBLE);
        }

        // Only the last child in a group hides its divider.
        if(childPosition == getChildrenCount(groupPosition) - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        // The content click handler reads this holder back in edit mode to reach the checkbox and
        // the item tagged on the accept button.
        holder.contentLayout.setTag(holder);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows handle their own taps through the listeners set in getChildView.
        return false;
    }

    private final class ChildHolder {
        OfficeTextView nameText;
        TextView catalogText;
        AvatarImageView avatarView;
        TextView signatureText;
        ImageView acceptButton;
        View spaceView;
        ImageView deleteButton;
        TextView acceptedText;
        CharSequence acceptedLabel;
        TextView sendText;
        LinearLayout contentLayout;
        TextView handleText;
        RelativeLayout rightLayout;
        CheckBox selectBox;
        View dividerView;
    }

    private final class GroupHolder {
        public LinearLayout titleLayout;
        public TextView titleText;
        public TextView settingText;
    }

    /**
     * Rewraps a signature once the TextView has a width, then detaches itself; any failure is
     * logged and the unwrapped text stays.
     */
    private final class SignatureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        TextView textView;

        public SignatureLayoutListener(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onGlobalLayout() {
            try {
                // removeOnGlobalLayoutListener exists from API 16; older releases only have
                // removeGlobalOnLayoutListener.
                if (DeviceUtil.isSdkAtLeast16()) {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                // An empty result keeps the text already set.
                String signature = ChatTextUtils.wrapTextToWidth(textView);
                if (!TextUtils.isEmpty(signature)) {
                    textView.setText(signature);
                }
            } catch (Exception e) {
                LogUtils.errorLink("NewFriendAdapter" + e.getMessage());
            }
        }
    }

    public final void removeFriendByName(String userName) {
        // Only the first match is removed. The break also ends the for-each right after the
        // removal, which would otherwise throw ConcurrentModificationException on the next step.
        for(NewFriendBean model : friendRequests) {
            if(model != null && model.userName != null && model.userName.equals(userName)) {
                friendRequests.remove(model);
                break;
            }
        }

        notifyDataSetChanged();
    }

    public final void markRequestSent(String userName, int opCode) {
        // Sets the first match to opercode 1, which getChildView draws as the sent label.
        for(NewFriendBean model : friendRequests) {
            if(model != null && model.userName != null && model.userName.equals(userName)) {
                model.opercode = 1;
                break;
            }
        }

        notifyDataSetChanged();
    }

    public final void removeItem(NewFriendBean model) {
        // Non-invite items must carry a unionMemberRequest. Its union list is found by comparing
        // union ids as Long values with each list's first entry. An emptied list stays in
        // groupedRequests, so its group remains with zero children and a hidden header.
        if (!model.isInvite) {
            Long unionId = model.unionMemberRequest.getUnionId();
            for(List<NewFriendBean> requests : groupedRequests) {
                if(requests != null && !requests.isEmpty() && requests.get(0).unionMemberRequest.getUnionId().equals(unionId)) {
                    requests.remove(model);
                    break;
                }
            }
        } else {
            inviteRequests.remove(model);
        }

        notifyDataSetChanged();
    }

    /**
     * Stores the given lists themselves and leaves friendRequests unchanged; groupNames is read by
     * the same index as groupedRequests.
     */
    public final void setData(ArrayList<NewFriendBean> inviteRequests, List<List<NewFriendBean>> groupedRequests, List<String> groupNames) {
        this.inviteRequests = inviteRequests;
        this.groupedRequests = groupedRequests;
        this.groupNames = groupNames;

        notifyDataSetChanged();
    }

    @Override
    public final boolean isEmpty() {
        // A groupedRequests that holds only empty inner lists still counts as not empty; for
        // example, [[]] makes this return false.
        return (friendRequests == null || friendRequests.size() == 0)
        && (inviteRequests == null || inviteRequests.size() == 0)
        && (groupedRequests == null || groupedRequests.size() == 0);
    }
}
