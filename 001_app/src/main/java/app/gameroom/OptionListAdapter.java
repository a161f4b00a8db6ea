/*
 * ListView adapter that renders an array of option labels. Each row shows its label, an optional
 * icon beside it, and a marker image that is visible only on the row at selectedIndex. Row ids
 * come from itemIds, else itemLongIds, else the position. The setters only store fields and never
 * notify the list, so the caller must refresh the list for a change to show.
 */
package app.gameroom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

public class OptionListAdapter extends BaseAdapter {

    public Drawable[] itemIcons;
    public int[] itemIds;
    public long[] itemLongIds;
    public String[] items = null;
    public LayoutInflater inflater;
    public Resources mResources;
    /**
     * Defaults to 0, so the first row shows the marker until setSelectedIndex changes it. An index
     * outside the list, such as -1, shows no marker.
     */
    public int selectedIndex;
    public boolean lastItemHighlighted;

    public OptionListAdapter(Context context, String[] items) {
        mResources = context.getResources();
        inflater = LayoutInflater.from(context);
        this.items = items;
    }


    /**
     * 设置当前选中项的索引值
     *
     * @param selectedIndex
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        // A null items array gives an empty list instead of throwing.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // itemIds wins whenever it covers the position, and itemLongIds is read only when itemIds
        // is null or too short. With an itemIds of length 2, position 3 returns itemLongIds[3] if
        // that exists, else 3.
        if (itemIds != null && position >= 0 && position < itemIds.length) {
            return itemIds[position];
        } else if (itemLongIds != null && position >= 0
                && position < itemLongIds.length) {
            return itemLongIds[position];
        } else {
            return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dialog_custom_permission_list, parent, false);
        }

        TextView label_tv = (TextView) convertView
                .findViewById(R.id.dialog_list_item_tv);
        label_tv.setText(items[position]);
        final GlideImageView image_iv = (GlideImageView) convertView
                .findViewById(R.id.dialog_list_item_iv);
        // Recycled rows keep their old state, so visibility and text colour are set explicitly in
        // every case.
        if (selectedIndex == position) {
            image_iv.setVisibility(ImageView.VISIBLE);
        } else {
            image_iv.setVisibility(ImageView.GONE);
        }

        if (lastItemHighlighted) {
            // Only the last position gets clear_item. Every other row, and every row while the
            // flag is off, uses title_text_color.
            if (position == items.length - 1) {
                label_tv.setTextColor(mResources.getColor(R.color.clear_item));
            } else {
                label_tv.setTextColor(mResources
                        .getColor(R.color.title_text_color));
            }
        } else {
            label_tv.setTextColor(mResources.getColor(R.color.title_text_color));
        }
        // Positions past the end of itemIcons get no icon, so itemIcons may be shorter than items.
        if (itemIcons != null && position < itemIcons.length) {
            app.compat.RtlCompat.setDrawablesWithIntrinsicBounds(label_tv, itemIcons[position], null, null, null);
        }

        return convertView;
    }

    public void setLastItemHighlighted(boolean lastItemHighlighted) {
        this.lastItemHighlighted = lastItemHighlighted;
    }
}
