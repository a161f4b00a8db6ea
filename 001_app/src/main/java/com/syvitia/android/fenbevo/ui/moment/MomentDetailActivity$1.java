/*
 * Watches each global layout pass of the detail screen's root layout and works out whether the
 * soft keyboard is open from how much of the root view the visible window frame leaves uncovered.
 * The measured gap is stored on the activity in commentFragmentIndex. The comment fragment's
 * keyboardShown flag is flipped only when the open or closed state actually changes.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.syvitia.util2.LogUtils;

final class MomentDetailActivity$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    final MomentDetailActivity activity;

    MomentDetailActivity$1(MomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        try {
            Rect r = new Rect();
            activity.rootLayout.getWindowVisibleDisplayFrame(r);

            View view = activity.rootLayout.getRootView();
            int screenHeight = view.getHeight();
            // Example: a 2000 px root view with a visible frame from 0 to 1200 gives 800, which
            // counts as open; a gap of 100 or less counts as closed.
            int heightDifference = screenHeight - (r.bottom - r.top);

            if (heightDifference > 100) {
                // The scroll runnable in MomentDetailActivity$13 subtracts this stored gap from
                // its offset.
                activity.commentFragmentIndex = heightDifference;
                if (!activity.commentFragment.keyboardShown) {
                    //键盘打开
                    activity.commentFragment.keyboardShown = true;
                }
            } else {
                if (activity.commentFragment.keyboardShown) {
                    //键盘关闭
                    activity.commentFragment.keyboardShown = false;
                }
            }

        } catch (Exception e) {
            LogUtils.error(MomentDetailActivity.TAG, e.getMessage());
        }
    }
}
