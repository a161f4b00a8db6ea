/*
 * Toggles a photo's selection when its tile is clicked. The PhotoViewHolder comes from
 * GlideImageView.getMyTag, or from the ViewTags default tag for other views, and its position
 * locates the MediaItem. Null items and the camera tile are ignored.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.imageshow.GlideImageView;

import app.imageshow.glide.ViewTags;
import app.media.picker.MediaItem;

public class ItemClickListener implements View.OnClickListener {
    public final PhotoSelectAdapter adapter;

    public ItemClickListener(PhotoSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        PhotoSelectAdapter.PhotoViewHolder photoHolder;


        if (view instanceof GlideImageView) {
            photoHolder = (PhotoSelectAdapter.PhotoViewHolder) ((GlideImageView) view).getMyTag();
        } else {
            photoHolder = (PhotoSelectAdapter.PhotoViewHolder) ViewTags.getDefaultTag(view);
        }
        MediaItem item = adapter.getItem(photoHolder.position);
        if (item == null) {
            return;
        }


        // A fileName of "Camera" marks the camera tile, which this listener never toggles.
        if ("Camera".equals(item.fileName)) {
            return;
        }

        adapter.toggleSelection(photoHolder.position, item, photoHolder.imageView, photoHolder.selectIcon);
    }
}
