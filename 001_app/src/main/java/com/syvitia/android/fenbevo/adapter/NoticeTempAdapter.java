/*
 * Shows notice templates as text rows in a RecyclerView built on BaseRecycleItemAdapter, which
 * supplies the inflater and the item lookup. Each bind sets the template's content and attaches
 * click, long-click and touch listeners. The click and long-click listeners forward the item to
 * itemListener, and the touch listener forwards the raw event to touchListener. Both listeners
 * must be set before the user touches a row, since they are called without checks.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.BaseRecycleItemAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.dao.model.NoticeTemp;

public final class NoticeTempAdapter extends BaseRecycleItemAdapter<NoticeTemp> {
    public BaseListAdapter.OnItemActionListener itemListener;
    public BaseListAdapter.OnItemTouchListener touchListener;

    public NoticeTempAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup viewGroup) {
        // Rows come only from item_notice_temp; its tv_content view is found once in
        // NoticeViewHolder.
        return new NoticeViewHolder(inflater2.inflate(R.layout.item_notice_temp, viewGroup, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final NoticeViewHolder noticeViewHolder = (NoticeViewHolder) viewHolder;
        // Listeners are recreated on every bind so that each one captures the item now shown in
        // this row.
        final NoticeTemp item = getItem(position);
        noticeViewHolder.contentText.setText(item.getContent());
        noticeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.onItemClick(view, item);
            }
        });
        noticeViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemListener.onItemLongClick(item);
                // Returning false leaves the long press unconsumed, so the view may also deliver a
                // click when the finger lifts.
                return false;
            }
        });
        noticeViewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchListener.onTouch(v, event);
                // Returning false lets the view's own click and long-click handling still run
                // after the event is forwarded.
                return false;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    final class NoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
