package com.github.sahasbhop.apngview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the APNG library's animated drawable (an animation renderer that no registry
 * serves): the animation that finished or failed, as the play listener hands it back. It draws
 * nothing.
 */
public class ApngDrawable extends Drawable {
    private final String source;

    public ApngDrawable(String source) {
        this.source = source;
    }

    /** The file or URL the animation was to be played from. */
    public String getSource() {
        return source;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
