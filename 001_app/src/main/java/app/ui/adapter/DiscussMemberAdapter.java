/*
 * Shows discussion group members as avatar cells built from PhoneFriendParcelable items. Items
 * with contactType -2 and -1 are drawn as the "last del" and "last add" views instead of an
 * avatar. In edit mode a delete icon appears on member cells, except the last two positions and
 * the signed-in user's own cell. setEditMode only stores the flag, which getView reads, so the
 * change shows when rows are next bound. Each row's view holder is cached in its view tag through
 * ViewTags.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.PhoneFriendParcelable;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.resources.strings.CoreProvider;
import app.contact.helper.ContactHelper;
import app.imageshow.glide.ViewTags;
import app.view.adapter.BaseListAdapter;

public class DiscussMemberAdapter extends BaseListAdapter<PhoneFriendParcelable>{
    
    public boolean editMode = false;
    /**
     * Read once when the adapter is constructed and compared with member.userName on every bind to
     * find the signed-in user's cell.
     */
    public String selfUserName = CoreProvider.getInstance().getAccountModule().getUserName();
    
    public DiscussMemberAdapter(Context c) {
        super(c);
    }

    /** 获取编辑状态 */
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder;
        if (convertView == null) {
            // Inflated with a null root, so the layout_* attributes of the item's root view are
            // not applied from a parent.
            convertView = inflater.inflate(R.layout.item_discuss_group_member_avatar, null);
            holder = new MemberViewHolder();
            holder.avatar = (AvatarImageView) convertView.findViewById(R.id.iv_avatar);
            holder.deleteButton = (GlideImageView) convertView.findViewById(R.id.del_icon_btn);
            holder.lastAddView = convertView.findViewById(R.id.v_last_add);
            holder.lastDelView = convertView.findViewById(R.id.v_last_del);
            holder.tv_name = (OfficeTextView) convertView.findViewById(R.id.tv_name);

            // Storing the holder in the tag is what lets the recycled branch below cast the tag
            // back without calling findViewById again.
            ViewTags.setDefaultTag(convertView, holder);
        } else {
            holder = (MemberViewHolder) ViewTags.getDefaultTag(convertView);
        }
        
        PhoneFriendParcelable member = getItem(position);
        // Placeholder cells hide the avatar and clear the name, so a recycled member cell shows no
        // leftover nickname.
        if (member.contactType == -2) {
            holder.avatar.setVisibility(View.GONE);
            holder.lastAddView.setVisibility(View.GONE);
            holder.lastDelView.setVisibility(View.VISIBLE);
            holder.tv_name.setText("");
        } else if (member.contactType == -1) {
            holder.avatar.setVisibility(View.GONE);
            holder.lastAddView.setVisibility(View.VISIBLE);
            holder.lastDelView.setVisibility(View.GONE);
            holder.tv_name.setText("");
        } else if (selfUserName.equals(member.userName)) {
            holder.avatar.setVisibility(View.VISIBLE);
            holder.lastAddView.setVisibility(View.GONE);
            holder.lastDelView.setVisibility(View.GONE);
            String nickName = member.nickName;
            ContactHelper.passThrough(nickName);
            holder.tv_name.setText(nickName);

            if (member.contactType == 2) {
                holder.avatar.loadAvatar(member.userName, null);
            } else {
                holder.avatar.loadAvatar(member.userName, member.pcSmallImgUrl);
            }
        } else {
            holder.avatar.setVisibility(View.VISIBLE);
            holder.lastAddView.setVisibility(View.GONE);
            holder.lastDelView.setVisibility(View.GONE);
            String nickName = member.nickName;
            ContactHelper.passThrough(nickName);
            holder.tv_name.setText(nickName);

            // For other members, contactType 2 keys the avatar by nickName rather than userName
            // and passes no URL.
            if (member.contactType == 2) {
                holder.avatar.loadAvatar(member.nickName, null);
            } else {
                holder.avatar.loadAvatar(member.userName, member.pcSmallImgUrl);
            }
        }

        if (editMode) {
            // With 6 items, positions 4 and 5 never show the delete icon, nor does the signed-in
            // user's cell at any position; every other position shows it.
            if (items.size() - 1 != position && items.size() - 2 != position
                    && !selfUserName.equals(member.userName)) {
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }


        return convertView;
    }

    /** 设置编辑状态 */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
    
    /**
     * Per-row view references, cached in the row's default tag by getView.
     */
    private class MemberViewHolder {
        public AvatarImageView avatar;
        public TextView tv_name;
        public View lastAddView;
        public View lastDelView;
        public GlideImageView deleteButton;
    }
}
