/*
 * Estimates the soft keyboard's height from the visible window frame on each global layout. When
 * the keyboard looks open, it collapses the bottom panel, selects the first bottom button and
 * marks the keyboard visible.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.syvitia.util2.LogUtils;

class MomentAddActivity$16 implements ViewTreeObserver.OnGlobalLayoutListener {
    final MomentAddActivity activity;

    MomentAddActivity$16(MomentAddActivity a) {
        this.activity = a;
    }

    @Override
    public void onGlobalLayout() {
        try {
            Rect r = new Rect();
            this.activity.mRootView.getWindowVisibleDisplayFrame(r);
            // Height is the root view height minus the visible frame height; for example 1920 −
            // 1100 = 820 px.
            int keyboardHeight = this.activity.mRootView.getRootView().getHeight() - (r.bottom - r.top);
            // Only a difference above 250 px counts as an open keyboard; that height is stored in
            // mPhotoCount.
            if (keyboardHeight > 250) {
                this.activity.mPhotoCount = keyboardHeight;
                MomentAddActivity.setKeyboardHeight(this.activity, 0);
                this.activity.collapseBottomPanel();
                this.activity.selectBottomButton(0);
                this.activity.mKeyboardVisible = true;
            }
        } catch (Exception e) {
            LogUtils.errorLink("MomentAddActivity" + e.getMessage());
        }
        // Posted after every layout, even when the measurement throws, so the flag set above is
        // cleared 300 ms later.
        this.activity.mHandler.postDelayed(new MomentAddActivity$16$1(this), 300L);
    }
}
