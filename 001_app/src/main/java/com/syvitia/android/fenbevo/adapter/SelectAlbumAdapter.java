/*
 * Shows photo albums in a RecyclerView as cells with a square cover of the width given at
 * construction, an album title and a photo-count label. The cover is the album's first image,
 * loaded from a local file path. setAlbums replaces the list and resets each album's selection
 * flag. The adapter is the click listener for every cell and finds the tapped position in the
 * cell's tag.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SelectAlbumBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 选择相册的adapter
 */
public final class SelectAlbumAdapter extends BaseListAdapter<SelectAlbumBean, RecyclerView.ViewHolder> implements
        View.OnClickListener{

    /**
     * Receives the tapped album's position; when it is null, taps are ignored.
     */
    public OnAlbumClickListener itemClickListener2;

    /**
     * Local-image display options, created once and shared by every cover load.
     */
    private final DisplayImageOptions imageOptions;

    /**
     * Used for both the width and the height of every cover, so covers are square.
     */
    private int width;

    public SelectAlbumAdapter(Context context, int width) {
        super(context);
        imageOptions = ImageOptions.getLocalImageOptions();

        this.width = width;
    }

    /**
     * Reads straight from the item list with no range check.
     */
    public SelectAlbumBean getAlbum(int index) {
        return getItems().get(index);
    }

    /**
     * A null list changes nothing. Otherwise the items are cleared and every album's isSelected is
     * reset. If an entry is null the method returns right after the clear, so the list stays empty
     * and the cleared list is notified.
     */
    public void setAlbums(List<SelectAlbumBean> albums) {
        if(albums != null) {
            items.clear();
            int count = albums.size();
            for (int i = 0; i < count; i++) {
                SelectAlbumBean tempBean = albums.get(i);
                if(tempBean == null) {
                    notifyDataSetChanged();
                    return;
                }
                tempBean.isSelected = false;
            }
            getItems().addAll(albums);
            notifyDataSetChanged();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sel_album, parent, false);
        // This tag is replaced with the position on every bind, and onClick relies on that
        // replacement.
        v.setTag(new AlbumHolder(v));
        return new AlbumHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumHolder h = (AlbumHolder) holder;
        final SelectAlbumBean item = getAlbum(position);
        ViewGroup.LayoutParams params = h.coverImage.getLayoutParams();

        // The layout params are changed in place to force the square cover size.
        params.width = width;
        params.height = width;

        h.titleText.setText(item.content);
        // More than 1 uses the plural count string; 0 and 1 use the singular one.
        if (item.count > 1) {
            h.countText.setText(mContext.getString(R.string.dynamic_photos_number_more,  String.valueOf(item.count)));
        } else {
            h.countText.setText(mContext.getString(R.string.dynamic_photos_number,  String.valueOf(item.count)));
        }
        String filePath = item.getFirstImagePath();
        if (!TextUtils.isEmpty(filePath)) {
            filePath = "file://" + filePath;
            ImageLoader.getInstance().displayImage(filePath, h.coverImage, imageOptions);
        } else {
            // Albums without a first image path show a fixed placeholder drawable.
            h.coverImage.setImageResource(R.drawable.ic_dynamic_crack_small_pic);
        }

        // onClick casts this tag to Integer, so the tag must be set before the listener can fire.
        h.itemView.setTag(position);
        h.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The callback fires only when the clicked view's id is R.id.bg_rl; clicks on views with
        // other ids do nothing.
        int pos = (Integer) v.getTag();
        switch (v.getId()) {
            case R.id.bg_rl:
                if (itemClickListener2 != null) {
                    itemClickListener2.onAlbumClick(pos);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the cover, title, count and select views of one album cell.
     */
    public final class AlbumHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        TextView titleText;
        TextView countText;
        ImageView selectImage;

        public AlbumHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.dynamic_album_item_cover_img);
            titleText = itemView.findViewById(R.id.dynamic_album_item_title_txt);
            countText = itemView.findViewById(R.id.dynamic_album_item_num_txt);
            selectImage = itemView.findViewById(R.id.dynamic_album_itm_select_img);
        }
    }

    /**
     * 监听事件
     */
    public interface OnAlbumClickListener {
        /**
         * pos is the adapter position stored in the cell's tag at its last bind.
         */
        void onAlbumClick(int pos);
    }
}
