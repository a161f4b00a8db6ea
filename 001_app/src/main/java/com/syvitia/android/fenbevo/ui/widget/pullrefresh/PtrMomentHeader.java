/*
 * A pull-to-refresh header that inflates its own title layout and reacts to the PtrHeaderHandler
 * callbacks a PtrFrameLayout sends through a refresh cycle. Reset restores the progress drawable
 * beside the title, prepare and upward drags show the pull text, and a drag past the refresh
 * offset shows the release text. Begin starts an animation built from the progress drawable, and
 * complete swaps in a finish icon and text. All texts, the text size and the colour come from the
 * HeaderStyle; with no style set, each title is cleared. Every position change is also passed to
 * an optional OnSlideListener.
 */
package com.syvitia.android.fenbevo.ui.widget.pullrefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvitia.app.framework.util.AnimationHelper;
import com.syvitia.android.pelvobex.R;

import in.srain.cube.views.ptr.HeaderStyle;
import in.srain.cube.views.ptr.OnSlideListener;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHeaderHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrMomentHeader extends FrameLayout implements PtrHeaderHandler {

    /**
     * Null until setHeaderStyle is called; every title lookup then falls back to resource id 0,
     * which setTitle turns into empty text.
     */
    private HeaderStyle headerStyle;
    private TextView titleView;
    private Drawable progressDrawable;

    /**
     * Created on the first refresh and reused on later ones.
     */
    private Animation mAnimation;

    private OnSlideListener slideListener;

    public PtrMomentHeader(Context context) {
        super(context);
        initView();
    }

    public PtrMomentHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PtrMomentHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout and returns the header itself, so
        // the lookup below searches its new children.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_moment_ptr_header, this);
        if (v != null) {
            titleView = (TextView) v.findViewById(R.id.tv_ptr_header_title);

            progressDrawable = getResources().getDrawable(R.drawable.ic_colorful_progress);
        }
        resetView();
    }

    @Override
    public void setHeaderStyle(HeaderStyle headerStyle) {
        this.headerStyle = headerStyle;
        if (this.headerStyle != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.headerStyle.titleTextSize);
            titleView.setTextColor(this.headerStyle.titleTextColor);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setOnSlideListener(OnSlideListener listener) {
        slideListener = listener;
    }

    @Override
    public void setLastUpdateTimeKey(String key) {
    }

    @Override
    public void setLastUpdateTimeRelateObject(Object object) {
    }

    /**
     * Puts back the progress drawable, which onUIRefreshComplete() replaces with the completion icon, and clears any
     * running animation.
     */
    private void resetView() {
        if (progressDrawable != null) {
            progressDrawable.setLevel(0);
            titleView.setCompoundDrawablesWithIntrinsicBounds(progressDrawable, null, null, null);
        }
        setAnimation(null);
    }

    @Override
    public final void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public final void onUIRefreshPrepare(PtrFrameLayout frame) {
        updateTitle();
    }

    @Override
    public final void onUIRefreshBegin(PtrFrameLayout frame) {
        titleView.setVisibility(View.VISIBLE);

        if (mAnimation == null) {
            mAnimation = AnimationHelper.createLevelAnimation(progressDrawable);
        }
        startAnimation(mAnimation);

        setTitle(headerStyle != null ? headerStyle.refreshingText : 0);
    }

    public void setTitle(int titleResId) {
        // Zero is treated as no text, since setText with id 0 would fail the resource lookup.
        if (titleResId != 0) {
            titleView.setText(titleResId);
        } else {
            titleView.setText(null);
        }

    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public final void onUIRefreshComplete(PtrFrameLayout frame) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pull_refresh_complete, 0, 0, 0);
        setTitle(headerStyle != null ? headerStyle.completeText : 0);
        // 旋转动画结束
        setAnimation(null);
    }

    @Override
    public final void onUIPositionChange(PtrFrameLayout frame, final boolean isUnderTouch, final byte status, PtrIndicator indicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = indicator.getCurrentPosY();
        final int lastPos = indicator.getLastPosY();

        // The listener sees every position change, whatever the status or touch state.
        if (slideListener != null) {
            slideListener.onPositionChanged(isUnderTouch, currentPos, lastPos);
        }

        if (progressDrawable != null) {
            // The level is the position scaled by 100 with its sign flipped; for example, a
            // position of 12 gives level -1200.
            progressDrawable.setLevel(-currentPos * 100);
        }

        // Moving back above the refresh offset (current position below it, last position at or
        // past it) restores the pull text, but only while touching and with status 2.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                updateTitle();
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            // Crossing past the offset shows the release text only when the frame is not in pull-to-refresh mode.
            if (isUnderTouch && status == 2 && !frame.isPullToRefresh()) {
                titleView.setVisibility(View.VISIBLE);
                setTitle(headerStyle != null ? headerStyle.releaseToRefreshText : 0);
            }
        }
    }

    private void updateTitle() {
        titleView.setVisibility(View.VISIBLE);
        // A missing style clears the title.
        setTitle(headerStyle != null ? headerStyle.pullToRefreshText : 0);
    }

}
