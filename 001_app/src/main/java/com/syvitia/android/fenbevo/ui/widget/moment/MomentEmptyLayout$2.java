/*
 * A colored clickable span that opens the moment-posting screen, filled with the activity details
 * stored on its MomentEmptyLayout.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

import android.app.Activity;
import android.view.View;

import com.syvitia.android.fenbevo.ui.moment.MomentAddActivity;
import com.syvitia.android.fenbevo.ui.widget.span.ColorClickableSpan;

/**
 * 点击后打开发布动态页面
 *
 */
public final class MomentEmptyLayout$2 extends ColorClickableSpan {
    final MomentEmptyLayout layout;

    public MomentEmptyLayout$2(final MomentEmptyLayout layout, final int color, final boolean b) {
        super(color, b);
        this.layout = layout;
    }

    @Override
    public final void onClick(final View view) {
        // The layout's context must be an Activity, or this cast throws ClassCastException.
        MomentAddActivity.startWithActivityInfo((Activity)this.layout.getContext(), 1, this.layout.unionId, this.layout.activityId, this.layout.activityTitle, this.layout.activityBeginTime, false);
    }
}
