/*
 * Shows live rooms under tag headings, with spacer rows, from one item list whose itemViewType
 * selects a heading (1), a spacer (2) or a live row (any other value). Live rows become compact
 * when the room is followed. A heading's more button shows only for a tag with a real id and
 * showing enabled.
 */
package com.syvitia.app.live.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.im.core.model.GameLiveTagInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ItemViewHolder;
import com.syvitia.app.live.ui.main.adapter.holder.LiveListHolder;
import com.syvitia.app.live.ui.main.adapter.holder.TagHolder;
import com.syvitia.im.core.module.live.model.LiveListBean;

public final class LiveRecommendAdapter extends LiveHolderAdapter<LiveListBean, RecyclerView.ViewHolder> {

    public LiveRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_head, parent, false);
            holder = new TagHolder(view);
        } else if (viewType == 2){
            View view = new View(mContext);
            view.setId(R.id.divider);
            view.setMinimumHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.live_list_divider_height));
            holder = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_live_list_item, parent, false);
            holder = new LiveListHolder(view, false);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveListHolder) {
            LiveListBean liveItemData = items.get(position);
            LiveListHolder viewHolder = (LiveListHolder) holder;

            viewHolder.setClickListener(itemClickListener);
            viewHolder.bind(position, liveItemData);
            // Compact mode follows each item's followed state and is reset on every bind, so
            // recycled rows switch correctly.
            viewHolder.setCompact(liveItemData.isFollowed());
        } else if (holder instanceof TagHolder) {
            LiveListBean itemData = items.get(position);
            TagHolder viewHolder = (TagHolder) holder;

            viewHolder.setClickListener(itemClickListener);
            viewHolder.showMore = itemData.isShowMore;

            GameLiveTagInfo itemInfo = itemData.mLiveRecommentTag;
            viewHolder.position = position;
            // A tag id of -1 hides more even when isShowMore is set. For example, id 7 with
            // isShowMore true shows it, but id -1 with isShowMore true does not.
            if (itemInfo.iTagId != -1L && viewHolder.showMore) {
                viewHolder.moreView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.moreView.setVisibility(View.GONE);
            }
            viewHolder.titleView.setText(itemInfo.pcTagName);
        } else {
            // Spacer rows reach the inherited empty bind, so they hold no per-item state.
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads itemViewType, not type as LiveNearAdapter does. Here the values 1 and 2 mean
        // heading and spacer.
        return getItems().get(position).itemViewType;
    }

}
