/*
 * ViewPager that, when autoInterceptHorizontal is on, takes part in a gesture only while the
 * gesture stays mostly horizontal. In compat mode it can also skip intercepting entirely on older
 * SDKs. Touch dispatch adds up the absolute x and y travel across a gesture. A child's own
 * requestDisallowInterceptTouchEvent call is recorded in disallowIntercept and overrides the
 * direction test. Size changes are forwarded to one optional listener.
 */
package com.syvitia.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.syvitia.util2.DeviceUtil;

public class CustomViewPager extends ViewPager {
    private boolean compatMode = true;
    private boolean autoInterceptHorizontal;
    /**
     * Total absolute travel since ACTION_DOWN, summed per move rather than taken as net
     * displacement; reset on each down.
     */
    private float deltaX, deltaY;
    private float lastX, lastY;
    /**
     * Set when a child calls requestDisallowInterceptTouchEvent; cleared on every down so each
     * gesture starts undecided.
     */
    private boolean disallowIntercept = false;
    private OnSizeChangedListener onSizeChangedListener;
    
    public static interface OnSizeChangedListener {
        void onSizeChanged(int w, int h);
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoInterceptHorizontal(boolean autoInterceptHorizontal) {
        this.autoInterceptHorizontal = autoInterceptHorizontal;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
        this.onSizeChangedListener = onSizeChangedListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h);
        }
    }

    public void setCompatTouchEvent(boolean compatMode) {
        this.compatMode = compatMode;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        // Super is still called so the request also passes on to ancestors as usual.
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean isDispatchEvent = false;
        if (autoInterceptHorizontal) {
            float x, y;
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                deltaX = deltaY = 0;
                disallowIntercept = false;
                lastX = event.getX();
                lastY = event.getY();
                // Ancestors are told not to intercept while the down is dispatched. Afterwards the
                // request is kept only if this pager or a child consumed the down.
                super.requestDisallowInterceptTouchEvent(true);
                isDispatchEvent = super.dispatchTouchEvent(event);
                super.requestDisallowInterceptTouchEvent(isDispatchEvent);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                x = event.getX();
                y = event.getY();
                deltaX += Math.abs(x - lastX);
                deltaY += Math.abs(y - lastY);
                lastX = x;
                lastY = y;

                // Unless a child has claimed the gesture, once summed vertical travel exceeds
                // horizontal the move is not dispatched at all, ancestors may intercept again, and
                // false is returned. Example: moves of (3,5) then (4,2) give deltaX 7 and deltaY
                // 7, so dispatch continues, but a further (0,1) makes deltaY 8 and tips it
                // vertical.
                if (!disallowIntercept) {
                    if (deltaX < deltaY) {
                        Log.d("ViewPager", "mDisallowIntercept");
                        super.requestDisallowInterceptTouchEvent(false);
                        break;
                    }
                }
                isDispatchEvent = super.dispatchTouchEvent(event);
                super.requestDisallowInterceptTouchEvent(isDispatchEvent);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // At gesture end ancestors are freed to intercept the next gesture, and the up or
                // cancel is still dispatched so the pager and its children see it.
                super.requestDisallowInterceptTouchEvent(false);
                return super.dispatchTouchEvent(event);
            }
            default: {
                isDispatchEvent = super.dispatchTouchEvent(event);
                super.requestDisallowInterceptTouchEvent(isDispatchEvent);
                break;
            }
            }
        } else {
            isDispatchEvent = super.dispatchTouchEvent(event);
        }
        return isDispatchEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // In compat mode, when DeviceUtil.isSdkAtLeast11 reports false, the pager never intercepts
        // and leaves touches to its children.
        if (compatMode && !DeviceUtil.isSdkAtLeast11()) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

}
