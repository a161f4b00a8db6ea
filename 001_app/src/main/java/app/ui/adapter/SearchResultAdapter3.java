/*
 * Binds search results to check-box rows and reports user check changes through OnCheckListener.
 * Each SearchBean may carry a group member, a video member or both. The row's name, avatar and
 * checked state come from whichever is set, and the name is highlighted against the keyword given
 * to setKeyWord. setData replaces the whole list and redraws, and a ViewHolder stored in the view
 * tag lets recycled rows skip the view lookups.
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

import com.syvitia.android.fenbevo.model.VideoMemberBean;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.pelvobex.appres.view.CommonList1_Check;

import app.imageshow.glide.ViewTags;
import app.ui.helper.TextHighlighter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class SearchResultAdapter3 extends BaseAdapter {
    public Context mContext;
    public List<SearchBean> list;
    public LayoutInflater inflater;
    public String keyword;
    public OnCheckListener listener;

    public SearchResultAdapter3(Context context) {
        this.mContext = context;
        list = new ArrayList<SearchBean>();
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SearchBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the layout root's parameters are not resolved
            // against the list; initCheckView runs once per new row.
            convertView = inflater.inflate(R.layout.search_local_lst_item, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
            holder.checkList = (CommonList1_Check) convertView.findViewById(R.id.ll_container);
            holder.checkList.initCheckView();
            ViewTags.setDefaultTag(convertView, holder);
        } else {
            holder = (ViewHolder) ViewTags.getDefaultTag(convertView);
        }
        final SearchBean item = getItem(position);
        // Visibility is reset on each bind because a recycled row may have had its check box
        // hidden by a group-member item.
        holder.titleView.setVisibility(View.GONE);
        holder.checkList.setCheckBoxVisibility(View.VISIBLE);
        // A new listener is attached on each bind so the callback reports the item now in this
        // row, not the item the row was first built for.
        holder.checkList.getCheckBox().setOnCheckedChangeListener(((compoundButton, b) -> {
            // only react to changes made by the user, not by setChecked
            if (!compoundButton.isPressed()) {
                return;
            }
            if (listener != null) {
                listener.onCheck(b, item);
            }
        }));
        String showName = null;
        if (item.groupMemberInfo != null) {
            GroupMemberInfo groupMemberInfo = item.groupMemberInfo;
            showName = groupMemberInfo.getNickName();
            // A group-member row hides its check box and loads the avatar from user name, sex and
            // small image URL.
            holder.checkList.setCheckBoxVisibility(View.GONE);
            holder.checkList.getIvAvatar().loadUserAvatar(groupMemberInfo.getUserName(), groupMemberInfo.getSex(), groupMemberInfo.getPcSmallImgUrl());
        }
        // When both members are set, the video member wins and overwrites the name; without one
        // the box is unchecked so a recycled row does not keep an old tick.
        if (item.videoMemberBean != null) {
            VideoMemberBean videoMemberBean = item.videoMemberBean;
            showName = videoMemberBean.getNickName();
            holder.checkList.setChecked(videoMemberBean.isSelect);
            holder.checkList.getIvAvatar().loadUserAvatar(videoMemberBean.getUserName(), videoMemberBean.getSex().intValue(), videoMemberBean.getSmallImgUrl());
        } else {
            holder.checkList.setChecked(false);
        }
        // A null or empty name clears the label instead of leaving a recycled row's old text.
        if (!TextUtils.isEmpty(showName)) {
            holder.checkList.getTvName().setText(TextHighlighter.highlightText(mContext, showName, keyword, false));
        } else {
            holder.checkList.getTvName().setText("");
        }
        return convertView;
    }

    private static class ViewHolder {
        public TextView titleView;
        public CommonList1_Check checkList;
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * don't show; a null argument throws from addAll.
     */
    public void setData(List<SearchBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void setKeyWord(String keyword) {
        this.keyword = keyword;
    }

    public void setOnCheckListener(OnCheckListener listener) {
        this.listener = listener;
    }

    public interface OnCheckListener {
        void onCheck(boolean check, SearchBean bean);
    }
}
