/*
 * List adapter that shows strings as numbered rows, each with a delete icon wired to
 * MeldeLorDeleteClickListener, and reports deletions through OnDeleteListener. setItems replaces
 * the items in bulk and getAllItems reads them back as an array.
 */
package app.meldelor.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

import java.util.Arrays;

public class MeldeLorTextAdapter extends BaseListAdapter<String> {

    public OnDeleteListener listener;

    public MeldeLorTextAdapter(Context context) {
        super(context);
    }

    public static OnDeleteListener getListener(MeldeLorTextAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Copies the current items in display order; an empty adapter gives an empty array.
     */
    public String[] getAllItems() {
        int size = getCount();
        String[] allItems = new String[size];
        for (int i = 0; i < size; i++) {
            allItems[i] = getItem(i);
        }
        return allItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Rows are inflated once and reused through convertView. Every bind below resets the
            // text, tag and listener, so a recycled row never keeps another row's position.
            convertView = inflater.inflate(R.layout.item_meldelor_text, null);
        }

        TextView content_txt = (TextView) ViewFinder.findView(convertView, R.id.content_txt);
        GlideImageView del_img = (GlideImageView) ViewFinder.findView(convertView, R.id.del_img);

        // Numbering starts at 1, so position 0 holding "abc" shows "1. abc".
        content_txt.setText((position + 1) + ". " + getItem(position));
        // The click listener reads this tag to find which item to delete.
        del_img.setMyTag(position);
        del_img.setOnClickListener(new MeldeLorDeleteClickListener(this));

        return convertView;
    }

    /**
     * A null array leaves the items as they are; an empty array clears them.
     */
    public void setItems(String[] items) {
        if (items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(Arrays.asList(items));
        notifyDataSetChanged();
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
