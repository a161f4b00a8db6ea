/*
 * Turns touches on a DragSortListView into drag, swipe-remove and tap-remove actions. onTouch
 * feeds each event to a gesture detector whose callbacks, in this class, hit-test a handle view to
 * find the row. The drag then starts on down, on a scroll past touch slop, or on long press,
 * depending on dragMode. A second detector watches for flings once a swipe drag is running. The
 * floating image comes from FloatViewManager, and onDragFloatView records the horizontal offset
 * that up and fling events compare with the list width to decide removal.
 */
package com.syvitia.android.fenbevo.ui.widget.draglistview;

import android.graphics.Point;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;

public final class DragController extends FloatViewManager implements GestureDetector.OnGestureListener, View.OnTouchListener {
    private DragSortListView listView2;

    private GestureDetector gestureDetector;

    private GestureDetector swipeDetector;

    private int touchSlop;

    /**
     * Id of the child view that must be under the finger to start a drag; 0 makes the whole row
     * the handle.
     */
    public int dragHandleId;

    private int tapHandleId;

    private int swipeHandleId;

    /**
     * 0 starts the drag on down, 1 on a vertical scroll past slop, 2 on long press; any nonzero
     * mode also lets a horizontal scroll start a swipe.
     */
    public int dragMode = 0;

    boolean enableVertical = true;

    /**
     * Gates horizontal drag flags, fling removal, release removal and tap removal.
     */
    boolean enableSwipe = false;

    private int downX;

    private int downY;

    /**
     * Left and top of the row found by the last successful findItemPosition, subtracted from touch
     * coordinates to get the grab point inside the row.
     */
    private int touchOffsetX;

    private int touchOffsetY;

    /**
     * Set when a horizontal scroll starts the drag; selects horizontal flags and enables removal
     * on release or fling.
     */
    private boolean swiping = false;

    /**
     * Cleared when the finger moves vertically on a swipe-only handle, which blocks any drag start
     * for the rest of that gesture.
     */
    private boolean allowDrag;

    /**
     * The float view's x while swiping, supplied by onDragFloatView.
     */
    private int swipeDeltaX;

    /**
     * Positions here include headers and are -1 when nothing was hit.
     */
    private int dragPosition = -1;

    private int swipePosition = -1;

    private int tapPosition = -1;

    private int[] location = new int[2];

    /**
     * 0 removes a row on tap of tapHandleId; 1 removes it on a swipe that starts at swipeHandleId.
     */
    private int removeMode;
    /**
     * Result of the last startDrag; it also gates the fling detector and is cleared on up or
     * cancel.
     */
    private boolean dragStarted = false;

    public DragController(final DragSortListView dragSortListview, final int dragHandle, final int dragInitMode, final int removeMode1, final int clickRemoveId, final int flingHandle) {
        super(dragSortListview);

        listView2 = dragSortListview;
        gestureDetector = new GestureDetector(dragSortListview.getContext(), DragController.this);
        swipeDetector = new GestureDetector(dragSortListview.getContext(), flingListener);
        // Only the main detector reports long presses, so mode 2 starts one drag per press.
        swipeDetector.setIsLongpressEnabled(false);
        touchSlop = ViewConfiguration.get(dragSortListview.getContext()).getScaledTouchSlop();

        dragHandleId = dragHandle;
        tapHandleId = clickRemoveId;
        swipeHandleId = flingHandle;
        removeMode = removeMode1;
        dragMode = dragInitMode;
    }

    public DragController(final DragSortListView dragSortListView) {
        // Through the constructor chain this ends with the whole row as handle, the drag starting
        // on down, swipe removal, and 0 for both tap and fling handle ids.
        this(dragSortListView, 0, 0, 1);
    }

    private DragController(final DragSortListView dragSortListView, final int dragHandle, final int dragInitMode, final int removeMode1) {
        this(dragSortListView, 0, 0, 1, 0);
    }

    private DragController(final DragSortListView dragSortListView, final int dragHandle, final int dragInitMode, final int removeMode1, final int clickRemoveId) {
        this(dragSortListView, 0, 0, 1, 0, 0);
    }

    private boolean startDrag(final int position, final int offsetX, final int offsetY) {
        // Vertical bits are set unless swiping, and horizontal bits only when swiping with swipe
        // enabled; when neither applies, the flags stay 0.
        int dragFlags = 0;
        if (enableVertical && !swiping) {
            // vertical drag flags
            dragFlags |= 12;
        }

        if (enableSwipe && swiping) {
            // horizontal drag flags
            dragFlags |= 1 | 2;
        }
        boolean started = false;
        // Subtracts header rows to get the data position. For example, with 2 headers a touch on
        // list position 5 drags item 3.
        final int listPosition = position - listView2.getHeaderViewsCount();
        // A start needs canDrag and a handler; a null float view, as for a row off screen, leaves
        // dragStarted false.
        if (listView2.canDrag && listView2.floatViewHandler != null) {
            final View floatView = listView2.floatViewHandler.createFloatView(listPosition);
            if (floatView != null) {
                started = listView2.startDrag(listPosition, floatView, dragFlags, offsetX, offsetY);
            }
        }
        this.dragStarted = started;
        return this.dragStarted;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Always returns false, so the list still handles each touch itself; with dragging
        // disabled, nothing is examined.
        if (listView2.dragEnabled) {
            if (listView2.ignoreTouchEvent) {
                return false;
            }

            gestureDetector.onTouchEvent(motionEvent);
            // The fling detector only sees events after a drag has started in swipe-remove mode.
            if (enableSwipe && this.dragStarted && removeMode == 1) {
                swipeDetector.onTouchEvent(motionEvent);
            }

            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) motionEvent.getX();
                    downY = (int) motionEvent.getY();

                    break;
                case MotionEvent.ACTION_UP:
                    if (enableSwipe && swiping) {
                        // Absolute swipe distance: on a list 1080 px wide, releasing more than 540
                        // px from the start removes the row.
                        final int pos = swipeDeltaX >= 0 ? swipeDeltaX : -swipeDeltaX;
                        if (pos > listView2.getWidth() / 2) {
                            listView2.stopDrag(true, 0);
                        }
                    }
                // Up falls through to here, so swipe and drag state reset on both up and cancel.
                case MotionEvent.ACTION_CANCEL:
                    swiping = false;
                    this.dragStarted = false;
                default:
                    break;

            }
        }
        return false;
    }

    @Override
    public void onDragFloatView(final View floatView, final Point position, final Point touch) {
        if (enableSwipe && swiping) {
            // The float view's x is used as the swipe distance.
            swipeDeltaX = position.x;
        }
    }

    /**
     * Returns the list position, headers included, only when the raw touch is strictly inside the
     * handle's on-screen bounds; header and footer rows never match. On a match it also records
     * the row's left and top in touchOffsetX and touchOffsetY.
     */
    private int findItemPosition(final MotionEvent ev, final int viewId) {
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        final int position = listView2.pointToPosition(x, y);

        final int numHeaders = listView2.getHeaderViewsCount();
        final int numFooters = listView2.getFooterViewsCount();
        final int count = listView2.getCount();

        if (position != AdapterView.INVALID_POSITION) {
            if (position >= numHeaders && (position < count - numFooters)) {
                // Children exist only for visible rows, so the child index is the position minus
                // the first visible position.
                final View item = listView2.getChildAt(position - listView2.getFirstVisiblePosition());
                final int rawX = (int) ev.getRawX();
                final int rawY = (int) ev.getRawY();

                View dragBox;
                if (viewId == 0) {
                    dragBox = item;
                } else {
                    // A row without a view of this id never matches.
                    dragBox = item.findViewById(viewId);
                }

                if (dragBox != null) {
                    dragBox.getLocationOnScreen(location);

                    if (rawX > location[0] && rawY > location[1] && rawX < location[0] + dragBox.getWidth() && rawY < location[1] + dragBox.getHeight()) {
                        touchOffsetX = item.getLeft();
                        touchOffsetY = item.getTop();

                        return position;
                    }
                }
            }
        }

        return -1;
    }

    @Override
    public boolean onDown(final MotionEvent motionEvent) {
        // In tap-remove mode the tapped row is remembered for onSingleTapUp.
        if (enableSwipe && removeMode == 0) {
            tapPosition = findItemPosition(motionEvent, tapHandleId);
        }

        dragPosition = findItemPosition(motionEvent, dragHandleId);
        if (dragPosition != AdapterView.INVALID_POSITION) {
            if (dragMode == 0) {
                // The grab point is the touch minus the row's top-left corner.
                startDrag(dragPosition, (int) motionEvent.getX() - touchOffsetX, (int) motionEvent.getY() - touchOffsetY);
            }
        }

        swiping = false;
        allowDrag = true;
        swipeDeltaX = 0;
        // In tap-remove mode no swipe row is tracked, so only a drag handle can start a drag on
        // scroll.
        swipePosition = removeMode == 1 ? findItemPosition(motionEvent, swipeHandleId) : -1;

        return true;
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        return false;
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        final int x1 = (int) e1.getX();
        final int y1 = (int) e1.getY();
        final int x2 = (int) e2.getX();
        final int y2 = (int) e2.getY();
        // Offsets come from the current move point, not from the down point.
        final int deltaX = x2 - touchOffsetX;
        final int deltaY = y2 - touchOffsetY;

        // Only the first scroll that qualifies starts a drag; later ones see dragStarted.
        if (allowDrag && !this.dragStarted) {
            if ((dragPosition != AdapterView.INVALID_POSITION) || (swipePosition != AdapterView.INVALID_POSITION)) {
                if (dragPosition != AdapterView.INVALID_POSITION) {
                    if (dragMode == 1 && Math.abs(y2 - y1) > touchSlop && enableVertical) {
                        startDrag(dragPosition, deltaX, deltaY);
                    } else if (dragMode != 0 && Math.abs(x2 - x1) > touchSlop && enableSwipe) {
                        swiping = true;
                        startDrag(swipePosition, deltaX, deltaY);
                    }
                } else if (swipePosition != AdapterView.INVALID_POSITION) {
                    if (Math.abs(x2 - x1) > touchSlop && enableSwipe) {
                        swiping = true;
                        startDrag(swipePosition, deltaX, deltaY);
                    } else if (Math.abs(y2 - y1) > touchSlop) {
                        allowDrag = false;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void onLongPress(final MotionEvent motionEvent) {
        // Mode 2 uses the down coordinates saved in onTouch, since the long press event has no
        // scroll history.
        if (dragPosition != AdapterView.INVALID_POSITION && dragMode == 2) {
            listView2.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            startDrag(dragPosition, downX - touchOffsetX, downY - touchOffsetY);
        }
    }

    @Override
    public void onShowPress(final MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(final MotionEvent motionEvent) {
        // Tap removal turns off removal velocity before removing the data position.
        if (enableSwipe && removeMode == 0 && tapPosition != AdapterView.INVALID_POSITION) {
            listView2.useRemoveVelocity = false;
            final int deletePosition = tapPosition - listView2.getHeaderViewsCount();
            listView2.removeItem(deletePosition, 0);
        }

        return true;
    }

    private final GestureDetector.OnGestureListener flingListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
            if (enableSwipe && swiping) {
                final int deltaX = swipeDeltaX;
                final int width = listView2.getWidth();
                // On a list 1080 px wide the threshold is 216. A rightward fling faster than 500
                // removes the row unless it has already been dragged more than 216 px left, and a
                // leftward fling is the mirror case.
                final int threshold = width / 5;
                if (velocityX > flingVelocityThreshold) {
                    if (deltaX > -threshold) {
                        listView2.stopDrag(true, velocityX);
                    }
                } else if (velocityX < -flingVelocityThreshold) {
                    if (deltaX < threshold) {
                        listView2.stopDrag(true, velocityX);
                    }
                }

                // Swiping is cleared after any fling, so a later up event does not judge removal
                // again.
                swiping = false;
            }
            return false;
        }
    };

    /**
     * Minimum horizontal fling velocity that removes a swiped item.
     */
    private float flingVelocityThreshold = 500f;
}
