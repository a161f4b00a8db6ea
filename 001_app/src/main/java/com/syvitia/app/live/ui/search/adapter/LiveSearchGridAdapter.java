/*
 * Binds live room search results into grid cells, highlighting the keyword in the room name and
 * host nickname. Cells are created as LiveVideoHolder. Any other holder type is passed to the base
 * adapter.
 */
package com.syvitia.app.live.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.KeywordHighlighter;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.app.live.ui.main.adapter.LiveHolderAdapter;
import com.syvitia.app.live.ui.search.adapter2.LiveVideoHolder;
import com.syvitia.app.live.ui.search.adapter2.LiveVideoHolder$1;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 
 * 搜索页面视频搜索结果：九宫格形式
 *
 */
public final class LiveSearchGridAdapter extends LiveHolderAdapter<LiveListBean, RecyclerView.ViewHolder> {

    /**
     * Read at every bind, so a changed keyword shows only on rows bound afterwards.
     */
    public String keyword;

    public LiveSearchGridAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(this.mContext).inflate(R.layout.layout_live_search_grid_item, parent, false);
        return new LiveVideoHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveVideoHolder) {
            LiveVideoHolder h = (LiveVideoHolder) holder;
            LiveListBean bean = items.get(position);
            String keyword = this.keyword;
            String roomCover = bean.getRoomCover();
            String adminHeadImg = bean.getAdminHeadImg();
            // without a room cover the host's avatar is shown instead
            if (TextUtils.isEmpty(roomCover)) {
                roomCover = bean.getAdminHeadImg();
                adminHeadImg = null;
            }
            // The image listener gets both URLs. After the swap above, its second URL is null.
            ImageLoader.getInstance().displayImage(roomCover, h.coverImage, ImageOptions.getDefaultOptions(), h.createImageListener(roomCover, adminHeadImg));
            h.titleView.setText(bean.getRoomName());
            h.liverNameView.setText(bean.getAdminNickName());
            int adminLevel = bean.getAdminLevel();
            RtlHelper.setCompoundDrawablesCompat(h.liverNameView, null, null, LiveImageHelper.getAnchorDrawable(h.itemView.getContext(), adminLevel), null);
            // A room with roomItem set shows the live tag and the bare count. Otherwise the count
            // is wrapped in the browse-number string and the tag is hidden.
            String count = LiveVideoHolder.formatCount(bean.getMemberCount());
            if (bean.roomItem != null) {
                h.liveTagView.setVisibility(View.VISIBLE);
            } else {
                h.liveTagView.setVisibility(View.GONE);
                count = h.itemView.getContext().getString(R.string.live_mainblock_txt_browsenumber, count);
            }
            h.viewCountView.setText(count);
            // Replaces the plain text set earlier with a keyword-highlighted version of the same
            // string.
            h.titleView.setText(KeywordHighlighter.highlightWithResColor(h.itemView.getContext(), bean.getRoomName(), keyword, true));
            h.liverNameView.setText(KeywordHighlighter.highlightWithResColor(h.itemView.getContext(), bean.getAdminNickName(), keyword, true));
            // The click listener is built from the holder, this row's bean and its host level.
            h.itemView.setOnClickListener(new LiveVideoHolder$1(h, bean, adminLevel));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
