package com.syvitia.android.fenbevo.ui.widget.draglistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list whose rows can be dragged to a new place. A touch listener (DragController) decides when
 * a drag starts and calls startDrag with a floating copy of the row from the FloatViewHandler; the
 * list then moves that copy with the finger and, when the finger lifts, hands the row's old and
 * new positions (headers not counted) to the DropListener.
 */
public class DragSortListView extends ListView {

    /** Makes, moves and drops the floating copy of the dragged row. */
    public interface FloatViewHandler {
        View createFloatView(int position);

        void onDragFloatView(View floatView, Point floatPoint, Point touchPoint);

        void destroyFloatView(View floatView);
    }

    /** Told where a dragged row was dropped; from and to do not count headers. */
    public interface DropListener {
        void drop(int from, int to);
    }

    /** Told which row (headers not counted) was swiped or tapped away. */
    public interface RemoveListener {
        void remove(int which);
    }

    private static final int DRAG_HORIZONTAL = 1 | 2;
    private static final int DRAG_VERTICAL = 4 | 8;

    /** True only while the list is handling a touch event, the one time a drag may start. */
    boolean canDrag;

    /** Set by setDragEnabled; with false the controller ignores touches. */
    boolean dragEnabled;

    /** True when the list itself took the gesture (it scrolls), so no drag starts from it. */
    boolean ignoreTouchEvent;

    /** Whether a removal flings the row away at the swipe's speed; a tap removal clears it. */
    boolean useRemoveVelocity = true;

    FloatViewHandler floatViewHandler;

    private DropListener dropListener;
    private RemoveListener removeListener;

    private View floatView;
    private int dragFlags;
    private int srcPosition = -1;
    private int touchOffsetX;
    private int touchOffsetY;
    private final Point floatPoint = new Point();
    private final Point touchPoint = new Point();

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    public void setFloatViewManager(FloatViewHandler handler) {
        floatViewHandler = handler;
    }

    public boolean isDragging() {
        return floatView != null;
    }

    /**
     * Starts dragging the row at position (headers not counted) with the given floating view. The
     * offsets are where the finger lies inside the row. Fails while not in a touch event, while
     * another drag runs, or for a position outside the adapter.
     */
    public boolean startDrag(int position, View floatView, int dragFlags, int deltaX, int deltaY) {
        if (!canDrag || !dragEnabled || this.floatView != null || floatView == null || getAdapter() == null) {
            return false;
        }
        int count = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        if (position < 0 || position >= count) {
            return false;
        }
        this.floatView = floatView;
        this.dragFlags = dragFlags;
        srcPosition = position;
        touchOffsetX = deltaX;
        touchOffsetY = deltaY;
        measureFloatView();
        View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        if (row != null) {
            floatPoint.set(row.getLeft(), row.getTop());
        } else {
            floatPoint.set(getPaddingLeft(), getPaddingTop());
        }
        requestDisallowInterceptTouchEvent(true);
        invalidate();
        return true;
    }

    /**
     * Ends the drag. With remove the dragged row goes to the RemoveListener (velocityX is the
     * swipe's speed, 0 for none); otherwise it is dropped where the floating view stands.
     */
    public boolean stopDrag(boolean remove, float velocityX) {
        if (floatView == null) {
            return false;
        }
        int from = srcPosition;
        int to = dropPosition();
        endDrag();
        if (remove) {
            useRemoveVelocity = velocityX != 0;
            if (removeListener != null) {
                removeListener.remove(from);
            }
        } else if (dropListener != null) {
            dropListener.drop(from, to);
        }
        return true;
    }

    /** Removes the row at position (headers not counted) through the RemoveListener. */
    public void removeItem(int position, float velocityX) {
        if (floatView != null) {
            endDrag();
        }
        useRemoveVelocity = velocityX != 0;
        if (removeListener != null) {
            removeListener.remove(position);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        canDrag = true;
        try {
            return super.dispatchTouchEvent(ev);
        } finally {
            canDrag = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ignoreTouchEvent = false;
        }
        if (floatView != null) {
            return true;
        }
        boolean intercepted = super.onInterceptTouchEvent(ev);
        if (intercepted && ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            ignoreTouchEvent = true;
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (floatView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                moveFloatView((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                moveFloatView((int) ev.getX(), (int) ev.getY());
                stopDrag(false, 0);
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatView != null) {
            canvas.save();
            canvas.translate(floatPoint.x, floatPoint.y);
            floatView.draw(canvas);
            canvas.restore();
        }
    }

    private void measureFloatView() {
        ViewGroup.LayoutParams lp = floatView.getLayoutParams();
        int width = lp != null && lp.width > 0 ? lp.width : getWidth() - getPaddingLeft() - getPaddingRight();
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        floatView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        floatView.layout(0, 0, floatView.getMeasuredWidth(), floatView.getMeasuredHeight());
    }

    /** Follows the finger on the axes the drag flags allow, kept inside the list. */
    private void moveFloatView(int x, int y) {
        touchPoint.set(x, y);
        floatPoint.x = (dragFlags & DRAG_HORIZONTAL) != 0 ? x - touchOffsetX : getPaddingLeft();
        if ((dragFlags & DRAG_VERTICAL) != 0) {
            int maxTop = getHeight() - getPaddingBottom() - floatView.getMeasuredHeight();
            floatPoint.y = Math.max(getPaddingTop(), Math.min(y - touchOffsetY, Math.max(getPaddingTop(), maxTop)));
        }
        if (floatViewHandler != null) {
            floatViewHandler.onDragFloatView(floatView, floatPoint, touchPoint);
        }
        invalidate();
    }

    /** The row under the floating view's centre, headers not counted, kept within the rows. */
    private int dropPosition() {
        int count = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        int centreY = floatPoint.y + floatView.getMeasuredHeight() / 2;
        int position = pointToPosition(getWidth() / 2, centreY);
        if (position == AdapterView.INVALID_POSITION) {
            View first = getChildAt(0);
            position = first != null && centreY < first.getTop() ? getFirstVisiblePosition() : getLastVisiblePosition();
        }
        position -= getHeaderViewsCount();
        return Math.max(0, Math.min(position, count - 1));
    }

    private void endDrag() {
        View view = floatView;
        floatView = null;
        srcPosition = -1;
        if (floatViewHandler != null) {
            floatViewHandler.destroyFloatView(view);
        }
        invalidate();
    }
}
