/*
 * Runnable, built with a row view and its on-screen location, that smoothly scrolls the detail
 * list so the row ends up just above the comment input bar and the keyboard.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.ScreenUtil;

final class MomentDetailActivity$13 implements Runnable {

    final MomentDetailActivity activity;
    final View view;
    final int[] location;

    MomentDetailActivity$13(MomentDetailActivity activity, View view, int[] location) {
        this.activity = activity;
        this.view = view;
        this.location = location;
    }


    @Override
    public void run() {
        int itemHeight = view.getHeight();
        int screenHeight = ScreenUtil.getRealScreenHeight(activity);
        int inputHeight = screenHeight - activity.getResources().getDimensionPixelOffset(R.dimen.add_column_height);
        int locationRawY = location[1];
        // dy is how far the row's bottom lies below the input bar's top edge. Example: screen 2000
        // and add_column_height 150 give an input top of 1850; a row at y 1600 with height 400
        // gives dy 150. With a status bar of 60 and a keyboard gap of 800, offset is 60 - 150 -
        // 800 = -890, so the list scrolls by 890.
        int dy = locationRawY + itemHeight - inputHeight;
        int top = ScreenUtil.getStatusBarHeight();
        int offset = top - dy - activity.commentFragmentIndex;
        activity.detailRecyclerView.smoothScrollBy(0, -offset);
    }

}
