package app.imageshow.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import d.c.a.h.a.d_2;

/**
 * Shows a Bitmap or Drawable resource in the wrapped ImageView. Resources of any other type leave
 * the view unchanged.
 */
public class ImageViewResourceTarget<T> extends d_2<T> {

    public ImageViewResourceTarget(ImageView view) {
        super(view);
    }

    @Override
    public void Bb(T resource) {
        if (view == null) {
            return;
        }
        ImageView imageView = (ImageView) view;
        if (resource instanceof Bitmap) {
            imageView.setImageBitmap((Bitmap) resource);
        } else if (resource instanceof Drawable) {
            imageView.setImageDrawable((Drawable) resource);
        }
    }

    @Override
    public void e(d.c.a.h.d_2 request) {
        if (view == null) {
            return;
        }
        ((ImageView) view).setTag(ViewIds.glide_only_tag, request);
    }

    @Override
    public d.c.a.h.d_2 getRequest() {
        if (view == null) {
            return super.getRequest();
        }
        // Falls back to the superclass when the view is null, the tag is unset, or the tag holds
        // something other than a d.c.a.h.d_2.
        Object tag = ((ImageView) view).getTag(ViewIds.glide_only_tag);
        if (tag == null) {
            return super.getRequest();
        }
        if (tag instanceof d.c.a.h.d_2) {
            return (d.c.a.h.d_2) tag;
        }
        return super.getRequest();
    }
}
