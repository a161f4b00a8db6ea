/*
 * Adapts a string array to a list, one row per string, each row inflated from
 * item_dialog_custom_list. An optional id array, matched by position, supplies the item ids.
 */
package com.syvitia.widget.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

/**
 * @Description: 自定义实现Adapter
 */
public final class ListAdapter2 extends BaseAdapter {
    private String[] items = null;
    private Resources mResources;
    private LayoutInflater inflater;
    /**
     * Optional; it may be null or shorter than items.
     */
    private int[] itemIds;

    public ListAdapter2(Context context, String[] items) {
        super();
        this.mResources = context.getResources();
        inflater = LayoutInflater.from(context);

        this.items = items;
    }

    public ListAdapter2(Context context, String[] items, int itemIds[]) {
        this(context, items);
        this.itemIds = itemIds;
    }

    @Override
    public final int getCount() {
        // A null array gives an empty list.
        return items == null ? 0 : items.length;
    }

    @Override
    public final Object getItem(int position) {
        return items[position];
    }

    @Override
    public final long getItemId(int position) {
        // Outside itemIds, or when there are no ids, the position itself is returned. For example,
        // with ids {7, 9}, position 1 gives 9 and position 2 gives 2.
        if (null != itemIds && position >= 0 && position < itemIds.length) {
            return itemIds[position];
        } else {
            return position;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as it is and only its text is replaced, so every row must come
        // from the same layout.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dialog_custom_list, parent, false);
        }

        ((TextView) convertView.findViewById(R.id.dialog_list_item_tv)).setText(items[position]);
        return convertView;
    }
}
