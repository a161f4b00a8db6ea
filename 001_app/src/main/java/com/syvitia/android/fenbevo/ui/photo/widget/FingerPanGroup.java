/*
 * Lets a user drag the first child PhotoView up or down to dismiss it, fading related views as it
 * goes. onInterceptTouchEvent takes over a vertical drag only when the photo is at or below its
 * minimum scale, one pointer is down, and the image edge facing the drag is flush with the view.
 * From then on onTouchEvent moves the content and reports the offset and alpha to the
 * OnAlphaChangeListener. On release, a drag past 300 px animates off screen and a shorter one
 * animates back. translationY, downRawY and dragOffset are shared by the touch handlers, the
 * animators and helper classes through the static accessors.
 */
package com.syvitia.android.fenbevo.ui.photo.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.syvitia.android.pelvobex.R;

import app.photo.pan.DismissAnimatorListener;
import app.photo.pan.PanGroupAnimatorListener;
import app.photo.pan.PanGroupFlingUpdater;
import app.photo.pan.PanGroupScrollUpdater;
import app.photo.pan.ScrollHelper;

import uk.co.senab.photoview.PhotoView;

/**
 * Customized ViewGroup
 * <p>
 * 1.Add onInterceptTouchEvent method
 * 2.Add a OnAlphaChangeListener to change the alpha of relative view
 * and callback onExit
 * <p>
 */
public class FingerPanGroup extends LinearLayout {

    /**
     * Set from child 0 in onFinishInflate; while it is null no drag is intercepted and
     * onTouchEvent never moves the group.
     */
    public PhotoView photoView;
    public OnAlphaChangeListener alphaListener;

    /**
     * Never changed by the touch handling here; only setDragging writes it and isDragging reads
     * it.
     */
    public boolean dragging = false;

    /**
     * Added to every translation computed in updatePosition, so a value set through setDragOffset
     * shifts where the drag counts from.
     */
    public float dragOffset;
    public float translationY;
    public float startY;
    /**
     * Extra distance added to the photo height before alpha reaches zero in updatePosition.
     */
    public static int fadeDistance = 500;

    /**
     * Intercepting needs more than twice this distance of vertical travel from the down point.
     */
    public int touchSlop;

    // 按下时（MotionEvent.ACTION_DOWN）记录的Y坐标，用于计算拖动距离
    public float downRawY;

    // animation
    public int fadeInAnim = R.anim.fade_in;
    public int fadeOutAnim = R.anim.fade_out;

    public FingerPanGroup(Context context) {
        this(context, null);
    }

    public FingerPanGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerPanGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchSlop();
    }

    public final void initTouchSlop() {
        touchSlop = ViewConfiguration.getTouchSlop();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        photoView = (PhotoView) getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        int h = ev.getActionMasked();
        action &= h;

        int pc = ev.getPointerCount();
        boolean handle = false;

        // ACTION_DOWN falls through to the MOVE case, so both run the checks below; every other
        // action returns false without intercepting.
        switch (action) {
            case MotionEvent.ACTION_DOWN:  // 按下
                downRawY = ev.getRawY();
                // startY is view-local and only gives the drag direction; downRawY is in screen
                // coordinates and gives the distance.
                startY = ev.getY();
            case MotionEvent.ACTION_MOVE:  // 滑动
                break;
            default:
                return handle;
        }

        if (photoView != null) {
            float dy = ev.getY() - startY;
            boolean isMovingUp = false;
            boolean isMovingDown = false;
            if (dy > 0) {
                isMovingDown = true;
            }else if (dy < 0) {
                isMovingUp = true;
            }

            // Intercepts only at minimum zoom with a single pointer, and only when the image edge
            // facing the drag has not moved past the view edge, so pans of a zoomed or overhanging
            // image stay with the PhotoView.
            RectF rf = photoView.getDisplayRect();
            //只有当以下条件都符合时才拦截消息，否则将消息交给photoView处理
            if(photoView.getScale() <= photoView.getMinimumScale()
                    && (pc == 0 || pc == 1)
                    && photoView.canZoom()){
                if(Math.abs(ev.getRawY() - downRawY) > touchSlop*2
                        && (isMovingUp && photoView.getBottom() >= rf.bottom
                        || isMovingDown && rf.top >= photoView.getTop())){
                    handle = true;
                }
            }
        }
        // 只有手指拖动的距离大于一定值时才触发
        return handle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event is consumed. DOWN falls through to MOVE, so the first position update
        // happens right on touch-down.
        switch (ev.getAction() & ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:      // 按下
                downRawY = ev.getRawY();
            case MotionEvent.ACTION_MOVE:      // 滑动
                if (photoView != null) {
                    updatePosition(ev);
                }
                break;
            case MotionEvent.ACTION_UP:        // 抬起
                handleRelease();
                break;
            case MotionEvent.ACTION_CANCEL:
                animateBack();
                break;
        }
        return true;
    }

    /**
     * 处理松开事件
     */
    public final void handleRelease() {
        // A release more than 300 px from the start in either direction dismisses. For example,
        // -350 slides up and off, while 120 springs back.
        if (Math.abs(translationY) > 300) {
            animateDismiss(translationY);
        } else {
            animateBack();
        }
    }

    /**
     * 返回原位置的动画
     */
    public final void animateBack() {
        // Runs for 150 ms from the current translationY back to zero; the updater and the listener
        // both get this group.
        ValueAnimator backAnim = ValueAnimator.ofFloat(translationY, 0);
        backAnim.setDuration(150);
        backAnim.addUpdateListener(new PanGroupFlingUpdater(this));
        backAnim.addListener(new PanGroupAnimatorListener(this));
        backAnim.start();
    }

    /**
     * 消失动画
     *
     * @param currentTransY 当前的位置
     */
    public void animateDismiss(float currentTransY) {
        // The direction comes from the argument's sign, but the animation starts from the field
        // translationY and ends one full view height away in that direction.
        ValueAnimator endAnim = null;
        if (currentTransY > 0) {
            endAnim = ValueAnimator.ofFloat(translationY, getHeight());
            endAnim.addUpdateListener(new PanGroupScrollUpdater(this));
            endAnim.addListener(new DismissAnimatorListener(this));
        } else {
            endAnim = ValueAnimator.ofFloat(translationY, -getHeight());
            endAnim.addUpdateListener(new PanGroupScrollUpdater(this));
            endAnim.addListener(new DismissAnimatorListener(this));
        }
        endAnim.setDuration(150);
        endAnim.setInterpolator(new LinearInterpolator());
        endAnim.start();
    }

    /**
     * Reports the current translation with alpha restored to 1.
     */
    public final void reset() {
        if (alphaListener != null) {
            alphaListener.onTranslationChanged(translationY);
            alphaListener.onAlphaChanged(1.f);
        }
    }

    public final void exit() {
        if (alphaListener != null) {
            alphaListener.onExit();
        }
    }

    public final void updatePosition(MotionEvent event) {
        translationY = event.getRawY() - downRawY + dragOffset;
        // For example, a photo height of 1000 and a translationY of 300 give 1 - 300/1500 = 0.8;
        // the clamp keeps alpha within 0 to 1.
        float alpha = 1.f - Math.abs(translationY / (photoView.getHeight() + fadeDistance));
        if (alpha > 1.f) {
            alpha = 1.f;
        } else if(alpha < 0.f){
            alpha = 0.f;
        }
        if (alphaListener != null) {
            alphaListener.onAlphaChanged(alpha);
            alphaListener.onTranslationChanged(translationY);
        }
        // The negated offset is passed, so a downward drag (positive translationY) becomes a
        // negative scroll value.
        ScrollHelper.scrollTo(this, -(int)translationY);
    }

    public void setOnAlphaChangeListener(OnAlphaChangeListener alphaListener) {
        this.alphaListener = alphaListener;
    }

    /**
     * Static accessors let helper classes outside this class read and change the drag state.
     */
    public static void performExit(FingerPanGroup group) {
        group.exit();
    }

    public static boolean isDragging(FingerPanGroup group) {
        return group.dragging;
    }

    public static float getTranslation(FingerPanGroup group) {
        return group.translationY;
    }

    public static OnAlphaChangeListener getAlphaListener(FingerPanGroup group) {
        return group.alphaListener;
    }

    public static void performReset(FingerPanGroup group) {
        group.reset();
    }

    /**
     * Each setter returns the value it stored.
     */
    public static boolean setDragging(FingerPanGroup group, boolean dragging) {
        group.dragging = dragging;
        return dragging;
    }

    public static float setDragOffset(FingerPanGroup group, float dragOffset) {
        group.dragOffset = dragOffset;
        return dragOffset;
    }

    public static float setTranslation(FingerPanGroup group, float translationY) {
        group.translationY = translationY;
        return translationY;
    }

    /**
     * callback to set alpha and onExit of relative view and PhotoView
     */
    public interface OnAlphaChangeListener {
        /**
         * 设置透明度
         *
         * @param alpha 透明度
         */
        void onAlphaChanged(float alpha);

        /**
         * 设置位移
         */
        void onTranslationChanged(float y);

        /**
         * 退出
         */
        void onExit();

    }
}
