/*
 * Shows a photo on a SurfaceView and lets the user draw pen, mosaic and eraser strokes over it,
 * or, in select mode, tap and drag shapes through a SelectModeCallback. Edits are kept as an
 * ordered history in paths. drawLayers replays that history onto the drawing, effect, overlay and
 * mask canvases, and the surface then shows resultBitmap through displayMatrix. Touch points are
 * mapped back through inverseMatrix, so strokes are stored in bitmap coordinates at any zoom.
 * Two-finger gestures pinch and pan with a temporary buffer scale, which setZoomResult commits
 * when a finger lifts. No bitmap or canvas is created here, so they must be assigned before any
 * drawing method runs.
 */
package com.syvitia.app.framework.lm.ui.widget.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff.Mode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.util.SparseArrayCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnTouchListener;

import com.syvitia.agent.IggAgent;
import com.syvitia.app.framework.lm.ui.widget.photo.model.DrawPath;

import java.util.ArrayList;

public class DrawBoardView extends SurfaceView implements Callback, OnTouchListener {

    /**
     * Receives select-mode gestures in bitmap coordinates. It also gets committed zoom changes and
     * mosaic allocation failures from draw mode.
     */
    public static interface SelectModeCallback {

        public void onTouchDown(int x, int y);

        public void onTouchMove(int x, int y);

        public void onTouchUp(int x, int y);

        public void onTapBlank(int x, int y);

        public void onPathTapped(int x, int y, DrawPath drawPath);

        /**
         * Called only from setZoomResult, with the committed margins and scale.
         */
        public void onScaleChanged(int leftMargin, int topMargin, float scale);

        public void onOutOfMemory();
    }

    /**
     * onTouch compares mode only with MODE_DRAW, so any other value behaves as select mode.
     */
    public static int MODE_DRAW = 0;
    public static int MODE_SELECT = 1;
    public int outWidth;
    public int outHeight;
    /**
     * Screen offset of the bitmap origin. It is applied after scaling in displayMatrix, so it is
     * in view pixels.
     */
    public int leftMargin;
    public int topMargin;
    /** The decoded photo, which the first history entry draws. */
    public Bitmap srcBitmap;
    public Bitmap resultBitmap;
    public Bitmap originalBitmap;
    public Bitmap maskBitmap;
    public Bitmap eraserBitmap;
    public Bitmap mosaicBitmap;
    /**
     * Receives pen strokes, cached entry images and text while the history is replayed.
     */
    public Canvas drawCanvas;
    /**
     * Receives mosaic and eraser strokes drawn with effectPaint. It is cleared each time a new
     * mosaic or eraser segment opens.
     */
    public Canvas effectCanvas;
    /**
     * When a mosaic or eraser segment closes, the mosaic or eraser bitmap is drawn here with
     * bitmapPaint, followed by maskBitmap on maskCanvas.
     */
    public Canvas overlayCanvas;
    public Canvas maskCanvas;
    /**
     * Block edge in pixels for mosaics. createMosaicBitmap raises anything below 4 to 4.
     */
    public int mosaicSize = 7;
    public Canvas resultCanvas;
    public int viewWidth;
    public int viewHeight;
    public Paint penPaint = new Paint();
    public Paint bitmapPaint = new Paint();
    public Paint effectPaint = new Paint();
    public Paint shapePaint = new Paint();
    private Paint cachePaint = new Paint();
    public Path path = new Path();
    public float scale = 1.0f;
    /**
     * Scale shown while a pinch is in progress. It reaches inverseMatrix only when setZoomResult
     * commits it.
     */
    private float bufferScale = 1.0f;
    /**
     * Finger distance at the moment the second pointer went down. Each pinch move compares against
     * it.
     */
    private float startSpan;
    public Matrix displayMatrix = new Matrix();
    public Matrix inverseMatrix = new Matrix();
    /**
     * Used only by getOutRect, to map the fitted rectangle back to bitmap space.
     */
    public Matrix baseMatrix = new Matrix();
    public boolean fitVertically;
    public boolean surfaceReady;
    /** The shortest move, in bitmap units on either axis, that extends a stroke. */
    public int minMoveDistance = 4;
    /** The text size new text entries start with. */
    public int defaultTextSize;
    private SelectModeCallback selectCallback;
    public int maxBufferSize;
    public boolean isMosaic = false;
    /**
     * Set when mosaic mode is turned on. It is cleared by the first committed stroke or by turning
     * the mode off, and it tells setMossicMode whether a segment was started and needs closing.
     */
    public boolean mosaicPending = false;
    public boolean isEraser = false;
    public boolean eraserPending = false;
    private int mode;
    private boolean scaleEnabled = false;
    /**
     * Edit history in drawing order. Entries without a path act as mode markers, and entry 0 is
     * skipped by the select-mode hit tests.
     */
    public ArrayList<DrawPath> paths = new ArrayList<DrawPath>();
    /**
     * Mosaic bitmaps keyed by the history index of the entry that opened the segment. Key -1 holds
     * the mosaic for the live, uncommitted stroke.
     */
    public SparseArrayCompat<Bitmap> mosaicCache = new SparseArrayCompat<Bitmap>();;
    private int startLeftMargin;
    private int startTopMargin;
    /**
     * Counted up and down only when scaling is enabled. Without it, a second finger leaves the
     * count at 1.
     */
    private int pointerCount;
    /**
     * Screen coordinates. In draw mode this is the last point added to the path, and during a
     * pinch it is the anchor for panning.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Shared output of mapPoint; every call overwrites it.
     */
    float[] mappedPoint = new float[2];
    float[] rawPoint = new float[2];
    /**
     * Set when a pinch ends, so that the finger left down neither draws nor commits a stroke until
     * it lifts.
     */
    private boolean ignoreMove;
    /**
     * These flags make each IggAgent event fire at most once per view instance.
     */
    private boolean mosaicEventSent;
    private boolean penEventSent;
    /**
     * Holds the touch-down time first, then the elapsed press time at touch-up.
     */
    private long during;

    public DrawBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        setOnTouchListener(this);
    }

    public void setSelectModeCallback(SelectModeCallback callback) {
        selectCallback = callback;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Recycles each entry's cached image that is not already recycled. Entries keep their
     * references, so use this only when the history will no longer be drawn.
     */
    public final void recycleBitmaps() {
        for (int i = 0; i < paths.size(); i++) {
            DrawPath p = paths.get(i);
            if (p.cacheBitmap != null && !p.cacheBitmap.isRecycled()) {
                p.cacheBitmap.recycle();
            }
        }
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    /**
     * Returns the on-screen rectangle covered by the photo. When fitVertically, the width fills
     * the view and the height is centred: with viewHeight 1000 and outHeight 600, top is 200 and
     * bottom is 800.
     */
    public Rect getOutRect() {
        Rect outRect = new Rect();
        int left, right, top, bottom;
        if (fitVertically) {
            top = (viewHeight - outHeight) / 2;
            bottom = viewHeight - top;
            left = 0;
            right = viewWidth;
        } else {
            top = 0;
            bottom = viewHeight;
            left = (viewWidth - outWidth) / 2;
            right = viewWidth - left;
        }
        RectF fitRect = new RectF(left, top, right, bottom);
        
        // When zoomed in, the fitted rectangle goes back to bitmap space through the inverse of
        // baseMatrix, then forward through displayMatrix, and is clamped to the view.
        if (scale > 1) {
            RectF baseRect = new RectF();
            Matrix inv = new Matrix();
            baseMatrix.invert(inv);
            inv.mapRect(baseRect, fitRect);
            RectF displayRect = new RectF();
            displayMatrix.mapRect(displayRect, baseRect);
            if (displayRect.left + displayRect.width() > viewWidth) {
                displayRect.right = viewWidth;
            }
            if (displayRect.left < 0) {
                displayRect.left = 0;
            }
            if (displayRect.top + displayRect.height() > viewHeight) {
                displayRect.bottom = viewHeight;
            }
            if (displayRect.top < 0) {
                displayRect.top = 0;
            }
            outRect.set((int) displayRect.left, (int) displayRect.top, (int) displayRect.right, (int) displayRect.bottom);
        } else {
            outRect.set((int) fitRect.left, (int) fitRect.top, (int) fitRect.right, (int) fitRect.bottom);
        }
        return outRect;
    }

    /**
     * Moves left and top outward by outPadding and right and bottom by inPadding, so the two sides
     * can be padded differently.
     */
    public final Rect getPaddedOutRect(int outPadding, int inPadding) {
        Rect out = getOutRect();
        out.left -= outPadding;
        out.top -= outPadding;
        out.right += inPadding;
        out.bottom += inPadding;
        return out;
    }

    public void setEnableScale(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    /**
     * Only outWidth, outHeight and the MIME type are filled in; no pixels are decoded or
     * allocated.
     */
    public static Options decodeBounds(String path) {
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * Changes the current pen paint in place and leaves mosaic or eraser mode, so the next stroke
     * is a pen stroke.
     */
    public void setColor(int color) {
        penPaint.setColor(color);
        if (isMosaic) {
            setMossicMode(false);
        }
        if (isEraser) {
            setEraserMode(false);
        }
    }

    /**
     * Requires at least one history entry. A mode change is recorded on a path-less marker entry:
     * the last one if it is already a marker, otherwise a new one.
     */
    public void setMossicMode(boolean mossicMode) {
        isMosaic = mossicMode;
        DrawPath p;
        if (paths.get(paths.size() - 1).path != null) {
            p = new DrawPath(null, penPaint, false, false);
            paths.add(p);
        } else {
            p = paths.get(paths.size() - 1);
        }
        if (isMosaic) {
            mosaicPending = true;
            // Dropping the live mosaic makes drawLayers rebuild it from the current result, so it
            // includes any edits made since the last time.
            if (mosaicCache.indexOfKey(-1) != -1) {
                mosaicCache.remove(-1);
            }
            p.restoreMonk = false;
        } else {
            // A committed mosaic stroke clears mosaicPending, so the marker closes the segment
            // only if something was drawn in it. Turning the mode off without drawing opens
            // nothing and closes nothing.
            if (!mosaicPending) {
                p.restoreMonk = true;
            }
            mosaicPending = false;
        }
    }

    /**
     * Works like setMossicMode, but eraser segments use eraserBitmap, so there is no cache to
     * reset.
     */
    public void setEraserMode(boolean eraserMode) {
        isEraser = eraserMode;
        DrawPath p;
        if (paths.get(paths.size() - 1).path != null) {
            p = new DrawPath(null, penPaint, false, false);
            paths.add(p);
        } else {
            p = paths.get(paths.size() - 1);
        }
        if (isEraser) {
            eraserPending = true;
            p.restoreEraser = false;
        } else {
            if (!eraserPending) {
                p.restoreEraser = true;
            }
            eraserPending = false;
        }
    }

    /**
     * Commits a zoom. For example, with scale 2 and margins (30,40), bitmap point (10,10) shows at
     * (50,60), and inverseMatrix maps touches back the other way.
     */
    public void setZoomResult(float scale) {
        this.scale = scale;
        displayMatrix.setScale(this.scale, this.scale);
        displayMatrix.postTranslate(leftMargin, topMargin);
        displayMatrix.invert(inverseMatrix);
        drawZoomBuffer(scale);
        if (selectCallback != null) {
            selectCallback.onScaleChanged(leftMargin, topMargin, this.scale);
        }
    }

    /**
     * Only redraws at the given scale. Touches still map through the last committed inverseMatrix.
     */
    public void setZoomBuffer(float value) {
        bufferScale = value;
        drawZoomBuffer(value);
    }

    public final void refreshSurface() {
        drawSurface(false);
        syncResultCanvas();
    }

    /**
     * It overwrites displayMatrix with the buffer scale. The next drawSurface call resets it to
     * the committed scale.
     */
    private void drawZoomBuffer(float scale2) {
        if (surfaceReady) {
            Canvas c = getHolder().lockCanvas();
            c.drawColor(0, Mode.CLEAR);
            drawLayers(true);
            displayMatrix.setScale(scale2, scale2);
            displayMatrix.postTranslate(leftMargin, topMargin);
            c.drawBitmap(resultBitmap, displayMatrix, null);
            getHolder().unlockCanvasAndPost(c);
        }
    }

    /**
     * Shows the stroke in progress over originalBitmap. Passing sync copies the frame into
     * resultCanvas too, which the touch-up path does before committing the stroke.
     */
    public final void drawCurrent(boolean sync) {
        drawSurface(true);
        if (sync) {
            syncResultCanvas();
        }
    }

    /**
     * Does nothing until surfaceReady is set. lockCanvas must be paired with unlockCanvasAndPost,
     * or the surface stays locked.
     */
    public final void drawSurface(boolean withCurrentPath) {
        if (surfaceReady) {
            Canvas c = getHolder().lockCanvas();
            c.drawColor(0, Mode.CLEAR);
            drawLayers(withCurrentPath);
            displayMatrix.setScale(scale, scale);
            displayMatrix.postTranslate(leftMargin, topMargin);
            c.drawBitmap(resultBitmap, displayMatrix, null);
            getHolder().unlockCanvasAndPost(c);
        }
    }

    /**
     * Returns a copy, so callers can change it without affecting displayMatrix.
     */
    public Matrix getCurrentChangeMatrix() {
        Matrix matrix = new Matrix();
        matrix.set(displayMatrix);
        return matrix;
    }

    /**
     * Clears resultCanvas and copies resultBitmap onto it at the origin.
     */
    private void syncResultCanvas() {
        resultCanvas.drawColor(0, Mode.CLEAR);
        resultCanvas.drawBitmap(resultBitmap, 0, 0, null);
    }

    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    /**
     * Rebuilds the layers. A mosaic or eraser entry opens a segment, the strokes after it go to
     * effectCanvas, and the entry flagged restoreMonk or restoreEraser closes it onto
     * overlayCanvas and maskCanvas. The live path is handled last, in the same way.
     */
    private void drawLayers(boolean withCurrentPath) {
        drawCanvas.drawColor(0, Mode.CLEAR);
        effectCanvas.drawColor(0, Mode.CLEAR);
        boolean monkPostProcess = false;
        boolean eraserPostProcess = false;
        DrawPath p;
        drawCanvas.save();
        effectCanvas.save();
        // A full replay walks the whole history, while the live-stroke variant starts from
        // originalBitmap and skips it.
        if (!withCurrentPath) {
            for (int index = 0; index < paths.size(); index++) {
                p = paths.get(index);
                if (p.isMonk) {
                    monkPostProcess = true;
                    effectCanvas.drawColor(0, Mode.CLEAR);
                    // Creating a mosaic copies every pixel. On OutOfMemoryError the callback is
                    // told, and the replay stops with the canvases left partly drawn.
                    mosaicBitmap = mosaicCache.get(index);
                    if (mosaicBitmap == null) {
                        try {
                            mosaicBitmap = createMosaicBitmap(resultBitmap, mosaicSize);
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            if (selectCallback != null) {
                                selectCallback.onOutOfMemory();
                            }
                            return;
                        }
                        mosaicCache.put(index, mosaicBitmap);
                    }
                }
                if (p.isEraser) {
                    eraserPostProcess = true;
                    effectCanvas.drawColor(0, Mode.CLEAR);
                }
                // Hidden entries draw nothing, but their restore flags below still close a
                // segment.
                if (!p.isHide) {
                    if (p.cacheBitmap != null) {
                        // A cached image is stretched into drawRect when one is set, and drawn at
                        // the origin otherwise.
                        if (p.drawRect != null) {
                            drawCanvas.drawBitmap(p.cacheBitmap, null, p.drawRect, cachePaint);
                        } else {
                            drawCanvas.drawBitmap(p.cacheBitmap, 0, 0, cachePaint);
                        }
                    }
                    if (p.drawText != null) {
                        drawCanvas.save();
                        Matrix matrix = new Matrix();
                        matrix.set(p.txtScaleMatrix);
                        // Text is scaled by its own txtScaleMatrix first, then moved one pixel
                        // inside the top-left corner of drawRect.
                        matrix.postTranslate(p.drawRect.left + 1, p.drawRect.top + 1);
                        drawCanvas.concat(matrix);
                        if (p.drawRect != null) {
                            // Putting the baseline at minus the ascent makes the top of the glyphs
                            // start at y 0 of the translated space.
                            drawCanvas.drawText(p.drawText, 0, -p.paint.getFontMetrics().ascent, p.paint);
                        }
                        drawCanvas.restore();
                    }
                    // While a segment is open, strokes go to the effect layer with the shared
                    // effectPaint, and their own paint is ignored.
                    if (p.path != null) {
                        if (monkPostProcess) {
                            effectCanvas.drawPath(p.path, effectPaint);
                        } else if (eraserPostProcess) {
                            effectCanvas.drawPath(p.path, effectPaint);
                        } else {
                            drawCanvas.drawPath(p.path, p.paint);
                        }
                    }
                }
                if (p.restoreMonk) {
                    overlayCanvas.drawBitmap(mosaicBitmap, 0, 0, bitmapPaint);
                    maskCanvas.drawBitmap(maskBitmap, 0, 0, null);
                    monkPostProcess = false;
                }
                if (p.restoreEraser) {
                    overlayCanvas.drawBitmap(eraserBitmap, 0, 0, bitmapPaint);
                    maskCanvas.drawBitmap(maskBitmap, 0, 0, null);
                    eraserPostProcess = false;
                }
            }
        } else {
            drawCanvas.drawBitmap(originalBitmap, 0, 0, null);
        }

        // The live stroke opens its own segment only if the replay left none open, and it reuses
        // the cache under key -1.
        if (isMosaic && !monkPostProcess) {
            effectCanvas.drawColor(0, Mode.CLEAR);
            mosaicBitmap = mosaicCache.get(-1);
            if (mosaicBitmap == null) {
                mosaicBitmap = createMosaicBitmap(resultBitmap, mosaicSize);
                mosaicCache.put(-1, mosaicBitmap);
            }
            monkPostProcess = true;
        }
        if (isEraser && !eraserPostProcess) {
            effectCanvas.drawColor(0, Mode.CLEAR);
            eraserPostProcess = true;
        }
        if (monkPostProcess) {
            effectCanvas.drawPath(path, effectPaint);
            overlayCanvas.drawBitmap(mosaicBitmap, 0, 0, bitmapPaint);
            maskCanvas.drawBitmap(maskBitmap, 0, 0, null);
        } else if (eraserPostProcess) {
            effectCanvas.drawPath(path, effectPaint);
            overlayCanvas.drawBitmap(eraserBitmap, 0, 0, bitmapPaint);
            maskCanvas.drawBitmap(maskBitmap, 0, 0, null);
        } else {
            // With no segment open, the live path is drawn with the current pen paint.
            drawCanvas.drawPath(path, penPaint);
        }
        drawCanvas.restore();
        effectCanvas.restore();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Replays the whole history once the surface exists, because nothing can be drawn to it
        // before then.
        refreshSurface();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Turns view coordinates into bitmap coordinates. The returned array is shared, so copy values
     * out before the next call.
     */
    private float[] mapPoint(float x, float y) {
        rawPoint[0] = x;
        rawPoint[1] = y;
        inverseMatrix.mapPoints(mappedPoint, rawPoint);
        return mappedPoint;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Draw mode: one finger draws, and two fingers pinch or pan when scaling is enabled.
        if (mode == MODE_DRAW) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pointerCount = 1;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                mapPoint(lastTouchX, lastTouchY);
                path.moveTo(mappedPoint[0], mappedPoint[1]);
                // When the history holds only its first entry, the surface is redrawn fully before
                // the first stroke.
                if (paths.size() == 1) {
                    refreshSurface();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerCount == 1) {
                    if (!ignoreMove) {
                        // Values are copied out here because the next mapPoint call overwrites the
                        // same array.
                        float[] tmpPoint = mapPoint(event.getX(), event.getY());
                        float dx = tmpPoint[0];
                        float dy = tmpPoint[1];
                        tmpPoint = mapPoint(lastTouchX, lastTouchY);
                        float dxx = Math.abs(dx - tmpPoint[0]);
                        float dyy = Math.abs(tmpPoint[1] - dy);
                        // Moves under minMoveDistance bitmap units on both axes are not added to
                        // the path, but the frame is still redrawn.
                        if ((dxx >= minMoveDistance) || (dyy >= minMoveDistance)) {
                            // The path curves through the previous point to the midpoint. From
                            // last (10,10) to now (20,14), the distance 10 is at least 4, so it
                            // curves to (15,12).
                            path.quadTo(tmpPoint[0], tmpPoint[1], (dx + tmpPoint[0]) / 2, (dy + tmpPoint[1]) / 2);
                            lastTouchX = event.getX();
                            lastTouchY = event.getY();
                        }
                        drawCurrent(false);
                    }
                } else {   
                    if (scaleEnabled) {
                        float newSpan = getPointerSpacing(event);
                        // A span change of more than 10 px counts as a pinch; smaller changes pan.
                        // With scale 1 and spans 200 to 300, the buffer scale is 1.5, and results
                        // below 1 are held at 1.
                        if (Math.abs(newSpan - startSpan) > 10) {
                            float newScale = scale * newSpan / startSpan;
                            if (newScale > 1) {
                                setZoomBuffer(newScale);
                            } else {
                                newScale = 1f;
                                setZoomBuffer(newScale);
                            }
                        } else {
                            // Panning moves the margins by how far the first finger has travelled
                            // from the anchor point.
                            leftMargin = startLeftMargin + (int) (event.getX() - lastTouchX);
                            topMargin = startTopMargin + (int) (event.getY() - lastTouchY);
                            setZoomBuffer(bufferScale);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                pointerCount = 0;
                if (!ignoreMove) {
                    drawCurrent(true);
                    // Passing both pending flags marks only the first stroke after entering mosaic
                    // or eraser mode, because both flags are cleared just below.
                    DrawPath p = new DrawPath(path, penPaint, mosaicPending, eraserPending);
                    paths.add(p);
                    if (mosaicPending) {
                        if (!mosaicEventSent) {
                            mosaicEventSent = true;
                            IggAgent.getInstance().onEvent("01010202");
                        }
                        mosaicPending = false;
                    }
                    if (eraserPending) {
                        eraserPending = false;
                    }
                    if (!isMosaic && !isEraser) {
                        if (!penEventSent) {
                            penEventSent = true;
                            IggAgent.getInstance().onEvent("01010203");
                        }
                    }
                    // Fresh Path and Paint objects are used from here, so later strokes and
                    // setColor calls do not reuse the objects just given to the entry.
                    path = new Path();
                    penPaint = copyPaint(penPaint);
                }
                ignoreMove = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (scaleEnabled) {
                    pointerCount++;
                    if (pointerCount == 2) {
                        startSpan = getPointerSpacing(event);
                        startLeftMargin = leftMargin;
                        startTopMargin = topMargin;
                    }
                }
                break;
            // When back to one finger, the pinch scale is committed and the remaining finger's
            // moves are ignored.
            case MotionEvent.ACTION_POINTER_UP:
                if (scaleEnabled) {
                    pointerCount--;
                    if (pointerCount == 1) {
                        setZoomResult(bufferScale);
                        ignoreMove = true;
                    }
                }
                break;
            }
        } else { // MODE_SELECT
            // The action is not masked here, so multi-pointer actions match no case and are
            // ignored in select mode.
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                during = System.currentTimeMillis();
                float[] mapPoint = mapPoint(lastTouchX, lastTouchY);
                boolean needNotify = true;
                // Searches from the newest entry down to index 1. A visible shape under the finger
                // suppresses onTouchDown.
                for (int i = paths.size() - 1; i > 0; i--) {
                    DrawPath p = paths.get(i);
                    if (p.drawShapeType > 0 && !p.isHide && p.drawRect.contains(mapPoint[0], mapPoint[1])) {
                        needNotify = false;
                        break;
                    }
                }
                if (needNotify && selectCallback != null) {
                    selectCallback.onTouchDown((int) mapPoint[0], (int) mapPoint[1]);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectCallback != null) {
                    mapPoint = mapPoint(event.getX(), event.getY());
                    selectCallback.onTouchMove((int) mapPoint[0], (int) mapPoint[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
                mapPoint = mapPoint(event.getX(), event.getY());
                float x = mapPoint[0];
                float y = mapPoint[1];
                mapPoint = mapPoint(lastTouchX, lastTouchY);
                double distance = Math.sqrt((mapPoint[0] - x) * (mapPoint[0] - x) + (mapPoint[1] - y) * (mapPoint[1] - y));
                during = System.currentTimeMillis() - during;
                // A press that moves less than 20 bitmap units and lasts under 300 ms is a tap.
                // The topmost visible shape under it is reported; otherwise it is a blank tap.
                // Anything longer or farther is reported as onTouchUp.
                if (distance < 20 && during < 300) { // select path
                    needNotify = true;
                    for (int i = paths.size() - 1; i > 0; i--) {
                        DrawPath p = paths.get(i);
                        if (p.drawShapeType > 0 && !p.isHide && p.drawRect.contains(x, y)) {
                            needNotify = false;
                            if (selectCallback != null) {
                                selectCallback.onPathTapped((int) x, (int) y, p);
                            }
                            break;
                        }
                    }
                    if (needNotify && selectCallback != null) {
                        selectCallback.onTapBlank((int) x, (int) y);
                    }
                } else if (selectCallback != null) {
                    selectCallback.onTouchUp((int) x, (int) y);
                }
                break;
            }
        }

        // Every event is consumed, so the view keeps receiving the rest of each gesture.
        return true;
    }

    /**
     * Straight-line distance between pointers 0 and 1; the event must carry at least two pointers.
     */
    private static float getPointerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Copies only these six properties; anti-alias, dither and the others are left at the Paint
     * defaults.
     */
    public static Paint copyPaint(Paint p) {
        Paint paint = new Paint();
        paint.setColor(p.getColor());
        paint.setTextSize(p.getTextSize());
        paint.setStrokeWidth(p.getStrokeWidth());
        paint.setStyle(p.getStyle());
        paint.setStrokeJoin(p.getStrokeJoin());
        paint.setStrokeCap(p.getStrokeCap());
        return paint;
    }

    /**
     * Round joins and caps keep thick freehand strokes smooth at corners and ends.
     */
    public static Paint createStrokePaint(int color, int width) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(width);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    /**
     * Builds a new ARGB_8888 bitmap and leaves the source untouched. It needs an int array of
     * width times height plus the new bitmap, so it can run out of memory on large photos.
     */
    private static Bitmap createMosaicBitmap(Bitmap bitmap, int mSize) throws OutOfMemoryError {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0 || bitmap.isRecycled()) {
            throw new RuntimeException("bad bitmap to add mosaic");
        }
        mSize = mSize >= 4 ? mSize : 4;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixels[] = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // Block counts round up, so a last block that is only partly filled still covers the edge.
        // With width 10 and size 7 there are two columns, starting at x 1 and x 8.
        int m1 = (int) Math.ceil((float) height / mSize);
        int m2 = (int) Math.ceil((float) width / mSize);

        for (int i = 0; i < m1; i++) {
            for (int k = 0; k < m2; k++) {
                // Block origins are 1-based, so the first block starts at pixel 1, not 0.
                fillMosaicBlock(pixels, k * mSize + 1, i * mSize + 1, mSize, width, height);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Fills one block, from startX and startY to mSize minus 1 beyond them (1-based, inclusive),
     * with its centre pixel's colour. Ends and centre are clamped to the bitmap, so a block
     * starting at x 8 with size 7 and width 10 ends at 10 and samples x 10.
     */
    private static void fillMosaicBlock(int[] pixColor, int startX, int startY, int mSize, int width, int height) {
        int endX = startX + mSize - 1;
        int endY = startY + mSize - 1;
        if (endX > width) {
            endX = width;
        }
        if (endY > height) {
            endY = height;
        }
        int midX = startX + mSize / 2;
        int midY = startY + mSize / 2;
        if (midY > height) {
            midY = height;
        }
        if (midX > width) {
            midX = width;
        }
        // Converts the 1-based centre to an index in the row-major array. With size 7 starting at
        // (1,1), the centre (4,4) is index 3 times width plus 3.
        int pos = (midY - 1) * width + midX - 1;
        int pix = pixColor[pos];
        for (int lineY = startY; lineY <= endY; lineY++) {
            int offset = (lineY - 1) * width;
            for (int lineX = startX; lineX <= endX; lineX++) {
                pos = offset + lineX - 1;
                pixColor[pos] = pix;
            }
        }
    }

}
