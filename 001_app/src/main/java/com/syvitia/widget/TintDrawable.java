/*
 * Wraps an inner drawable and registers itself as that drawable's callback, so the inner
 * drawable's invalidations and animation frames are passed up through this wrapper. Bounds, state
 * and alpha are forwarded to the inner drawable. The tint is the inner drawable's colour filter,
 * so setting a colour filter from outside replaces the tint.
 */
package com.syvitia.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws another drawable through a colour filter (the tint), which subclasses may change with the
 * drawable's state.
 */
public class TintDrawable extends Drawable implements Drawable.Callback {

    protected Drawable drawable;
    private ColorFilter colorTint;

    /**
     * The drawable tinted with color, for example a view's background in a skin colour.
     */
    public static Drawable get(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        TintDrawable tinted = new TintDrawable(drawable);
        // SRC_IN keeps the image's alpha shape and replaces its colour; for example, a white icon
        // on a transparent background is drawn as a solid icon in the given colour.
        tinted.setColorTint(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return tinted;
    }

    public TintDrawable(Drawable drawable) {
        this.drawable = drawable;
        if (drawable != null) {
            // Without this, invalidations from the inner drawable would never reach whoever draws
            // this wrapper.
            drawable.setCallback(this);
        }
    }

    public void setColorTint(ColorFilter colorTint) {
        this.colorTint = colorTint;
        if (drawable != null) {
            drawable.setColorFilter(colorTint);
        }
        // Redraws so that the new tint shows.
        invalidateSelf();
    }

    public ColorFilter getColorTint() {
        return colorTint;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (drawable != null) {
            drawable.setBounds(bounds);
        }
    }

    @Override
    public boolean isStateful() {
        // Always stateful so that views pass state changes on; onStateChange returns whether the
        // inner drawable changed, and that decides whether to redraw.
        return true;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        return drawable != null && drawable.setState(stateSet);
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 means the drawable has no intrinsic size, and the same holds when there is no inner
        // drawable.
        return drawable != null ? drawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable != null ? drawable.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // A filter set from outside becomes the tint and is stored in colorTint.
        setColorTint(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the inner drawable's real opacity.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
