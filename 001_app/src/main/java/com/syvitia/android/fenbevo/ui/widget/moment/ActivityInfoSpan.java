/*
 * Clickable colored text span that opens MomentAddActivity prefilled with the share fields of a
 * MomentEmptyLayout.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

import android.app.Activity;
import android.view.View;

import com.syvitia.android.fenbevo.ui.moment.MomentAddActivity;
import com.syvitia.app.framework.lm.ui.widget.span.ClickableColorSpan;

public final class ActivityInfoSpan extends ClickableColorSpan {
    final MomentEmptyLayout momentEmptyLayout;

    public ActivityInfoSpan(MomentEmptyLayout momentEmptyLayout, int color, boolean underLine) {
        super(color, underLine);
        this.momentEmptyLayout = momentEmptyLayout;
    }

    @Override
    public final void onClick(View widget) {
        // The fields are read from the layout at click time, so later changes show up; the
        // layout's context must be an Activity for this cast.
        MomentAddActivity.startWithActivityInfo((Activity) momentEmptyLayout.getContext(),
                1, momentEmptyLayout.userName, momentEmptyLayout.shareContent,
                momentEmptyLayout.shareUrl, momentEmptyLayout.shareTime, false);
    }
}
