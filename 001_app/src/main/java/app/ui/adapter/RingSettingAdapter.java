/*
 * Lists ring options in a RecyclerView. Each row shows a title and a check icon when selected.
 * onBindViewHolder fills the row, tags the row layout with its holder and records the position. A
 * tap on the row layout is routed through the holder's onClick to the base class's
 * itemClickListener with that position.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.RingSettingBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

import app.imageshow.glide.ViewTags;
import com.syvitia.android.fenbevo.ui.widget.recyclerview.BaseRecyclerAdapter;

public class RingSettingAdapter extends BaseRecyclerAdapter<RingSettingBean, RingSettingAdapter.RingViewHolder> {

    /**
     * Holds the same context passed to the superclass; onCreateViewHolder uses it to inflate rows.
     */
    public Context mContext;

    public RingSettingAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Static accessor for the base class's itemClickListener, used for the holder's null check.
     */
    public static BaseRecyclerAdapter.OnItemClickListener getListener(RingSettingAdapter adapter) {
        return adapter.itemClickListener;
    }

    /**
     * Returns the same field as getListener. The holder calls the click through this one.
     */
    public static BaseRecyclerAdapter.OnItemClickListener getSelectListener(RingSettingAdapter adapter) {
        return adapter.itemClickListener;
    }

    protected class RingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public LinearLayout ringLayout;
        public TextView ringName;
        public GlideImageView selectedIcon;
        /**
         * Set on every bind, including a bind of a null bean, and read by onClick.
         */
        public int position;

        public RingViewHolder(View view) {
            super(view);
            this.ringLayout = (LinearLayout) view.findViewById(R.id.ll_ring);
            this.ringName = (TextView) view.findViewById(R.id.tv_ring);
            this.selectedIcon = (GlideImageView) view.findViewById(R.id.iv_sel_ring);

            // Only the ring layout gets a click listener.
            ringLayout.setOnClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id; only ll_ring is handled.
            switch (v.getId()) {
                case R.id.ll_ring: {
                    if (getListener(RingSettingAdapter.this) != null) {
                        getSelectListener(RingSettingAdapter.this).onItemClick(v, position);
                    }

                    break;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RingViewHolder holder, int position) {
        // A null bean skips all view updates, but the position below is still written.
        RingSettingBean bean = items.get(position);
        if (bean != null) {
            // A null or empty title leaves the text view's previous text unchanged.
            if (!TextUtils.isEmpty(bean.title)) {
                holder.ringName.setText(bean.title);
            }

            // isSelect shows the check icon; otherwise it is removed with GONE.
            if (bean.isSelect) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }

            // Stores the holder as the ring layout's default tag through ViewTags.
            ViewTags.setDefaultTag(holder.ringLayout, holder);
        }

        holder.position = position;
    }

    @Override
    public RingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_ring_setting, parent, false);
        return new RingViewHolder(view);
    }


}
