/*
 * Narrows the return types of d.c.a.j_2 so that chains started from GlideRequests stay typed as
 * GlideRequestBuilder with the same TranscodeType. Most overrides call the superclass and cast its
 * result. The overloads that take a Uri, File, String or Object, and the a overloads that take a
 * builder or a listener, call the superclass and return this. GlideRequests.as creates the
 * instances and passes in its own Glide, request manager and context.
 */
package app.imageshow.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import d.c.a.d.c_2;
import com.bumptech.glide.Glide;
import d.c.a.h.a_2;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * A cast such as (GlideRequestBuilder) is unchecked against TranscodeType. Only the class is
 * checked at run time, so a superclass result of any other class fails with ClassCastException.
 */
public class GlideRequestBuilder<TranscodeType> extends d.c.a.j_2<TranscodeType> implements Cloneable {

    /**
     * The arguments go unchanged to the superclass. GlideRequests.as supplies transcodeClass from
     * the resource class it was asked for.
     */
    public GlideRequestBuilder(Glide glide, d.c.a.l_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> xc(
            int width, int height) {
        return (GlideRequestBuilder) super.xc(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> D(Drawable drawable) {
        return (GlideRequestBuilder) super.D(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b(RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder) super.b(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e(Integer resourceId) {
        return (GlideRequestBuilder) super.e(resourceId);
    }

    /**
     * The superclass return value is dropped and this is returned, so the chain always continues
     * on this builder whatever the superclass hands back.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> j(Uri uri) {
        super.j(uri);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> n(File file) {
        super.n(file);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        super.load(string);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> xb(Object model) {
        super.xb(model);
        return this;
    }

    /**
     * Like the Uri, File, String and Object overloads, both of these a overloads drop the
     * superclass result and return this, so they need no cast.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> a(d.c.a.j_2<TranscodeType> requestBuilder) {
        super.a(requestBuilder);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(RequestListener<TranscodeType> requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> ja(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.ja(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(int resourceId) {
        return (GlideRequestBuilder) super.error(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Fm(int resourceId) {
        return (GlideRequestBuilder) super.Fm(resourceId);
    }

    /**
     * The cast relies on the superclass clone keeping the runtime class. A copy of plain d.c.a.j_2
     * would throw ClassCastException here.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> F(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.F(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> G(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.G(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> gna() {
        return (GlideRequestBuilder) super.gna();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> hna() {
        return (GlideRequestBuilder) super.hna();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> ina() {
        return (GlideRequestBuilder<TranscodeType>) super.ina();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.a(priority);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h(c_2 value) {
        return (GlideRequestBuilder<TranscodeType>) super.h(value);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> a(d.c.a.d.e_2<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> E(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.E(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(d.c.a.d.b.q strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(d.c.a.d.i_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.a(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Jf(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.Jf(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Hf(boolean allow) {
        return (GlideRequestBuilder<TranscodeType>) super.Hf(allow);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(a_2<?> o) {
        return (GlideRequestBuilder<TranscodeType>) super.a(o);
    }

    /**
     * lmaTyped, mmaTyped and nmaTyped are new methods, not overrides. Lma, Mma and Nma stay
     * inherited with their superclass return type, and these wrappers make the same calls but
     * return GlideRequestBuilder.
     */
    public GlideRequestBuilder<TranscodeType> lmaTyped() {
        return (GlideRequestBuilder) super.Lma();
    }

    public GlideRequestBuilder<TranscodeType> mmaTyped() {
        return (GlideRequestBuilder) super.Mma();
    }

    public GlideRequestBuilder<TranscodeType> nmaTyped() {
        return (GlideRequestBuilder) super.Nma();
    }

    /**
     * Kma, unlike Lma, Mma and Nma, is overridden directly to return GlideRequestBuilder.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> Kma() {
        return (GlideRequestBuilder) super.Kma();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> If(boolean isLenient) {
        return (GlideRequestBuilder) super.If(isLenient);
    }
}
