/*
 * Shows mixed local search results (friends, groups, discussion members, and guild or game-room
 * entries) in one list, each row built from whichever SearchBean field is non-null. setData
 * replaces the contents with the given items and refreshes; keyWord, assigned directly by the
 * caller, is highlighted in each shown name. A section title appears only on rows the bean marks
 * as first of a group, with text chosen by the row's kind. Taps on a row's container pass its
 * SearchBean to the public listener when one is set.
 */
package com.syvitia.android.fenbevo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.utils.AvatarLoader;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.KeywordHighlighter;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public final class SearchAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<SearchBean> list;
    private int avatarRadius;
    /**
     * Read on every bind and not watched, so after changing it the caller must refresh the list.
     */
    public String keyWord;
    public OnItemClickListener listener;

    public interface OnItemClickListener{
        void onItemClick(SearchBean searchBean);
    }

    private static final class ViewHolder {
        public LinearLayout containerLayout;
        public AvatarImageView avatarView;
        public TextView nameView;
        public TextView titleView;
        public TextView filteredStringView;
    }

    public SearchAdapter(Context context) {
        mContext = context;
        list = new ArrayList<SearchBean>();
        inflater = LayoutInflater.from(mContext);
        avatarRadius = (int)context.getResources().getDimension(R.dimen.avatar_radius_corners);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return getSearchBean(position);
    }

    private SearchBean getSearchBean(int position) {
        return list.get(position);
    }

    public void setData(List<SearchBean> sList) {
        // Clearing then copying means later changes to sList do not reach the adapter; a null
        // sList makes addAll throw NullPointerException.
        list.clear();
        list.addAll(sList);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if(view == null) {
            view = inflater.inflate(R.layout.search_local_lst_item, parent, false);

            holder = new ViewHolder();

            holder.containerLayout = (LinearLayout)view.findViewById(R.id.ll_container);
            holder.titleView = (TextView) view.findViewById(R.id.txt_title);
            holder.nameView = (TextView) view.findViewById(R.id.txt_name);
            holder.filteredStringView = (TextView) view.findViewById(R.id.txt_filtered_string);
            holder.avatarView = (AvatarImageView) view.findViewById(R.id.img_avatar);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Hidden on every bind, so a recycled row never shows it.
        holder.filteredStringView.setVisibility(View.GONE);
        //是否有索引
        SearchBean searchBean = getSearchBean(position);
        // Only visibility is decided here; the title's text is set below according to the row's
        // kind.
        if (searchBean.isFirstIndex()) {
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        //查找好友
        UserInfo friendInfo = searchBean.friend;
        //查找群
        GroupInfo groupInfo = searchBean.groupInfo;
        //查找讨论组
        GroupMemberInfo discussMemberInfo = searchBean.groupMemberInfo;

        String name = null;
        String userName = null;
        int sex = 0;
        String headPicUrl = null;

        // Size and margins are reset on every bind because the guild and game-room branch enlarges
        // the avatar and zeroes its margins; without this reset a recycled row would keep that
        // layout.
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) holder.avatarView.getLayoutParams();
        int size = mContext.getResources().getDimensionPixelOffset(R.dimen.listitem_avatar_normal_size);
        int margin = mContext.getResources().getDimensionPixelOffset(R.dimen.NormalPadding);
        llp.width = size;
        llp.height = size;
        llp.topMargin = margin;
        llp.bottomMargin = margin;
        holder.avatarView.setLayoutParams(llp);
        // Checked in order friend, group, discussion member, then guild or game room, so a bean
        // with several fields set shows only the first.
        if (null != friendInfo) {
            holder.titleView.setText(R.string.tab_contact);

            name = ContactLookup.getDisplayName(friendInfo);
            userName = friendInfo.getUserName();
            sex = friendInfo.getSex();
            headPicUrl = friendInfo.getPcSmallHeadImgUrl();

            holder.avatarView.displayAvatar(userName, sex, headPicUrl);
        } else if (null != groupInfo) {
            holder.titleView.setText(R.string.contact_txt_group_title_discussion);

            name = groupInfo.getGroupNickName();

            // Group avatars load by group id through AvatarLoader rather than from a user name and
            // URL.
            AvatarLoader.loadAvatar(holder.avatarView, groupInfo.getGroupId());
        } else if (null != discussMemberInfo) {
            holder.titleView.setText(R.string.discussion_group_setting_txt_members);

            // The member's display name is normalised and emoji-parsed with fixed arguments, then
            // converted to a String before highlighting.
            name = EmojiParser.parse(mContext, ContactLookup.normalizeName(ChatSettings.getMemberDisplayName(discussMemberInfo)), 15, 0).toString();
            userName = discussMemberInfo.getUserName();
            // Discussion members always pass sex 1 to the avatar, whatever the member's own value.
            sex = 1;
            headPicUrl = ChatSettings.getMemberAvatarUrl(discussMemberInfo);

            holder.avatarView.displayAvatar(userName, sex, headPicUrl);
        } else if (null != searchBean.unionInfo || null != searchBean.gameRoomInfo) {
            if (null != searchBean.unionInfo) {
                holder.titleView.setText(R.string.contact_txt_guild);
            } else {
                holder.titleView.setText(R.string.contact_txt_gamegroup);
            }
            // Here the nickname's own length is passed where the member branch passes 15;
            // getNickName must not return null, since length() is called on it.
            name = EmojiParser.parse(mContext, ContactLookup.normalizeName(searchBean.getNickName()), searchBean.getNickName().length(), 0).toString();
            // Guild and game-room avatars take the list item height as their size with no vertical
            // margins.
            int avatarSize = mContext.getResources().getDimensionPixelOffset(R.dimen.list_item_height_A);
            llp.width = avatarSize;
            llp.height = avatarSize;
            llp.topMargin = 0;
            llp.bottomMargin = 0;
            holder.avatarView.setLayoutParams(llp);
            holder.avatarView.displayAvatar(searchBean.getUserName(), 3, searchBean.getAvatarUrl());
        }


        // An empty or null name clears the name view, so a recycled row does not keep its earlier name.
        if (!TextUtils.isEmpty(name)) {
            holder.nameView.setText(KeywordHighlighter.highlightContactName(mContext, name,this.keyWord, false));
        } else {
            holder.nameView.setText("");
        }

        // The bean is stored on the container so the click handler reads the row's current bean,
        // not one captured when the listener was made.
        holder.containerLayout.setTag(searchBean);
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchBean clickedBean = (SearchBean) v.getTag();
                if(clickedBean != null && listener!= null){
                   listener.onItemClick(clickedBean);
                }
            }
        });
        return view;
    }

}
