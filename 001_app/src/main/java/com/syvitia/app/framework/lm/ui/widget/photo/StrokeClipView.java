/*
 * Shows a movable, resizable crop rectangle over whatever lies beneath it. onDraw dims the whole
 * view, clears the rectangle clipRect, and draws a thirds grid and a border on it. Dragging inside
 * clipRect moves it within limitRect at a fixed size, while four corner handle frames, found as
 * children in onSizeChanged, resize it down to a minimum side of handleSmallSize. Both touch paths
 * write clipRect, then call updateLayout to put the handle frames on its corners and
 * postInvalidate to redraw. Touches are read in raw screen coordinates with statusBarHeight taken
 * off Y, so clipRect and limitRect live in those shifted coordinates.
 */
package com.syvitia.app.framework.lm.ui.widget.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.ScreenUtil;

public class StrokeClipView extends RelativeLayout {

    /**
     * Same coordinates as clipRect; neither a drag nor a corner resize takes clipRect past it.
     */
    private RectF limitRect;//画图时不能超出此区域
    private RectF clipRect;//扣切范围
    /**
     * Snapshot of clipRect taken on each drag's ACTION_DOWN; every move rebuilds clipRect from it
     * plus the total finger offset, so clamping in one move does not carry into later ones.
     */
    private RectF clipRectBackup;
    private Paint paint = new Paint();
    private Paint clearPaint = new Paint();
    public boolean noStroke = false;
    /**
     * True from an ACTION_DOWN inside clipRect until the next ACTION_UP; only then do body moves
     * shift the rectangle.
     */
    private boolean dragging;
    private Handler mHandler = new Handler();
    /**
     * Index into zoomFrames of the corner handle being pressed, set by that handle's ACTION_DOWN
     * and read again on its ACTION_UP.
     */
    private int activeIndex = -1;
    /**
     * Both arrays hold the handles in the order left-top, right-top, right-bottom, left-bottom,
     * which updateLayout's switch relies on.
     */
    private ImageView[] zoomIcons;
    private FrameLayout[] zoomFrames;
    public int borderWidth;
    public int lineWidth;
    public int touchPadding;
    /**
     * Besides the icon size, handleSmallSize is also the smallest width and height a corner resize
     * leaves clipRect.
     */
    public int handleSmallSize;//小的触摸点大小
    public int handleSize;//触摸点大小
    /**
     * Set by the first onSizeChanged once the handles are looked up; before that, setClipRect only
     * stores the rectangle, because updateLayout reads zoomFrames.
     */
    private boolean initialized;

    public StrokeClipView(Context context) {
        super(context);
        init();
    }

    public StrokeClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrokeClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Copies the given integer rectangle into this view's own RectF.
     */
    public void setLimitRect(Rect rect) {
        if(limitRect == null) {
            limitRect = new RectF();
        }
        limitRect.set(rect);
    }

    /**
     * Resets the drag snapshot along with clipRect. If this runs before the first size change,
     * onSizeChanged keeps this rectangle and skips creating a default limitRect, so setLimitRect
     * should be called too.
     */
    public void setClipRect(Rect rect) {
        if(clipRect == null) {
            clipRect = new RectF();
            clipRectBackup = new RectF();
        }
        clipRect.set(rect);
        clipRectBackup.set(rect);
        if(initialized) {
            updateLayout(-1, false, false);
            postInvalidate();
        }
    }

    public RectF getClipRect() {
        return clipRect;
    }

    /**
     * Subtracted from raw touch Y so screen Y lines up with clipRect's coordinates.
     */
    public int statusBarHeight = 0;

    private void init() {
        borderWidth = ScreenUtil.dpToPx(2.5f);
        lineWidth = ScreenUtil.dpToPx(1);
        touchPadding = ScreenUtil.dpToPx(9);
        handleSmallSize = ScreenUtil.dpToPx(24);
        handleSize = ScreenUtil.dpToPx(42);

        statusBarHeight = ScreenUtil.getStatusBarHeight();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(ScreenUtil.dpToPx(2));
        paint.setStyle(Paint.Style.STROKE);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        zoomIcons = new ImageView[4];
        zoomFrames = new FrameLayout[4];
        // Gives the view a software layer, so the CLEAR paint in onDraw erases only the dim fill
        // drawn into this layer and lets what lies beneath show through the clip area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Body drag listener; returning true for every event keeps the rest of the gesture coming
        // here.
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The hit test shifts Y by statusBarHeight, but the raw Y is stored,
                        // because moves subtract raw from raw and the offset cancels.
                        if (clipRect.contains(event.getRawX(), event.getRawY() - statusBarHeight)) {
                            touchX = event.getRawX();
                            touchY = event.getRawY();
                            clipRectBackup.set(clipRect);
                            dragging = true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(dragging) {
                            float dx = event.getRawX() - touchX;
                            float dy = event.getRawY() - touchY;
                            // Each axis keeps the snapshot's size. For example, with snapshot left
                            // 100 and right 300, limit left 50, and dx -80, left would be 20, so
                            // it clamps to 50 and right becomes 250, keeping the width at 200.
                            if(dx <= 0) {
                                clipRect.left = clipRectBackup.left + dx;
                                if(clipRect.left < limitRect.left) {
                                    clipRect.left = limitRect.left;
                                    clipRect.right = clipRect.left + clipRectBackup.width();
                                } else {
                                    clipRect.right = clipRectBackup.right + dx;
                                }
                            } else {
                                clipRect.right = clipRectBackup.right + dx;
                                if(clipRect.right > limitRect.right) {
                                    clipRect.right = limitRect.right;
                                    clipRect.left = clipRect.right - clipRectBackup.width();
                                } else {
                                    clipRect.left = clipRectBackup.left + dx;
                                }
                            }
                            // Vertical movement follows the same rule, clamping the leading edge
                            // to limitRect and deriving the other edge from the snapshot height.
                            if(dy <= 0) {
                                clipRect.top = clipRectBackup.top + dy;
                                if(clipRect.top < limitRect.top) {
                                    clipRect.top = limitRect.top;
                                    clipRect.bottom = clipRect.top + clipRectBackup.height();
                                } else {
                                    clipRect.bottom = clipRectBackup.bottom + dy;
                                }
                            } else {
                                clipRect.bottom = clipRectBackup.bottom + dy;
                                if(clipRect.bottom > limitRect.bottom) {
                                    clipRect.bottom = limitRect.bottom;
                                    clipRect.top = clipRect.bottom - clipRectBackup.height();
                                } else {
                                    clipRect.top = clipRectBackup.top + dy;
                                }
                            }
                            // onlyMargin true moves the handles without changing their icon sizes
                            // mid-drag.
                            updateLayout(-1, false, true);
                            postInvalidate();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        dragging = false;
                }
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs its setup only once; later size changes neither reset clipRect nor look up the
        // handles again.
        if(!initialized) {
            // With no clip set yet, both the clip and its limit default to the whole view.
            if(clipRect == null) {
                clipRect = new RectF(0, 0, getWidth(), getHeight());
                limitRect = new RectF(0, 0, getWidth(), getHeight());
                clipRectBackup = new RectF();
            }
            // The inflated layout must contain these ids as children of this view, or the casts
            // and listener calls below fail.
            zoomIcons[0] = (ImageView) findViewById(R.id.iv_zoomlt);
            zoomIcons[1] = (ImageView) findViewById(R.id.iv_zoomrt);
            zoomIcons[2] = (ImageView) findViewById(R.id.iv_zoomrb);
            zoomIcons[3] = (ImageView) findViewById(R.id.iv_zoomlb);

            zoomFrames[0] = (FrameLayout) findViewById(R.id.fl_zoomlt);
            zoomFrames[1] = (FrameLayout) findViewById(R.id.fl_zoomrt);
            zoomFrames[2] = (FrameLayout) findViewById(R.id.fl_zoomrb);
            zoomFrames[3] = (FrameLayout) findViewById(R.id.fl_zoomlb);

            zoomFrames[0].setOnTouchListener(zoomTouchListener);
            zoomFrames[1].setOnTouchListener(zoomTouchListener);
            zoomFrames[2].setOnTouchListener(zoomTouchListener);
            zoomFrames[3].setOnTouchListener(zoomTouchListener);

            // Posted so the handle margins are applied after the current layout pass rather than
            // during it.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateLayout(-1, false, false);
                }
            });
            postInvalidate();
            initialized = true;
        }
    }

    //更新扣切区域的layout参数
    final void updateLayout(int cur, boolean ctrl, boolean onlyMargin) {
        // Each margin is the corner's distance from the matching parent edge minus half of
        // handleSize, so the handle frame straddles the corner. For example, with handleSize 126
        // px and clipRect.left 100, the left margin is 37.
        int half = handleSize / 2;
        RelativeLayout.LayoutParams vlp;
        ViewGroup.LayoutParams lp;
        for(int i = 0; i < 4; i++) {
            vlp = (RelativeLayout.LayoutParams) zoomFrames[i].getLayoutParams();
            switch (i) {
                case 0://left top
                    vlp.leftMargin = (int) (clipRect.left - half);
                    vlp.topMargin = (int) (clipRect.top - half);
                    break;
                case 1://right top
                    vlp.rightMargin = (int) (getWidth() - clipRect.right - half);
                    vlp.topMargin = (int) (clipRect.top - half);
                    break;
                case 2://right bottom
                    vlp.rightMargin = (int) (getWidth() - clipRect.right - half);
                    vlp.bottomMargin = (int) (getHeight() - clipRect.bottom - half);
                    break;
                case 3://left bottom
                    vlp.leftMargin = (int) (clipRect.left - half);
                    vlp.bottomMargin = (int) (getHeight() - clipRect.bottom - half);
                    break;
            }
            zoomFrames[i].setLayoutParams(vlp);
            lp = zoomIcons[i].getLayoutParams();
            // When onlyMargin is true, the icon sizes stay as they were; otherwise only handle cur
            // is enlarged to handleSize and the rest shrink to handleSmallSize.
            if(!onlyMargin) {
                if(i == cur) {
                    lp.width = handleSize;
                    lp.height = handleSize;
                } else {
                    lp.width = handleSmallSize;
                    lp.height = handleSmallSize;
                }
            }
            zoomIcons[i].setLayoutParams(lp);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing until the view has a size.
        if(getWidth() == 0 || getHeight() == 0) return;
        // Fills the view with black at about half alpha, then the CLEAR rect punches the clip area
        // back out of it.
        canvas.drawColor(0x7F000000);
        canvas.drawRect(clipRect, clearPaint);
        // The grid lines sit at one and two thirds of each side. For example, top 100 and bottom
        // 400 give horizontal lines at y 200 and 300.
        canvas.drawLine(clipRect.left, clipRect.top + ((clipRect.bottom - clipRect.top)) / 3, clipRect.right, clipRect.top + ((clipRect.bottom - clipRect.top)) / 3, paint);
        canvas.drawLine(clipRect.left, clipRect.top + (2 * (clipRect.bottom - clipRect.top)) / 3, clipRect.right, clipRect.top + (2 * (clipRect.bottom - clipRect.top)) / 3, paint);
        canvas.drawLine(clipRect.left + ((clipRect.right - clipRect.left)) / 3, clipRect.top, clipRect.left + ((clipRect.right - clipRect.left)) / 3, clipRect.bottom, paint);
        canvas.drawLine(clipRect.left + (2 * (clipRect.right - clipRect.left)) / 3, clipRect.top, clipRect.left + (2 * (clipRect.right - clipRect.left)) / 3, clipRect.bottom, paint);
        // The border is inset by lineWidth so its stroke sits inside the cleared area.
        canvas.drawRect(clipRect.left + lineWidth, clipRect.top + lineWidth, clipRect.right - lineWidth, clipRect.bottom - lineWidth, paint);
    }

    /**
     * Shared by all four corner frames; the frame that fired is told apart by its view id.
     */
    private View.OnTouchListener zoomTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    activeIndex = -1;
                    for(int i=0;i<zoomFrames.length;i++) {
                        // Finds the pressed frame, enlarges its icon, and records its index.
                        if(zoomFrames[i].getId() == v.getId()) {
                            updateLayout(i, true, false);
                            activeIndex = i;
                            break;
                        }
                    }
                    // Disables the other handles so a second finger cannot start another resize
                    // during this one.
                    for(int i=0;i<zoomFrames.length;i++) {
                        if(i != activeIndex) {
                            zoomFrames[i].setEnabled(false);
                        }
                    }
                    zoomIcons[activeIndex].setImageResource(R.drawable.btn_clip_scale_hl);
                    break;
                case MotionEvent.ACTION_UP:
                    // Shrinks every icon back to handleSmallSize, sets the non-highlighted image,
                    // and re-enables the other handles.
                    updateLayout(-1, false, false);
                    zoomIcons[activeIndex].setImageResource(R.drawable.btn_clip_scale_sel);
                    for(int i=0;i<zoomFrames.length;i++) {
                        if(i != activeIndex) {
                            zoomFrames[i].setEnabled(true);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Here touchX and touchY hold the finger's current position in clipRect
                    // coordinates, not a drag anchor.
                    touchX = event.getRawX();
                    touchY = event.getRawY() - statusBarHeight;
                    
                    // The finger is clamped to limitRect first, so no resized edge leaves it.
                    if(touchX > limitRect.right)  touchX = limitRect.right;
                    if(touchX < limitRect.left) touchX = limitRect.left;
                    if(touchY > limitRect.bottom) touchY = limitRect.bottom;
                    if(touchY < limitRect.top) touchY = limitRect.top;

                    // The edge opposite the dragged corner stays fixed, and the moved edge stops
                    // minDistance away from it. For example, with right 400, a minDistance of 72,
                    // and touchX 350, left becomes 328.
                    float minDistance = handleSmallSize;
                    
                    int id = v.getId();
                    
                    if(id == R.id.fl_zoomlt) {
                        if(touchX >= clipRect.right - minDistance) {
                            clipRect.left = clipRect.right - minDistance;
                        } else {
                            clipRect.left = touchX;
                        }
                        if(touchY >= clipRect.bottom - minDistance) {
                            clipRect.top = clipRect.bottom - minDistance;
                        } else {
                            clipRect.top = touchY; 
                        }
                        // Only margins are updated, so the enlarged icon from ACTION_DOWN keeps
                        // its size during the move.
                        updateLayout(0, false, true);
                    } else if(id == R.id.fl_zoomrt) {
                        if(touchX <= clipRect.left + minDistance) {
                            clipRect.right = clipRect.left + minDistance;
                        } else {
                            clipRect.right = touchX; 
                        }
                        if(touchY >= clipRect.bottom - minDistance) {
                            clipRect.top = clipRect.bottom - minDistance;
                        } else {
                            clipRect.top = touchY; 
                        }
                        updateLayout(1, false, true);
                    } else if(id == R.id.fl_zoomrb) {
                        if(touchX <= clipRect.left + minDistance) {
                            clipRect.right = clipRect.left + minDistance;
                        } else {
                            clipRect.right = touchX; 
                        }
                        if(touchY <= clipRect.top + minDistance) {
                            clipRect.bottom = clipRect.top + minDistance;
                        } else {
                            clipRect.bottom = touchY; 
                        }
                        updateLayout(2, false, true);
                    } else if(id == R.id.fl_zoomlb) {
                        if(touchX >= clipRect.right - minDistance) {
                            clipRect.left = clipRect.right - minDistance;
                        } else {
                            clipRect.left = touchX; 
                        }
                        if(touchY <= clipRect.top + minDistance) {
                            clipRect.bottom = clipRect.top + minDistance;
                        } else {
                            clipRect.bottom = touchY; 
                        }
                        updateLayout(3, false, true);
                    }
                    postInvalidate();
                    break;
            }
            return true;
        }
    };
    /**
     * Shared by both listeners: the body drag stores its anchor here, while a corner resize stores
     * the clamped finger position.
     */
    public float touchX;
    public float touchY;
}
