/*
 * Drags a single corner handle of a StrokeClipView. On down, the view's handleTouch picks the
 * handle for the touched view, which becomes active, and the other three zoom frames are disabled
 * so they cannot move at the same time. Each move clamps the touch point into the limit rect and
 * lets dragHandle reshape the clip. Up or cancel reports the release through handleTouch and
 * enables the other frames again.
 */
package app.photo.clip.touch;

import android.view.MotionEvent;
import android.view.View;

import com.syvitia.app.framework.lm.ui.widget.photo.StrokeClipView;

public class CornerTouchListener implements View.OnTouchListener {
    public final StrokeClipView strokeClipView;

    public CornerTouchListener(StrokeClipView strokeClipView) {
        this.strokeClipView = strokeClipView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                StrokeClipView.setActiveHandle(strokeClipView, StrokeClipView.handleTouch(strokeClipView, view, true));
                // The frame array is indexed from 0 to 3 here, and the active handle's own frame
                // is left enabled.
                for (int i = 0; i < 4; i++) {
                    if (i != StrokeClipView.getActiveHandle(strokeClipView)) {
                        StrokeClipView.getZoomFrames(strokeClipView)[i].setEnabled(false);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                strokeClipView.touchX = motionEvent.getRawX();
                // Unlike the drag listener, touchY is stored here with the status bar height
                // already subtracted, because dragHandle uses it as an absolute position rather
                // than a difference.
                strokeClipView.touchY = motionEvent.getRawY() - strokeClipView.statusBarHeight;
                // Clamping keeps the target point inside the limit rect. Example: limit right 300
                // and raw X 350 give touchX 300, so the corner stops at the edge.
                if (strokeClipView.touchX > StrokeClipView.getLimitRect(strokeClipView).right) {
                    strokeClipView.touchX = StrokeClipView.getLimitRect(strokeClipView).right;
                }
                if (strokeClipView.touchX < StrokeClipView.getLimitRect(strokeClipView).left) {
                    strokeClipView.touchX = StrokeClipView.getLimitRect(strokeClipView).left;
                }

                if (strokeClipView.touchY > StrokeClipView.getLimitRect(strokeClipView).bottom) {
                    strokeClipView.touchY = StrokeClipView.getLimitRect(strokeClipView).bottom;
                }
                if (strokeClipView.touchY < StrokeClipView.getLimitRect(strokeClipView).top) {
                    strokeClipView.touchY = StrokeClipView.getLimitRect(strokeClipView).top;
                }
                StrokeClipView.dragHandle(strokeClipView, view);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // The result of handleTouch is ignored on release. The active handle stays
                // unchanged, so the loop skips the same frame it skipped on down.
                StrokeClipView.handleTouch(strokeClipView, view, false);
                for (int i = 0; i < 4; i++) {
                    if (i != StrokeClipView.getActiveHandle(strokeClipView)) {
                        StrokeClipView.getZoomFrames(strokeClipView)[i].setEnabled(true);
                    }
                }
                break;
            }
        }
        return true;
    }
}
