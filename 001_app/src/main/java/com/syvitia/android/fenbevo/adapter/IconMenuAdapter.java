/*
 * Backs a pop-up menu list whose rows are text labels, each with an optional icon. Labels arrive
 * either as strings or as string resource ids that are resolved in the constructor, and the label
 * array alone sets the row count. getView clears the text view's compound drawables on every bind,
 * so a recycled row never keeps another row's icon.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.widget.PressedDrawable;

public final class IconMenuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int[] itemIds;
    private int[] leftIcons;
    private String[] labels = null;

    public IconMenuAdapter(Context context, String[] labels, int[] icons) {
        this.inflater = LayoutInflater.from(context);
        this.labels = labels;
        this.leftIcons = icons;
    }

    private IconMenuAdapter(Context context, int[] labelResIds, int[] itemIds, int[] icons) {
        this.inflater = LayoutInflater.from(context);
        // A null id array leaves labels null, and getCount then reports an empty menu.
        if (labelResIds != null) {
            this.labels = new String[labelResIds.length];
            for (int i = 0; i < this.labels.length; i++) {
                this.labels[i] = context.getString(labelResIds[i]);
            }
        }
        this.leftIcons = icons;
        this.itemIds = itemIds;
    }

    public IconMenuAdapter(Context context, String[] labels, int[] itemIds, int[] icons) {
        this.inflater = LayoutInflater.from(context);
        this.labels = labels;
        this.leftIcons = icons;
        this.itemIds = itemIds;
    }

    /**
     * Passes the label resource ids again as itemIds, so getItemId returns the string resource id
     * of the row.
     */
    public IconMenuAdapter(Context context, int[] labelResIds, int[] icons) {
        this(context, labelResIds, labelResIds, icons);
    }

    @Override
    public final int getCount() {
        return this.labels == null ? 0 : this.labels.length;
    }

    @Override
    public final Object getItem(int position) {
        return this.labels[position];
    }

    /**
     * Falls back from itemIds to leftIcons to the position; for example, with no itemIds and icons
     * {a, b}, position 1 gives b and position 5 gives 5.
     */
    @Override
    public final long getItemId(int position) {
        if (this.itemIds != null && position >= 0 && position < this.itemIds.length) {
            return (long) this.itemIds[position];
        }
        if (this.leftIcons != null && position >= 0 && position < this.leftIcons.length) {
            return (long) this.leftIcons[position];
        }
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_pop_menu_icon, parent, false);
        }
        TextView textView = (TextView) ViewHolders.findView(convertView, R.id.tv_menu);
        app.compat.RtlCompat.setDrawableResourcesWithIntrinsicBounds(textView, 0, 0, 0, 0);
        textView.setText(this.labels[position]);
        // From here on, position holds the icon resource id, where 0 means no icon; rows past the
        // end of leftIcons also get 0.
        position = (this.leftIcons == null || position >= this.leftIcons.length) ? 0 : this.leftIcons[position];
        if (position != 0) {
            Drawable drawable = parent.getResources().getDrawable(position);
            // StateListDrawable icons are used as they are; any other drawable is first passed
            // through PressedDrawable.get.
            app.compat.RtlCompat.setDrawablesWithIntrinsicBounds(textView, null, (drawable == null || (drawable instanceof StateListDrawable)) ? drawable : PressedDrawable.get(drawable), null, null);
        }
        return convertView;
    }
}
