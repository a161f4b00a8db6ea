/*
 * Acts as the Glide listener for one photo-grid cell. When a full-size bitmap arrives with an
 * extreme aspect ratio, it marks the item compressed and reloads the cell from the item's
 * thumbnail file. Later binds then load the thumbnail directly. Every path ends by returning the
 * parent ListenerHolder's result.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.load.DataSource;
import com.syvitia.imageshow.ImageShow;

import app.imageshow.glide.ListenerHolder;
import app.media.picker.MediaItem;
import app.parse.util.ImageTool;
import com.bumptech.glide.request.target.Target;

public class PhotoRequestListener extends ListenerHolder<Bitmap> {

    public final PhotoSelectAdapter adapter;
    public final PhotoSelectAdapter.PhotoViewHolder holder;

    public PhotoRequestListener(PhotoSelectAdapter adapter, PhotoSelectAdapter.PhotoViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // All work is skipped once the adapter context is null or destroyed, or the cell has no
        // image view.
        if (adapter.getAdapterContext() != null && holder.imageView != null
                && !ImageShow.isContextDestroyed(adapter.getAdapterContext())) {
            // The position comes from the tag set in onBindViewHolder. It therefore reflects the
            // cell's current binding, not the binding at request time.
            int position = (Integer) holder.imageView.getMyTag();
            final MediaItem item = this.adapter.getItem(position);
            // Items that are already compressed return early. This stops the thumbnail load itself
            // from triggering another switch.
            if (item == null || TextUtils.isEmpty(item.path) || item.compressed) {
                return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
            }
            int realWidth = resource.getWidth();
            int realHeight = resource.getHeight();
            // The switch happens only when a thumbnail path exists and differs from the full path;
            // otherwise the same file would simply be loaded again.
            if (ImageTool.isExtremeRatio(realWidth, realHeight)
                    && !TextUtils.isEmpty(item.thumbnailPath)
                    && !item.path.equals(item.thumbnailPath)) {
                item.compressed = true;
                ImageShow.getInstance().displayImage(
                        adapter.getAdapterContext(),
                        "file://" + item.thumbnailPath,
                        holder.imageView,
                        this.adapter.requestOptions
                );
            }
        }
        return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
    }
}
