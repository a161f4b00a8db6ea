/*
 * Turns touches on a DragSortListView into drag starts, swipe stops and tap removals. onTouch
 * passes each event to a GestureDetector that calls back into this class, and during a
 * sort-enabled drag in layout 1 also to a second detector that only handles flings. onDown must
 * run first in each gesture: it finds which handle views lie under the finger, records their list
 * positions and item origin, and resets the swipe state. Then onDown, onScroll or onLongPress
 * calls startDrag, depending on dragMode. While swiping, onDragMove records the horizontal offset,
 * and a release past half the list width or a fast enough fling calls stopDrag.
 */
package com.syvitia.android.fenbevo.ui.widget.draglistview;

import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch handler for a {@link DragSortListView}: starts drags and swipes
 * from the item handles according to the drag mode.
 */
public final class DragSortTouchHandler extends SimpleFloatViewFactory  implements GestureDetector.OnGestureListener, View.OnTouchListener {

    /**
     * Chooses the drag trigger: 0 starts on down, 1 starts on a vertical scroll past the touch
     * slop, 2 starts on long press; any non-zero mode also allows a horizontal swipe from
     * onScroll.
     */
    public int dragMode;

    /**
     * Set by onTouch on ACTION_DOWN; onLongPress uses these to compute the grab offset inside the
     * item.
     */
    private int downX;
    private int downY;
    private GestureDetector gestureDetector;
    /**
     * Long press is turned off here, so this detector only reports flings, to flingListener.
     */
    private GestureDetector longPressDetector;

    /**
     * Set true on each down and cleared when a vertical scroll hits only the secondary handle, so
     * the rest of that gesture cannot start a swipe.
     */
    private boolean canStartGesture;
    private DragSortListView dragSortListView;

    /**
     * 0 makes the whole row act as the handle in findItemAt.
     */
    public int dragHandleId;
    /**
     * Handle checked in layout 0 for tap-to-remove.
     */
    private int secondaryHandleId;
    /**
     * Handle checked in layout 1 for the swipe start position.
     */
    private int tertiaryHandleId;
    /**
     * Selects the handle layout, 0 or 1, which decides the handles that onDown checks and whether
     * the fling detector is fed.
     */
    private int dragLayout;

    /**
     * Holds the result of the last startDrag and is cleared on up or cancel, so onScroll does not
     * start a second drag in one gesture.
     */
    private boolean isDragging;

    private int touchSlop;
    /**
     * These three are list positions that include header views, or -1 when the down missed that
     * handle.
     */
    private int startPosition;
    private int tapPosition;
    private int secondaryPosition;

    /**
     * Reused buffer for getLocationOnScreen.
     */
    private int[] screenLocation;
    /**
     * Left and top of the row last hit in findItemAt, subtracted from touch coordinates to get the
     * grab point inside the row.
     */
    private int itemLeft;
    private int itemTop;
    private int swipeOffsetX;

    boolean sortEnabled;
    private boolean isSwiping;

    /**
     * Minimum horizontal fling speed, in pixels per second as GestureDetector reports it.
     */
    private float flingSpeedThreshold;

    boolean removeEnabled;


    /**
     * Chains down to the full constructor as (view, 0, 0, 1, 0, 0): whole-row handle, drag on
     * down, layout 1, no secondary or tertiary handle.
     */
    public DragSortTouchHandler(DragSortListView view) {
        this(view, 0, 0, 1);
    }

    /**
     * The third argument ends up in dragLayout.
     */
    private DragSortTouchHandler(DragSortListView view, int dragHandleId, int dragMode, int clickResId) {
        this(view, dragHandleId, dragMode, clickResId, 0);
    }

    private DragSortTouchHandler(DragSortListView view, int dragHandleId, int dragMode, int clickResId, int secondaryHandleId) {
        this(view, dragHandleId, dragMode, clickResId, secondaryHandleId, 0);
    }

    public DragSortTouchHandler(DragSortListView dragSortListView, int dragHandleId, int dragMode, int dragLayout, int secondaryHandleId, int tertiaryHandleId) {
        // The float view factory is built on the same list.
        super(dragSortListView);
        this.startPosition = -1;
        this.secondaryPosition = -1;
        this.tapPosition = -1;
        this.screenLocation = new int[2];
        this.isDragging = false;
        sortEnabled = false;
        removeEnabled = true;
        this.flingSpeedThreshold = 500;
        this.isSwiping = false;
        this.dragSortListView = dragSortListView;
        this.gestureDetector = new GestureDetector(dragSortListView.getContext(), this);
        this.longPressDetector = new GestureDetector(dragSortListView.getContext(), this.flingListener);
        this.longPressDetector.setIsLongpressEnabled(false);
        this.touchSlop = ViewConfiguration.get(dragSortListView.getContext()).getScaledTouchSlop();
        this.dragHandleId = dragHandleId;
        this.secondaryHandleId = secondaryHandleId;
        this.tertiaryHandleId = tertiaryHandleId;
        this.dragLayout = dragLayout;
        this.dragMode = dragMode;
    }

    /**
     * Converts a list position to an item position by subtracting headers, so with 1 header
     * position 3 becomes item 2. It returns false, and clears isDragging, when the list is not in
     * a touch event, has no float view manager, or cannot build a float view.
     */
    private boolean startDrag(final int position, final int x, final int y) {
        boolean started = false;
        int flags = 0;
        // These two tests need opposite isSwiping values, so at most one of the flag sets 12 and 3
        // is added.
        if (removeEnabled && !isSwiping) {
            flags |= 12;
        }
        if (sortEnabled && isSwiping) {
            flags |= 3;
        }
        DragSortListView listView = this.dragSortListView;
        int itemPosition = position - this.dragSortListView.getHeaderViewsCount();
        // 只有列表允许开始拖动且能生成浮动视图时才开始
        if (listView.inTouchEvent && listView.floatViewManager != null) {
            View floatView = listView.floatViewManager.createFloatView(itemPosition);
            if (floatView != null) {
                started = listView.startDrag(itemPosition, floatView, flags, x, y);
            }
        }
        this.isDragging = started;
        return this.isDragging;
    }

    /**
     * 当user开始drag或swipe,监听MotionEvent
     */
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Returning false without feeding the detectors means no positions are recorded while
        // dragging is disabled or the list has intercepted the gesture.
        if (!this.dragSortListView.dragEnabled || this.dragSortListView.intercepted) {
            return false;
        }

        // Every event reaches the main detector, so onDown, onScroll and onLongPress see the whole
        // gesture.
        this.gestureDetector.onTouchEvent(motionEvent);
        if (sortEnabled && isDragging && this.dragLayout == 1 ) {
            this.longPressDetector.onTouchEvent(motionEvent);
        }
        // Masking with 0xFF drops the pointer index; 0, 1 and 3 are MotionEvent's ACTION_DOWN,
        // ACTION_UP and ACTION_CANCEL.
        final int action = motionEvent.getAction() & 0xFF;
        switch (action) {
            case 3: {
                isSwiping = false;
                isDragging = false;
                break;
            }
            // On release after a swipe, the absolute offset is compared with half the list width.
            // With width 720, an offset of -400 gives 400 > 360, so stopDrag(true, 0) runs.
            case 1: {
                if (sortEnabled && isSwiping) {
                    int swipeOffsetX = this.swipeOffsetX;
                    if (swipeOffsetX >= 0) {
                        swipeOffsetX = this.swipeOffsetX;
                    }
                    else {
                        swipeOffsetX = -this.swipeOffsetX;
                    }
                    if (swipeOffsetX > this.dragSortListView.getWidth() / 2) {
                        this.dragSortListView.stopDrag(true, 0.0f);
                    }
                }
                isSwiping = false;
                isDragging = false;
                break;
            }
            case 0: {
                this.downX = (int)motionEvent.getX();
                this.downY = (int)motionEvent.getY();
                break;
            }
        }
        // Always false, so the list still handles every touch itself.
        return false;
    }

    @Override
    public final void onDragMove(final View view, final Point point, final Point point2) {
        // Only the x of the first point is kept, and only while a sort-enabled swipe is running.
        if (sortEnabled && isSwiping) {
            this.swipeOffsetX = point.x;
        }
    }

    /**
     * Ends a swipe on a fast fling unless the item already sits more than a fifth of the width
     * toward the opposite side. With width 500 the limit is 100, so a fling at 800 px/s with
     * offset -50 (> -100) calls stopDrag(true, 800).
     */
    private GestureDetector.OnGestureListener flingListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
            if (sortEnabled && isSwiping) {
                final int swipeLimit = DragSortTouchHandler.this.dragSortListView.getWidth() / 5;
                if (velocityX > DragSortTouchHandler.this.flingSpeedThreshold) {
                    if (DragSortTouchHandler.this.swipeOffsetX > -swipeLimit) {
                        DragSortTouchHandler.this.dragSortListView.stopDrag(true, velocityX);
                    }
                } else if (velocityX < -DragSortTouchHandler.this.flingSpeedThreshold && DragSortTouchHandler.this.swipeOffsetX < swipeLimit) {
                    DragSortTouchHandler.this.dragSortListView.stopDrag(true, velocityX);
                }
                // Any fling during a swipe ends swiping, whether or not stopDrag ran.
                isSwiping = false;
            }
            return false;
        }
    };

    /**
     * Returns the list position of the row under the event if the touch falls strictly inside the
     * given handle view, else -1; header and footer rows never match.
     */
    private int findItemAt(MotionEvent e, int dragHandleId) {
        int viewId = -1;

        int x = (int)e.getX();
        int y = (int)e.getY();
        int position = this.dragSortListView.pointToPosition(x, y);

        int headerViewsCount = this.dragSortListView.getHeaderViewsCount();
        int footerViewsCount = this.dragSortListView.getFooterViewsCount();
        int count = this.dragSortListView.getCount();
        if (position != -1 && position >= headerViewsCount && position < count - footerViewsCount) {
            // Converts the list position to a child index by subtracting the first visible
            // position.
            View item = this.dragSortListView.getChildAt(position - this.dragSortListView.getFirstVisiblePosition());
            // Raw screen coordinates are compared with the handle's screen location, so a handle
            // nested anywhere inside the row is tested correctly. Touches exactly on its left or
            // top edge miss.
            x = (int)e.getRawX();
            y = (int)e.getRawY();
            View view;
            if (dragHandleId == 0) {
                view = item;
            }
            else {
                view = item.findViewById(dragHandleId);
            }
            if (view != null) {
                view.getLocationOnScreen(screenLocation);
                if (x > screenLocation[0] && y > screenLocation[1] && x < screenLocation[0] + view.getWidth() && y < screenLocation[1] + view.getHeight()) {
                    viewId = position;
                    // itemLeft and itemTop change only on a hit, so a miss keeps the previous
                    // row's origin.
                    this.itemLeft = item.getLeft();
                    this.itemTop = item.getTop();
                }
            }
        }
        return viewId;
    }

    @Override
    public final boolean onDown(final MotionEvent motionEvent) {
        // The handle checks run in a fixed order: secondary handle (layout 0), drag handle, then
        // tertiary handle (layout 1). All of them hit the same row, so itemLeft and itemTop stay
        // consistent.
        if (sortEnabled && this.dragLayout == 0) {
            this.tapPosition = this.findItemAt(motionEvent, this.secondaryHandleId);
        }
        this.startPosition = this.findItemAt(motionEvent, this.dragHandleId);
        // In mode 0 the drag starts immediately, with the grab offset measured from the row's
        // top-left.
        if (this.startPosition != -1 && this.dragMode == 0) {
            this.startDrag(this.startPosition, (int)motionEvent.getX() - this.itemLeft, (int)motionEvent.getY() - this.itemTop);
        }
        this.isSwiping = false;
        this.canStartGesture = true;
        this.swipeOffsetX = 0;
        if (this.dragLayout == 1) {
            this.secondaryPosition = this.findItemAt(motionEvent, this.tertiaryHandleId);
        }
        else {
            this.secondaryPosition = -1;
        }
        return true;
    }

    @Override
    public final void onShowPress(final MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(final MotionEvent motionEvent) {
        // A single tap that went down on the secondary handle in layout 0 removes that row at
        // once. With 1 header, tapPosition 4 removes item 3.
        if (sortEnabled && this.dragLayout == 0 && this.tapPosition != -1) {
            DragSortListView listView = this.dragSortListView;
            int itemPosition = this.tapPosition - this.dragSortListView.getHeaderViewsCount();
            // Cleared before removeItem, which is given a velocity of 0.
            listView.useRemoveVelocity = false;
            listView.removeItem(itemPosition, 0.0f);
        }
        return true;
    }

    @Override
    public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        final int firstX = (int)e1.getX();
        final int firstY = (int)e1.getY();
        final int currentX = (int)e2.getX();
        final int currentY = (int)e2.getY();
        final int offsetX = currentX - this.itemLeft;
        final int offsetY = currentY - this.itemTop;
        // Only acts before a drag has started in this gesture and after the down hit a handle. If
        // startDrag fails, the next scroll callback tries again.
        if (this.canStartGesture && !this.isDragging && (this.startPosition != -1 || this.secondaryPosition != -1)) {
            if (this.startPosition != -1) {
                // e1 is the down event, so these are total movements. With slop 16, a move from y
                // 100 to y 120 gives 20 > 16 and starts the drag.
                if (this.dragMode == 1 && Math.abs(currentY - firstY) > this.touchSlop && this.removeEnabled) {
                    this.startDrag(this.startPosition, offsetX, offsetY);
                }
                else if (this.dragMode != 0 && Math.abs(currentX - firstX) > this.touchSlop && this.sortEnabled) {
                    this.isSwiping = true;
                    this.startDrag(this.secondaryPosition, offsetX, offsetY);
                }
            }
            else if (this.secondaryPosition != -1) {
                // Horizontal movement is tested first, so when both axes pass the slop the swipe
                // wins.
                if (Math.abs(currentX - firstX) > this.touchSlop && this.sortEnabled) {
                    this.isSwiping = true;
                    this.startDrag(this.secondaryPosition, offsetX, offsetY);
                }
                else if (Math.abs(currentY - firstY) > this.touchSlop) {
                    // A vertical scroll beyond the slop is treated as list scrolling and blocks
                    // swipes for the rest of the gesture.
                    this.canStartGesture = false;
                }
            }
        }
        return false;
    }

    @Override
    public final void onLongPress(final MotionEvent motionEvent) {
        // Long-press drags use the coordinates recorded on ACTION_DOWN, and constant 0 is
        // HapticFeedbackConstants.LONG_PRESS.
        if (this.startPosition != -1 && this.dragMode == 2) {
            this.dragSortListView.performHapticFeedback(0);
            this.startDrag(this.startPosition, this.downX - this.itemLeft, this.downY - this.itemTop);
        }
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        // Flings from the main detector are ignored; swipe flings come through flingListener.
        return false;
    }

}
