/*
 * Binds user search results into list rows showing an avatar, a highlighted nickname with a level
 * badge, and a fan count. LiveSearchUserMoreActivity sets its keyword and items. Holder types
 * other than LiveUserHolder go to the base adapter.
 */
package com.syvitia.app.live.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.KeywordHighlighter;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.app.live.ui.main.adapter.LiveHolderAdapter;
import com.syvitia.app.live.ui.search.adapter2.LiveUserHolder;
import com.syvitia.app.live.ui.search.adapter2.LiveUserHolder$1;
import com.syvitia.im.core.module.live.model.LiveUserBean;

/**
 * 搜索页面用户搜索结果：列表形式显示头像+昵称+粉丝数
 *
 */
public class LiveSearchUserAdapter extends LiveHolderAdapter<LiveUserBean, RecyclerView.ViewHolder> {

    /**
     * Copied into each holder at bind time and used there for highlighting.
     */
    public String keyword;

    public LiveSearchUserAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(this.mContext).inflate(R.layout.layout_live_search_list_item, parent, false);
        return new LiveUserHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveUserHolder) {
            LiveUserHolder h = (LiveUserHolder) holder;
            h.keyword = keyword;
            LiveUserBean bean = items.get(position);
            // Compared against the current item count. Example: with 5 items only position 4 is
            // last, so only that row hides its divider.
            boolean isLast = position == getItems().size() - 1;
            h.avatarView.setAvatar(bean.getUsename(), 0, bean.getAvatar());
            h.nameView.setText(KeywordHighlighter.highlightWithResColor(h.itemView.getContext(), bean.getNickName(), h.keyword, true));
            RtlHelper.setCompoundDrawablesCompat(h.nameView, null, null, LiveImageHelper.getAnchorDrawable(h.itemView.getContext(), bean.getLevel()), null);
            // Builds the label, a space and the number. Example: a view count of 120 appears as
            // the label followed by " 120".
            h.viewCountView.setText(h.itemView.getContext().getString(R.string.profile_btn_fans) + " "
                    + String.valueOf(bean.getViewCount()));
            // no divider under the last item
            if (isLast) {
                h.dividerView.setVisibility(View.GONE);
            } else {
                h.dividerView.setVisibility(View.VISIBLE);
            }
            // A new listener is made on each bind, carrying this holder and this position's bean.
            h.itemView.setOnClickListener(new LiveUserHolder$1(h, bean));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
