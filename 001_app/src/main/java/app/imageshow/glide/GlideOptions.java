/*
 * Subclasses d.c.a.h.h_2 so that chained option calls keep the static type GlideOptions instead of
 * the superclass type. Each override calls the same superclass method and casts what it returns.
 * GlideRequests runs any other options object through apply on a fresh GlideOptions before storing
 * it, so chains built on this class are what the request manager holds.
 */
package app.imageshow.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import d.c.a.d.c_2;
import d.c.a.d.e_2;
import d.c.a.h.a_2;

/**
 * Each cast below succeeds only when the superclass method returns a GlideOptions, for example
 * this instance. Any other return value throws ClassCastException at the call site.
 */
public final class GlideOptions extends d.c.a.h.h_2 implements Cloneable {
    @Override
    public GlideOptions E(Class<?> resourceClass) {
        return (GlideOptions) super.E(resourceClass);
    }

    @Override
    public GlideOptions Em(int value) {
        return (GlideOptions) super.Em(value);
    }

    @Override
    public GlideOptions F(Drawable drawable) {
        return (GlideOptions) super.F(drawable);
    }

    @Override
    public GlideOptions Fm(int resourceId) {
        return (GlideOptions) super.Fm(resourceId);
    }

    @Override
    public GlideOptions G(Drawable drawable) {
        return (GlideOptions) super.G(drawable);
    }

    @Override
    public GlideOptions Hf(boolean allow) {
        return (GlideOptions) super.Hf(allow);
    }

    @Override
    public GlideOptions If(boolean isLenient) {
        return (GlideOptions) super.If(isLenient);
    }

    @Override
    public GlideOptions Jf(boolean skipMemoryCache) {
        return (GlideOptions) super.Jf(skipMemoryCache);
    }

    @Override
    public GlideOptions Jma() {
        return (GlideOptions) super.Jma();
    }

    @Override
    public GlideOptions Kma() {
        return (GlideOptions) super.Kma();
    }

    @Override
    public GlideOptions Lma() {
        return (GlideOptions) super.Lma();
    }

    @Override
    public GlideOptions Mma() {
        return (GlideOptions) super.Mma();
    }

    @Override
    public GlideOptions Nma() {
        return (GlideOptions) super.Nma();
    }

    @Override
    public GlideOptions error(int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    public GlideOptions gna() {
        return (GlideOptions) super.gna();
    }

    @Override
    public GlideOptions h(c_2 key) {
        return (GlideOptions) super.h(key);
    }

    @Override
    public GlideOptions hna() {
        return (GlideOptions) super.hna();
    }

    @Override
    public GlideOptions ina() {
        return (GlideOptions) super.ina();
    }

    @Override
    public GlideOptions ja(float sizeMultiplier) {
        return (GlideOptions) super.ja(sizeMultiplier);
    }

    /**
     * Unlike the other overrides, lock drops the superclass return value and hands back this, so
     * it needs no cast.
     */
    @Override
    public GlideOptions lock() {
        super.lock();
        return this;
    }

    @Override
    public GlideOptions xc(int width, int height) {
        return (GlideOptions) super.xc(width, height);
    }

    /**
     * The cast holds only if the superclass clone keeps the runtime class GlideOptions, as
     * Object.clone does for a Cloneable object.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    /**
     * The overloads of a differ only by parameter type. Each one still casts the superclass
     * result, so a caller keeps chaining on GlideOptions after any of them.
     */
    @Override
    public GlideOptions a(d.c.a.d.b.q strategy) {
        return (GlideOptions) super.a(strategy);
    }

    @Override
    public GlideOptions a(Priority priority) {
        return (GlideOptions) super.a(priority);
    }

    @Override
    public <Y> GlideOptions a(e_2<Y> option, Y value) {
        return (GlideOptions) super.a(option, value);
    }

    @Override
    public GlideOptions a(DownsampleStrategy strategy) {
        return (GlideOptions) super.a(strategy);
    }

    @Override
    public GlideOptions a(d.c.a.d.i_2<Bitmap> transformation) {
        return (GlideOptions) super.a(transformation);
    }

    @Override
    public GlideOptions a(a_2<?> options) {
        return (GlideOptions) super.a(options);
    }
}
