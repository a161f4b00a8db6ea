/*
 * Reacts to a FlowLayout finishing its layout by posting a check on the fragment's mHandler. The
 * check reads the tag container's moreTwoLines flag and shows either the more-type button with the
 * game tag layout, or the divider.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;

import com.android.igg.widget.FlowLayout;

final class TimeLineFlowLayoutListener implements FlowLayout.OnViewListener {

    TimeLineFlowLayoutListener(final TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    final TimeLineFragment fragment;

    @Override
    public final void onLayoutComplete() {
        // The check runs 50 ms after layout completes.
        this.fragment.mHandler.postDelayed(new Runnable() {

            @Override
            public final void run() {
                // When moreTwoLines is false, the button and tag layout are hidden and the divider
                // is shown. When it is true, the reverse happens, so only one of the two states is
                // ever visible after the check.
                if (!(TimeLineFlowLayoutListener.this.fragment.tagContainer.moreTwoLines)) {
                    TimeLineFlowLayoutListener.this.fragment.moreTypeButton.setVisibility(View.GONE);
                    TimeLineFlowLayoutListener.this.fragment.gameTagLayout.setVisibility(View.GONE);
                    TimeLineFlowLayoutListener.this.fragment.dividerView.setVisibility(View.VISIBLE);
                } else {
                    TimeLineFlowLayoutListener.this.fragment.moreTypeButton.setVisibility(View.VISIBLE);
                    TimeLineFlowLayoutListener.this.fragment.gameTagLayout.setVisibility(View.VISIBLE);
                    TimeLineFlowLayoutListener.this.fragment.dividerView.setVisibility(View.GONE);
                }
            }
        },50L);
    }
}
