/*
 * Binds PhoneFriendParcelable members into recycled item views. Each entry is drawn either as an
 * avatar with a normalized nickname, or as one of two placeholder cells picked by contactType -1
 * and -2. The current account's user name is read once when the adapter is built and compared with
 * each member. That comparison chooses the avatar identifier and keeps the delete badge off the
 * user's own cell. The public deletable flag is read only inside getView, so rows already drawn
 * keep their badge state until the list rebinds them.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.PhoneFriendParcelable;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

public final class DiscussMemberAdapter extends SimpleListAdapter<PhoneFriendParcelable> {

    /**
     * Cached account user name. It is read on every bind, so a change of account after
     * construction is not seen by this adapter.
     */
    private String selfUserName;

    /**
     * When true, every cell gets a visible delete badge except the last two positions and the
     * user's own entry.
     */
    public boolean deletable = false;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberHolder holder = null;

        // Holders are stored in the view tag, so a recycled view skips inflation and the five
        // findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_discuss_group_member_avatar, null);
            holder = new MemberHolder();
            holder.avatarView = (AvatarImageView) convertView.findViewById(R.id.iv_avatar);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.del_icon_btn);
            holder.lastAddView = convertView.findViewById(R.id.v_last_add);
            holder.lastDelView = convertView.findViewById(R.id.v_last_del);
            holder.nameView = (OfficeTextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (MemberHolder) convertView.getTag();
        }
        PhoneFriendParcelable item = getItem(position);
        // Marker cell: only the delete placeholder shows, and the name is blanked so text from a
        // recycled member cell does not linger.
        if (item.contactType == -2) {
            holder.avatarView.setVisibility(View.GONE);
            holder.lastAddView.setVisibility(View.GONE);
            holder.lastDelView.setVisibility(View.VISIBLE);
            holder.nameView.setText("");
        } else if (item.contactType == -1) {
            holder.avatarView.setVisibility(View.GONE);
            holder.lastAddView.setVisibility(View.VISIBLE);
            holder.lastDelView.setVisibility(View.GONE);
            holder.nameView.setText("");
        } else {
            if (selfUserName.equals(item.userName)) {
                holder.avatarView.setVisibility(View.VISIBLE);
                holder.lastAddView.setVisibility(View.GONE);
                holder.lastDelView.setVisibility(View.GONE);
                holder.nameView.setText(ContactLookup.normalizeName(item.nickName));
                // For contactType 2 the avatar is keyed by userName with type -1 and no image URL.
                // In the branch below for other members, the same case is keyed by nickName
                // instead.
                if (item.contactType == 2) {
                    holder.avatarView.displayAvatar(item.userName, -1, null);
                } else {
                    holder.avatarView.displayAvatar(item.userName, 1, item.pcSmallImgUrl);
                }
            } else {
                holder.avatarView.setVisibility(View.VISIBLE);
                holder.lastAddView.setVisibility(View.GONE);
                holder.lastDelView.setVisibility(View.GONE);
                holder.nameView.setText(ContactLookup.normalizeName(item.nickName));
                if (item.contactType == 2) {
                    holder.avatarView.displayAvatar(item.nickName, -1, null);
                } else {
                    holder.avatarView.displayAvatar(item.userName, 1, item.pcSmallImgUrl);
                }
            }
        }

        if (deletable) {
            // Worked case: with six items, positions 4 and 5 never get the badge whatever they
            // hold. Neither does the cell whose userName equals the cached account name.
            if ((items.size() - 1 == position) || (items.size() - 2 == position) || selfUserName.equals(item.userName)) {
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    public DiscussMemberAdapter(Context context) {
        super(context);
        selfUserName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
    }

    private final class MemberHolder {
        public AvatarImageView avatarView;
        public TextView nameView;
        public ImageView deleteButton;
        public View lastAddView;
        public View lastDelView;
    }
}
