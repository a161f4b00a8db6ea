/*
 * Flattens member groups from a string-keyed map into one list of section titles and member rows,
 * and shows that list in a RecyclerView. setMembers builds the list in a fixed group order. Each
 * bean's member type then serves as the view type, which picks the layout in onCreateViewHolder
 * and the bind path in onBindViewHolder. MemberViewHolder is an inner class, so it reads the
 * adapter's listener, keyWord and roomId on every bind and click. Clicks report the bean the
 * holder last bound, not a row position.
 */
package app.chatroom.adapter2;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.chatroom.model.ChatRoomMemberBean;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed1_More;
import com.pelvobex.appres.view.CommonRecommend1;
import com.pelvobex.appres.view.widget.PressedImageButton;

import app.chat.room.ChatRoomUtils;
import app.resources.strings.CoreProvider;
import app.skin.core.SkinManager;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Member types: 0, 2 and 4 are section titles, 1, 3 and 5 are the members of those sections.
 */
public class ChatRoomMemberAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order, rebuilt by setMembers. The list is public, so a change made from
     * outside shows only after a notify call.
     */
    public List<ChatRoomMemberBean> members = new ArrayList<>();
    public OnMemberClickListener listener;
    /**
     * Read when a member row binds, so setKeyWord alone does not restyle rows already on screen.
     */
    public String keyWord;
    /**
     * Turned into a big-room id on each member bind to decide whether the online status line is
     * shown.
     */
    public long roomId;

    public ChatRoomMemberAdapter2(long roomId, OnMemberClickListener listener) {
        this.listener = listener;
        this.roomId = roomId;
    }

    @Override
    public int getItemCount() {
        // members is public and can be reassigned, so a null list counts as zero rows.
        return members == null ? 0 : members.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's member type doubles as the view type, so title rows and member rows are
        // recycled separately.
        return members.get(position).getMemberType();
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void clearMembers() {
        members.clear();
        notifyDataSetChanged();
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // A type outside 0 to 5 inflates the title layout. Neither the holder constructor nor
        // onBindViewHolder handles such a type, so that row shows the layout as inflated.
        switch (viewType) {
            case 1:
            case 3:
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_room_member_list_member, parent, false);
                break;

            case 0:
            case 2:
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_room_member_list_title_tip, parent, false);
                break;

            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_room_member_list_title_tip, parent, false);
                break;
        }
        // The view type goes along so the holder looks up only the views its layout holds.
        return new MemberViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatRoomMemberBean micGroupItem = members.get(position);
        switch (micGroupItem.getMemberType()) {
            case 0:
                ((MemberViewHolder) holder).bindTitle(micGroupItem);
                break;
            case 1:
            case 3:
            case 5:
                // The divider flag is false for the first row and for a row right after title 2 or
                // 4. Example: types [0, 1, 1, 2, 3] give true at position 1 (title 0 is not in the
                // check), true at position 2 and false at position 4.
                boolean needLine = true;
                if (position == 0) {
                    needLine = false;
                } else if (members.get(position - 1).getMemberType() == 2 || members.get(position - 1).getMemberType() == 4) {
                    needLine = false;
                }
                ((MemberViewHolder) holder).bindMember(micGroupItem, needLine);
                break;
            case 2:
            case 4:
                ((MemberViewHolder) holder).bindTitle(micGroupItem);
                break;
        }
    }

    /**
     * Groups are read under the keys "1", "3" and "5" and are always placed in that order under
     * titles 0, 2 and 4, whatever the map's order. Example: {"3": [a, b], "5": []} becomes [title
     * 2, a, b], because an empty or null group adds nothing. Member beans are added as given, so
     * each bean's own type picks its row.
     */
    public void setMembers(HashMap<String, List<ChatRoomMemberBean>> adminList) {
        // A null map leaves the current rows and the screen unchanged, and no notify is sent.
        if (adminList == null) {
            return;
        }
        members.clear();
        // Each non-empty group is added as a title item followed by its members
        if (adminList.containsKey(String.valueOf(1))
                && adminList.get(String.valueOf(1)) != null
                && !adminList.get(String.valueOf(1)).isEmpty()) {
            // The title bean has no member item; bindTitle reads only its type.
            members.add(new ChatRoomMemberBean(0, null));
            members.addAll(adminList.get(String.valueOf(1)));
        }
        if (adminList.containsKey(String.valueOf(3))
                && adminList.get(String.valueOf(3)) != null
                && !adminList.get(String.valueOf(3)).isEmpty()) {
            members.add(new ChatRoomMemberBean(2, null));
            members.addAll(adminList.get(String.valueOf(3)));
        }
        if (adminList.containsKey(String.valueOf(5))
                && adminList.get(String.valueOf(5)) != null
                && !adminList.get(String.valueOf(5)).isEmpty()) {
            members.add(new ChatRoomMemberBean(4, null));
            members.addAll(adminList.get(String.valueOf(5)));
        }
        // Redraws every row, since any group can grow, shrink or vanish.
        notifyDataSetChanged();
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {
        public CommonRecommend1 memberView;
        public CommonFeed1_More titleView;
        public PressedImageButton moreButton;
        /**
         * The bean last bound here. The click lambdas read it at click time, so a recycled holder
         * reports its current row.
         */
        public ChatRoomMemberBean member;

        public MemberViewHolder(View itemView, int viewType) {
            super(itemView);

            // Member types get memberView and moreButton, and title types get titleView. The other
            // fields stay null for that holder.
            switch (viewType) {
                case 3:
                case 5:
                case 1:
                    memberView = (CommonRecommend1) itemView.findViewById(R.id.rl_container);
                    moreButton = (PressedImageButton) itemView.findViewById(R.id.btn_more);

                    // Settings that are the same for every member row are applied once here
                    // instead of on each bind.
                    memberView.getTvAddCount().setVisibility(View.GONE);
                    memberView.applyAvatarSize();

                    // listener is checked at click time, so it may be null or replaced after the
                    // holder is built.
                    moreButton.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMoreClick(member);
                        }
                    });

                    itemView.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onItemClick(member);
                        }
                    });
                    break;
                case 0:
                case 2:
                case 4:
                    titleView = (CommonFeed1_More) itemView.findViewById(R.id.txt_title);
                    break;
            }
        }

        public void bindMember(ChatRoomMemberBean data, boolean needLine) {
            // Without a member item the bind returns before touching anything, so member and the
            // views keep what the previous bind left.
            if (data.getBigRoomMemberItem() == null) {
                return;
            }
            member = data;
            memberView.getTvName().setKeyWord(keyWord);
            memberView.getTvName().setName(data.getBigRoomMemberItem().tNickName.pcBuff);
            memberView.getIvAvatar().loadAvatar(data.getBigRoomMemberItem().tUserName.pcBuff, data.getBigRoomMemberItem().pcSmallHeadImgUrl);

            // The online line shows only to a manager of the room (member flag 2 or 4 on the id
            // made by ChatRoomUtils.makeBigRoomId).
            if (CoreProvider.getInstance().getChatRoomModule().hasAdminFlagByName(ChatRoomUtils.makeBigRoomId(roomId))) {
                memberView.getTvSecondTip().setVisibility(View.VISIBLE);
                // A non-zero iOffLine shows the offline text in color t2; zero shows the
                // online-now text in color t4.
                if (data.getBigRoomMemberItem().iOffLine != 0) {
                    memberView.getTvSecondTip().setText(itemView.getContext().getString(R.string.chatroom_offline));
                    memberView.getTvSecondTip().setTextColor(SkinManager.getInstance().getColor(R.color.t2));
                } else {
                    memberView.getTvSecondTip().setText(itemView.getContext().getString(R.string.group_onlinetime_now));
                    memberView.getTvSecondTip().setTextColor(SkinManager.getInstance().getColor(R.color.t4));
                }
            } else {
                memberView.getTvSecondTip().setVisibility(View.GONE);
            }

            // The more button shows only when a listener exists and its canShowMore accepts this
            // bean.
            if (listener != null) {
                moreButton.setVisibility(listener.canShowMore(data) ? View.VISIBLE : View.GONE);
            } else {
                moreButton.setVisibility(View.GONE);
            }
        }

        /**
         * Titles of type 0 and 2 get a tinted icon and type 4 hides it. member is set so the
         * holder's state matches the row.
         */
        public void bindTitle(ChatRoomMemberBean data) {
            member = data;
            // 14dp in pixels serves as the icon's square bounds and as two size arguments to
            // setMoreLayout, with 3dp as the last argument.
            int padding = DisplayUtils.dpToPx(14);

            switch (data.getMemberType()) {
                case 0:
                    titleView.setData(R.string.chatroom_name_owner);
                    titleView.setMoreVisibility(View.VISIBLE);
                    Drawable drawable1 = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_chat_management2, R.color.c12);
                    drawable1.setBounds(0, 0, padding, padding);
                    titleView.setMoreLayout(drawable1, Gravity.BOTTOM, padding, padding, DisplayUtils.dpToPx(3));
                    break;
                case 2:
                    titleView.setData(R.string.group_profile_member_txt_manager);
                    titleView.setMoreVisibility(View.VISIBLE);
                    Drawable drawable2 = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_administrator_icon, R.color.c6);
                    drawable2.setBounds(0, 0, padding, padding);
                    titleView.setMoreLayout(drawable2, Gravity.BOTTOM, padding, padding, DisplayUtils.dpToPx(3));
                    break;
                case 4:
                    titleView.setData(R.string.group_members_txt_member);
                    titleView.setMoreVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * canShowMore is asked on every member bind. onItemClick and onMoreClick fire only from member
     * rows, with the bean last bound there.
     */
    public interface OnMemberClickListener {

        void onItemClick(ChatRoomMemberBean data);

        void onMoreClick(ChatRoomMemberBean data);

        boolean canShowMore(ChatRoomMemberBean data);
    }
}
