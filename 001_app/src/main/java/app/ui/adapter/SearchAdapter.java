/*
 * Shows local search results in a BaseAdapter list. Each row is built from a SearchBean holding a
 * friend, a group, a group member, a union or a game room. setData replaces the list and refreshes
 * it, setKeyWord sets the text highlighted in names, and setOnItemClickListener receives taps.
 * Rows are reused through a view holder stored as the view's tag. Each bind rewrites the title and
 * divider visibility, the name and the click data, so a reused view matches the current bean.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.pelvobex.appres.view.CommonList1_Check;

import album.media.AvatarLoader;
import app.chat.msgxml.ChatSettings;
import app.contact.helper.ContactHelper;
import app.imageshow.glide.ViewTags;
import app.ui.helper.TextHighlighter;
import app.ui.util.EmojiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面adapter
 *
 */
@SuppressLint("DefaultLocale")
public class SearchAdapter extends BaseAdapter {
    public Context mContext;

    public List<SearchBean> list;
    public int avatarRadius;
    public LayoutInflater inflater;
    /**
     * Search text passed to TextHighlighter for each name; it is null until setKeyWord is called.
     */
    public String Key_word;
    public OnSearchItemClickListener listener;

    public void setOnItemClickListener(OnSearchItemClickListener listener) {
        this.listener = listener;
    }

    public SearchAdapter(Context mContext) {
        this.mContext = mContext;
        list = new ArrayList<>();

        inflater = LayoutInflater.from(mContext);
        avatarRadius = (int) mContext.getResources().getDimension(R.dimen.avatar_radius_corners);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SearchBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SearchViewHolder holder;
        // A new row is inflated, and its holder built, only when there is no view to reuse; the
        // holder is stored as the tag and read back on reuse.
        if (view == null) {
            view = inflater.inflate(R.layout.search_local_lst_item, viewGroup, false);
            holder = new SearchViewHolder();
            holder.contactView = (CommonList1_Check) view.findViewById(R.id.ll_container);
            holder.contactView.applyCheckListStyle();
            holder.contactView.setCheckBoxVisibility(View.GONE);
            holder.titleText = (TextView) view.findViewById(R.id.txt_title);
            holder.dividerLine = view.findViewById(R.id.view_line);
            ViewTags.setDefaultTag(view, holder);
        } else {
            holder = (SearchViewHolder) ViewTags.getDefaultTag(view);
        }


        SearchBean search = getItem(position);
        // The first bean of each section shows the section title, plus a divider unless it is at
        // position 0. For example, with sections starting at rows 0 and 5, both rows get a title
        // but only row 5 gets the divider.
        if (search.isFirstIndex()) {
            if (position != 0) {
                holder.dividerLine.setVisibility(View.VISIBLE);
            } else {
                holder.dividerLine.setVisibility(View.GONE);
            }
            holder.titleText.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setVisibility(View.GONE);
            holder.dividerLine.setVisibility(View.GONE);
        }

        UserInfo friend = search.friend;
        GroupInfo groupInfo = search.groupInfo;
        GroupMemberInfo groupMemberInfo = search.groupMemberInfo;


        String nickName = null;

        // The branches are tried in order, so a bean holding both a friend and a group is shown as
        // a friend.
        if (friend != null) {
            //好友列表
            holder.titleText.setText(R.string.tab_contact);
            nickName = ContactHelper.getShownName(friend);

            holder.contactView.getIvAvatar().setAvatarUser(friend.getUserName(),
                    friend.getSex(), friend.getPcSmallHeadImgUrl());
        } else if (groupInfo != null) {
            holder.titleText.setText(R.string.contact_txt_group_title_discussion);

            nickName = groupInfo.getGroupNickName();
            AvatarLoader.loadAvatar(holder.contactView.getIvAvatar(), groupInfo.getGroupId());
        } else if (groupMemberInfo != null) { //群成员列表
            holder.titleText.setText(R.string.discussion_group_setting_txt_members);
            nickName = ChatSettings.getMemberShowName(groupMemberInfo);
            ContactHelper.passThrough(nickName);
            // The member name goes through EmojiUtils and back to a plain String, so only its text
            // reaches the highlighter.
            nickName = EmojiUtils.buildOfficeSpannable(mContext, nickName, 15, 0).toString();
            holder.contactView.getIvAvatar().setAvatarUser(groupMemberInfo.getUserName(), 1, ChatSettings.getMemberHeadImgUrl(groupMemberInfo));
        } else if (search.unionInfo != null || search.gameRoomInfo != null) {
            if (search.unionInfo != null) {
                holder.titleText.setText(R.string.contact_txt_guild);
            } else {
                holder.titleText.setText(R.string.contact_txt_gamegroup);
            }

            ContactHelper.passThrough(search.getNickName());
            // Same conversion as for members, but the name's own length is passed as the size
            // argument instead of 15.
            nickName = EmojiUtils.buildOfficeSpannable(mContext,
                    search.getNickName(), search.getNickName().length(), 0).toString();
            holder.contactView.getIvAvatar().setAvatarGroup(search.getAvatarUrl());
        }
        // A null or empty name clears the text, so a recycled view does not keep its earlier name.
        if (!TextUtils.isEmpty(nickName)) {
            holder.contactView.getTvName().setText(TextHighlighter.highlightText(mContext, nickName, Key_word, false));
        } else {
            holder.contactView.getTvName().setText("");
        }

        // The bean is stored on the row view, so the listener reads whatever bean the row shows at
        // click time.
        ViewTags.setDefaultTag(holder.contactView, search);
        holder.contactView.setOnClickListener(v -> {
            SearchBean searchBean = (SearchBean) ViewTags.getDefaultTag(v);
            // Taps are dropped when no listener is set or the tag is missing.
            if (searchBean != null && listener != null) {
                listener.onItemClick(searchBean);
            }
        });


        return view;
    }

    public interface OnSearchItemClickListener {
        void onItemClick(SearchBean search);
    }

    /**
     * Copies the given items into the adapter's own list; a null list throws from addAll.
     */
    public void setData(List<SearchBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list; the keyword applies from the next bind.
     */
    public void setKeyWord(String input) {
        Key_word = input;
    }

    private static class SearchViewHolder {
        public CommonList1_Check contactView;
        public TextView titleText;
        public View dividerLine;

    }

}
