package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.dao.model.ActivityCenterInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Binds activity-center entries. Each row shows status text and colour, an unread marker, an
 * image, a title and content.
 */
public final class ActivityCenterAdapter extends BaseListAdapter<ActivityCenterInfo, RecyclerView.ViewHolder> {

    private DisplayImageOptions displayOptions;

    public ActivityCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_activies_center, parent, false);
        return new ActivityCenterViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActivityCenterViewHolder vh = (ActivityCenterViewHolder) holder;
        ActivityCenterInfo info = items.get(position);
        // A null item leaves the recycled holder showing the previous row's views. Only the
        // position is updated.
        if (info != null) {
            // Status 2 uses the in-progress text, 1 the not-started text, and any other value the
            // ended text. Every branch sets both colours so recycled rows lose their old styling.
            if (info.getIStatus() == 2) {
                vh.stateText.setTextColor(mContext.getResources().getColor(R.color.tv_activies_running_color));
                vh.showAllText.setTextColor(mContext.getResources().getColor(R.color.tv_activies_running_showall_color));
                vh.stateText.setText(mContext.getResources().getString(R.string.activity_christmas_txt_inprogress));
            } else if (info.getIStatus() == 1) {
                vh.stateText.setTextColor(mContext.getResources().getColor(R.color.tv_activies_running_showall_color));
                vh.showAllText.setTextColor(mContext.getResources().getColor(R.color.tv_activies_running_showall_color));
                vh.stateText.setText(mContext.getResources().getString(R.string.activity_christmas_txt_notstart));
            } else {
                vh.stateText.setTextColor(mContext.getResources().getColor(R.color.tv_activies_end_color));
                vh.showAllText.setTextColor(mContext.getResources().getColor(R.color.tv_activies_end_color));
                vh.stateText.setText(mContext.getResources().getString(R.string.activity_christmas_txt_alreadyend));
            }

            // The show-all label is visible only when the entry has a jump parameter.
            if (TextUtils.isEmpty(info.getPcJumpParam())) {
                vh.showAllText.setVisibility(View.GONE);
            } else {
                vh.showAllText.setVisibility(View.VISIBLE);
            }

            // An isRead of 0 adds the bubble drawable at the start side. Any other value clears
            // it, which matters because holders are reused.
            if (info.getIsRead() == 0) {
                RtlHelper.setCompoundDrawableResources(vh.stateText, R.drawable.skin_ic_chat_bubbles3, 0, 0, 0);
            } else {
                RtlHelper.setCompoundDrawableResources(vh.stateText, 0, 0, 0, 0);
            }

            ImageLoader imageLoader = ImageLoader.getInstance();
            String imgUrl = info.getPcImgUrl();
            ImageView linkImage = vh.linkImage;
            // The options are built on the first bind and then reused for every later row.
            if (displayOptions == null) {
                displayOptions = ImageOptions.buildOptions(0, true);
            }
            imageLoader.displayImage(imgUrl, linkImage, displayOptions);
            vh.titleText.setText(info.getPcTitle());
            vh.centerText.setText(info.getPcContent());
        }

        // The position is stored for the click callbacks. It is set even when the item is null.
        vh.position = position;
    }

    public final class ActivityCenterViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        int position;
        View itemLayout;
        TextView titleText;
        TextView centerText;
        ImageView linkImage;
        TextView stateText;
        TextView showAllText;

        public ActivityCenterViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.rl_item);
            itemLayout.setOnClickListener(this);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            linkImage = (ImageView) view.findViewById(R.id.iv_link_img);
            centerText = (TextView) view.findViewById(R.id.tv_center);
            stateText = (TextView) view.findViewById(R.id.tv_state);
            showAllText = (TextView) view.findViewById(R.id.tv_show_all);
        }

        @Override
        public final void onClick(View v) {
            // Forwards the position saved at bind time, not a freshly looked-up one.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }

        @Override
        public final boolean onLongClick(View v) {
            if (itemClickListener != null) {
                return itemClickListener.onItemLongClick(position);
            }
            return false;
        }
    }
}
