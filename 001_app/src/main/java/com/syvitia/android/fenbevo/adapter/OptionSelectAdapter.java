/*
 * Lists string options in a single-choice menu and marks the option at selectedIndex with a check
 * icon at the end of its text. options must be set before the adapter is attached, since getCount
 * reads its length.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

public final class OptionSelectAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    public String[] options;
    /**
     * The value -1 marks no row, because positions start at 0.
     */
    public int selectedIndex = -1;

    public OptionSelectAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Object getItem(int position) {
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item layout is shared with OptionAdapter; the option text sits in its tv_select.
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.item_option_select, parent, false);
        }
        // Looked up on every bind because no holder is cached in the row's tag.
        TextView textView = (TextView) convertView.findViewById(R.id.tv_select);
        textView.setText(options[position]);
        if(position == selectedIndex) {
            // Only the selected row gets the end icon, placed through RtlCompat so it follows
            // layout direction.
            app.compat.RtlCompat.setDrawableResourcesWithIntrinsicBounds(textView, 0, 0, R.drawable.ic_selected, 0);
        } else {
            // Recycled rows must have their icon cleared, or a previously selected row would keep
            // its check.
            app.compat.RtlCompat.setDrawables(textView, null, null, null, null);
        }
        return convertView;
    }
}
