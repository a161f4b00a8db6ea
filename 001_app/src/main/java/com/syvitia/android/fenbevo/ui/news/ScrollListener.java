/*
 * Couples list scrolling to the rest of the screen. Each scroll delta moves the header through the
 * fragment's headerController, and large deltas slide the floating ask button out or back in.
 * Image loading pauses while the list moves and resumes when it stops. The scrolling flag set in
 * onScrollStateChanged feeds the header logic in onScrolled.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.util2.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

final class ScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Set after a delta is applied while scrolling, so the following onScrolled call skips the
     * header update; during a drag or fling, only every other delta reaches the header.
     */
    private boolean ignoreNextScroll;
    private boolean scrolling;
    final NewsAskFragment fragment;

    ScrollListener(NewsAskFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int diffX, int diffY) {
        // Without a header controller, the method returns before the button logic as well.
        if (fragment.headerController == null) {
            return;
        }
        // Example: with getHeaderOffset() returning -30 and diffY 10, setHeaderOffset receives 40.
        int scrollY = -fragment.headerController.getHeaderOffset();
        if (!ignoreNextScroll) {
            scrollY += diffY;
            LogUtils.debug("onScrolled", "onScrolled_scrollY:" + scrollY);
            fragment.headerController.setHeaderOffset(scrollY);
            if (scrolling) {
                ignoreNextScroll = true;
            }
        } else {
            ignoreNextScroll = false;
        }

        LogUtils.debug("onScrolled", "onScrolled_dy:" + diffY);
        // Deltas from -20 to 20 inclusive change nothing. A delta above 20, scrolling toward the
        // end of the list, hides the button by sliding it one own width to the right over 400 ms.
        if (diffY > 20) {
            if (fragment.askButton.isShown() && !fragment.buttonAnimating) {
                fragment.buttonAnimating = true;
                TranslateAnimation mHideAnimation = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                mHideAnimation.setDuration(400);
                mHideAnimation.setAnimationListener(new HideAnimationListener(fragment, fragment.askButton));
                fragment.askButton.startAnimation(mHideAnimation);
            }
        } else if (diffY < -20) {
            if (!fragment.askButton.isShown() && !fragment.buttonAnimating) {
                fragment.buttonAnimating = true;
                // The button is made visible before the slide-in starts, since a GONE view is not
                // drawn while it animates.
                fragment.askButton.setVisibility(View.VISIBLE);
                TranslateAnimation mShowAnimation = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                mShowAnimation.setDuration(400);
                mShowAnimation.setAnimationListener(new ShowAnimationListener(fragment));
                fragment.askButton.startAnimation(mShowAnimation);
            }
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ImageLoader.getInstance().resume();
            ImageFileUtils.getInstance().resume();
            scrolling = false;
        } else {
            ImageLoader.getInstance().pause();
            ImageFileUtils.getInstance().pause();
            scrolling = true;
        }
    }
}
