/*
 * RecyclerView adapter for choosing a union member title. Each row shows the title text and a
 * divider that is always visible. It also shows a select icon only when the title's isSelect is
 * true. The view holder listens for clicks on its container and reports the position it last bound
 * to the adapter's itemClickListener. Selection is not changed here, so the receiver of
 * onItemClick must update isSelect and refresh.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.imageshow.GlideImageView;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class TitleSelectAdapter extends BaseListAdapter<UnionMemberTitle, TitleSelectAdapter.TitleViewHolder> {

    public TitleSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_title_select_lst, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position) {
        UnionMemberTitle title = items.get(position);
        holder.titleText.setText(title.getTTitleInfo());
        holder.divider.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the icon's space in the layout, whether or not the row
        // is selected.
        if (title.isSelect) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.INVISIBLE);
        }
        // Updated on every bind, so a recycled holder reports the row it currently shows.
        holder.position = position;
    }

    protected class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public LinearLayout container;
        public TextView titleText;
        public GlideImageView selectIcon;
        public View divider;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title_name);
            selectIcon = itemView.findViewById(R.id.iv_sel_pic);
            container = itemView.findViewById(R.id.ll_container);
            divider = itemView.findViewById(R.id.iv_divider);
            // The listener is set once per holder, at creation, and reused across binds.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both accessors return the same itemClickListener field, so the null check and the
            // call use the same listener.
            if (getItemClickListener(TitleSelectAdapter.this)!=null) {
                getItemSelectListener(TitleSelectAdapter.this).onItemClick(v, position);
            }
        }
    }

    /**
     * Static accessor for the base class's itemClickListener, used by the nested holder through
     * TitleSelectAdapter.this.
     */
    public static ItemClickListener getItemSelectListener(TitleSelectAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static ItemClickListener getItemClickListener(TitleSelectAdapter adapter) {
        return adapter.itemClickListener;
    }
}
