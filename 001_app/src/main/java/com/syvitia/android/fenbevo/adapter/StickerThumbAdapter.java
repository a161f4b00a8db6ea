/*
 * A BaseAdapter over the URL list it is given, kept by reference and not copied, with null turned
 * into an empty list. getView makes an ImageView only when the grid has none to reuse, then loads
 * the position's URL into it.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.util2.ScreenUtil;

import java.util.ArrayList;

/**
 * Grid of a sticker pack's emoji thumbnails on the sticker detail page: one square image per URL.
 */
public final class StickerThumbAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<String> urls;

    public StickerThumbAdapter(Context context, ArrayList<String> urls) {
        mContext = context;
        this.urls = urls != null ? urls : new ArrayList<String>();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public String getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a URL if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only because every view this adapter hands out is a bare ImageView.
        ImageView thumb = (ImageView) convertView;
        if (thumb == null) {
            thumb = new ImageView(mContext);
            // Each new thumb is a square of 64 dp on each side, converted to pixels.
            int size = ScreenUtil.dpToPx(64.0F);
            thumb.setLayoutParams(new AbsListView.LayoutParams(size, size));
            thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // This runs for reused views too, so a recycled thumb is given the URL of its new
        // position.
        ImageLoader.getInstance().displayImage(getItem(position), thumb, ImageOptions.getDisplayOptions(true));
        return thumb;
    }
}
