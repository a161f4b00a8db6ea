/*
 * Glide bitmap listener that PhotoGridAdapter attaches to local photo loads. It acts when the
 * loaded bitmap is more than three times as tall as it is wide: a 300 by 1000 bitmap qualifies,
 * since 1000 > 900. The file must also be at least 180 KB (184,320 bytes), and the item must have
 * a thumbnail path that differs from the loaded URL. It then starts a new load of that thumbnail
 * into the same view. Errors thrown during this check are caught and ignored, and every path
 * returns the superclass result.
 */
package user.profile.adapters;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.syvitia.imageshow.GlideImageView;

import app.imageshow.glide.ListenerHolder;
import app.media.picker.MediaItem;
import app.util.FileUtils;

public class ProfileImageListener extends ListenerHolder<Bitmap> {
	public final View container;
	public final PhotoGridAdapter adapter;
	public final MediaItem item;
	public final GlideImageView photoView;

	public ProfileImageListener(PhotoGridAdapter photoGridAdapter, View container,
								MediaItem item, GlideImageView photoView) {
		this.adapter = photoGridAdapter;
		this.container = container;
		this.item = item;
		this.photoView = photoView;
	}

	@Override
	public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
		// Without a context or row view there is nothing to reload into, so the check is skipped.
		if (adapter.context == null || container == null) {
			return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
		}
		try {
			if (model instanceof String) {
				String url = (String) model;
				final long size = FileUtils.getFileSizePath(item.path);
				// Very tall images from a large file are shown from the thumbnail instead
				if (resource.getHeight() > resource.getWidth() * 3 && size >= (180 * 1024) && (!TextUtils.isEmpty(item.thumbnailPath) &&
						!url.equals(item.thumbnailPath))) {
					adapter.imageLoader.displayImage(adapter.context, "file://" + item.thumbnailPath, photoView, adapter.requestManager);
				}
			}
		} catch (OutOfMemoryError e) {

		} catch (Exception e) {

		}
		return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
	}
}
