/*
 * Shows emoji drawable resource IDs in a RecyclerView row and marks the item at selectedPosition
 * with an indicator view. Each holder registers itself for click and long click. It forwards both,
 * with the position recorded at bind time, to the base adapter's itemClickListener.
 */
package com.syvitia.android.fenbevo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

@SuppressLint("DefaultLocale")
public final class EmojiAdapter extends BaseListAdapter<Integer, RecyclerView.ViewHolder> {
    public static int TYPE_UNION = 0;
    public static int TYPE_GAMEROOM=1;
    private Context mContext;
    /**
     * Read only while binding, so the indicator moves only when items are rebound after this
     * changes. It starts at 0, so the first item shows as selected.
     */
    public int selectedPosition;
    public EmojiAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_horizontal_emoji, parent, false);
        return new EmojiViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmojiViewHolder vh = (EmojiViewHolder) holder;
        // Each item is a drawable resource ID and goes straight to setImageResource.
        vh.emojiView.setImageResource(items.get(position));
        // The position stored here is the one that click and long-click callbacks report.
        vh.position = position;
        if(position == selectedPosition){
            vh.selectedView.setVisibility(View.VISIBLE);
        }else{
            vh.selectedView.setVisibility(View.GONE);
        }
    }

    protected final class EmojiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        int position;
        ImageView emojiView;
        View selectedView;
        public EmojiViewHolder(View view) {
            super(view);
            emojiView = (ImageView) view.findViewById(R.id.iv_emoji);
            selectedView = view.findViewById(R.id.v_selected);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }

        @Override
        public final boolean onLongClick(View v) {
            if (itemClickListener != null) {
                // The listener's return value decides whether the long click is consumed. With no
                // listener the method returns false and the view's default handling continues.
                return itemClickListener.onItemLongClick(position);
            }
            return false;
        }
    }
}
