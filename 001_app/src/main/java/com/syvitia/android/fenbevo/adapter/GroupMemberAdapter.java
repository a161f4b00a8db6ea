/*
 * Renders a group's members as avatar cells, with the trailing items standing for action cells.
 * When canEdit is true, the last position shows the delete cell and the second-to-last shows the
 * add cell. Otherwise only the last position shows the add cell. Every other position shows an
 * avatar and a name. The current user's own row takes its avatar and nickname from currentUser. In
 * deleteMode a delete icon appears on each member row except the owner's and the last two
 * positions.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

import java.util.ArrayList;

public final class GroupMemberAdapter extends SimpleListAdapter<GroupMemberInfo> {
    private GroupInfo groupInfo;
    /**
     * Must be set by the caller before the first getView, because member rows call getUserName on
     * it.
     */
    public AccountInfo currentUser;
    /**
     * Public and toggled by the caller. Icons change only when rows are rebound.
     */
    public boolean deleteMode = false;
    private boolean canEdit;

    public GroupMemberAdapter(Context context,GroupInfo groupInfo,boolean canEdit) {
        super(context);
        this.groupInfo = groupInfo;
        this.canEdit = canEdit;
    }
    /**
     * Copies every non-null item, in order, into a new list. This includes any non-null entries
     * sitting in the action positions.
     */
    public ArrayList<GroupMemberInfo> getMembers() {
        ArrayList<GroupMemberInfo> groupMembers=new ArrayList<>();
        for (int i = 0, count = getCount(); i < count; i++) {
            GroupMemberInfo item = getItem(i);
            if (item != null) {
                groupMembers.add(item);
            }
        }
        return groupMembers;
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GroupMemberViewHolder vh;
        if (convertView == null) {
            // Inflated without a parent, so the layout_* attributes on the XML root are not
            // applied.
            convertView = inflater.inflate(R.layout.item_discuss_group_member_avatar, null);

            vh = new GroupMemberViewHolder();

            vh.avatarView = (AvatarImageView) convertView.findViewById(R.id.iv_avatar);
            vh.deleteIcon = (ImageView) convertView.findViewById(R.id.del_icon_btn);
            vh.lastAddView = convertView.findViewById(R.id.v_last_add);
            vh.lastDelView = convertView.findViewById(R.id.v_last_del);
            vh.nameText = (TextView) convertView.findViewById(R.id.tv_name);

            // The holder is cached in the tag so recycled rows skip the findViewById lookups.
            convertView.setTag(vh);
        } else {
            vh = (GroupMemberViewHolder) convertView.getTag();
        }
        GroupMemberInfo groupMemberItem = getItem(position);
        // With 5 items and canEdit, positions 0 to 2 are members, 3 is the add cell and 4 is the
        // delete cell. Without canEdit, positions 0 to 3 are members and 4 is the add cell.
        if(canEdit) {
            if (items.size() - 1 == position) {
                vh.avatarView.setVisibility(View.GONE);
                vh.lastAddView.setVisibility(View.GONE);
                vh.lastDelView.setVisibility(View.VISIBLE);
                vh.nameText.setText("");

            } else if (items.size() - 2 == position) {
                vh.avatarView.setVisibility(View.GONE);
                vh.lastAddView.setVisibility(View.VISIBLE);
                vh.lastDelView.setVisibility(View.GONE);
                vh.nameText.setText("");

            } else {
                vh.avatarView.setVisibility(View.VISIBLE);
                vh.lastAddView.setVisibility(View.GONE);
                vh.lastDelView.setVisibility(View.GONE);
                // Matching is by user name. The self row uses currentUser's small head image and
                // nickname instead of the member record's display data.
                if(currentUser.getUserName().equals(groupMemberItem.getUserName())) {
                    vh.avatarView.displayAvatar(groupMemberItem.getUserName(), 1, currentUser.getPcSmallHeadImgUrl());
                    vh.nameText.setText(ContactLookup.normalizeName(currentUser.getNickName()));
                }else {
                    vh.avatarView.displayAvatar(groupMemberItem.getUserName(), 1, ChatSettings.getMemberAvatarUrl(groupMemberItem));
                    vh.nameText.setText(ContactLookup.normalizeName(ChatSettings.getMemberDisplayName(groupMemberItem)));
                }
            }
        }else {
            if (items.size() - 1 == position) {
                vh.avatarView.setVisibility(View.GONE);
                vh.lastAddView.setVisibility(View.VISIBLE);
                vh.lastDelView.setVisibility(View.GONE);
                vh.nameText.setText("");

            }  else {
                vh.avatarView.setVisibility(View.VISIBLE);
                vh.lastAddView.setVisibility(View.GONE);
                vh.lastDelView.setVisibility(View.GONE);
                if(currentUser.getUserName().equals(groupMemberItem.getUserName())) {
                    vh.avatarView.displayAvatar(groupMemberItem.getUserName(), 1, currentUser.getPcSmallHeadImgUrl());
                    vh.nameText.setText(ContactLookup.normalizeName(currentUser.getNickName()));
                }else {
                    vh.avatarView.displayAvatar(groupMemberItem.getUserName(), 1, ChatSettings.getMemberAvatarUrl(groupMemberItem));
                    vh.nameText.setText(ContactLookup.normalizeName(ChatSettings.getMemberDisplayName(groupMemberItem)));
                }
            }
        }

        // With 5 items in deleteMode, positions 3 and 4 and the owner's row hide the icon, and all
        // other rows show it.
        if(deleteMode){
            if(items.size() - 1 == position || items.size() - 2 == position) {
                vh.deleteIcon.setVisibility(View.GONE);

            }else {//群主不能自删
                if(!groupInfo.getPcChatRoomOwner().equals(groupMemberItem.getUserName()))
                    vh.deleteIcon.setVisibility(View.VISIBLE);
                else
                    vh.deleteIcon.setVisibility(View.GONE);

            }
        }else{
            vh.deleteIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    private final class GroupMemberViewHolder {
        public AvatarImageView avatarView;
        public View lastAddView;
        public View lastDelView;
        public ImageView deleteIcon;
        public TextView nameText;
    }
}
