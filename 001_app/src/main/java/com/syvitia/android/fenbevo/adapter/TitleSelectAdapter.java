/*
 * Shows union member titles in a RecyclerView, with a check icon on each title whose isSelect is
 * set. The items, context and item click listener come from BaseListAdapter. Each holder reports
 * taps on its container using the position it stored at bind time.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

/**
 * 选择头衔列表
 */
public final class TitleSelectAdapter extends BaseListAdapter<UnionMemberTitle, RecyclerView.ViewHolder> {

    public TitleSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_title_select_lst, parent, false);
        return new TitleSelectViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TitleSelectViewHolder vHolder= (TitleSelectViewHolder) holder;
        UnionMemberTitle title = items.get(position);
        vHolder.title.setText(title.getTTitleInfo());
        vHolder.divider.setVisibility(View.VISIBLE);
        // The unselected icon is INVISIBLE rather than GONE, so title text stays aligned whether
        // or not a row is checked.
        if (title.isSelect){
            vHolder.selectedIcon.setVisibility(View.VISIBLE);
        }else{
            vHolder.selectedIcon.setVisibility(View.INVISIBLE);
        }
        // Kept so a click reports the row this holder shows now, not the one it was created for.
        vHolder.position = position;
    }

    protected final class TitleSelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        int position;
        TextView title;
        ImageView selectedIcon;
        LinearLayout container;
        View divider;

        public TitleSelectViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.tv_title_name);
            selectedIcon = (ImageView) v.findViewById(R.id.iv_sel_pic);
            container = (LinearLayout) v.findViewById(R.id.ll_container);
            divider = v.findViewById(R.id.iv_divider);
            // Only the container is clickable, and the tap is ignored while no item click listener
            // is set.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }

    }

}
