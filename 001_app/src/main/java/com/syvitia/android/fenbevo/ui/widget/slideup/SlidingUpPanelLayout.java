package com.syvitia.android.fenbevo.ui.widget.slideup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A layout whose first child is the main content and whose second child is a panel that rises from
 * the bottom. Collapsed, the panel shows panelHeight pixels; anchored, it is open to the anchor
 * point (a fraction of its travel); expanded, it is fully open; hidden, it is off screen. The
 * screens drive it with setPanelState and slideTo; touch on the panel is kept only as a flag.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN
    }

    /**
     * Told each time the panel reaches one of its states.
     */
    public interface PanelSlideListener {
        void onPanelExpanded(View panel);

        void onPanelCollapsed(View panel);

        void onPanelAnchored(View panel);

        void onPanelHidden(View panel);

        /** While the panel is dragged; this layout reports only the settled states. */
        default void onPanelSlide(View panel, float slideOffset) {
        }
    }

    private PanelState panelState = PanelState.COLLAPSED;
    private PanelSlideListener slideListener;
    private int panelHeight;
    private float anchorPoint = 1.0f;
    /** 0 is collapsed, 1 fully open. */
    private float slideOffset;
    private boolean touchEnabled = true;
    private boolean dragViewTouchEvents;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        slideListener = listener;
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
        }
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setEnableDragViewTouchEvents(boolean enabled) {
        dragViewTouchEvents = enabled;
    }

    /**
     * Moves the panel to the state's place and tells the listener.
     */
    public void setPanelState(PanelState state) {
        if (state == null) {
            return;
        }
        PanelState oldState = panelState;
        panelState = state;
        float oldOffset = slideOffset;
        switch (state) {
            case EXPANDED:
                slideOffset = 1.0f;
                break;
            case ANCHORED:
                slideOffset = anchorPoint;
                break;
            case COLLAPSED:
            case HIDDEN:
                slideOffset = 0f;
                break;
        }
        // laid out again only when the panel moves or its state changes (hidden frees the collapsed
        // height), as a layout pass may ask for the same state
        if (slideOffset != oldOffset || state != oldState) {
            requestLayout();
        }
        View panel = getPanel();
        if (slideListener != null) {
            switch (state) {
                case EXPANDED:
                    slideListener.onPanelExpanded(panel);
                    break;
                case ANCHORED:
                    slideListener.onPanelAnchored(panel);
                    break;
                case COLLAPSED:
                    slideListener.onPanelCollapsed(panel);
                    break;
                case HIDDEN:
                    slideListener.onPanelHidden(panel);
                    break;
            }
        }
    }

    /**
     * Opens the panel to slideOffset of its travel (0 collapsed, 1 fully open); the velocity is not
     * used, the panel is placed at once.
     */
    public void slideTo(float slideOffset, int velocity) {
        float offset = Math.max(0f, Math.min(1f, slideOffset));
        if (offset != this.slideOffset) {
            this.slideOffset = offset;
            requestLayout();
        }
    }

    public boolean smoothSlideTo(float slideOffset, int velocity) {
        slideTo(slideOffset, velocity);
        return true;
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                // the content keeps clear of the collapsed panel
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, height - visibleCollapsedHeight()), MeasureSpec.EXACTLY));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }
        setMeasuredDimension(width, height);
    }

    private int visibleCollapsedHeight() {
        return panelState == PanelState.HIDDEN ? 0 : panelHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            } else {
                int collapsed = visibleCollapsedHeight();
                int travel = Math.max(0, child.getMeasuredHeight() - collapsed);
                int visible = collapsed + (int) (travel * slideOffset);
                int top = height - visible;
                child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }
}
