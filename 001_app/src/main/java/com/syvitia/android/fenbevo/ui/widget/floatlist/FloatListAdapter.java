package com.syvitia.android.fenbevo.ui.widget.floatlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.FloatListBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**
 * Row 0 carries a section title chosen by its bean's curFlag, row 1 opens the "others" section,
 * and later rows show no header.
 */
public final class FloatListAdapter extends BaseListAdapter<FloatListBean, RecyclerView.ViewHolder> {
    private Context mContext;

    /**
     * Starts at 0, so tapping row 0 before any other row has been picked does nothing.
     */
    int selectedPosition = 0;

    public FloatListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_assist_item, viewGroup, false);
        return new FloatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        FloatViewHolder viewHolder = (FloatViewHolder) vh;
        FloatListBean bean = items.get(position);
        // Headers depend only on position. Every branch sets both divider and title visibility
        // because recycled holders keep the previous row's state.
        if (position == 0) {
            viewHolder.dividerView.setVisibility(View.GONE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
            // curFlag 1 shows the game-group title, 2 the last-used title, and any other value the
            // selected title.
            if (bean.curFlag == 1) {
                viewHolder.titleView.setText(mContext.getResources().getString(R.string.wg_susball_concall_txt_gamegroup));
            } else if (bean.curFlag == 2) {
                viewHolder.titleView.setText(mContext.getResources().getString(R.string.wg_susball_concall_txt_lastused));
            } else {
                viewHolder.titleView.setText(mContext.getResources().getString(R.string.wg_susball_concall_txt_selected));
            }
        } else if (position == 1) {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(mContext.getResources().getString(R.string.officialaccounts_report_txt_others));
        } else {
            viewHolder.dividerView.setVisibility(View.GONE);
            viewHolder.titleView.setVisibility(View.GONE);
        }
        if (bean != null && !TextUtils.isEmpty(bean.cname)) {
            viewHolder.nameView.setText(bean.cname);
        }
        if (bean != null && !TextUtils.isEmpty(bean.imgSrc)) {
            viewHolder.avatarView.setAvatar(bean.imgSrc);
        }
        // A count of 0 or a null bean hides the badge, so a recycled view never shows an old
        // count.
        if (bean != null && bean.num != 0) {
            viewHolder.numView.setVisibility(View.VISIBLE);
            viewHolder.numView.setText(bean.num + "");
        } else {
            viewHolder.numView.setVisibility(View.GONE);
        }
        // Refreshed on every bind because holders are reused across rows, and onClick reads it.
        viewHolder.position = position;
    }

    public final class FloatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        AvatarImageView avatarView;
        TextView titleView;
        TextView numView;
        TextView nameView;
        View dividerView;
        LinearLayout itemLayout;
        public FloatViewHolder(View view) {
            super(view);
            avatarView = (AvatarImageView) view.findViewById(R.id.avatar_view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            numView = (TextView) view.findViewById(R.id.tv_num);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            dividerView = view.findViewById(R.id.devider_view);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_float_item);
            itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap on the already selected row is ignored. Otherwise the selection moves before
            // the listener runs, then the list redraws.
            if (itemClickListener != null && selectedPosition!=position) {
                selectedPosition = position;
                itemClickListener.onItemClick(v, position);
                notifyDataSetChanged();
            }
        }
    }
}
