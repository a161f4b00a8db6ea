/*
 * List adapter for an array of string options, where only the row whose position equals
 * selectedIndex shows a selection image. setOptions and setSelectedIndex only store values and do
 * not redraw, so callers refresh the list themselves.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

public class OptionAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public String[] options;
    /**
     * -1 matches no position, so no row shows the mark until an index is set.
     */
    public int selectedIndex = -1;

    public OptionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setOptions(String[] options) {
        this.options = options;
    }

    @Override
    public int getCount() {
        // options starts null, so setOptions must be called before the list asks for a count.
        return options.length;
    }

    @Override
    public String getItem(int position) {
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_option_select, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.tv_select);
        GlideImageView imageView = convertView.findViewById(R.id.iv_select);
        textView.setText(getItem(position));
        // Visibility is set in both branches so a recycled row loses the mark from its earlier
        // position.
        if (position == selectedIndex) {
            imageView.setVisibility(View.VISIBLE);
        }
        else {
            imageView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
