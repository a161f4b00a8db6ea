/*
 * Backs a text-only pop-up menu list whose rows can take an optional text colour and an optional
 * icon from the public rightIcons array, which callers assign after construction. getView resets
 * the row's compound drawables before each bind, so reused rows drop icons from earlier rows.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;

public final class PopMenuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int[] leftIcons;
    private CharSequence[] titles = null;
    public int[] rightIcons;
    private int textColor;

    public PopMenuAdapter(Context context, CharSequence[] titles, int[] icons, int textColor) {
        this.inflater = LayoutInflater.from(context);
        this.titles = titles;
        this.leftIcons = null;
        this.textColor = textColor;
    }

    @Override
    public final int getCount() {
        return this.titles == null ? 0 : this.titles.length;
    }

    @Override
    public final Object getItem(int position) {
        return this.titles[position];
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_pop_menu, parent, false);
        }
        textView = (TextView) ViewHolders.findView(convertView, R.id.tv_menu);
        // A colour of 0 leaves the layout's own text colour in place.
        if (this.textColor != 0) {
            textView.setTextColor(this.textColor);
        }
        app.compat.RtlCompat.setDrawableResourcesWithIntrinsicBounds(textView, 0, 0, 0, 0);
        textView.setText(this.titles[position]);
        // From here on, position holds the icon resource id, with 0 meaning no icon; for example,
        // if rightIcons has length 2, row 3 gets no icon.
        if (this.rightIcons == null || position >= this.rightIcons.length) {
            position = 0;
        } else {
            position = this.rightIcons[position];
        }
        if (position != 0) {
            // The icon goes into the third drawable slot of the text view.
            app.compat.RtlCompat.setDrawableResourcesWithIntrinsicBounds(textView, 0, 0, position, 0);
        }
        return convertView;
    }
}
