/*
 * Moves the whole clip rectangle of a StrokeClipView when a touch starts inside it, keeping its
 * size and holding it inside the view's limit rectangle. On down it records the raw touch point,
 * copies the current clip rect into the view's snapshot rect and sets the zooming flag. Each move
 * then places the rect at the snapshot plus the total finger displacement since down, one axis at
 * a time. Up or cancel clears the flag. The touch fields, both rects and the flag all belong to
 * the view, so this listener shares them with its other code.
 */
package app.photo.clip.touch;

import android.view.MotionEvent;
import android.view.View;

import com.syvitia.app.framework.lm.ui.widget.photo.StrokeClipView;

public class ClipDragTouchListener implements View.OnTouchListener {
    public final StrokeClipView strokeClipView;

    public ClipDragTouchListener(StrokeClipView strokeClipView) {
        this.strokeClipView = strokeClipView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The hit test subtracts the status bar height from the raw Y to match the clip
                // rect's coordinates, but touchY keeps the raw value. This works because moves
                // only use differences of raw Y, so the offset cancels out.
                if (StrokeClipView.getClipRectOf(strokeClipView).contains(motionEvent.getRawX(), motionEvent.getRawY() - strokeClipView.statusBarHeight)) {
                    strokeClipView.touchX = motionEvent.getRawX();
                    strokeClipView.touchY = motionEvent.getRawY();
                    // The snapshot is needed because each move applies the full displacement from
                    // down to this fixed copy, not to the rect it changed last time. Without it,
                    // successive moves would compound.
                    StrokeClipView.getClipRectCopyOf(strokeClipView).set(StrokeClipView.getClipRectOf(strokeClipView));
                    StrokeClipView.setZooming(strokeClipView, true);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (StrokeClipView.isZooming(strokeClipView)) {
                    float touchDx = motionEvent.getRawX() - strokeClipView.touchX;
                    float touchDy = motionEvent.getRawY() - strokeClipView.touchY;

                    // When moving left, only the left edge can cross the limit. Example: snapshot
                    // left 50, width 200, limit left 20, dx -40 gives left 10. That is below 20,
                    // so left becomes 20 and right becomes 220, and the width is kept.
                    if (touchDx <= 0) {
                        StrokeClipView.getClipRectOf(strokeClipView).left = StrokeClipView.getClipRectCopyOf(strokeClipView).left + touchDx;
                        if (StrokeClipView.getClipRectOf(strokeClipView).left < StrokeClipView.getLimitRect(strokeClipView).left) {
                            StrokeClipView.getClipRectOf(strokeClipView).left = StrokeClipView.getLimitRect(strokeClipView).left;
                            StrokeClipView.getClipRectOf(strokeClipView).right = StrokeClipView.getClipRectOf(strokeClipView).left + StrokeClipView.getClipRectCopyOf(strokeClipView).width();
                        } else {
                            StrokeClipView.getClipRectOf(strokeClipView).right = StrokeClipView.getClipRectCopyOf(strokeClipView).right + touchDx;
                        }
                    } else {
                        // When moving right, the right edge is tested against the limit. If it
                        // overshoots, the rect is pinned to the limit and keeps the snapshot
                        // width.
                        StrokeClipView.getClipRectOf(strokeClipView).right = StrokeClipView.getClipRectCopyOf(strokeClipView).right + touchDx;
                        if (StrokeClipView.getClipRectOf(strokeClipView).right > StrokeClipView.getLimitRect(strokeClipView).right) {
                            StrokeClipView.getClipRectOf(strokeClipView).right = StrokeClipView.getLimitRect(strokeClipView).right;
                            StrokeClipView.getClipRectOf(strokeClipView).left = StrokeClipView.getClipRectOf(strokeClipView).right - StrokeClipView.getClipRectCopyOf(strokeClipView).width();
                        } else {
                            StrokeClipView.getClipRectOf(strokeClipView).left = StrokeClipView.getClipRectCopyOf(strokeClipView).left + touchDx;
                        }
                    }


                    // The vertical axis is clamped the same way and independently, so a diagonal
                    // drag can stop on one axis while still sliding along the other.
                    if (touchDy <= 0) {
                        StrokeClipView.getClipRectOf(strokeClipView).top = StrokeClipView.getClipRectCopyOf(strokeClipView).top + touchDy;
                        if (StrokeClipView.getClipRectOf(strokeClipView).top < StrokeClipView.getLimitRect(strokeClipView).top) {
                            StrokeClipView.getClipRectOf(strokeClipView).top = StrokeClipView.getLimitRect(strokeClipView).top;
                            StrokeClipView.getClipRectOf(strokeClipView).bottom = StrokeClipView.getClipRectOf(strokeClipView).top + StrokeClipView.getClipRectCopyOf(strokeClipView).height();
                        } else {
                            StrokeClipView.getClipRectOf(strokeClipView).bottom = StrokeClipView.getClipRectCopyOf(strokeClipView).bottom + touchDy;
                        }
                    } else {
                        StrokeClipView.getClipRectOf(strokeClipView).bottom = StrokeClipView.getClipRectCopyOf(strokeClipView).bottom + touchDy;
                        if (StrokeClipView.getClipRectOf(strokeClipView).bottom > StrokeClipView.getLimitRect(strokeClipView).bottom) {
                            StrokeClipView.getClipRectOf(strokeClipView).bottom = StrokeClipView.getLimitRect(strokeClipView).bottom;
                            StrokeClipView.getClipRectOf(strokeClipView).top = StrokeClipView.getClipRectOf(strokeClipView).bottom - StrokeClipView.getClipRectCopyOf(strokeClipView).height();
                        } else {
                            StrokeClipView.getClipRectOf(strokeClipView).top = StrokeClipView.getClipRectCopyOf(strokeClipView).top + touchDy;
                        }
                    }

                    // The handles are updated for the moved rect, and then postInvalidate
                    // schedules a redraw.
                    StrokeClipView.updateHandles(strokeClipView, -1, false, true);
                    strokeClipView.postInvalidate();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                StrokeClipView.setZooming(strokeClipView, false);
                break;
            }
        }
        // Returning true consumes every event, including a down outside the rect. The listener
        // therefore still receives the rest of that gesture, but moves do nothing unless zooming
        // was set.
        return true;
    }
}
