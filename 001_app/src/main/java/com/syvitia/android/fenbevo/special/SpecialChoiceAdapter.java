/*
 * Shows special topics as cards in a RecyclerView, each card with a title and a big cover image.
 * Tapping a card opens that topic's detail screen, but only after the hosting screen's login check
 * passes. The adapter takes its items from BaseListAdapter.getItems(), so the position it binds
 * indexes straight into that list.
 */
package com.syvitia.android.fenbevo.special;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.special.SpecialDetailActivity;
import com.syvitia.android.im.core.model.SpecialInfoObject;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public final class SpecialChoiceAdapter extends BaseListAdapter<SpecialInfoObject, RecyclerView.ViewHolder> {

    public SpecialChoiceAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_special_choice, viewGroup, false);
        // Every card uses the same layout, so viewType is ignored.
        return new ChoiceViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChoiceViewHolder holder = (ChoiceViewHolder) viewHolder;
        // Declared final because the click listener below keeps this item and reads its llId when
        // tapped.
        final SpecialInfoObject info = getItems().get(position);
        holder.titleTxt.setText(info.pcTitle);
        holder.coverImg.loadAvatarWithType(info.pcBigCoverUrl, R.drawable.ic_news_default_img_round);

        // A new listener is set on every bind, replacing the one from the row's earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to BaseActivity, so the adapter must be built with such an
                // activity. The detail screen opens only when checkLogin(true) returns true.
                if (((BaseActivity)mContext).checkLogin(true)){
                    SpecialDetailActivity.start(mContext, info.llId);
                }
            }
        });
    }

    public final class ChoiceViewHolder extends RecyclerView.ViewHolder {
        TextView titleTxt;
        AvatarImageView coverImg;

        ChoiceViewHolder(View convertView) {
            super(convertView);
            titleTxt = (TextView) convertView.findViewById(R.id.content_txt);
            coverImg = (AvatarImageView) convertView.findViewById(R.id.special_img);
        }
    }

}
