/*
 * Lists discussion-group members with an avatar and a display name, keeping the group owner first.
 * replaceMembers swaps in a new list, rebuilds one unselected flag per member, moves the owner to
 * the top and then refreshes. getView reuses row views through a holder stored as the view's tag
 * and fills them in bindMemberView.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.chat.msgxml.ChatSettings;
import app.contact.helper.ContactHelper;
import app.imageshow.glide.ViewTags;
import app.ui.util.EmojiUtils;
import app.view.adapter.BaseListAdapter;

import java.util.ArrayList;

public class DiscussionMemberAdapter extends BaseListAdapter<GroupMemberInfo> {

    /**
     * The owner's user name is read from here each time the members are reordered.
     */
    public GroupInfo groupInfo;

    public DiscussionMemberAdapter(Context context, GroupInfo groupInfo) {
        super(context);
        this.groupInfo = groupInfo;
    }

    /**
     * Flags are rebuilt before the owner is moved, and the move keeps the count, so there is still
     * one flag per member.
     */
    public void replaceMembers(ArrayList<GroupMemberInfo> members) {
        replaceItems(members);
        resetSelectedFlags();
        moveOwnerToTop();
        notifyDataSetChanged();
    }

    /**
     * Only the first member whose user name matches the owner is moved: for [A, B, Owner, C] it
     * removes index 2 and inserts at 0, giving [Owner, A, B, C]. Nothing changes if the list is
     * null, the owner is already first or the owner is absent.
     */
    public final void moveOwnerToTop() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (groupInfo.getPcChatRoomOwner().equals(items.get(i).getUserName())) {
                    if (i != 0) {
                        GroupMemberInfo temp = items.get(i);
                        items.remove(i);
                        items.add(0, temp);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Holds one flag per member, and all of them are false after every reset.
     */
    public ArrayList<Boolean> selectedFlags = new ArrayList<Boolean>();

    public void resetSelectedFlags() {
        selectedFlags.clear();
        for (int i = 0; i < items.size(); i++) {
            selectedFlags.add(false);
        }
    }

    public final void bindMemberView(int position, GroupMemberInfo member, DiscussionMemberHolder holder) {
        String showName = ChatSettings.getMemberShowName(member);
        ContactHelper.passThrough(showName);
        holder.nameView.setText(EmojiUtils.buildOfficeSpannable(mContext, showName, 15, 0));
        holder.avatarView.loadAvatar(member.getUserName(), 1, ChatSettings.getMemberHeadImgUrl(member));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        DiscussionMemberHolder holder;
        if (convertView == null) {
            // Inflation runs only for a new row; recycled rows reuse their tagged holder, so the
            // findViewById lookups aren't repeated.
            convertView = inflater.inflate(R.layout.item_discussion_group_member_list, null);
            holder = new DiscussionMemberHolder();
            holder.avatarView = (AvatarImageView) convertView.findViewById(R.id.ct_photo);
            holder.nameView = (TextView) convertView.findViewById(R.id.ct_name);
            ViewTags.setDefaultTag(convertView, holder);
        } else {
            holder = (DiscussionMemberHolder) ViewTags.getDefaultTag(convertView);
        }
        bindMemberView(position, getItem(position), holder);
        return convertView;
    }

    private static class DiscussionMemberHolder {
        public AvatarImageView avatarView;
        public TextView nameView;
    }

}
