/*
 * Lists search results among members, where each SearchBean carries a GroupMemberInfo, a
 * VideoMemberBean or both. setData replaces the contents with the given items and refreshes, and
 * keyWord, assigned directly by the caller, is highlighted in each shown name. A section title
 * shows only on rows the bean marks as first of a group. Unlike SearchAdapter, rows get no click
 * handling and the avatar keeps the size it was inflated with.
 */
package com.syvitia.android.fenbevo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.model.VideoMemberBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.KeywordHighlighter;
import com.syvitia.im.core.dao.model.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public final class SearchMemberAdapter2 extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter and filled only through setData, so callers' lists are never held.
     */
    private List<SearchBean> list;
    public String keyWord;

    private static final class ViewHolder {
        public AvatarImageView avatarView;
        public TextView nameView;
        public TextView titleView;
        public TextView filteredStringView;
    }

    public SearchMemberAdapter2(Context context) {
        mContext = context;
        list = new ArrayList<SearchBean>();
        inflater = LayoutInflater.from(mContext);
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

    /**
     * A null sList makes addAll throw NullPointerException; items are copied, so later changes to
     * sList do not reach the adapter.
     */
    public void setData(List<SearchBean> sList) {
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
            // With a null parent the row's root layout attributes are not applied from a parent.
            view = inflater.inflate(R.layout.search_local_lst_item, null);

            holder = new ViewHolder();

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
        if (searchBean.isFirstIndex()) {
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        String name = null;
        String userName = null;
        int sex = 0;
        String headPicUrl = null;

        GroupMemberInfo groupMemberInfo = searchBean.groupMemberInfo;
        // This check and the video-member check below are independent, so when both fields are set
        // the video member runs second and its name and avatar replace these.
        if (null != groupMemberInfo) {
            // Both member kinds set the same title text.
            holder.titleView.setText(R.string.contact_txt_group_title_discussion);

            name = groupMemberInfo.getNickName();
            userName = groupMemberInfo.getUserName();
            sex = groupMemberInfo.getSex();
            headPicUrl = groupMemberInfo.getPcSmallImgUrl();

            holder.avatarView.displayAvatar(userName, sex, headPicUrl);
        }

        VideoMemberBean memberBean = searchBean.videoMemberBean;
        // The avatar URL comes from getSmallImgUrl here, not getPcSmallImgUrl as for group
        // members.
        if (null != memberBean) {
            holder.titleView.setText(R.string.contact_txt_group_title_discussion);

            name = memberBean.getNickName();
            userName = memberBean.getUserName();
            sex = memberBean.getSex();
            headPicUrl = memberBean.getSmallImgUrl();

            holder.avatarView.displayAvatar(userName, sex, headPicUrl);
        }
        // An empty or null name clears the name view's text.
        if (!TextUtils.isEmpty(name)) {
            holder.nameView.setText(KeywordHighlighter.highlightContactName(mContext, name,this.keyWord, false));
        } else {
            holder.nameView.setText("");
        }
        return view;
    }

}
