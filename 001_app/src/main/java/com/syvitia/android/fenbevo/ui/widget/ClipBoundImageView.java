/*
 * An avatar image drawn as a circle with an optional ring border, always center-cropped. Every
 * image setter and size change stores a source bitmap and calls setup. setup builds a bitmap
 * shader and fits it into the circle inside the border with a scale-and-translate matrix. It also
 * works out the image and border radii, so onDraw only paints two circles. The superclass
 * constructor can set an image before this class's fields exist, so setup waits until the
 * constructor has read the border attributes.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ResourceIds;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;

public class ClipBoundImageView extends AvatarImageView {
    /**
     * The scale type is fixed: setScaleType rejects any other value and getScaleType always
     * reports this one.
     */
    private static final ImageView.ScaleType SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private final RectF imageRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix matrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private Bitmap sourceBitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;
    private float imageRadius;
    private float borderRadius;

    public ClipBoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipBoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This calls super directly, because this class's setScaleType only checks the type and
        // does not apply it.
        super.setScaleType(SCALE_TYPE);
        // Index 0 is the border width in pixels and index 1 is its color. They default to 0 and
        // transparent.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.AttrIds.clipBoundImageAttrs, defStyleAttr,
                0);
        borderWidth = a.getDimensionPixelSize(0, 0);
        borderColor = a.getColor(1, Color.TRANSPARENT);
        a.recycle();
        // Image setters called from the superclass constructor run before this class's field
        // initializers, while the paints and matrix are still null. At that point setup only sets
        // pendingSetup, and the real setup runs here instead. pendingSetup and sourceBitmap have
        // no initializer, so the values set then are kept.
        initialized = true;
        if (pendingSetup) {
            setup();
            pendingSetup = false;
        }
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType != SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // ImageView's own drawing is skipped entirely, and nothing is drawn without a drawable.
        if (getDrawable() == null) {
            return;
        }

        // The image circle is filled through the shader, then the border is stroked on top. Both
        // circles are centered on the view.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, (float) imageRadius, imagePaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, (float) borderRadius, borderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The radii and the matrix depend on the view size, so they are rebuilt here.
        super.onSizeChanged(w, h, oldw, oldh);
        setup();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        sourceBitmap = bm;
        setup();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        sourceBitmap = drawableToBitmap(drawable);
        setup();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        sourceBitmap = drawableToBitmap(getDrawable());
        setup();
    }

    /**
     * Returns null for a null drawable or when allocation fails. A ColorDrawable is drawn into a
     * 1x1 bitmap, and other drawables are drawn at their intrinsic size, at least 1x1.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                // A BitmapDrawable's own bitmap is used without drawing.
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                try {
                    Bitmap drawnBitmap;
                    if (drawable instanceof ColorDrawable) {
                        drawnBitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
                    } else {
                        // Intrinsic sizes are -1 for drawables with no size of their own, so each
                        // side is at least 1.
                        drawnBitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), BITMAP_CONFIG);
                    }

                    Canvas canvas = new Canvas(drawnBitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    bitmap = drawnBitmap;
                } catch (OutOfMemoryError e) {
                    // Out of memory: return null
                }
            }
        }
        return bitmap;
    }

    private boolean initialized;
    private boolean pendingSetup;
    private int borderColor = Color.TRANSPARENT; // 边框的颜色
    private int borderWidth = 0; // 边框的宽度

    private void setup() {
        if (!initialized) {
            pendingSetup = true;
            return;
        }

        // With no bitmap, the shader and radii from the last successful setup stay in place.
        if (sourceBitmap == null) {
            return;
        }

        shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);     // 设置纹理渲染
        imagePaint.setShader(shader);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();
        viewRect.set(0, 0, getWidth(), getHeight());
        // The stroke is centered on the circle, so the radius is inset by half the border width.
        // For example, 100x100 with a 4px border gives radius 48, with the stroke spanning 46 to
        // 50.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);


        // The image area is inset by the border on every side. For example, 100x100 with a 4px
        // border spans 4 to 96, giving a radius of 46.
        imageRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        imageRadius = Math.min(imageRect.height() / 2, imageRect.width() / 2);

        matrix.set(null);
        float scale;
        float dx = 0, dy = 0;

        // Aspect ratios are compared by cross-multiplying. The longer side overflows and is
        // centered, as a crop. For example, 200x100 into 92x92 gives scale 0.92 and dx -46.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / (float) bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / (float) bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        matrix.setScale(scale, scale);
        // dx and dy are rounded to whole pixels, then shifted by the border so the image starts
        // inside it. The example's dx of -46 becomes (int)(-45.5) = -45, plus 4 gives -41.
        matrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(matrix);

        invalidate();
    }
}
