/*
 * Shows Glide results in an ImageView and keeps the view's current request in a keyed view tag.
 * setRequest writes the request under ViewIds.glide_only_tag, and getRequest reads it back from
 * there first, so both must use the same key.
 */
package app.imageshow.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;

public class ImageViewResourceTarget<T> extends ImageViewTarget<T> {

    public ImageViewResourceTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(T resource) {
        if (view == null) {
            return;
        }
        ImageView imageView = view;
        // Only Bitmap and Drawable results are shown. A resource of any other type leaves the
        // view's image unchanged.
        if (resource instanceof Bitmap) {
            imageView.setImageBitmap((Bitmap) resource);
        } else if (resource instanceof Drawable) {
            imageView.setImageDrawable((Drawable) resource);
        }
    }

    @Override
    public void setRequest(Request request) {
        if (view == null) {
            return;
        }
        // The keyed setTag form leaves the view's plain tag free. With a null view nothing is
        // stored, so getRequest falls back to the superclass.
        view.setTag(ViewIds.glide_only_tag, request);
    }

    @Override
    public Request getRequest() {
        if (view == null) {
            return super.getRequest();
        }
        // Falls back to the superclass when the view is null, the tag is unset, or the tag holds
        // something other than a Request.
        Object tag = view.getTag(ViewIds.glide_only_tag);
        if (tag == null) {
            return super.getRequest();
        }
        if (tag instanceof Request) {
            return (Request) tag;
        }
        return super.getRequest();
    }
}
