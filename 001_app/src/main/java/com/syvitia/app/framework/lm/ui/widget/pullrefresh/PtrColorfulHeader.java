/*
 * Shows a pull-to-refresh header: a title with a progress drawable on its start side, updated as
 * the PtrFrameLayout reports UI callbacks. Reset puts the drawable back at level 0 and clears the
 * animation. Prepare shows the pull text. Position changes drive the drawable level and switch
 * between pull and release text when the refresh offset is crossed. Begin starts a reusable level
 * animation, and complete swaps in a completion icon and text and notifies the slide listener.
 * Every title comes from the HeaderStyle given to setHeaderStyle, and without a style the titles
 * are cleared.
 */
package com.syvitia.app.framework.lm.ui.widget.pullrefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.AnimationHelper;

import in.srain.cube.views.ptr.HeaderStyle;
import in.srain.cube.views.ptr.OnSlideListener;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHeaderHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrColorfulHeader extends FrameLayout implements PtrHeaderHandler {

    private TextView titleView;
    /**
     * Its level follows the pull distance and is animated while refreshing, and resetView
     * reattaches it to the title.
     */
    private Drawable progressDrawable;

    /**
     * Built on the first refresh and reused for each later one.
     */
    private Animation mAnimation;

    private OnSlideListener slideListener;

    private String releaseTitleText;//松手时显示文本

    private HeaderStyle headerStyle;

    public PtrColorfulHeader(final Context context, final int layoutId) {
        super(context);
        initView(layoutId);
    }

    public PtrColorfulHeader(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(0);
    }

    public PtrColorfulHeader(final Context context, final AttributeSet attrs,
                             final int defStyle) {
        super(context, attrs, defStyle);
        initView(0);
    }

    /**
     * A layoutId of 0 selects the default header layout. Any layout given must contain the title
     * view id, since the callbacks use titleView without a null check.
     */
    private void initView(int layoutId) {
        if (layoutId == 0) {
            layoutId = R.layout.layout_colorful_ptr_header;
        }
        final View header = LayoutInflater.from(getContext()).inflate(layoutId, this);
        if (header != null) {
            titleView = (TextView) header.findViewById(R.id.tv_ptr_header_title);
            progressDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_colorful_progress);
        }

        resetView();
    }

    @Override
    public void setHeaderStyle(HeaderStyle style) {
        // A null style keeps the current text size and color, and later titles then resolve to 0
        // and are cleared.
        headerStyle = style;
        if (headerStyle != null) {
            // The size is applied as a raw pixel size, not as sp.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerStyle.titleTextSize);
            titleView.setTextColor(headerStyle.titleTextColor);
        }
    }

    @Override
    public void setOnSlideListener(OnSlideListener listener) {
        slideListener = listener;
    }

    /**
     * No last-update time is shown, so the key here and the object below are ignored.
     */
    @Override
    public void setLastUpdateTimeKey(String key) {

    }

    @Override
    public void setLastUpdateTimeRelateObject(Object object) {

    }

    /**
     * Restoring the progress drawable also replaces the completion icon set in
     * onUIRefreshComplete.
     */
    private void resetView() {
        if (progressDrawable != null) {
            progressDrawable.setLevel(0);
            RtlHelper.setCompoundDrawablesWithBounds(titleView, progressDrawable, null, null, null);
        }
        setAnimation(null);
    }

    @Override
    public final void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public final void onUIRefreshPrepare(PtrFrameLayout frame) {
        showPullTitle();
    }

    @Override
    public final void onUIRefreshBegin(PtrFrameLayout frame) {
        titleView.setVisibility(View.VISIBLE);

        if (mAnimation == null) {
            mAnimation = AnimationHelper.createLevelAnimation(progressDrawable);
        }
        startAnimation(mAnimation);

        // Without a style 0 is passed, which clears the title.
        setTitle(headerStyle != null ? headerStyle.refreshingText : 0);
    }

    /**
     * 0 means no text. Passing it to setText(int) would fail the resource lookup, so the text is
     * cleared instead.
     */
    public void setTitle(@StringRes int resId) {
        if (resId != 0) {
            titleView.setText(resId);
        } else {
            titleView.setText(null);
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(final CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public final void onUIRefreshComplete(PtrFrameLayout frame) {
        titleView.setVisibility(View.VISIBLE);

        // The completion icon stays until the next reset restores the progress drawable.
        RtlHelper.setCompoundDrawableResources(titleView, R.drawable.ic_pull_refresh_complete, 0, 0, 0);

        setTitle(headerStyle != null ? headerStyle.completeText : 0);

        // Drops the view's current animation, which is the one started in onUIRefreshBegin.
        setAnimation(null);

        if (null != slideListener) {
            slideListener.onComplete();
        }
    }

    /**
     * Example with a refresh offset of 100: last 105 and current 95 is a downward crossing that
     * shows the pull text, while last 95 and current 105 is an upward crossing that shows the
     * release text. Each happens only while touched with status 2, and a move from 100 to 100
     * matches neither branch.
     */
    @Override
    public final void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator position) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = position.getCurrentPosY();
        final int lastPos = position.getLastPosY();

        if (slideListener != null) {
            slideListener.onPositionChanged(isUnderTouch, currentPos, lastPos);
        }

        if (progressDrawable != null) {
            // The level is the negated position times 100, so a position of 30 gives -3000.
            progressDrawable.setLevel(-currentPos * 100);
        }

        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                showPullTitle();
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {

                // In pull-to-refresh mode, crossing upward leaves the title unchanged.
                if (frame.isPullToRefresh()) {
                    return;
                }

                titleView.setVisibility(View.VISIBLE);

                // A custom release text overrides the style's release text. A null or empty one
                // falls back to it.
                if (TextUtils.isEmpty(releaseTitleText)) {
                    setTitle(headerStyle != null ? headerStyle.releaseToRefreshText : 0);
                } else {
                    setTitle(releaseTitleText);
                }
            }
        }
    }

    /**
     * 设置松手时显示文本
     */
    public void setReleaseTitleTxt(String releaseTitle) {
        this.releaseTitleText = releaseTitle;
    }

    /**
     * Used by onUIRefreshPrepare and by the downward crossing of the refresh offset.
     */
    private void showPullTitle() {
        titleView.setVisibility(View.VISIBLE);
        setTitle(headerStyle != null ? headerStyle.pullToRefreshText : 0);
    }

    /**
     * Unlike the other titleView uses, this one is null-checked, so it does nothing when the title
     * view is missing.
     */
    public void setTitleTextColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }
}
