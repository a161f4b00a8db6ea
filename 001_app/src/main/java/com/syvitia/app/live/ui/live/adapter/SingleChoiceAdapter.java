/*
 * Backs a single-choice dialog list. Each row shows a label, is enabled by its flag, and shows a
 * check mark when it is at selectedPosition. Taps go to OnSelectListener with the row index; the
 * adapter never changes selectedPosition itself, so the caller must update it to move the check
 * mark.
 */
package com.syvitia.app.live.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

public final class SingleChoiceAdapter extends BaseAdapter {

    private String[] items = null;
    /**
     * Parallel to items and at least as long, since getView indexes it by position.
     */
    private boolean[] enabledFlags = null;
    private LayoutInflater inflater;
    /**
     * Starts at 0 as an int field, so the first row is checked until the caller sets another.
     */
    public int selectedPosition;
    public OnSelectListener listener;

    public SingleChoiceAdapter(Context context, String[] items, boolean[] enabledFlags) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.enabledFlags = enabledFlags;
    }

    @Override
    public final int getCount() {
        // No items means no rows.
        return items == null ? 0 : items.length;
    }

    @Override
    public final Object getItem(int position) {
        return items[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_dialog_custom_select_list, parent, false);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        view.setEnabled(enabledFlags[position]);
        // The selected row is also disabled, so, like rows whose flag is false, it does not fire
        // its click listener.
        if(position == selectedPosition){
            view.setEnabled(false);
        }
        // The holder's position is refreshed on each bind so that a recycled row reports its
        // current index when tapped.
        holder.position = position;
        holder.nameView.setText(items[position]);
        holder.nameView.setEnabled(enabledFlags[position]);
        if (holder.position == selectedPosition) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public interface OnSelectListener {
        void onSelect(int index);
    }

    public final class ViewHolder {

        public int position;
        public TextView nameView;
        public ImageView checkView;

        public ViewHolder(View itemView) {
            nameView = (TextView) itemView.findViewById(R.id.dialog_list_item_tv);
            checkView = (ImageView) itemView.findViewById(R.id.iv_select);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelect(position);
                    }
                }
            });
            // Stored as the tag so getView can reuse this holder for a recycled row.
            itemView.setTag(this);
        }
    }
}
