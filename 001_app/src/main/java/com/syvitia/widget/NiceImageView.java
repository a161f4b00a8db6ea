/*
 * Shows an image clipped to a circle or a rounded rectangle, with an optional stroked border (and,
 * for circles only, a second inner border) drawn over it. The constructor reads the styled
 * attributes and fills the corner-radius arrays, and onSizeChanged sizes the border and content
 * rectangles. onDraw draws the image into an offscreen layer, optionally shrinking it so the
 * borders do not cover it, then erases everything outside the shape with a Porter-Duff mode. It
 * then restores the layer and strokes the borders on top. The one paint and path are shared by the
 * masking and border steps and are reset before each use.
 */
package com.syvitia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import app.util.DisplayUtils;
import com.syvitia.android.pelvobex.R;

public class NiceImageView extends AppCompatImageView {
    /** The default border color */
    public int borderColor = 0xFFFFFFFF;
    
    /** The inner border color */
    public int innerBorderColor = 0xFFFFFFFF;
    
    /** The width and height of the view */
    public int width, height;
    
    /** The outer rectangle */
    public RectF borderRect;
    
    /** The inner rectangle */
    public RectF contentRect;
    
    /**
     * Shared by onDraw's masking step and the border drawing, so each user resets or reconfigures
     * them first.
     */
    public Paint paint;
    public Path path;
    
    /**
     * DST_IN on API levels up to O_MR1, DST_OUT above; onDraw picks the matching mask shape for
     * each.
     */
    public Xfermode xfermode;
    
    /** The radius of the circle(in pixels) */
    public float radius;
    
    /** The Default radius(in pixels) of the rounded rect corners */
    public int cornerRadius;
    
    /** The radius(in pixels) of the top left rounded rect corner */
    public int cornerTopLeftRadius;
    
    /** The radius(in pixels) of the top right rounded rect corner */
    public int cornerTopRightRadius;
    
    /** The radius(in pixels) of the bottom left rounded rect corner */
    public int cornerBottomLeftRadius;
    
    /** The radius(in pixels) of the bottom right rounded rect corner */
    public int cornerBottomRightRadius;
    
    /** The border width in pixels */
    public int borderWidth;
    
    /** The border with of the inner border in pixels */
    public int innerBorderWidth;
    
    /**
     * Eight values, an x and y radius per corner, starting at top-left and going clockwise, the
     * layout Path.addRoundRect expects.
     */
    public float[] outerRadii;
    
    /**
     * Each outer radius minus half the border width, used for the image mask so it follows the
     * inside edge of the border stroke.
     */
    public float[] innerRadii;
    
    /** The flag indicate whether the view covers the image */
    public boolean coverSrc;
    
    /** The context */
    public Context context;
    
    /**
     * Zero means no fill is drawn over the image.
     */
    public int maskColor;
    
    /**
     * Only created above O_MR1, so it stays null on older versions where onDraw never uses it.
     */
    public Path clipPath;
    
    /** The flag indicate whether the view is a circle */
    public boolean isCircle;
    
    public NiceImageView(Context context) {
        this(context, null);
    }
    
    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        
        // The loop only visits attributes actually set, so any attribute left out keeps the
        // field's initial value.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView, 0, 0);
        
        for (int i = 0; i < ta.getIndexCount(); i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.NiceImageView_is_cover_src) {
                coverSrc = ta.getBoolean(attr, coverSrc);
            } else if (attr == R.styleable.NiceImageView_is_circle) {
                isCircle = ta.getBoolean(attr, isCircle);
            } else if (attr == R.styleable.NiceImageView_border_width) {
                borderWidth = ta.getDimensionPixelSize(attr, borderWidth);
            } else if (attr == R.styleable.NiceImageView_border_color) {
                borderColor = ta.getColor(attr, borderColor);
            } else if (attr == R.styleable.NiceImageView_inner_border_width) {
                innerBorderWidth = ta.getDimensionPixelSize(attr, innerBorderWidth);
            } else if (attr == R.styleable.NiceImageView_inner_border_color) {
                innerBorderColor = ta.getColor(attr, innerBorderColor);
            } else if (attr == R.styleable.NiceImageView_corner_radius) {
                cornerRadius = ta.getDimensionPixelSize(attr, cornerRadius);
            } else if (attr == R.styleable.NiceImageView_corner_top_left_radius) {
                cornerTopLeftRadius = ta.getDimensionPixelSize(attr, cornerTopLeftRadius);
            } else if (attr == R.styleable.NiceImageView_corner_top_right_radius) {
                cornerTopRightRadius = ta.getDimensionPixelSize(attr, cornerTopRightRadius);
            } else if (attr == R.styleable.NiceImageView_corner_bottom_left_radius) {
                cornerBottomLeftRadius = ta.getDimensionPixelSize(attr, cornerBottomLeftRadius);
            } else if (attr == R.styleable.NiceImageView_corner_bottom_right_radius) {
                cornerBottomRightRadius = ta.getDimensionPixelSize(attr, cornerBottomRightRadius);
            } else if (attr == R.styleable.NiceImageView_mask_color) {
                maskColor = ta.getColor(attr, maskColor);
            }
        }
        
        ta.recycle();
        outerRadii = new float[8];
        innerRadii = new float[8];
        borderRect = new RectF();
        contentRect = new RectF();
        paint = new Paint();
        path = new Path();
        
        // The mode must agree with the mask path built in onDraw: the shape itself with DST_IN, or
        // the content rectangle minus the shape with DST_OUT.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            clipPath = new Path();
        }
        // Runs after all attributes are read, because the radii depend on both the corner radii
        // and borderWidth.
        updateCornerRadii();
        resetInnerBorderWidth();
    }
    
    public final void updateCornerRadii() {
        if (isCircle)
            return;
        // A positive uniform radius overrides all four per-corner values; for example cornerRadius
        // 20 with borderWidth 4 gives 20 for every outer entry and 18 for every inner one.
        if (cornerRadius > 0) {
            for (int i = 0; i < outerRadii.length; i++) {
                outerRadii[i] = cornerRadius;
                innerRadii[i] = cornerRadius - borderWidth / 2.0f;
            }
        } else {
            outerRadii[0] = outerRadii[1] = cornerTopLeftRadius;
            outerRadii[2] = outerRadii[3] = cornerTopRightRadius;
            outerRadii[4] = outerRadii[5] = cornerBottomRightRadius;
            outerRadii[6] = outerRadii[7] = cornerBottomLeftRadius;
            innerRadii[0] = innerRadii[1] = cornerTopLeftRadius - borderWidth / 2.0f;
            innerRadii[2] = innerRadii[3] = cornerTopRightRadius - borderWidth / 2.0f;
            innerRadii[4] = innerRadii[5] = cornerBottomRightRadius - borderWidth / 2.0f;
            innerRadii[6] = innerRadii[7] = cornerBottomLeftRadius - borderWidth / 2.0f;
        }
    }
    
    // the inner border is only used for circles
    public final void resetInnerBorderWidth() {
        if (!isCircle) {
            innerBorderWidth = 0;
        }
    }
    
    /**
     * Insets by half the border width because a stroke is centered on its path; with width 100 and
     * borderWidth 4 the rect spans 2 to 98, so the full stroke stays inside the view.
     */
    public final void updateBorderRect() {
        if (!isCircle) {
            borderRect.set(
                    borderWidth / 2f,
                    borderWidth / 2f,
                    width - borderWidth / 2f,
                    height - borderWidth / 2f);
        }
    }
    
    public final void updateContentRect() {
        if (isCircle) {
            // For a 200 by 100 view the radius is 50 and the content rect becomes the centered
            // square from 50,0 to 150,100.
            radius = Math.min(width, height) / 2f;
            contentRect.set(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius);
        } else {
            contentRect.set(0, 0, width, height);
            if (coverSrc) {
                // Makes contentRect the same object as borderRect, so any later updateBorderRect
                // also moves the content rect.
                contentRect = borderRect;
            }
        }
    }
    
    /**
     * The radius given is the centerline of the stroke, so half the stroke lies on each side of
     * it.
     */
    public final void drawCircleBorder(Canvas canvas, int borderWidth, int borderColor, float radius) {
        setupStrokePaint(borderWidth, borderColor);
        path.addCircle(width / 2f, height / 2f, radius, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }
    
    public final void drawRoundRectBorder(Canvas canvas, int borderWidth, int borderColor, RectF borderRect, float[] radii) {
        setupStrokePaint(borderWidth, borderColor);
        path.addRoundRect(borderRect, radii, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }
    
    /**
     * True from the per-corner setters: zeroing cornerRadius lets updateCornerRadii use the
     * per-corner values instead of the uniform one.
     */
    public final void updateCorners(boolean radiusChanged) {
        if (radiusChanged) {
            cornerRadius = 0;
        }
        updateCornerRadii();
        updateBorderRect();
        invalidate();
    }

    public final void drawBorders(Canvas canvas) {
        if (isCircle) {
            if (borderWidth > 0) {
                drawCircleBorder(canvas, borderWidth, borderColor, radius - borderWidth / 2.0f);
            }
            if (innerBorderWidth > 0) {
                // Places the inner ring just inside the outer one; with radius 50, borderWidth 4
                // and innerBorderWidth 2 the outer stroke covers 46 to 50 and the inner covers 44
                // to 46.
                drawCircleBorder(canvas, innerBorderWidth, innerBorderColor, radius - borderWidth - innerBorderWidth / 2.0f);
            }
        } else {
            if (borderWidth > 0) {
                drawRoundRectBorder(canvas, borderWidth, borderColor, borderRect, outerRadii);
            }
        }
    }
    
    /**
     * Clears the shared path, so callers must add their shape after this call.
     */
    public final void setupStrokePaint(int borderWidth, int borderColor) {
        path.reset();
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        // The layer is bounded by contentRect so the Porter-Duff mask below only affects pixels
        // drawn into this layer, not the rest of the window.
        canvas.saveLayer(contentRect, null, Canvas.ALL_SAVE_FLAG);
        if (!coverSrc) {
            int imgSize = width;
            // Shrinks the image around the view center so the borders sit on empty space; width
            // 100 with borderWidth 4 and no inner border gives 92 / 100 = 0.92.
            float scale =
                    (imgSize - 2 * borderWidth - 2 * innerBorderWidth) * 1.0f / imgSize;
            int imgHeight = height;
            float scaleY =
                    (imgHeight - 2 * borderWidth - 2 * innerBorderWidth) * 1.0f / imgHeight;
            canvas.scale(scale, scaleY, imgSize / 2f, imgHeight / 2f);
        }
        super.onDraw(canvas);
        
        paint.reset();
        path.reset();
        if (isCircle) {
            path.addCircle(width / 2f, height / 2f, radius, Path.Direction.CCW);
        } else {
            path.addRoundRect(contentRect, innerRadii, Path.Direction.CCW);
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        // DST_IN keeps only the layer pixels inside the path, while DST_OUT with the rectangle
        // minus the shape clears the pixels outside it; both leave the image cut to the shape.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            canvas.drawPath(path, paint);
        } else {
            clipPath.addRect(contentRect, Path.Direction.CCW);
            clipPath.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(clipPath, paint);
        }
        paint.setXfermode(null);
        
        // 中间抠图颜色
        if (maskColor != 0) {
            paint.setColor(maskColor);
            canvas.drawPath(path, paint);
        }
        // Composites the masked layer onto the canvas, and the borders come afterwards so they are
        // neither scaled nor masked.
        canvas.restore();
        
        drawBorders(canvas);
    }
    
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored before the rect updates, which both read width and height.
        width = w;
        height = h;
        updateBorderRect();
        updateContentRect();
    }
    
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }
    
    public void setBorderWidth(int c) {
        // The argument goes through DisplayUtils.dpToPx before being stored, like the other size
        // setters here.
        borderWidth = DisplayUtils.dpToPx(c);
        // False keeps cornerRadius, but the inner radii and border rect still need recomputing for
        // the new width.
        updateCorners(false);
    }
    
    public void setCornerBottomLeftRadius(int c) {
        cornerBottomLeftRadius = DisplayUtils.dpToPx(c);
        updateCorners(true);
    }
    
    public void setCornerBottomRightRadius(int c) {
        cornerBottomRightRadius = DisplayUtils.dpToPx(c);
        updateCorners(true);
    }
    
    public void setCornerRadius(int c) {
        cornerRadius = DisplayUtils.dpToPx(c);
        // False so the new uniform radius is not immediately zeroed.
        updateCorners(false);
    }
    
    public void setCornerTopLeftRadius(int c) {
        cornerTopLeftRadius = DisplayUtils.dpToPx(c);
        updateCorners(true);
    }
    
    public void setCornerTopRightRadius(int c) {
        cornerTopRightRadius = DisplayUtils.dpToPx(c);
        updateCorners(true);
    }
    
    public void setInnerBorderColor(int c) {
        innerBorderColor = c;
        invalidate();
    }
    
    public void setInnerBorderWidth(int c) {
        innerBorderWidth = DisplayUtils.dpToPx(c);
        // The new value is discarded for non-circle views, where only the outer border is drawn.
        resetInnerBorderWidth();
        invalidate();
    }
    
    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }
}
