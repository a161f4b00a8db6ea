/*
 * Backs a list of strings, each shown as a numbered row with a delete icon. setItems replaces the
 * whole list and refreshes it, and getAllItems copies the current rows back out into an array.
 * Tapping a row's delete icon removes that row, logs an analytics event and then passes the
 * removed position to deleteListener.
 */
package com.syvitia.android.fenbevo.giftbagunion;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;

import java.util.Arrays;
import java.util.List;

/**
 * 礼品码填写列表的adapter
 */
public final class MeldeLorTextAdapter extends SimpleListAdapter<String> {
    //删除监听
    public OnItemDeleteListener deleteListener;

    public MeldeLorTextAdapter(Context context) {
        super(context);
    }

    //获取所有可填写内容
    public final String[] getAllItems() {
        // The array is sized from getCount() and filled in row order, so an empty adapter gives a
        // zero-length array.
        String[] result = new String[getCount()];
        for (int i = 0; i < result.length; i++) {
            result[i] = getItem(i);
        }
        return result;
    }

    public final void setItems(String[] list) {
        // A null array is ignored and the current rows stay. An empty array clears the list.
        if (list != null) {
            items.clear();
            List<String> tmps = Arrays.asList(list);
            items.addAll(tmps);
            notifyDataSetChanged();
        }
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_meldelor_text, null);
        }
        TextView txt = (TextView) ViewHolders.findView(convertView, R.id.content_txt);
        ImageView img = (ImageView) ViewHolders.findView(convertView, R.id.del_img);

        // Numbering starts at one, so position 0 shows "1. " followed by its text.
        txt.setText((position + 1) + ". " + getItem(position));
        // The row position travels in the icon's tag, and the click handler reads it back from
        // there.
        img.setTag(position);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // The row is removed before the event is logged and before the listener is called.
                remove(pos);
                IGGAgent.getInstance().onEvent("01030002");
                if (deleteListener != null) {
                    deleteListener.onDelete(pos);
                }
            }
        });
        return convertView;
    }

    public interface OnItemDeleteListener {
        void onDelete(int pos);
    }
}
