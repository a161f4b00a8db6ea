/*
 * Shows special topics as full-width 16:9 cards, each with a title over a cover image. The card
 * size is worked out once in the constructor and applied to every row when it is bound. Tapping a
 * card opens that topic's detail screen after the hosting BaseActivity's login check passes.
 */
package com.syvitia.android.fenbevo.special;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.special.SpecialDetailActivity;
import com.syvitia.android.im.core.model.SpecialInfoObject;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.util2.ScreenUtil;

public final class SpecialListAdapter extends BaseListAdapter<SpecialInfoObject, RecyclerView.ViewHolder> {

    /**
     * Pixel sizes fixed at construction, so a later change in screen width does not resize the
     * cards.
     */
    private int itemWidth;
    private int itemHeight;

    public SpecialListAdapter(Context context) {
        super(context);
        // The card width is the screen width minus the special_list_margin dimension on both
        // sides, and the height is 9/16 of that with integer division. For example, a 1080 px
        // screen with a 30 px margin gives a width of 1020 and a height of 1020 * 9 / 16 = 573.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.special_list_margin);
        itemWidth = ScreenUtil.getScreenWidth() - padding * 2;
        itemHeight = itemWidth * 9 / 16;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_special_list, viewGroup, false);
        return new ListViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListViewHolder holder = (ListViewHolder) viewHolder;
        SpecialInfoObject info = getItems().get(position);
        // A final copy of the item, so the click listener below can keep it and read its llId
        // later.
        final SpecialInfoObject finalInfo = info;
        // The existing layout params are changed in place rather than replaced, so every row gets
        // the same precomputed size.
        holder.bgLayout.getLayoutParams().width = itemWidth;
        holder.bgLayout.getLayoutParams().height = itemHeight;
        holder.contentTxt.setText(info.pcTitle);
        holder.coverImg.loadAvatarWithType(info.pcBigCoverUrl, R.drawable.ic_news_default_img_round);

        // The listener sits on the card background and not on itemView, so only taps on that
        // layout open the detail screen.
        holder.bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be a BaseActivity for this cast to work. The detail screen opens
                // only when checkLogin(true) returns true.
                if (((BaseActivity)mContext).checkLogin(true)) {
                    SpecialDetailActivity.start(mContext, finalInfo.llId);
                }
            }
        });
    }

    public final class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout bgLayout;
        TextView contentTxt;
        AvatarImageView coverImg;

        ListViewHolder(View convertView) {
            super(convertView);
            bgLayout = (RelativeLayout) convertView.findViewById(R.id.bg_rl);
            contentTxt = (TextView) convertView.findViewById(R.id.content_txt);
            coverImg = (AvatarImageView) convertView.findViewById(R.id.special_img);
        }
    }

}
