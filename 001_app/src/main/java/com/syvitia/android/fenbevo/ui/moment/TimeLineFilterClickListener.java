/*
 * Click handler that forwards every click, whichever view it came from, to
 * TimeLineFragment.access$17500 with the held fragment.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;

final class TimeLineFilterClickListener implements View.OnClickListener {
    TimeLineFilterClickListener(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    final TimeLineFragment fragment;

    @Override
    public final void onClick(View v) {
        TimeLineFragment.access$17500(this.fragment);
    }
}
