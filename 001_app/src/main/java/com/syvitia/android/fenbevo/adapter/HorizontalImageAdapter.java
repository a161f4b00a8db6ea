/*
 * Shows image URL strings in a RecyclerView row, loaded with Universal Image Loader. Each cell is
 * given a fixed size when its holder is created, chosen by isPortrait. Clicks and long clicks are
 * forwarded, with the position recorded at bind time, to the base adapter's itemClickListener.
 */
package com.syvitia.android.fenbevo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressLint("DefaultLocale")
public final class HorizontalImageAdapter extends BaseListAdapter<String, RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Built once with the ic_default_cover drawable and reused for every bind.
     */
    DisplayImageOptions defaultOptions;

    /**
     * Read only when a holder is created, inside its constructor.
     */
    boolean isPortrait;

    public HorizontalImageAdapter(Context context, boolean isPortrait) {
        super(context);
        mContext = context;
        defaultOptions = ImageOptions.buildOptions(true, R.drawable.ic_default_cover);
        this.isPortrait = isPortrait;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_horizontal_gameimg, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder vh = (ImageViewHolder) holder;
        // The item string is passed as the image URI.
        ImageLoader.getInstance().displayImage(items.get(position), vh.imageView, defaultOptions);
        vh.position = position;
    }

    protected final class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        int position;
        ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_gameimg);

            // The cast requires iv_gameimg to sit inside a RelativeLayout; any other parent layout
            // throws ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // When isPortrait is true the image is 320dp wide by 180dp tall. When false the two
            // sizes are swapped to 180dp by 320dp.
            if (isPortrait) {
                layoutParams.width = ScreenUtil.dpToPx(320.0F);
                layoutParams.height = ScreenUtil.dpToPx(180.0F);

            } else {
                layoutParams.width = ScreenUtil.dpToPx(180.0F);
                layoutParams.height = ScreenUtil.dpToPx(320.0F);
            }
            imageView.setLayoutParams(layoutParams);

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
            // As in onClick, the listener decides whether the long click is consumed; with no
            // listener the method returns false.
            if (itemClickListener != null) {
                return itemClickListener.onItemLongClick(position);
            }
            return false;
        }
    }

}
