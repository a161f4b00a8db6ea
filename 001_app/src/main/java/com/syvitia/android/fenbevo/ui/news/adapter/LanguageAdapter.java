/*
 * Backs a single-choice language list. It shows each string in items in a recycled row and marks
 * only the row whose index equals selectedPosition with a check icon. Callers fill items and set
 * selectedPosition directly, since both fields are public and nothing in this adapter notifies the
 * list of changes.
 */
package com.syvitia.android.fenbevo.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 选择语言
 */
public final class LanguageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Mutable row source read by getCount and getView; its order defines the positions that
     * selectedPosition refers to.
     */
    public List<String> items = new ArrayList<>();

    /**
     * Starts at 0 by Java default, so the first language is marked until a caller assigns another
     * index; a value outside 0..size-1 marks no row.
     */
    public int selectedPosition;
    private Context mContext;

    public LanguageAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    private String getItemText(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LanguageViewHolder holder;
        // Reuses a recycled row when one is offered; the holder rides in the view tag so
        // findViewById runs only once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_news_language_select, parent, false);
            holder = new LanguageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LanguageViewHolder) convertView.getTag();
        }

        holder.position = position;
        String text = getItemText(position);
        holder.position = position;
        // Both branches set visibility because a recycled row keeps whatever icon state its
        // previous position left behind.
        if (position == selectedPosition) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
        holder.nameView.setText(text);
        return convertView;
    }

    public final class LanguageViewHolder {
        TextView nameView;
        ImageView selectIcon;
        int position;

        public LanguageViewHolder(View itemView) {
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }
}
