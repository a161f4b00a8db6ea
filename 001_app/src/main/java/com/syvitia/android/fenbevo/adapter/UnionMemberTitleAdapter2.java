/*
 * Lists union member titles in a ListView, each with a delete icon. getView reuses the row's
 * TitleViewHolder and binds new click listeners that capture the current title. Taps on the name
 * or the delete icon report that title to OnTitleActionListener; with no listener set, taps do
 * nothing.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

/**
 * 群成员头衔
 */
public final class UnionMemberTitleAdapter2 extends SimpleListAdapter<UnionMemberTitle> {

    public OnTitleActionListener listener;

    public UnionMemberTitleAdapter2(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TitleViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout params of the item's root are not applied.
            convertView = inflater.inflate(R.layout.item_post_manage_lst, null);
            holder = new TitleViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title_name);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_title_del_pic);
            convertView.setTag(holder);
        } else {
            holder = (TitleViewHolder) convertView.getTag();
        }

        final UnionMemberTitle title = getItem(position);
        holder.titleView.setText(title.getTTitleInfo());
        // New listeners on every bind, so a recycled row never reports the title it showed
        // earlier.
        holder.titleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTitleClick(title);
                }
            }

        });
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteTitle(title);
                }
            }

        });

        return convertView;
    }

    protected final class TitleViewHolder {
        TextView titleView;
        ImageView deleteIcon;
    }

    /**
     * Implemented by the host: onTitleClick fires for a tap on the name, onDeleteTitle for a tap
     * on the delete icon.
     */
    public interface OnTitleActionListener {
        public void onDeleteTitle(UnionMemberTitle title);
        public void onTitleClick(UnionMemberTitle title);
    }

}
