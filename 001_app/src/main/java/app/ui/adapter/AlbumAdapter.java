/*
 * Binds a list of local albums to square grid cells and reports taps by position. Each bind sizes
 * the cover to the width given at construction, writes the title and a singular or plural count,
 * and picks a cover source: the first image as a file URL, else a thumbnail of the first video,
 * else a fixed drawable. The bound index is stored as a tag on the row view, and the shared
 * onClick reads it back to tell OnAlbumClickListener which album was tapped.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SelectAlbumBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import app.imageshow.glide.RequestOptionsFactory;
import app.imageshow.glide.ViewTags;
import app.skin3.SkinManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.video.events.ThumbnailLoader;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AlbumAdapter extends BaseListAdapter<SelectAlbumBean, RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Side length in pixels for each cover, used both for its layout size and for the video
     * thumbnail size.
     */
    public int width;
    public OnAlbumClickListener clickListener;
    public final RequestOptions imageOptions;
    public ThumbnailLoader videoLoader;

    public AlbumAdapter(Context context, int width) {
        super(context);
        // One set of request options is built once and reused for every image cover, with the
        // skin's placeholder while loading.
        imageOptions = RequestOptionsFactory.withNoCache(SkinManager.getPlaceholder(context));
        this.width = width;
        videoLoader = ThumbnailLoader.getInstance();
    }

    public void setClickListener(OnAlbumClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int index) {
        AlbumViewHolder holder = (AlbumViewHolder) vh;
        SelectAlbumBean album = getItem(index);
        ViewGroup.LayoutParams layoutParams = holder.cover.getLayoutParams();
        // Changes the existing params object in place, making the cover width by width.
        layoutParams.width = layoutParams.height = width;
        holder.titleView.setText(album.content);
        // Chooses the plural string only for counts above one, so zero and one both use the
        // singular form.
        if (album.count > 1) {
            holder.countView.setText(mContext.getString(R.string.dynamic_photos_number_more, String.valueOf(album.count)));
        } else {
            holder.countView.setText(mContext.getString(R.string.dynamic_photos_number, String.valueOf(album.count)));
        }
        String path = album.getFirstImagePath();
        // Images take priority over videos; an album with both shows its first image.
        if (!TextUtils.isEmpty(path)) {
            String url = "file://" + path;
            ImageShow.getInstance().displayImage(mContext, url, holder.cover, imageOptions);
        } else if (album.videoList != null && !album.videoList.isEmpty()) {
            videoLoader.loadThumbnail(holder.cover, album.videoList.get(0).getPath(), width, width);
        } else {
            holder.cover.setImageResource(R.drawable.ic_dynamic_crack_small_pic);
        }
        // The row's position is saved on the view so the one shared listener can recover it in
        // onClick.
        ViewTags.setDefaultTag(holder.itemView, index);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sel_album, parent, false);
        return new AlbumViewHolder(itemView);
    }

    /**
     * A null list leaves the current items untouched. Otherwise the old items are cleared and the
     * given beans' own isSelected flags are reset before they are added. A null entry leaves the
     * list empty, and the cleared list is notified.
     */
    public void replaceItems2(List<SelectAlbumBean> items) {
        if (items == null) {
            return;
        }
        this.items.clear();
        for (int i = 0, size = items.size(); i < size; i++) {
            SelectAlbumBean album = items.get(i);
            if (album == null) {
                notifyDataSetChanged();
                return;
            }
            album.isSelected = false;
        }
        getItems().addAll(items);
        notifyDataSetChanged();
    }

    public SelectAlbumBean getItem(int position) {
        // Reads from getItems(), so an index outside the list throws IndexOutOfBoundsException.
        return getItems().get(position);
    }

    @Override
    public void onClick(View view) {
        // Unboxes the tag written in onBindViewHolder; the tap is forwarded only if the clicked
        // view's id is bg_rl.
        int pos = (Integer) ViewTags.getDefaultTag(view);
        switch (view.getId()) {
            case R.id.bg_rl:
                if (clickListener != null) clickListener.onItemClick(pos);
                break;
        }
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        public GlideImageView cover;
        public TextView titleView;
        public TextView countView;

        public AlbumViewHolder(View convertView) {
            super(convertView);
            cover = convertView.findViewById(R.id.dynamic_album_item_cover_img);
            titleView = convertView.findViewById(R.id.dynamic_album_item_title_txt);
            countView = convertView.findViewById(R.id.dynamic_album_item_num_txt);
        }
    }

    public interface OnAlbumClickListener {
        void onItemClick(int pos);
    }
}
