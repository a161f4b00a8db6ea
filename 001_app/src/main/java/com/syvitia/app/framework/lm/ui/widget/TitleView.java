package com.syvitia.app.framework.lm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Frame layout that reports single and double taps to a listener.
 */
public class TitleView extends FrameLayout {

    public DoubleSingleClickListener doubleSingleClickListener;
    /**
     * The field initializer runs after the super constructor has set the context, so getContext()
     * is usable here.
     */
    public GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureListener());

    public TitleView(Context context){
        this(context,null);
    }

    public TitleView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable makes super.onTouchEvent consume ACTION_DOWN, so the view keeps
        // receiving the rest of the gesture. Without it the detector would never see a second tap.
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector sees every event, but its result is ignored; super decides whether the
        // event is consumed.
        gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);

    }

    public void setDoubleSingleClickListener(DoubleSingleClickListener doubleSingleClickListener) {
        this.doubleSingleClickListener = doubleSingleClickListener;
    }

    /**
     * Triggering click events, Distinguish between single - click and double - click
     */
    /** the tap listener under the name that the tab strip's tabs use */
    public interface TapListener extends DoubleSingleClickListener {
    }

    public interface DoubleSingleClickListener {
        /**
         * Double click
         */
        void onDoubleTap(MotionEvent e);

        /**
         * Single click on
         */
        void onSingleTapConfirmed(MotionEvent e);
    }

    /**
     * Forwards detected taps to the click listener.
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (doubleSingleClickListener != null) {
                doubleSingleClickListener.onDoubleTap(e);
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (doubleSingleClickListener != null) {
                doubleSingleClickListener.onSingleTapConfirmed(e);
            }
            return super.onSingleTapConfirmed(e);
        }
    }
}
