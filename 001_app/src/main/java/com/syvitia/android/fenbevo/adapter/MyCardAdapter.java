/*
 * Shows GameCardInfo entries in a RecyclerView, each with a card image loaded through Universal
 * Image Loader and the card's name. Every card image gets the height passed to the constructor,
 * which is applied as each holder is created. Clicks and long clicks on the row root go to the
 * adapter's item click listener with the index saved at bind time.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.dao.model.GameCardInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class MyCardAdapter extends BaseListAdapter<GameCardInfo, RecyclerView.ViewHolder> {

    /**
     * Height copied into each new holder's image layout params; it stays 0 until the constructor
     * sets it.
     */
    int mHeight = 0;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mycard, viewGroup, false);
        return new MyCardViewHolder(convertView);
    }

    public MyCardAdapter(Context cxt, int height) {
        super(cxt);
        mHeight = height;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        MyCardViewHolder holder = (MyCardViewHolder) viewHolder;
        GameCardInfo info = items.get(index);
        if (info != null) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            String cardImg = info.getPcCardImg();
            ImageView cardImage = holder.cardImage;
            // 首次使用时创建显示选项
            if (defaultOptions == null) {
                defaultOptions = ImageOptions.build(R.drawable.my_card_def, true);
            }
            imageLoader.displayImage(cardImg, cardImage, defaultOptions);
            holder.cardName.setText(info.getPcCardName());
        }
        // The index is recorded even when the item is null, so taps on such a row still report its
        // position.
        holder.position = index;
    }

    /**
     * Created lazily on the first bind with a non-null card from my_card_def and true, then shared
     * by every later bind.
     */
    private DisplayImageOptions defaultOptions;

    public final class MyCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        View rootView;
        ImageView cardImage;
        TextView cardName;
        int position;

        public MyCardViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rl_item);
            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(this);
            cardImage = (ImageView) itemView.findViewById(R.id.iv_cardimg);
            cardName = (TextView) itemView.findViewById(R.id.tv_cardname);
            // The height is written into the image's existing layout params, so every card image
            // gets the constructor's height whatever image is loaded.
            ViewGroup.MarginLayoutParams imageLp = (ViewGroup.MarginLayoutParams) cardImage.getLayoutParams();
            imageLp.height = mHeight;
        }

        @Override
        public final void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position);
            }
        }

        @Override
        public final boolean onLongClick(View view) {
            // Returns false when no listener is set, leaving the long click unconsumed; otherwise
            // the listener's result decides.
            return itemClickListener != null ? itemClickListener.onItemLongClick(position) : false;
        }
    }
}
