/*
 * A RecyclerView adapter for the reward-point choices on the ask screen, given as strings in the
 * base adapter's items list. The first entry is styled as a plain title, and the rest use the key
 * color with the points icon. A tap on a row's item layout reports its position to the base
 * adapter's itemClickListener.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**
 * @Description 问内容界面加积分
 */

public final class AskRewardAdapter extends BaseListAdapter {
    public AskRewardAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vgLayout = LayoutInflater.from(mContext).inflate(R.layout.item_ask_reward, parent, false);
        return new RewardViewHolder(vgLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RewardViewHolder viewHolder = (RewardViewHolder) holder;
        String reward = (String) items.get(position);
        // A null or empty string leaves the holder untouched, including its color, icon and stored
        // position.
        if (!TextUtils.isEmpty(reward)) {
            viewHolder.rewardText.setText(reward);
            int colorID;
            // Both branches set the color and the drawable because holders are recycled. For
            // example, a holder moving from position 2 to 0 must lose the icon and the key color.
            if (position != 0) {
                colorID = mContext.getResources().getColor(R.color.key_spann);
                viewHolder.rewardText.setTextColor(colorID);
                RtlHelper.setCompoundDrawableResources(viewHolder.rewardText, R.drawable.ic_questions_integral, 0, 0, 0);
            } else {
                colorID = mContext.getResources().getColor(R.color.title_text_color);
                viewHolder.rewardText.setTextColor(colorID);
                RtlHelper.setCompoundDrawableResources(viewHolder.rewardText, 0, 0, 0, 0);
            }
            viewHolder.position = position;
        }
    }

    protected final class RewardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView rewardText;
        LinearLayout itemLayout;
        int position;

        public RewardViewHolder(View itemView) {
            super(itemView);
            rewardText = (TextView) itemView.findViewById(R.id.tv_reward);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
            // Clicks are taken on the item layout rather than the text view.
            itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null != itemClickListener) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }
}
