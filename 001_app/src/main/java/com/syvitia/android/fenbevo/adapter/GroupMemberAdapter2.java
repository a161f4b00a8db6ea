/*
 * Shows group members as rows with an emoji-parsed display name and an avatar, and keeps
 * checkedList, one boolean per member, next to the adapter's items. setMembers is where data comes
 * in: it replaces the items, resets every flag to false, moves the group owner to the front and
 * then refreshes the list. getView binds rows through a holder stored in each recycled view.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

import java.util.ArrayList;

public final class GroupMemberAdapter2 extends SimpleListAdapter<GroupMemberInfo> {
    /**
     * Matches items by count only; setMembers fills it with false, so moving the owner needs no
     * matching move here.
     */
    public ArrayList<Boolean> checkedList;
    public GroupInfo groupInfo;

    public GroupMemberAdapter2(Context context, GroupInfo groupInfo) {
        super(context);
        this.checkedList = new ArrayList<>();
        this.groupInfo = groupInfo;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GroupMemberHolder holder;
        // Views are inflated and looked up once per row view; a recycled view brings its holder
        // back through the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_discussion_group_member_list, null);
            holder = new GroupMemberHolder();
            holder.avatarView = (AvatarImageView)convertView.findViewById(R.id.ct_photo);
            holder.nameView = (TextView)convertView.findViewById(R.id.ct_name);
            convertView.setTag(holder);
        } else {
            holder = (GroupMemberHolder)convertView.getTag();
        }

        GroupMemberInfo item = getItem(position);
        holder.nameView.setText(EmojiParser.parse(mContext, ContactLookup.normalizeName(ChatSettings.getMemberDisplayName(item)), 15, 0));
        holder.avatarView.displayAvatar(item.getUserName(), 1, ChatSettings.getMemberAvatarUrl(item));
        return convertView;
    }

    public final void setMembers(ArrayList<GroupMemberInfo> groupMemberInfos) {
        // replaceAll2 must fill this.items first, because the number of flags below is taken from
        // it.
        replaceAll2(groupMemberInfos);
        this.checkedList.clear();

        for (int i = 0; i < this.items.size(); i++) {
            this.checkedList.add(false);
        }

        // Move the group owner to the top of the list
        ArrayList<GroupMemberInfo> members = this.items;
        if (this.items != null) {
            for (int index = 0; index < members.size(); index++) {
                // Needs groupInfo and its owner name to be non-null, or equals throws.
                if (this.groupInfo.getPcChatRoomOwner().equals(members.get(index).getUserName())) {
                    // Example: items [a, b, o, c] with owner o become [o, a, b, c], and the rest
                    // keep their order. An owner already at index 0 stays where it is, and only
                    // the first match is moved.
                    if (index != 0) {
                        GroupMemberInfo groupMemberInfo = members.get(index);
                        members.remove(index);
                        members.add(0, groupMemberInfo);
                    }
                    break;
                }
            }
        }

        notifyDataSetChanged();
    }

    private static final class GroupMemberHolder {
        public AvatarImageView avatarView;
        public TextView nameView;
    }
}
