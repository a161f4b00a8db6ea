/*
 * Shows its first child turned by an angle taken from that child's layout params, which are read
 * from XML attributes. Measuring swaps the width and height specs for quarter turns. Layout
 * rotates the container rectangle about its centre to get the child's bounds. Drawing then turns
 * the canvas back by the same angle about the same centre. The matrix built in onLayout is also
 * used by dispatchTouchEvent to remap touch points, so touches that arrive before the first layout
 * go through an identity matrix.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvitia.android.fenbevo.ResourceIds;

/**
 * A view container that rotates its child view by the angle, in degrees, given
 * in the child's layout params. Touch events are also mapped toward the
 * rotation.
 * <p>
 * Only the first child is measured and laid out.
 */
public class RotateLayout extends ViewGroup {
    /**
     * Cached copy of the child's angle. onMeasure refreshes it and sets layoutDirty when it
     * differs, so the next onLayout rebuilds rotateMatrix and layoutRect.
     */
    private int angle;
    private final Matrix rotateMatrix = new Matrix();

    /**
     * Layout parameters for the RotateLayout.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int angle;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.AttrIds.RotateLayout);
            // Reads attribute index 0 of the styleable array as an integer, with 0 when the
            // attribute is absent.
            angle = attributes.getInt(0, 0);
            attributes.recycle();
        }

        /**
         * Params converted from another type start with angle 0.
         */
        public LayoutParams(ViewGroup.LayoutParams lp) {
            super(lp);
        }
    }

    // The rectagle in which the RotateLayout must be laid out.
    private final Rect layoutRect = new Rect();

    // The rectangles are used to compute the layoutRect.
    private final RectF sourceRect = new RectF();
    private final RectF rotatedRect = new RectF();

    // The points are used to compute the touch position transformed toward the
    // rotation.
    private final float[] rawTouchPoint = new float[2];
    private final float[] rotatedTouchPoint = new float[2];

    // This indicates that onLayout should recompute layoutRect.
    private boolean layoutDirty = true;

    public RotateLayout(Context context) {
        this(context, null);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public View getView() {
        return getChildAt(0);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        View view = getView();
        if (view == null) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }

        // This cast holds because checkLayoutParams accepts only this class, and the generate
        // methods convert every other type.
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        if (angle != params.angle) {
            angle = params.angle;
            layoutDirty = true;
        }

        // Matches quarter turns of either sign: 90 gives 90, 270 % 180 gives 90, and abs(-90)
        // gives 90.
        if (Math.abs(angle % 180) == 90) {
            measureChild(view, heightSpec, widthSpec);
            int width = resolveSize(view.getMeasuredHeight(), widthSpec);
            int height = resolveSize(view.getMeasuredWidth(), heightSpec);
            setMeasuredDimension(width, height);
        } else {
            measureChild(view, widthSpec, heightSpec);
            int width = resolveSize(view.getMeasuredWidth(), widthSpec);
            int height = resolveSize(view.getMeasuredHeight(), heightSpec);
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutDirty || changed) {
            // Compute the layout rectangle.
            RectF source = this.sourceRect;
            RectF target = this.rotatedRect;
            // Example: a 200x100 container at 90 degrees rotates about (100, 50) to left 50, top
            // -50, right 150, bottom 150. The child is laid out 100 wide and 200 tall, which
            // matches the swapped measurement.
            source.set(0, 0, r - l, b - t);
            rotateMatrix.setRotate(angle, source.centerX(), source.centerY());
            rotateMatrix.mapRect(target, source);
            target.round(layoutRect);
            layoutDirty = false;
        }

        View view = getView();
        if (view != null) {
            Rect rect = layoutRect;
            view.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Turning by -angle about the centre brings the child's rotated layout rectangle back over
        // the container's own area.
        canvas.rotate(-angle, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public ViewParent invalidateChildInParent(final int[] location, final Rect dirty) {
        // A child's dirty rectangle does not account for the rotation, so the whole layout is
        // invalidated as well.
        invalidate();
        return super.invalidateChildInParent(location, dirty);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        rawTouchPoint[0] = event.getX();
        rawTouchPoint[1] = event.getY();
        rotateMatrix.mapPoints(rotatedTouchPoint, rawTouchPoint);
        event.setLocation(rotatedTouchPoint[0], rotatedTouchPoint[1]);

        boolean result = super.dispatchTouchEvent(event);

        // The original coordinates are put back so the caller sees the event unchanged after
        // dispatch.
        event.setLocation(rawTouchPoint[0], rawTouchPoint[1]);
        return result;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }
}
