/*
 * Feeds a pop-up menu list where each row is one TextView with a label and, optionally, an icon
 * drawn above the text. The number of rows follows labels. iconIds and itemIds are read by
 * position and may be shorter than labels or absent.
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

import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.android.pelvobex.R;
import com.syvitia.widget.DrawableUtils;

/**
 * PopMenuAdapter. icon 显示在文字上方
 */
public final class PopMenuIconAdapter extends BaseAdapter {

    private String[] labels = null;
    private LayoutInflater inflater;
    /**
     * 图标集合
     */
    private int[] iconIds;
    /**
     * item id
     */
    private int[] itemIds;

    public PopMenuIconAdapter(Context context, String[] labels, int[] iconIds) {
        inflater = LayoutInflater.from(context);
        this.labels = labels;
        this.iconIds = iconIds;

    }

    public PopMenuIconAdapter(Context context, String[] labels, int[] itemIds, int[] iconIds) {
        inflater = LayoutInflater.from(context);
        this.labels = labels;
        this.iconIds = iconIds;
        this.itemIds = itemIds;
    }

    @Override
    public final int getCount() {
        return labels == null ? 0 : labels.length;
    }

    @Override
    public final Object getItem(int position) {
        return labels[position];
    }

    @Override
    public final long getItemId(int position) {
        // Ids fall back in order: first itemIds, then the icon resource id, then the position
        // itself. For example, with only an iconIds array of length 2, position 3 returns 3.
        if (itemIds != null && position >= 0 && position < itemIds.length) {
            return itemIds[position];
        } else if (iconIds != null && position >= 0 && position < iconIds.length) {
            return iconIds[position];
        } else {
            return position;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pop_menu_icon, parent, false);
        }

        TextView textView = ViewHolders.findView(convertView, R.id.tv_menu);

        // Clears any icon left on a recycled row, so a row without an icon doesn't show the
        // previous row's icon.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        textView.setText(labels[position]);

        int idx = 0;
        if (iconIds != null && position < iconIds.length) {
            idx = iconIds[position];
        }
        // An icon id of 0, or a position past the end of iconIds, means the row has no icon.
        if (idx != 0) {

            Drawable drawable = parent.getResources().getDrawable(idx);
            // A drawable that is not already a StateListDrawable is passed through
            // DrawableUtils.toStateListDrawable before it is set.
            if (drawable != null && !(drawable instanceof StateListDrawable)) {
                drawable = DrawableUtils.toStateListDrawable(drawable);
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }

        return convertView;
    }
}
