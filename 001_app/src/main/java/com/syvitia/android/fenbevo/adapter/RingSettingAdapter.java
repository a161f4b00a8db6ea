/*
 * Lists RingSettingBean entries in a RecyclerView, showing each title and a mark on the selected
 * entry. Each holder records the position it was last bound to. A tap on the row layout reports
 * that position to the adapter's itemClickListener, so the caller decides what choosing a ring
 * does.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.RingSettingBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public final class RingSettingAdapter extends BaseListAdapter {
    private Context mContext;

    public RingSettingAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new RingViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_dialog_ring_setting, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RingViewHolder ringViewHolder = (RingViewHolder) viewHolder;
        // Items are cast from the base list, so every element must be a RingSettingBean.
        RingSettingBean ringSettingBean = (RingSettingBean) this.items.get(position);
        if (ringSettingBean != null) {
            // An empty title leaves the text view unchanged from the holder's previous bind.
            if (!TextUtils.isEmpty(ringSettingBean.title)) {
                ringViewHolder.ringText.setText(ringSettingBean.title);
            }
            // Visibility is set in both branches, so a recycled holder shows this item's selection
            // state rather than the previous one.
            if (ringSettingBean.isSelect) {
                ringViewHolder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                ringViewHolder.selectedIcon.setVisibility(View.GONE);
            }
            ringViewHolder.ringLayout.setTag(ringViewHolder);
        }
        // Stored even for a null item, so a click reports the most recently bound position.
        ringViewHolder.position = position;
    }

    protected final class RingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        LinearLayout ringLayout;
        TextView ringText;
        ImageView selectedIcon;
        int position;

        public RingViewHolder(View view) {
            super(view);
            this.ringLayout = (LinearLayout) view.findViewById(R.id.ll_ring);
            this.ringText = (TextView) view.findViewById(R.id.tv_ring);
            this.selectedIcon = (ImageView) view.findViewById(R.id.iv_sel_ring);
            this.ringLayout.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Dispatches on the view id; only the ll_ring layout is handled, and nothing happens
            // when no itemClickListener is set.
            switch (view.getId()) {
                case R.id.ll_ring:
                    if (RingSettingAdapter.this.itemClickListener != null) {
                        RingSettingAdapter.this.itemClickListener.onItemClick(view, this.position);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }

        @Override
        public final boolean onLongClick(View view) {
            // Returns false, so this method never consumes a long press.
            return false;
        }
    }
}
