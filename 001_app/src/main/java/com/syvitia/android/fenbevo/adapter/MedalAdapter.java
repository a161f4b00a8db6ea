/*
 * Shows a horizontal strip of medal images from MedalInfo items, loading each from getTImgUrl
 * through Universal Image Loader with display options built once in the constructor. Each
 * MedalViewHolder is its own click and long-click listener. It forwards the position it was last
 * bound at to the base adapter's itemClickListener.
 */
package com.syvitia.android.fenbevo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

@SuppressLint("DefaultLocale")
public final class MedalAdapter extends BaseListAdapter<com.syvitia.im.core.dao.model.MedalInfo, RecyclerView.ViewHolder> {
    private       Context                  mContext;
    /**
     * Shared by every row: one placeholder drawable for loading, an empty URL and failure, with
     * caching in memory and on disk. It decodes to RGB_565, which uses two bytes per pixel against
     * four for ARGB_8888.
     */
    DisplayImageOptions displayOptions;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_horizontal_medal, parent, false);
        return new MedalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // 现实群标签
        MedalViewHolder medalViewHolder = (MedalViewHolder) holder;
        String logoUrl = items.get(position).getTImgUrl();
        // The loader is handed the row's ImageView, so a recycled row's image is replaced by the
        // new URL's load.
        ImageLoader.getInstance().displayImage(logoUrl, medalViewHolder.medalImage, displayOptions);

        // Stored on the holder so the click handlers report the position of the item now shown.
        medalViewHolder.position = position;
    }

    public MedalAdapter(Context context) {
        super(context);
        // Kept in this class's own field, which onCreateViewHolder uses to inflate rows.
        mContext = context;

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.ic_guild_home_medal).showImageForEmptyUri(R.drawable.ic_guild_home_medal).showImageOnFail(R.drawable.ic_guild_home_medal)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer());
        displayOptions = builder.build();
    }

    protected final class MedalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        int position;
        ImageView    medalImage;

        public MedalViewHolder(View itemView) {
            super(itemView);
            medalImage = (ImageView) itemView.findViewById(R.id.iv_medal);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns false when no listener is set, so the long click is not consumed.
            return itemClickListener != null ? itemClickListener.onItemLongClick(position) : false;
        }
    }

}
