/*
 * Toggles the tag area between collapsed and expanded on each click, then reloads the hot moment
 * list with the new line limit.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;

final class TimeLineFragment$10 implements View.OnClickListener {
    final TimeLineFragment fragment;

    TimeLineFragment$10(TimeLineFragment timeLineFragment) {
        this.fragment = timeLineFragment;
    }

    @Override
    public final void onClick(View view) {
        // The button's selected state records expansion: deselecting limits tags to 2 lines, while
        // selecting allows up to 100 and turns on two-line mode.
        if (this.fragment.moreTypeButton.isSelected()) {
            this.fragment.moreTypeButton.setSelected(false);
            this.fragment.tagContainer.setMaxLine(2);
        } else {
            this.fragment.moreTypeButton.setSelected(true);
            this.fragment.tagContainer.setMaxLine(100);
            this.fragment.tagContainer.setMoreTwoLines(true);
        }
        TimeLineFragment.loadHotMoment(this.fragment, this.fragment.hotMoment);
    }
}
