/*
 * Turns a string array into list rows inflated from item_dialog_custom_list. Each row shows its
 * text in dialog_list_item_tv and shows a leading icon when a drawable array is present. A row's
 * id comes from the int id array if it covers the position, otherwise from the long id array,
 * otherwise from the position itself.
 */
package app.ui.dialog2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.compat.RtlCompat;
import core.res.app.LayoutRes;
import app.resources4.ResourceId;

public class ItemListAdapter extends BaseAdapter {

    public LayoutInflater inflater;

    public String[] items = null;

    public int[] itemIds = null;

    public long[] itemLongIds = null;

    public Drawable[] drawables = null;

    public Resources mResources = null;

    /**
     * Replaces the text and the int ids together, then refreshes the list. itemLongIds and
     * drawables stay as they were.
     */
    public void updateData(String[] items, int[] itemIds) {
        this.items = items;
        this.itemIds = itemIds;
        notifyDataSetChanged();
    }

    public ItemListAdapter(Context context, String[] items) {
        super();
        this.mResources = context.getResources();
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    
    }

    public ItemListAdapter(Context context, String[] items, long[] itemLongIds) {
        this(context, items);
        this.itemLongIds = itemLongIds;
    }

    public ItemListAdapter(Context context, String[] items, int[] itemIds) {
        this(context, items);
        this.itemIds = itemIds;
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so the list shows no rows.
        if (this.items == null) {
            return 0;
        } else {
            return this.items.length;
        }
    }

    @Override
    public Object getItem(int position) {
        return this.items[position];
    }

    @Override
    public long getItemId(int position) {
        // Each array is used only for positions inside its length. For example, with itemIds {7,
        // 9}, position 2 falls through to itemLongIds, or returns 2 if that array is missing or
        // too short.
        if (itemIds != null && position >= 0 && position < itemIds.length) {
            return itemIds[position];
        } else if (itemLongIds != null && position >= 0 && position < itemLongIds.length) {
            return itemLongIds[position];
        } else {
            return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled rows come back here already filled, so every value set below has to be set
        // again for each position.
        if (convertView == null) {
            convertView = this.inflater.inflate(LayoutRes.item_dialog_custom_list, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(ResourceId.dialog_list_item_tv);

        textView.setText(this.items[position]);

        /**
         * 有图标时设置列表项图标
         */
        if (drawables != null && position < drawables.length) {
            // Positions beyond the drawable array have their icon cleared, so a recycled row does
            // not keep another item's icon. When there is no drawable array at all, icons are left
            // untouched.
            RtlCompat.setDrawablesWithIntrinsicBounds(textView, drawables[position], null, null, null);
        } else if (drawables != null) {
            RtlCompat.setDrawablesWithIntrinsicBounds(textView, null, null, null, null);
        }
        return convertView;
    }

}
