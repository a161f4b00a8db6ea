/*
 * Places one editable shape (a rectangle, an oval, a picture or a line of text) as an inflated
 * view on a RelativeLayout board, and lets the user drag it, resize it through a zoom handle and
 * remove it through a delete button. Position and size live in the view's RelativeLayout margins
 * and width/height and are kept inside touchRect. The fields board_startX/board_startY translate
 * between those margins and the caller's shape coordinates. setTouchRect and setBoardStartPosition
 * must be called before any create method; each create method inflates a layout, moves
 * startX/startY inside the bounds, wires the shared listeners and adds the view. The move and zoom
 * listeners share the raw-pointer and last-size fields, and getDrawRect/getEffectRect read the
 * placed shape back out in board coordinates.
 */
package com.syvitia.app.framework.lm.ui.widget.photo.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.photo.OvalView;
import com.syvitia.app.framework.lm.ui.widget.photo.RectView;
import com.syvitia.app.framework.lm.ui.widget.photo.StrokeImageView;
import com.syvitia.app.framework.lm.ui.widget.photo.StrokeTextView;
import com.syvitia.util2.ScreenUtil;

/**
 * Holds a single faceView reference; each create call overwrites faceView, the type and the
 * minimum sizes without removing a view added earlier.
 */
public class DrawShape {
    public static final int     TYPE_RECT   = 1;
    public static final int     TYPE_OVAL   = 2;
    public static final int     TYPE_PICTURE= 3;
    public static final int     TYPE_TEXT   = 4;
    public static final int     TYPE_CLIP   = 5;
    /**
     * Set by the create methods; it picks the resize rule in resizeToPoint and the zoom listener,
     * and the insets used by getDrawRect.
     */
    public int                  type;

    private RelativeLayout      rl_board;
    private View                faceView;
    private Context             mContext;
    /**
     * Left/top margin of the face view in the board's parent layout; written at creation, on every
     * move-listener DOWN and UP, and read as the anchor by resizeToPoint and getFitTextSize.
     */
    private int                 startX;
    private int                 startY;
    /**
     * Created size minus 40dp; resizeToPoint adds these to the point it receives before comparing
     * it with startX/startY.
     */
    private float               dx;
    private float               dy;
    /**
     * Screen coordinates of the pointer at the DOWN of the current gesture; the move and zoom
     * listeners both write them.
     */
    private float               lastRawX;
    private float               lastRawY;
    /**
     * Scratch candidate for the left/top margin (move) or width/height (zoom, resize) before it is
     * clamped.
     */
    private float               currDX;
    private float               currDY;
    /**
     * Last size applied during a zoom MOVE; a zoom UP that lands out of range falls back to it.
     */
    private float               lastWidth;
    private float               lastHeight;
    /**
     * Last clamped margin applied during a drag; a drag UP whose raw position is out of bounds
     * restores it.
     */
    private float               lastTop;
    private float               lastLeft;
    private ImageView           deleteBtn;
    private ImageView           zoomBtn;
    private StrokeTextView      txtView;

    /**
     * Committed size of the face view. The move listener clamps with it, and the zoom listener
     * measures proportional drags from it. It changes only at creation, in resizeToPoint and
     * updateTextView, and on a zoom UP.
     */
    private int                 width;
    private int                 height;
    /**
     * Offset from board coordinates (the RectF passed in and returned) to the parent-layout
     * margins of the face view.
     */
    private int                 board_startX;
    private int                 board_startY;
    /**
     * Bounds, in margin coordinates, that every placement is clamped to; it is dereferenced
     * without a null check, so it must be set before any create call or touch.
     */
    private Rect                touchRect;
    private float               boardScale;
    /**
     * Color given to new rect, oval or text shapes when the caller passes no Paint.
     */
    public  int                 currColor;
    /**
     * Paint of the current shape's inner view; getDrawRect reads its stroke width to inset the
     * outline.
     */
    public  Paint               currRectPaint;
    public boolean              isShowRectView;
    public boolean              funcVisible;
    /**
     * Reset by every create call: 50dp for rect, oval and picture, 75dp for text.
     */
    private int                 minWidth;
    private int                 minHeight;
    /**
     * Upper size limit of 150dp that applies only to pictures.
     */
    private int                 maxPicWidth;
    private int                 maxPicHeight;
    /**
     * Holds the DOWN timestamp during a drag, then the elapsed milliseconds after UP.
     */
    private long                during;

    private String              text;
    private float               textSize;
    /**
     * Kept across calls; createPicView(int, RectF) with -1 reuses it, and delete resets it to -1.
     */
    private int                 resId;
    /**
     * dp40 equals the 15dp left/top inset plus the 25dp right/bottom inset that getDrawRect
     * removes, so size minus dp40 is the drawn content; dp32 is extra padding added around text.
     */
    private int                 dp40 ;
    private int                 dp25 ;
    private int                 dp32 ;

    private DrawShapeCallback mCallback;
    /**
     * onDelete fires after the delete button has removed the view; onClick fires when a drag
     * gesture lasts under 200 ms.
     */
    public interface DrawShapeCallback {
        void onDelete();
        void onClick();
    }

    /**
     * Converts the fixed dp sizes to pixels once; the board is kept for adding and removing the
     * face view.
     */
    public DrawShape(Context context, RelativeLayout board){
        rl_board        = board;
        mContext        = context;
        maxPicHeight    = ScreenUtil.dpToPx(150);
        maxPicWidth     = ScreenUtil.dpToPx(150);
        dp40            = ScreenUtil.dpToPx(40);
        dp25            = ScreenUtil.dpToPx(25);
        dp32            = ScreenUtil.dpToPx(32);
        boardScale      = 1;
    }

    /**
     * Only the reference is stored, so later changes to the same Rect object move the bounds of
     * every later clamp.
     */
    public void setTouchRect(Rect rect) {
        touchRect = rect;
    }

    public void setBoardStartPosition(int startX, int startY) {
        board_startX = startX;
        board_startY = startY;
    }

    public void setBoardScale(float scale) {
        this.boardScale = scale;
    }

    /**
     * rect is in board coordinates and becomes the full view bounds including the button margins;
     * a non-null paint contributes only its color, otherwise currColor is used.
     */
    public void createRectView(RectF rect, Paint paint) {
        minWidth        = ScreenUtil.dpToPx(50);
        minHeight       = ScreenUtil.dpToPx(50);
        type            = TYPE_RECT;
        faceView        = View.inflate(mContext, R.layout.layout_rect, null);
        width           = (int) rect.width();
        height          = (int) rect.height();
        startX          = (int) rect.left + board_startX;
        startY          = (int) rect.top + board_startY;
        dx              = width  - dp40;
        dy              = height - dp40;
        // Right/bottom are clamped before left/top, so a shape larger than touchRect ends with its
        // top-left corner inside. Example: bounds 0..500, startX 400, width 200 gives startX 300;
        // with width 600 it gives -100, then 0.
        if (startX + width > touchRect.right){
            // 向左偏移
            startX = touchRect.right - width;
        }
        if (startY + height > touchRect.bottom){
            // 向上偏移
            startY = touchRect.bottom - height;
        }
        if (startX < touchRect.left){
            // 向右偏移
            startX = touchRect.left;
        }
        if (startY < touchRect.top){
            // 向下偏移
            startY = touchRect.top;
        }
        LayoutParams layoutParams   = new LayoutParams(width, height);
        layoutParams.leftMargin     = startX;
        layoutParams.topMargin      = startY;
        deleteBtn                   = (ImageView) faceView.findViewById(R.id.iv_delete);
        zoomBtn                     = (ImageView) faceView.findViewById(R.id.iv_zoom);
        RectView rectView           = (RectView)faceView.findViewById(R.id.rv_rect);
        if (paint != null) {
            rectView.setColor(paint.getColor());
        } else {
            rectView.setColor(currColor);
        }
        // The RectView's own Paint is kept so getDrawRect can later read its stroke width.
        currRectPaint       = rectView.getPaint();

        deleteBtn.setOnClickListener(deleteClickListener);
        rectView.setOnTouchListener(moveTouchListener);
        zoomBtn.setOnTouchListener(zoomTouchListener);
        // The view, its margins and the three listeners are all in place before it joins the
        // board, and isShowRectView reports that a shape is showing.
        rl_board.addView(faceView, layoutParams);
        isShowRectView      = true;
    }

    // 是否显示功能按钮
    public void setFunctionVisible(boolean visible) {
        // The buttons exist only after a create call, hence the null checks; GONE also drops them
        // from layout.
        funcVisible         = visible;
        if (deleteBtn != null){
            deleteBtn.setVisibility(visible? View.VISIBLE : View.GONE);
        }
        if (zoomBtn != null){
            zoomBtn.setVisibility(visible? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Resizes from a pointer position taken relative to touchRect, after adding dx/dy. Right of
     * and below startX/startY, the top-left corner stays fixed; otherwise the first branch further
     * down moves the left and/or top edge. Each axis is clamped to the minimum, the picture
     * maximum and the touchRect edge, in that order. It reads and writes startX/startY,
     * width/height and currDX/currDY.
     */
    public void resizeToPoint(int x, int y) {
        LayoutParams layoutParams   = (LayoutParams) faceView.getLayoutParams();
        int dp                      = ScreenUtil.dpToPx(25);
        int dpNum                   = ScreenUtil.dpToPx(15);
        x                           += dx;
        y                           += dy;
        int finalX                  = layoutParams.leftMargin;
        // Example at density 1 for a 200px rect created at startX 50 with touchRect.left 0 and
        // board_startX 0: dx is 160, so a point x of 100 becomes 260, and currDX is 260 - 50 + 25
        // = 235.
        if (touchRect.left + x >= startX && touchRect.top + y >= startY){
            // Text and pictures take the larger of the two offsets for both axes, so the box grows
            // as a square. Offsets of 120 and 80 make both sides 120 + board offset + 25dp.
            if (type == TYPE_TEXT || type == TYPE_PICTURE){
                int num = x - startX;
                if (num < y - startY){
                    num = y - startY;
                }
                currDX  = num + board_startX + dp;
                currDY  = num + board_startY + dp;
            } else {
                currDX  = x + board_startX - startX + dp;
                currDY  = y + board_startY - startY + dp;
            }
            finalX                  = startX;
            layoutParams.topMargin  = startY;
            // The three limits are tested in order, so the minimum size beats the picture maximum,
            // and both beat the right-edge clamp.
            if (currDX < minWidth){
                layoutParams.width  = minWidth;
                width               = minWidth;
            } else if (type == TYPE_PICTURE && currDX > maxPicWidth) {
                layoutParams.width  = maxPicWidth;
                width               = maxPicWidth;
            } else if (currDX + finalX > touchRect.right){
                layoutParams.width  = touchRect.right - finalX;
                width               = layoutParams.width;
            } else {
                layoutParams.width  = (int) currDX;
                width               = (int) currDX;
            }
            if (currDY < minHeight){
                layoutParams.height = minHeight;
                height              = minHeight;
            } else if (type == TYPE_PICTURE && currDY > maxPicHeight) {
                layoutParams.height = maxPicHeight;
                height              = maxPicHeight;
            } else if (currDY + layoutParams.topMargin > touchRect.bottom){
                layoutParams.height = touchRect.bottom - layoutParams.topMargin;
                height              = layoutParams.height;
            } else {
                layoutParams.height = (int) currDY;
                height              = (int) currDY;
            }
        } else {
            // The pointer is left of or above the anchor on at least one axis. Each axis then
            // decides separately whether its leading edge moves to the pointer, with negatives
            // floored at 0, or stays at startX/startY.
            int startTX             = 0;
            int startTY             = 0;
            // With the left edge moved to the pointer, the width spans from the pointer back to
            // the anchor plus 15dp and 25dp, so the original right side stays put.
            if (touchRect.left + x < startX){
                startTX             = x < 0 ? 0 : x;
                finalX              = touchRect.left + startTX;
                currDX              = startX + dpNum - (touchRect.left + startTX) + dp;
            } else {
                finalX              = startX;
                currDX              = touchRect.left + x + dpNum - startX + dp;
                startTX             = x;
            }
            if (touchRect.top + y < startY){
                startTY             = y < 0 ? 0 : y;
                layoutParams.topMargin  = touchRect.top + startTY;
                currDY              = startY + dpNum - (touchRect.top + startTY) + dp;
            } else {
                layoutParams.topMargin  = startY;
                currDY              = touchRect.top + y + dpNum - startY + dp;
                startTY             = y;
            }

            if (currDX < minWidth){
                layoutParams.width  = minWidth;
                width               = minWidth;
            } else if (type == TYPE_PICTURE && currDX > maxPicWidth) {
                layoutParams.width  = maxPicWidth;
                width               = maxPicWidth;
                // When a picture hits its maximum while its left edge was moved, the left edge is
                // recomputed from the capped width, so the right side stays where it was.
                if (startTX + touchRect.left < startX){
                    finalX          = startX + dpNum - (width - dp);
                }
            } else if (currDX + finalX > touchRect.right){
                layoutParams.width  = touchRect.right - finalX;
                width               = layoutParams.width;
            } else {
                layoutParams.width  = (int) currDX;
                width               = (int) currDX;
            }
            if (currDY < minHeight){
                layoutParams.height = minHeight;
                height              = minHeight;
            } else if (type == TYPE_PICTURE && currDY > maxPicHeight) {
                layoutParams.height = maxPicHeight;
                height              = maxPicHeight;
                if (startTY + touchRect.top < startY){
                    layoutParams.topMargin = startY + dpNum - (height - dp);
                }
            } else if (currDY + layoutParams.topMargin > touchRect.bottom){
                layoutParams.height = touchRect.bottom - layoutParams.topMargin;
                height              = layoutParams.height;
            } else {
                layoutParams.height = (int) currDY;
                height              = (int) currDY;
            }
        }
        // The left margin is applied only here because both branches choose finalX before the
        // width clamps read it.
        layoutParams.leftMargin     = finalX;
        faceView.setLayoutParams(layoutParams);
    }

    /**
     * Same placement and clamping as createRectView, using the oval layout and its OvalView.
     */
    public void createOvalView(RectF rect, Paint paint) {
        minWidth        = ScreenUtil.dpToPx(50);
        minHeight       = ScreenUtil.dpToPx(50);
        type            = TYPE_OVAL;
        faceView        = View.inflate(mContext, R.layout.layout_oval, null);
        width           = (int) rect.width();
        height          = (int) rect.height();
        startX          = (int) rect.left + board_startX;
        startY          = (int) rect.top + board_startY;
        dx              = width  - dp40;
        dy              = height - dp40;
        if (startX + width > touchRect.right){
            // 向左偏移
            startX = touchRect.right - width;
        }
        if (startY + height > touchRect.bottom){
            // 向上偏移
            startY = touchRect.bottom - height;
        }
        if (startX < touchRect.left){
            // 向右偏移
            startX = touchRect.left;
        }
        if (startY < touchRect.top){
            // 向下偏移
            startY = touchRect.top;
        }
        LayoutParams layoutParams   = new LayoutParams(width, height);
        layoutParams.leftMargin     = startX;
        layoutParams.topMargin      = startY;
        deleteBtn                   = (ImageView) faceView.findViewById(R.id.iv_delete);
        zoomBtn                     = (ImageView) faceView.findViewById(R.id.iv_zoom);
        OvalView ovelView           = (OvalView)faceView.findViewById(R.id.ov_oval);
        if (paint != null) {
            ovelView.setColor(paint.getColor());
        } else {
            ovelView.setColor(currColor);
        }
        currRectPaint               = ovelView.getPaint();

        deleteBtn.setOnClickListener(deleteClickListener);
        ovelView.setOnTouchListener(moveTouchListener);
        zoomBtn.setOnTouchListener(zoomTouchListener);
        rl_board.addView(faceView, layoutParams);
        isShowRectView              = true;
    }

    /**
     * A res of -1 keeps the last stored resId. Pictures get no Paint, so currRectPaint is left
     * unchanged and getDrawRect uses a fixed 1px inset for them.
     */
    public void createPicView(int res, RectF rect) {
        minWidth        = ScreenUtil.dpToPx(50);
        minHeight       = ScreenUtil.dpToPx(50);
        type            = TYPE_PICTURE;
        faceView        = View.inflate(mContext, R.layout.layout_pic, null);
        width           = (int) rect.width();
        height          = (int) rect.height();
        startX          = (int) rect.left + board_startX;
        startY          = (int) rect.top + board_startY;
        dx              = width - dp40;
        dy              = height - dp40;
        if (startX + width > touchRect.right){
            // 向左偏移
            startX = touchRect.right - width;
        }
        if (startY + height > touchRect.bottom){
            // 向上偏移
            startY = touchRect.bottom - height;
        }
        if (startX < touchRect.left){
            // 向右偏移
            startX = touchRect.left;
        }
        if (startY < touchRect.top){
            // 向下偏移
            startY = touchRect.top;
        }
        LayoutParams layoutParams   = new LayoutParams(width, height);
        layoutParams.leftMargin     = startX;
        layoutParams.topMargin      = startY;
        deleteBtn                   = (ImageView) faceView.findViewById(R.id.iv_delete);
        zoomBtn                     = (ImageView) faceView.findViewById(R.id.iv_zoom);
        StrokeImageView v           = (StrokeImageView) faceView.findViewById(R.id.iv_pic);
        // Only a real id replaces resId, so re-creating with -1 redisplays the previous resource.
        if (res != -1){
            resId                   = res;
        }
        v.setImageResource(resId);

        deleteBtn.setOnClickListener(deleteClickListener);
        v.setOnTouchListener(moveTouchListener);
        zoomBtn.setOnTouchListener(zoomTouchListener);
        rl_board.addView(faceView, layoutParams);
        isShowRectView              = true;
    }

    /**
     * Same placement as the resource variant, but the image comes from the given Bitmap and resId
     * is left as it was.
     */
    public void createPicView(Bitmap bitmap, RectF rect) {
        minWidth        = ScreenUtil.dpToPx(50);
        minHeight       = ScreenUtil.dpToPx(50);
        type            = TYPE_PICTURE;
        faceView        = View.inflate(mContext, R.layout.layout_pic, null);
        width           = (int) rect.width();
        height          = (int) rect.height();
        startX          = (int) rect.left + board_startX;
        startY          = (int) rect.top + board_startY;
        dx              = width - dp40;
        dy              = height - dp40;
        if (startX + width > touchRect.right){
            // 向左偏移
            startX = touchRect.right - width;
        }
        if (startY + height > touchRect.bottom){
            // 向上偏移
            startY = touchRect.bottom - height;
        }
        if (startX < touchRect.left){
            // 向右偏移
            startX = touchRect.left;
        }
        if (startY < touchRect.top){
            // 向下偏移
            startY = touchRect.top;
        }
        LayoutParams layoutParams   = new LayoutParams(width, height);
        layoutParams.leftMargin     = startX;
        layoutParams.topMargin      = startY;
        deleteBtn                   = (ImageView) faceView.findViewById(R.id.iv_delete);
        zoomBtn                     = (ImageView) faceView.findViewById(R.id.iv_zoom);
        StrokeImageView v           = (StrokeImageView) faceView.findViewById(R.id.iv_pic);
        v.setImageBitmap(bitmap);

        deleteBtn.setOnClickListener(deleteClickListener);
        v.setOnTouchListener(moveTouchListener);
        zoomBtn.setOnTouchListener(zoomTouchListener);
        rl_board.addView(faceView, layoutParams);
        isShowRectView              = true;
    }

    /**
     * A null newText keeps the previous text. The text is refitted to the room right of startX,
     * and the box is resized with the same formula as createTextView so that move and zoom clamp
     * against the new size.
     */
    public void updateTextView(String newText){
        if (type == TYPE_TEXT){
            if (newText != null){
                text                = newText;
            }
            txtView.setText(text);
            // getFitTextSize fits against the space right of the current startX, so the size
            // shrinks when the box sits near the right edge.
            int newSize             = getFitTextSize(text, (int)textSize);
            if (newSize != textSize){
                txtView.setTextSize(newSize);
                textSize            = newSize;
            }
            currRectPaint           = txtView.textPaint;
            float tmp               = currRectPaint.measureText(text);
            LayoutParams params     = (LayoutParams) faceView.getLayoutParams();
            // Width is the measured text plus 1px rounding slack, plus the 40dp handle margin and
            // 32dp padding. Text measuring 150px at density 1 gives 150 + 1 + 40 + 32 = 223.
            params.width            = (int) (tmp + 1 + dp40 + dp32);
            params.height           = getFontHeight(currRectPaint) + dp40 + dp32;
            width                   = params.width;
            height                  = params.height;
            // The content size excludes only the 40dp handle margin, so the StrokeTextView keeps
            // the 32dp padding inside its drawing area.
            txtView.contentWidth    = width - dp40;
            txtView.contentHeight   = height - dp40;
            faceView.setLayoutParams(params);
        }
    }

    /**
     * A null newText reuses the stored text, so text must have been set by an earlier call. With a
     * paint, rect is taken as the exact box of an existing shape; without one, rect.left/top is a
     * point the new box is centered on.
     */
    public void createTextView(String newText, RectF rect, Paint paint) {
        minWidth                = ScreenUtil.dpToPx(75);
        minHeight               = ScreenUtil.dpToPx(75);
        type                    = TYPE_TEXT;
        faceView                = View.inflate(mContext, R.layout.layout_txt, null);
        deleteBtn               = (ImageView) faceView.findViewById(R.id.iv_delete);
        zoomBtn                 = (ImageView) faceView.findViewById(R.id.iv_zoom);
        txtView                 = (StrokeTextView) faceView.findViewById(R.id.stv_txt);
        if (newText != null){
            text                = newText;
        }
        txtView.text            = text;
        // A passed Paint is used as the same object, not a copy; otherwise the view's existing
        // paint, or a new one, takes currColor.
        if (paint != null) {
            txtView.textPaint   = paint;
        } else {
            if (txtView.textPaint == null){
                txtView.textPaint= new Paint();
            }
            txtView.textPaint.setColor(currColor);
        }
        textSize                = txtView.textPaint.getTextSize();
        currRectPaint           = txtView.textPaint;

        deleteBtn.setOnClickListener(deleteClickListener);
        txtView.setOnTouchListener(moveTouchListener);
        zoomBtn.setOnTouchListener(zoomTouchListener);

        // The natural box is computed before placement because the centering below needs width/2
        // and height/2.
        width                   = (int) (txtView.textPaint.measureText(text) + 1) + dp40 + dp32;
        height                  = getFontHeight(txtView.textPaint) + dp40 + dp32;
        txtView.contentWidth    = width - dp40;
        txtView.contentHeight   = height - dp40;
        // Stored bounds override the measured size so a restored text box keeps its earlier zoom.
        if (paint != null) {
            width               = (int) rect.width();
            height              = (int) rect.height();
            startX              = board_startX + (int) rect.left;
            startY              = board_startY + (int) rect.top;
        } else {
            // Centers the box on the point, nudged down-right by 25dp. Width 200, point 300 and
            // board offset 0 give 300 - 100 + 25 = 225.
            startX              = board_startX + (int) rect.left - width/2 + dp25;
            startY              = board_startY + (int) rect.top - height/2 + dp25;
        }
        if (startX + width > touchRect.right){
            // 向左偏移
            startX = touchRect.right - width;
        }
        if (startY + height > touchRect.bottom){
            // 向上偏移
            startY = touchRect.bottom - height;
        }
        if (startX < touchRect.left){
            // 向右偏移
            startX = touchRect.left;
        }
        if (startY < touchRect.top){
            // 向下偏移
            startY = touchRect.top;
        }

        LayoutParams layoutParams   = new LayoutParams(width, height);
        layoutParams.leftMargin     = startX;
        layoutParams.topMargin      = startY;

        rl_board.addView(faceView, layoutParams);
        isShowRectView              = true;
    }

    /**
     * ascent is negative, so descent - ascent is the full line height; -37.1 and 9.8 give 46.9,
     * rounded up to 47.
     */
    public int getFontHeight(Paint paint)
    {
        FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Returns null for every type except pictures, where it snapshots the StrokeImageView through
     * its drawing cache.
     */
    public Bitmap getBitmapFromShape() {
        Bitmap             drawingCache    = null;
        if (type == TYPE_PICTURE){
            StrokeImageView imageView      = (StrokeImageView) faceView.findViewById(R.id.iv_pic);
            // noStroke is set before capture and is not reset here.
            imageView.noStroke             = true;
            imageView.setDrawingCacheEnabled(true);
            drawingCache                   = Bitmap.createBitmap(imageView.getDrawingCache());
            imageView.setDrawingCacheEnabled(false);
        }
        return drawingCache;
    }

    /**
     * Only text shapes have a matrix; every other type returns null.
     */
    public Matrix getDrawMatrix() {
        if (type == TYPE_TEXT){
            StrokeTextView  textView       = (StrokeTextView) faceView.findViewById(R.id.stv_txt);
            return textView.getCurrentDrawMatrix();
        }
        return null;
    }

    /**
     * Converts the view's margins back to board coordinates of the drawn content. It removes 15dp
     * at the left/top and 25dp at the right/bottom for the handles, then the outline: half the
     * stroke plus 1 for rectangles, the full stroke plus 1 for ovals, nothing for text and 1px for
     * pictures.
     */
    public RectF getDrawRect() {
        LayoutParams params         = (LayoutParams) faceView.getLayoutParams();
        int dpNum                   = ScreenUtil.dpToPx(15);
        int dp                      = ScreenUtil.dpToPx(25);
        RectF rect                  = new RectF();
        if (type != TYPE_PICTURE){
            // Stroke 6 gives paintWidth 4 and paintWidthW 7. A rect with leftMargin 100, board
            // offset 20 and 15dp = 15 gets left 100 + 15 + 4 - 20 = 99.
            int paintWidth          = (int) (currRectPaint.getStrokeWidth() / 2 ) + 1;
            int paintWidthW         = (int) (currRectPaint.getStrokeWidth() + 1);
            if (type == TYPE_RECT){
                rect.set(params.leftMargin + dpNum + paintWidth - board_startX,
                        params.topMargin + dpNum + paintWidth - board_startY,
                        params.leftMargin + params.width - dp - paintWidth - board_startX,
                        params.topMargin + params.height - dp - paintWidth - board_startY);
            } else if (type == TYPE_OVAL){
                rect.set(params.leftMargin + dpNum + paintWidthW - board_startX,
                        params.topMargin + dpNum + paintWidthW - board_startY,
                        params.leftMargin + params.width - dp - paintWidthW - board_startX,
                        params.topMargin + params.height - dp - paintWidthW - board_startY);
            } else {
                rect.set(params.leftMargin + dpNum - board_startX,
                        params.topMargin + dpNum - board_startY,
                        params.leftMargin + params.width - dp - board_startX,
                        params.topMargin + params.height - dp - board_startY);
            }
        } else {
            rect.set(params.leftMargin + dpNum + 1 - board_startX,
                    params.topMargin + dpNum + 1 - board_startY,
                    params.leftMargin + params.width - dp - 1 - board_startX,
                    params.topMargin + params.height - dp - 1 - board_startY);
        }
        return rect;
    }

    /**
     * The whole view including the handle margins, shifted into board coordinates.
     */
    public RectF getEffectRect() {
        LayoutParams params         = (LayoutParams) faceView.getLayoutParams();
        RectF rect                  = new RectF();
        rect.set(params.leftMargin - board_startX,
                params.topMargin - board_startY,
                params.leftMargin + params.width - board_startX,
                params.topMargin + params.height - board_startY);
        return rect;
    }

    /**
     * After this faceView is null, so methods and listeners that read its layout params must not
     * run until a new create call.
     */
    public void removeFaceView() {
        rl_board.removeView(faceView);
        faceView                    = null;
        isShowRectView              = false;
    }

    /**
     * Drags the face view by the raw pointer delta since DOWN. MOVE clamps each axis to touchRect
     * and records the clamped margin. UP recomputes the target and commits it only if it is in
     * range, otherwise it restores the last MOVE position.
     */
    private OnTouchListener moveTouchListener   = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            LayoutParams params     = (LayoutParams) faceView.getLayoutParams();
            switch (motionEvent.getAction()){
                case MotionEvent.ACTION_DOWN:
                    lastRawX        = motionEvent.getRawX();
                    lastRawY        = motionEvent.getRawY();
                    // The anchor is fixed at DOWN and not updated during MOVE, so each MOVE
                    // applies the full delta from the gesture start and no drift accumulates.
                    startX          = params.leftMargin;
                    startY          = params.topMargin;
                    lastLeft        = params.leftMargin;
                    lastTop         = params.topMargin;
                    // Without any MOVE, lastLeft/lastTop still hold the DOWN margins, so an
                    // out-of-range UP returns the view to where it started.
                    during          = System.currentTimeMillis();
                    break;

                case MotionEvent.ACTION_UP:
                    // The target is recomputed from the raw pointer instead of reading the margin,
                    // so any overshoot past the bounds is detected again here.
                    currDX          = startX + motionEvent.getRawX() - lastRawX;
                    currDY          = startY + motionEvent.getRawY() - lastRawY;
                    if (currDX < touchRect.left){
                        // 向右
                        params.leftMargin         = (int) lastLeft;
                    } else if (currDX + width >= touchRect.right){
                        // 向左
                        params.leftMargin         = (int) lastLeft;
                    } else {
                        // 不偏移
                        params.leftMargin         = (int) currDX;
                    }

                    if (currDY < touchRect.top){
                        // 向下
                        params.topMargin          = (int) lastTop;
                    } else if (currDY + height >= touchRect.bottom){
                        // 向上
                        params.topMargin          = (int) lastTop;
                    } else {
                        // 不偏移
                        params.topMargin          = (int) currDY;
                    }
                    // The committed margin becomes the anchor for the next gesture and for
                    // resizeToPoint.
                    startX = params.leftMargin;
                    startY = params.topMargin;
                    faceView.setLayoutParams(params);
                    // The 200 ms test looks only at duration, so a quick drag that moved the view
                    // also fires onClick.
                    during          = System.currentTimeMillis() - during;
                    if (during < 200 && mCallback != null){
                        mCallback.onClick();
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    currDX          = startX + motionEvent.getRawX() - lastRawX;
                    currDY          = startY + motionEvent.getRawY() - lastRawY;
                    // Reaching the right or bottom edge exactly counts as out of range because of
                    // >=. Bounds 0..500, width 200 and a target of 350 give 350 + 200 >= 500, so
                    // the left margin becomes 300.
                    if (currDX < touchRect.left){
                        // 向右
                        params.leftMargin         = touchRect.left;
                        lastLeft = touchRect.left;
                    } else if (currDX + width >= touchRect.right){
                        // 向左
                        params.leftMargin         = touchRect.right - width;
                        lastLeft = touchRect.right - width;
                    } else {
                        // 不偏移
                        params.leftMargin         = (int) currDX;
                        lastLeft = currDX;
                    }

                    if (currDY < touchRect.top){
                        // 向下
                        params.topMargin          = touchRect.top;
                        lastTop = touchRect.top;
                    } else if (currDY + height >= touchRect.bottom){
                        // 向上
                        params.topMargin          = touchRect.bottom - height;
                        lastTop = touchRect.bottom - height;
                    } else {
                        // 不偏移
                        params.topMargin          = (int) currDY;
                        lastTop = currDY;
                    }

                    faceView.setLayoutParams(params);
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Resizes from the zoom handle: DOWN records the pointer and size, MOVE previews a clamped
     * size, and UP commits it to width/height. Text and pictures scale with their aspect ratio,
     * while rectangles and ovals follow each axis freely.
     */
    private OnTouchListener zoomTouchListener       = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            LayoutParams params     = (LayoutParams) faceView.getLayoutParams();
            switch (motionEvent.getAction()){
                case MotionEvent.ACTION_DOWN:
                    lastRawX        = motionEvent.getRawX();
                    lastRawY        = motionEvent.getRawY();
                    // lastWidth/lastHeight start at the current size, so an UP that ends out of
                    // range with no MOVE keeps the size unchanged.
                    lastWidth       = params.width;
                    lastHeight      = params.height;
                    zoomBtn.setImageResource(R.drawable.ic_rect_zoom_hl);
                    break;

                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    // Only horizontal drag counts here. The vertical change is scaled by the
                    // content aspect ratio, measured without the 40dp margin (plus 32dp for text).
                    // The modify terms in currDX cancel, leaving width + tmpX.
                    if (type == TYPE_TEXT || type == TYPE_PICTURE){
                        float tmpX  = motionEvent.getRawX() - lastRawX;
                        int modify  = dp40;
                        if (type == TYPE_TEXT) {
                            modify  = dp40 + dp32;
                        }
                        // A picture 200x140 has content 160x100; dragging 32px gives tmpY = 100 *
                        // 32 / 160 = 20, so the candidate is 232x160.
                        float tmpY  = (height - modify) * tmpX / (width - modify);
                        currDX      = width - modify + tmpX + modify;
                        currDY      = height - modify + tmpY + modify;
                        // Each clamp recomputes the other axis to keep the ratio. They run right
                        // edge, minimum width, bottom edge, then minimum height, so a later clamp
                        // overrides an earlier one.
                        if (currDX + params.leftMargin > touchRect.right){
                            float num = touchRect.right - params.leftMargin - (width - modify) - modify;
                            currDX = width - modify + num + modify;
                            currDY = height - modify + num * (height - modify) / (width - modify) + modify;
                        }
                        if (currDX < minWidth) {
                            float num = minWidth - (width-modify) - modify;
                            currDX = minWidth;
                            currDY = height - modify + num * (height - modify) / (width- modify) + modify;
                        }
                        if (currDY + params.topMargin > touchRect.bottom){
                            float num = touchRect.bottom - params.topMargin - (height - modify) - modify;
                            currDY = height - modify + num + modify;
                            currDX = width - modify + num * (width - modify) / (height - modify) + modify;
                        }
                        if (currDY < minHeight) {
                            float num = minHeight - (height - modify) - modify;
                            currDY = minHeight;
                            currDX = width - modify + num * (width- modify) / (height - modify) + modify;
                        }
                    } else {
                        currDX      = width + motionEvent.getRawX() - lastRawX;
                        currDY      = height + motionEvent.getRawY() - lastRawY;
                    }
                    // The check for minimum, picture maximum and then edge matches resizeToPoint.
                    // lastWidth/lastHeight record what is shown so UP can fall back to it.
                    if (motionEvent.getAction()== MotionEvent.ACTION_MOVE){ // 首先判断当前的边界（宽高）是否达到临界值,达到临界值时，需要将当前的位置设置为图片的实际位置
                        if (currDX < minWidth){
                            params.width    = minWidth;
                            lastWidth = minWidth;
                        } else if (type == TYPE_PICTURE && currDX > maxPicWidth) {
                            params.width    = maxPicWidth;
                            lastWidth = maxPicWidth;
                        } else if (currDX + params.leftMargin > touchRect.right){
                            params.width    = touchRect.right - params.leftMargin;
                            lastWidth = params.width;
                        } else {
                            params.width    = (int) currDX;
                            lastWidth = currDX;
                        }
                        if (currDY < minHeight){
                            params.height   = minHeight;
                            lastHeight = minHeight;
                        } else if (type == TYPE_PICTURE && currDY > maxPicHeight){
                            params.height   = maxPicHeight;
                            lastHeight = maxPicHeight;
                        } else if (currDY + params.topMargin > touchRect.bottom){
                            params.height   = touchRect.bottom - params.topMargin;
                            lastHeight = params.height;
                        } else {
                            params.height   = (int) currDY;
                            lastHeight = currDY;
                        }
                        faceView.setLayoutParams(params);
                    } else {
                        // Out-of-range UP values revert to the last MOVE size. Only a picture
                        // below its maximum takes the UP candidate directly; every other in-range
                        // case commits lastWidth/lastHeight from the final MOVE.
                        if (currDX < minWidth || currDX + params.leftMargin > touchRect.right){
                            params.width    = (int) lastWidth;
                            width = (int) lastWidth;
                        } else if (type == TYPE_PICTURE && currDX < maxPicWidth) {
                            params.width    = (int) currDX;
                            width           = (int) (width + motionEvent.getRawX() - lastRawX);
                        } else {
                            params.width    = (int) lastWidth;
                            width = (int) lastWidth;
                        }
                        if (currDY < minHeight || currDY + params.topMargin > touchRect.bottom){
                            params.height   = (int) lastHeight;
                            height = (int) lastHeight;
                        } else if (type == TYPE_PICTURE && currDY < maxPicHeight){
                            params.height   = (int) currDY;
                            height          = (int) currDY;
                        } else {
                            params.height   = (int) lastHeight;
                            height = (int) lastHeight;
                        }
                        faceView.setLayoutParams(params);
                        zoomBtn.setImageResource(R.drawable.ic_rect_zoom);
                    }
                    break;

                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Removes the face view and clears the stored text and resource id before notifying, so a
     * callback that re-creates a shape does not reuse them.
     */
    private View.OnClickListener deleteClickListener    = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            rl_board.removeView(faceView);
            isShowRectView          = false;
            faceView                = null;
            // An empty string rather than null, so a later createTextView(null, ...) measures ""
            // instead of the deleted text.
            text                    = "";
            resId                   = -1;
            if (mCallback != null) {
                mCallback.onDelete();
            }
        }
    };

    public void setDrawShapeCallback(DrawShapeCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Returns fontSize when the text already fits between startX and touchRect.right minus the
     * 72dp text margins. Otherwise it binary-searches between 1 and fontSize for the largest size
     * narrower than that room, and it returns 1 when nothing fits. startX must already hold the
     * box position.
     */
    public int getFitTextSize(String content,int fontSize)
    {
        Paint p		        = new Paint();
        int low		        = 1;
        int height	        = fontSize;
        p.setTextSize(height);
        // The fast path accepts an exact fit with <=, while the search below mostly needs strictly
        // less than the room.
        if(p.measureText(content) + startX <= touchRect.right - dp40 - dp32) {
            return (int)p.getTextSize();
        }
        // Room left for the text itself once 40dp and 32dp of margins are removed right of startX.
        float width         = touchRect.right - dp40 - dp32 - startX;
        // binary search for the largest size that still fits
        while(true){
            // When the range shrinks to mid == low, low is returned. Searching 1..40: 20 and 21
            // fit, so low becomes 21; mid 30 and 29 are too wide, so high becomes 29; 25 fits but
            // 26 does not, so 25 is returned.
            int mid         = (height + low) / 2;
            if(mid == low){
                return mid;
            }
            p.setTextSize(mid);
            float w1        = p.measureText(content);
            // A fitting mid is checked against mid+1: if that also fits the range moves up,
            // otherwise mid is the answer.
            if(w1 < width){
                p.setTextSize(mid + 1);
                float w2    = p.measureText(content);
                if(w2 < width){
                    low     = mid + 1;
                    continue;
                }else{
                    return mid;
                }
            } else if(w1 == width){
                return mid;
            }
            // mid is too wide, so mid-1 is tested next: if it fits it is returned, otherwise the
            // top of the range drops to mid-1.
            p.setTextSize(mid - 1);
            float w2        = p.measureText(content);
            if(w2 > width){
                height = mid - 1;
                continue;
            }else{
                return mid - 1;
            }
        }
    }
}
