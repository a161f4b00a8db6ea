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

import com.syvitia.android.fenbevo.utils.AnimationUtil;
import com.syvitia.android.pelvobex.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.a.a;
import in.srain.cube.views.ptr.a_2;
import in.srain.cube.views.ptr.b_2;
import in.srain.cube.views.ptr.c;

/**
 * Moment-style pull-to-refresh header: a single title whose left compound drawable shows either
 * progress or completion.
 */
public class PtrMomentHeader extends FrameLayout implements c {

    private a_2 headerStyle;
    private TextView titleView;
    private Drawable progressDrawable;

    private Animation mAnimation;

    private b_2 slideListener;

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

    /**
     * Inflates into this view. resetView runs at the end so the progress drawable starts at level
     * 0.
     */
    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_moment_ptr_header, this);
        if (v != null) {
            titleView = (TextView) v.findViewById(R.id.tv_ptr_header_title);

            progressDrawable = getResources().getDrawable(R.drawable.ic_colorful_progress);
        }
        resetView();
    }

    @Override
    public void setHeaderStyle(a_2 headerStyle) {
        // Without a style the title keeps the layout's text size and color. The style's size is
        // applied in pixels.
        this.headerStyle = headerStyle;
        if (this.headerStyle != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.headerStyle.cBn);
            titleView.setTextColor(this.headerStyle.titleTextColor);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setOnSlideListener(b_2 listener) {
        slideListener = listener;
    }

    @Override
    public void setLastUpdateTimeKey(String key) {
    }

    @Override
    public void setLastUpdateTimeRelateObject(Object object) {
    }

    /**
     * Puts back the progress drawable, which d() replaces with the completion icon, and clears any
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
    public final void a(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public final void b(PtrFrameLayout frame) {
        updateTitle(frame);
    }

    @Override
    public final void c(PtrFrameLayout frame) {
        titleView.setVisibility(View.VISIBLE);

        // Built once from progressDrawable and reused on every later call.
        if (mAnimation == null) {
            mAnimation = AnimationUtil.createLevelAnimation(progressDrawable);
        }
        startAnimation(mAnimation);

        setTitle(headerStyle != null ? headerStyle.cBw : 0);
    }

    public void setTitle(int titleResId) {
        // A resource id of 0 would make setText throw, so 0 clears the title instead.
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
    public final void d(PtrFrameLayout frame) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pull_refresh_complete, 0, 0, 0);
        setTitle(headerStyle != null ? headerStyle.cBv : 0);
        // 旋转动画结束
        setAnimation(null);
    }

    @Override
    public final void a(PtrFrameLayout frame, final boolean isUnderTouch, final byte status, a indicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = indicator.cCQ;
        final int lastPos = indicator.cCR;

        if (slideListener != null) {
            slideListener.c(isUnderTouch, currentPos, lastPos);
        }

        if (progressDrawable != null) {
            // The level follows the drag distance with its sign flipped: currentPos 30 gives level
            // -3000.
            progressDrawable.setLevel(-currentPos * 100);
        }

        // The title changes only on the move that crosses the refresh offset, and only while
        // touching with status 2.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                updateTitle(frame);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            // Crossing past the offset sets cBp only when frame.cCg is false. updateTitle uses cBp
            // whenever it is true.
            if (isUnderTouch && status == 2 && !frame.cCg) {
                titleView.setVisibility(View.VISIBLE);
                setTitle(headerStyle != null ? headerStyle.cBp : 0);
            }
        }
    }

    private void updateTitle(PtrFrameLayout frame) {
        titleView.setVisibility(View.VISIBLE);
        // cBp when frame.cCg is set, otherwise cBq. A missing style clears the title.
        if (frame.cCg) {
            setTitle(headerStyle != null ? headerStyle.cBp : 0);
        } else {
            setTitle(headerStyle != null ? headerStyle.cBq : 0);
        }
    }

}
