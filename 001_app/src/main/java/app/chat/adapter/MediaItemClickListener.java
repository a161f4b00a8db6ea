/*
 * Forwards a tap on a media cell to the listener of the MediaItemAdapter that bound it, passing
 * the cell's red-dot image view and its item.
 */
package app.chat.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.model.MediaItemBean;
import com.syvitia.imageshow.GlideImageView;

public class MediaItemClickListener implements View.OnClickListener {
    public final MediaItemAdapter adapter;
    public final GlideImageView imageView;
    public final MediaItemBean mediaItem;

    public MediaItemClickListener(MediaItemAdapter adapter, GlideImageView imageView, MediaItemBean mediaItem) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.mediaItem = mediaItem;
    }

    @Override
    public void onClick(View view) {
        // Looked up at click time; with no listener set, the tap does nothing.
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(imageView, mediaItem);
        }
    }
}
