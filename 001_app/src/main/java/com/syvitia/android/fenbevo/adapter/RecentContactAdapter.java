/*
 * Fills a ListView-style list of recent contacts, reusing row views through a tag-held view
 * holder. Each row's avatar is chosen by the kind of chat id in the user name: group, chat room,
 * game room, or a single person. For chat rooms and game rooms it builds a temporary info object
 * only to ask the matching helper for the small head URL. Room rows also show a member count in
 * parentheses, and the name's end padding grows with the digit count so the name does not run
 * under the count.
 */
package com.syvitia.android.fenbevo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.utils.AvatarLoader;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.util.ChatIdUtil;

public final class RecentContactAdapter extends SimpleListAdapter<UserInfo> {

    /**
     * Both margins are read once, in pixels, from dimension resources in the constructor and are
     * used only to compute the name's end padding for room rows.
     */
    private float rightMargin;
    /**
     * Extra end padding added for each digit of the member count beyond the first.
     */
    private float cumulationMargin;

    public RecentContactAdapter(Context context) {
        super(context);
        rightMargin = context.getResources().getDimension(R.dimen.recentcontent_membercount_right);
        cumulationMargin = context.getResources().getDimension(R.dimen.recentcontent_membercount_cumulation);
    }

    /**
     * Inflating with a null parent is what the lint suppression covers; the row then gets default
     * layout params from the list.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        // A null convertView means no row is available for reuse, so a new row is inflated and its
        // holder is stored as the view tag; reused rows get their holder back from that tag.
        if (convertView == null) {
            holder = new ContactViewHolder();
            convertView = inflater.inflate(R.layout.item_recent_contact, null);
            holder.avatarImage = (AvatarImageView) convertView.findViewById(R.id.iv_avatar);
            holder.nameText = (OfficeTextView) convertView.findViewById(R.id.name_txt);
            holder.countText = (TextView) convertView.findViewById(R.id.count_txt);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        UserInfo userInfo = getItem(position);
        // Order matters: the group, chat-room and game-room checks come first, and only a user
        // name matching none of them is treated as a person with a sex value.
        if (ChatIdUtil.isGroupId(userInfo.getUserName())) {
            AvatarLoader.loadAvatar(holder.avatarImage, userInfo.get_id());

        } else if (ChatIdUtil.isChatRoomId(userInfo.getUserName())) {
            // The UnionInfo is filled only with the fields copied from the UserInfo and is used
            // only to compute the head URL; it is not stored.
            UnionInfo unionInfo = new UnionInfo();
            unionInfo.setUnionId(userInfo.get_id());
            unionInfo.setUserName(userInfo.getUserName());
            unionInfo.setPcChatRoomName(userInfo.getNickName());
            unionInfo.setPcSmallHeadImgUrl(userInfo.getPcSmallHeadImgUrl());
            String headUrl = UnionUrlHelper.getUnionSmallHeadUrl(unionInfo);
            holder.avatarImage
            .displayAvatar(userInfo.getUserName(), 3, headUrl);
        } else if (ChatIdUtil.isGameRoomId(userInfo.getUserName())){
            // As in the chat-room branch, a throwaway GameRoomInfo is filled from the contact just
            // so GameRoomHelper can compute the small head URL.
            GameRoomInfo gameRoomInfo = new GameRoomInfo();
            gameRoomInfo.setRoomId(userInfo.get_id());
            gameRoomInfo.setGameRoomUserName(userInfo.getUserName());
            gameRoomInfo.setTGroupName(userInfo.getNickName());
            gameRoomInfo.setPcSmallHeadImgUrl(userInfo.getPcSmallHeadImgUrl());
            String headUrl = GameRoomHelper.getRoomSmallHeadUrl(gameRoomInfo);
            holder.avatarImage
            .displayAvatar(userInfo.getUserName(), 3, headUrl);
        } else {
            holder.avatarImage.displayAvatar(userInfo.getUserName(), userInfo.getSex().intValue(),
                    userInfo.getPcSmallHeadImgUrl());
        }
        holder.nameText.setName(userInfo);
        // Rooms show a member count taken from getMonitorFlag0, and the name's end padding makes
        // room for it.
        if (ChatIdUtil.isRoomId(userInfo.getUserName())) {
            String count = String.valueOf(userInfo.getMonitorFlag0());
            // Example: a count of 125 has 3 digits, so the padding is rightMargin + 2 ×
            // cumulationMargin; a one-digit count gets just rightMargin.
            float nameRightMargin = rightMargin + (count.length() - 1) * cumulationMargin;
            android.support.v4.view.ViewCompat.setPaddingRelative(holder.nameText, 0, 0, (int) nameRightMargin, 0);
            holder.countText.setText("(" + count + ")");
            // When the room has no name to show, a generic group chat label fills it so the row is
            // not blank.
            if (holder.nameText.length() == 0) {
                holder.nameText.setText(mContext.getString(R.string.groupchat_txt_name));
            }
        } else {
            // Non-room rows reset the padding and clear the count, because a reused row may still
            // carry both from a room it showed before.
            android.support.v4.view.ViewCompat.setPaddingRelative(holder.nameText, 0, 0, 0, 0);
            holder.countText.setText("");
        }

        return convertView;
    }

    final class ContactViewHolder {
        AvatarImageView avatarImage;
        OfficeTextView nameText;
        TextView countText;
    }
}
