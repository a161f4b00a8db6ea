/*
 * A list header with a show-more label and a progress area that grows from 0 to 60dp in steps
 * posted on the progress view. setState(true) starts the growth and holds at full height for
 * holdDuration. After the hold it either tells the AnimationListener or collapses itself by
 * calling setState(false). setState(false) cancels any pending step, hides the header and reports
 * onCollapseFinished. In autoScroll mode the label stays hidden, and showLoadMore and hideLoadMore
 * set the loadMoreShown flag that getLoadMoreState reads.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

public class ChatListHeadView extends RelativeLayout {
    private TextView showMoreView;
    private View progressLayout;
    /**
     * This is the delay, in milliseconds, between growth steps.
     */
    private final long frameDelay = 6;
    private boolean autoScroll;
    private boolean loadMoreShown;
    int expandHeight;
    float expandProgress;
    /**
     * This is set on the first run that reaches full height, so the next run, after the hold,
     * takes the finish branch.
     */
    boolean holdStarted = false;
    /**
     * How long, in milliseconds, the area stays at full height before the finish step runs.
     */
    long holdDuration = 350;
    AnimationListener animationListener;
    private Runnable expandRunnable;

    public ChatListHeadView(Context context) {
        super(context);
    }

    public ChatListHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatListHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showMoreView = (TextView) findViewById(R.id.chat_list_showmore);
        progressLayout = findViewById(R.id.chat_list_prog_layout);
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public void setState(final boolean isShowLodingView) {
        if (isShowLodingView) {
            // 显示动画
            showMoreView.setVisibility(View.GONE);

            final View progressLayout = this.progressLayout;

            expandHeight = ScreenUtil.dpToPx(60);
            progressLayout.getLayoutParams().height = 0;
            progressLayout.setVisibility(View.VISIBLE);
            expandProgress = 0;
            // Cancels a run left from an earlier call, so only one growth sequence updates
            // expandProgress and the height at a time.
            progressLayout.removeCallbacks(expandRunnable);
            expandRunnable = new Runnable() {
                @Override
                public void run() {
                    // Progress rises by 0.1 per step, so the area reaches 60dp in about ten steps.
                    // The cap covers float overshoot.
                    int targetHeight = (int) (expandHeight * expandProgress);
                    if (targetHeight > expandHeight) {
                        targetHeight = expandHeight;
                    }
                    progressLayout.getLayoutParams().height = targetHeight;
                    progressLayout.requestLayout();

                    LogUtils.debugLink("load expand " + targetHeight);

                    //到指定高度后先停留 holdDuration，再通知结束
                    if (expandProgress >= 1f || targetHeight == expandHeight) {
                        if (!holdStarted) {
                            holdStarted = true;
                            progressLayout.postDelayed(this, holdDuration);
                        } else {
                            if (animationListener != null) {
                                animationListener.onExpandFinished();
                            } else {
                                // Without a listener the header collapses itself. With a listener,
                                // the area stays expanded until the caller calls setState(false).
                                setState(false);
                            }
                        }
                    } else {
                        holdStarted = false;
                        expandProgress += 0.1;
                        progressLayout.postDelayed(this, frameDelay);
                    }
                }
            };
            // expandProgress was just reset to 0, so the first step is posted with no delay.
            progressLayout.postDelayed(expandRunnable, (expandProgress == 0) ? 0 : frameDelay);

            // show View
            this.setVisibility(View.VISIBLE);
        } else {
            progressLayout.removeCallbacks(expandRunnable);
            // After collapsing, the show-more label returns only in manual, non-autoScroll mode.
            if (autoScroll) {
                showMoreView.setVisibility(View.GONE);
            } else {
                showMoreView.setVisibility(View.VISIBLE);
            }
            progressLayout.setVisibility(View.GONE);
            this.setVisibility(View.GONE);
            LogUtils.debugLink("load collapse Gone");
            if (animationListener != null) {
                animationListener.onCollapseFinished();
            }
        }
    }

    public interface AnimationListener{
        void onExpandFinished();
        void onCollapseFinished();
    }

    public boolean getLoadMoreState() {
        // True when load more is armed and either the header is hidden in manual mode or the
        // progress area is not showing.
        return loadMoreShown && (((!autoScroll && this.getVisibility() == View.GONE) || progressLayout.getVisibility() == View.GONE));
    }

    public final boolean isProgressShowing() {
        return progressLayout.getVisibility() != View.GONE;
    }

    public final void hideLoadMore() {
        showMoreView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        loadMoreShown = false;
        this.setVisibility(View.GONE);
    }

    public final void showLoadMore() {
        loadMoreShown = true;
        if (autoScroll) {
            showMoreView.setVisibility(View.GONE);
        } else {
            showMoreView.setVisibility(View.VISIBLE);
        }
        progressLayout.setVisibility(View.GONE);
        this.setVisibility(View.VISIBLE);
        LogUtils.debugLink("load showMore ");
    }

    public void setmAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }
}
