package app.imageshow.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Request manager whose loaders all hand back GlideRequestBuilder.
 */
public class GlideRequests extends d.c.a.l_2 {
    public GlideRequests(Glide glide, d.c.a.e.i_2 connectivityMonitor, d.c.a.e.o treeNode, Context context) {
        super(glide, connectivityMonitor, treeNode, context);
    }

    @Override
    public void a(d.c.a.h.h_2 options) {
        // Options that are not GlideOptions are copied into a fresh GlideOptions first. As a
        // result, every option set stored here is a GlideOptions.
        if (options instanceof GlideOptions) {
            super.a(options);
        } else {
            super.a(new GlideOptions().a(options));
        }
    }

    /**
     * New name over D, so callers get a typed builder without overriding D.
     */
    public GlideRequestBuilder<Drawable> loadDrawable(Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.D(drawable);
    }

    @Override
    public GlideRequestBuilder<Bitmap> Xka() {
        return (GlideRequestBuilder<Bitmap>) super.Xka();
    }

    @Override
    public GlideRequestBuilder<Drawable> Yka() {
        return (GlideRequestBuilder<Drawable>) super.Yka();
    }

    @Override
    public GlideRequestBuilder<File> Zka() {
        return (GlideRequestBuilder<File>) super.Zka();
    }

    @Override
    public GlideRequestBuilder<File> _ka() {
        return (GlideRequestBuilder<File>) super._ka();
    }

    @Override
    public GlideRequestBuilder<Drawable> e(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.e(resourceId);
    }

    @Override
    public GlideRequestBuilder<Drawable> j(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.j(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> n(File file) {
        return (GlideRequestBuilder<Drawable>) super.n(file);
    }

    @Override
    public GlideRequestBuilder<File> ub(Object model) {
        return (GlideRequestBuilder<File>) super.ub(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> x(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<ResourceType>(hpc, this, resourceClass, context);
    }
}
