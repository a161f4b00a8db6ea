/*
 * Shows a horizontal strip of frame thumbnails from one video file, where each item is a long
 * value that VideoFrameLoader turns into a thumbnail from that file. One position at a time is
 * marked by showing an overlay image; setSelectedPosition moves the mark and rebinds every row.
 * Each holder remembers the position it was last bound to and reports clicks and long clicks with
 * it to the base class's itemClickListener.
 */
package fenbevo.video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

import com.syvitia.android.fenbevo.ui.widget.recyclerview.BaseRecyclerAdapter;
import app.video.thumbnail.VideoFrameLoader;

@SuppressLint("DefaultLocale")
public class HorizontalVideoFrameAdapter extends BaseRecyclerAdapter<Long, HorizontalVideoFrameAdapter.FrameViewHolder> {
    private Context mContext;
    private VideoFrameLoader loader;

    /**
     * Starts at 0, so the first frame shows the selection overlay until setSelectedPosition is
     * called.
     */
    private int selectedPosition;

    public HorizontalVideoFrameAdapter(Context context, String filePath) {
        super(context);

        mContext = context;
        loader = new VideoFrameLoader(filePath);
    }

    public void setSelectedPosition(int position){

        selectedPosition = position;
        // A full rebind is needed because both the previously selected row and the new one must
        // update their overlay.
        notifyDataSetChanged();
    }

    public long getFileLength() {
        return loader.getFileLength();
    }


    /**
     * Loads the frame for an item position into any ImageView, including one outside the strip.
     */
    public void loadThumb(int position, ImageView imageView) {
        loader.loadThumbnail(getItems().get(position), imageView);
    }


    @Override
    public void onBindViewHolder(FrameViewHolder holder, int pos) {
        long millis =getItems().get(pos);
        loader.loadThumbnail(millis, holder.thumbView);
        if(selectedPosition == pos){
            holder.selectedView.setVisibility(View.VISIBLE);
        }else {

            holder.selectedView.setVisibility(View.GONE);
        }

        // Stored because the click handlers below read it; it is refreshed on every bind since
        // holders are reused for other positions.
        holder.position = pos;
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_horizontal_game_videoframe, parent, false);
        return new FrameViewHolder(view);
    }

    protected class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        GlideImageView thumbView;
        GlideImageView selectedView;
        int position;

        public FrameViewHolder(View itemView) {
            super(itemView);
            thumbView = (GlideImageView) itemView.findViewById(R.id.iv_gameimg);
            selectedView = (GlideImageView) itemView.findViewById(R.id.iv_selected);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (itemClickListener != null) {
                // Returns the listener's answer so the listener decides whether the long press is
                // consumed; with no listener, the press is not consumed.
                return itemClickListener.onItemLongClick(position);
            } else {
                return false;
            }

        }
    }
}
