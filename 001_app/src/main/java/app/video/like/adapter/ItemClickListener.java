/*
 * Click handler that each VideoLikeViewHolder attaches to its item view. It reports the holder's
 * last bound position to the adapter's item click listener, if one is set.
 */
package app.video.like.adapter;

import android.view.View;

/**
 * 列表项点击监听事件
 */
public class ItemClickListener implements View.OnClickListener {
    public final VideoLikeAdapter.VideoLikeViewHolder viewHolder;

    public final VideoLikeAdapter adapter;

    public ItemClickListener(VideoLikeAdapter.VideoLikeViewHolder viewHolder, VideoLikeAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // getListener and getClickDelegate both return the adapter's itemClickListener, so this
        // check guards the call that follows.
        if (VideoLikeAdapter.getListener(adapter) != null) {
            // Uses the position stored by bind, so it reflects the holder's most recent bind.
            VideoLikeAdapter.getClickDelegate(adapter).onItemClick(v, viewHolder.position);
        }
    }
}
