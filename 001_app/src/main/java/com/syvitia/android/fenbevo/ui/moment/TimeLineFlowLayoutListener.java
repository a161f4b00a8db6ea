package com.syvitia.android.fenbevo.ui.moment;

import com.android.igg.widget.FlowLayout;

final class TimeLineFlowLayoutListener implements FlowLayout.OnViewListener {

    TimeLineFlowLayoutListener(final TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    final TimeLineFragment fragment;

    @Override
    public final void onLayoutComplete() {
        // The check runs 50 ms after layout completes. 8 and 0 are View.GONE and View.VISIBLE.
        this.fragment.mHandler.postDelayed(new Runnable() {

            @Override
            public final void run() {
                // If the tags fit in two lines, the more button and tag layout are hidden and the
                // divider is shown. Otherwise it is the reverse.
                if (!(TimeLineFlowLayoutListener.this.fragment.tagContainer.moreTwoLines)) {
                    TimeLineFlowLayoutListener.this.fragment.moreTypeButton.setVisibility(8);
                    TimeLineFlowLayoutListener.this.fragment.gameTagLayout.setVisibility(8);
                    TimeLineFlowLayoutListener.this.fragment.dividerView.setVisibility(0);
                } else {
                    TimeLineFlowLayoutListener.this.fragment.moreTypeButton.setVisibility(0);
                    TimeLineFlowLayoutListener.this.fragment.gameTagLayout.setVisibility(0);
                    TimeLineFlowLayoutListener.this.fragment.dividerView.setVisibility(8);
                }
            }
        },50L);
    }
}
