/*
 * Feeds a horizontal RecyclerView of video frames whose items are Long values; each bound cell
 * asks FrameCache, rooted at frameBasePath, to load the frame for its value into the cell's image.
 * The public selectedPosition field marks one cell with the selected icon. Each holder keeps its
 * bound position, so click and long-click pass it to the inherited itemClickListener.
 */
package com.syvitia.android.fenbevo.ui.video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.video.framecache.FrameCache;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

@SuppressLint("DefaultLocale")
public final class FrameAdapter extends BaseListAdapter {

    /**
     * Public, so code that holds the adapter shares this cache.
     */
    public FrameCache frameLoader;
    private Context mContext;
    DisplayImageOptions defaultCover;

    public FrameAdapter(Context context, String frameBasePath) {
        super(context);
        this.mContext = context;
        defaultCover =ImageOptions.createResourceOptions(true,R.drawable.ic_default_cover);
        frameLoader = new FrameCache(frameBasePath);
    }

    /**
     * Loads the frame for the item at position into any ImageView, including one outside the list;
     * position must be valid for getItems.
     */
    public final void displayFrame(int position, ImageView showView) {
        frameLoader.loadFrame((Long) getItems().get(position), showView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_horizontal_game_videoframe, parent, false);
        return new FrameViewHolder(root);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameViewHolder frameViewHolder = (FrameViewHolder) holder;

        Long item = (Long)getItems().get(position);
        frameLoader.loadFrame(item, frameViewHolder.imageView);
        // Writing selectedPosition redraws nothing by itself; cells update only when they are
        // bound again.
        if (selectedPosition == position){
            frameViewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            frameViewHolder.selectedIcon.setVisibility(View.GONE);
        }
        // Stored on each bind because holders are reused for other positions.
        frameViewHolder.position = position;
    }

    /**
     * Defaults to 0, so the first frame shows as selected until this is set; a value outside the
     * item range, such as -1, marks none.
     */
    public int selectedPosition;

    protected final class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView imageView, selectedIcon;
        int position;
        public FrameViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_gameimg);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_selected);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            if (itemClickListener != null)
                itemClickListener.onItemClick(view, position);
        }

        @Override
        public final boolean onLongClick(View v) {
            // Without a listener the long click is not consumed.
            return itemClickListener != null && itemClickListener.onItemLongClick(position);
        }
    }
}
