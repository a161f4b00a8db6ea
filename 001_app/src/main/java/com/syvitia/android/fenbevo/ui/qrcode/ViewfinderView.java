package com.syvitia.android.fenbevo.ui.qrcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.zxing.ResultPoint;
import com.nineoldandroids.animation.ValueAnimator;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.android.fenbevo.ui.qrcode.camera.CameraManager;
import com.syvitia.android.pelvobex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation.
 */
@SuppressLint("DrawAllocation")
public final class ViewfinderView extends View implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Static, so every construction overwrites it for all instances.
     */
    private static float density;
    private final int    cornerLength;
    
    private final int    frameInset   = 20;


    private final Paint paint;
    Bitmap      scanBitmap;
    private Rect   scanSrcRect;
    private int maskColor;
    private int frameColor;
    private int resultPointSize;
    /**
     * The line moves 5 px per frame. With 33 ms per frame that is about 30 frames/s, roughly 150
     * px/s.
     */
    private final int scanStep = 5;    
    private final long animDelay = 33;
    private String introText;

    CameraManager cameraManager;
    boolean hintShown = false;
    private View hintView;
    private int scanLineY;
    /**
     * Set by CaptureActivity once the camera is up: the line then follows scanAnimator's value
     * instead of stepping by scanStep on each frame.
     */
    Rect scanLineRect;
    ValueAnimator scanAnimator;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        this.cornerLength = ScreenUtil.dpToPx(20);

        // Initialize these once for performance rather than calling them every time in onDraw().
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        frameColor = resources.getColor(R.color.qr_scanner_box);
        resultPointSize = 14;
        introText = resources.getString(R.string.addfriend_txt_QRcode_intro);

        // 5 is only the initial capacity.
        possibleResults = new ArrayList<ResultPoint>(5);

        scanBitmap = BitmapFactory.decodeResource(resources, R.drawable.qr_scanner_animation);
        // Covers the whole animation bitmap, which is stretched into the destination rect when
        // drawn.
        scanSrcRect = new Rect(0, 0, scanBitmap.getWidth(), scanBitmap.getHeight());
        setBackgroundColor(Color.TRANSPARENT);
    }


    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void setHintView(View hintView) {
        this.hintView = hintView;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // cameraManager must be set before the first draw. If the framing rect is null, the method
        // returns before scheduling the next frame, so the animation stops until something else
        // invalidates the view.
        Rect frame = cameraManager.getFramingRect();

        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 上下左右四个区域画蒙层
        paint.setColor(maskColor); // 半透明效果
        // Draw the exterior (i.e. outside the framing rect) darkened
        canvas.drawRect(0, 0, width, frame.top, paint);  //TOP
        // The +1 makes the mask start just past the frame's right and bottom edges, since drawRect
        // excludes right and bottom.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint); //LEFT
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint); //RIGHT
        canvas.drawRect(0, frame.bottom + 1, width, height, paint); //BOTTOM
        // Restores full opacity after the translucent mask color.
        paint.setAlpha(255);

        // 首次绘制时把提示文字放到扫描框下方，之后绘制扫描动画
        if (!hintShown) {
            hintShown = true;
            scanLineY = frame.top;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hintView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, frame.bottom + ScreenUtil.dpToPx(70), layoutParams.rightMargin, layoutParams.bottomMargin);
            hintView.setLayoutParams(layoutParams);
            hintView.setVisibility(VISIBLE);

        } else if (cameraManager.getPreviewSize() != null) {
            // The height is the frame height times the bitmap's height/width ratio. A 600 px frame
            // and a 400x20 bitmap give a 30 px line.
            Rect scanDestRect = new Rect(frame.left, scanLineY, frame.right, scanLineY + frame.height() * scanBitmap.getHeight() / scanBitmap.getWidth());
            canvas.drawBitmap(scanBitmap, scanSrcRect, scanDestRect, null);
        }
        if (scanAnimator == null) {
            scanLineY += scanStep;
            // After passing the bottom, the line restarts one line-height above the top so it
            // slides in from above.
            if (scanLineY >= frame.bottom) {
                scanLineY = frame.top - frame.height() * scanBitmap.getHeight() / scanBitmap.getWidth();
            }
        }

        // 画边框
        drawFrameBounds(canvas, frame);

        // Request another update at the animation interval, but only repaint the laser line,
        // not the entire viewfinder mask.
        postInvalidateDelayed(animDelay,
                frame.left,
                frame.top,
                frame.right,
                frame.bottom);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        scanLineY = (Integer) animation.getAnimatedValue();
        invalidate();
    }

    /**
     * Ends the scan line animation, if one runs; the line stays where it is.
     */
    public void stopAnimation() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator = null;
        }
    }

    /**
     * Each corner is two bars, cornerLength long and DP6 thick, drawn inside the frame.
     */
    private void drawFrameBounds(Canvas canvas, Rect frame) {

        paint.setColor(frameColor);

        // Top left
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + DP6, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + DP6, frame.top + cornerLength, paint);

        // Top right
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + DP6, paint);
        canvas.drawRect(frame.right - DP6, frame.top, frame.right, frame.top + cornerLength, paint);

        // Bottom left
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + DP6, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - DP6, frame.left + cornerLength, frame.bottom, paint);

        // Bottom right
        canvas.drawRect(frame.right - DP6, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - DP6, frame.right, frame.bottom, paint);
    }

    List<ResultPoint>        possibleResults;

    /**
     * Used directly as pixels. No density scaling is applied.
     */
    static final int DP6 = 6;
}
