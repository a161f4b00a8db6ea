/*
 * Extends Glide's RequestManager so that the builders it hands out are GlideRequestBuilder
 * instances. The as override creates those builders. The other overrides call the superclass and
 * cast, which works only when the superclass obtains its builder through as. setRequestOptions
 * makes sure the stored options are built on a GlideOptions.
 */
package app.imageshow.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;

import java.io.File;

public class GlideRequests extends com.bumptech.glide.RequestManager {
    public GlideRequests(Glide glide, com.bumptech.glide.manager.Lifecycle connectivityMonitor, com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(glide, connectivityMonitor, treeNode, context);
    }

    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // Options that are already GlideOptions pass through as they are. Any other options are
        // applied onto a new GlideOptions, so what is stored starts from that class rather than
        // from the caller's object.
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }

    /**
     * load(Drawable) is not overridden here, so this separately named method calls it and casts
     * the result.
     */
    public GlideRequestBuilder<Drawable> loadDrawable(Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<File> downloadOnly() {
        return (GlideRequestBuilder<File>) super.downloadOnly();
    }

    @Override
    public GlideRequestBuilder<File> asFile() {
        return (GlideRequestBuilder<File>) super.asFile();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(File file) {
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    public GlideRequestBuilder<File> download(Object model) {
        return (GlideRequestBuilder<File>) super.download(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // glide and context are inherited from RequestManager. Passing this ties the new builder
        // to this manager.
        return new GlideRequestBuilder<ResourceType>(glide, this, resourceClass, context);
    }
}
