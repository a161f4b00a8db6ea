/*
 * Shows an array of strings as rows in a dialog list. Each row has a check icon, which is visible
 * only on the row whose position equals selectedIndex. When showClearItem is set, the last row
 * gets the clear-item colour. Callers set the two public fields before the list draws, because
 * getView reads them for each row.
 */
package com.syvitia.android.fenbevo.ui.gameroom;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

/**
 * 群成员称號列表
 */

public final class PermissionListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Resources mResources;
    private String[] items = null;
    /**
     * Starts at 0, so the first row shows the check until a caller sets another index. A value
     * outside the list's range leaves every row unchecked.
     */
    public int selectedIndex;
    public boolean showClearItem;

    public PermissionListAdapter(Context context, String[] items) {
        this.mResources = context.getResources();
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public final int getCount() {
        // A null array gives an empty list.
        return this.items == null ? 0 : this.items.length;
    }

    @Override
    public final Object getItem(int position) {
        // There is no bounds check here, so a position outside the array throws.
        return this.items[position];
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A recycled row keeps the icon visibility and text colour of its old position. Both are
        // therefore set again below on every call.
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_dialog_custom_permission_list, parent, false);
        }

        TextView titleTv = (TextView) view.findViewById(R.id.dialog_list_item_tv);
        titleTv.setText(this.items[position]);
        ImageView checkIv = (ImageView) view.findViewById(R.id.dialog_list_item_iv);
        if (this.selectedIndex == position) {
            checkIv.setVisibility(View.VISIBLE);
        } else {
            checkIv.setVisibility(View.GONE);
        }

        if (this.showClearItem) {
            // With four items, only position 3 takes the clear-item colour.
            if (position == this.items.length - 1) {
                titleTv.setTextColor(mResources.getColor(R.color.clear_item));
            } else {
                titleTv.setTextColor(mResources.getColor(R.color.title_text_color));
            }
        } else {
            titleTv.setTextColor(mResources.getColor(R.color.title_text_color));
        }

        return view;
    }
}
