/*
 * Opens a tapped moment, reading it from the adapter at the clicked position.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.util.MomentUtils;

final class TimeLineFragment$14 implements AdapterView.OnItemClickListener {
    final TimeLineFragment fragment;

    TimeLineFragment$14(TimeLineFragment timeLineFragment) {
        this.fragment = timeLineFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Moment moment = (Moment) adapterView.getItemAtPosition(position);
        // Null items and removable moments are ignored. For the rest, a view flag of 1 opens the
        // moment itself, and any other value opens the detail screen by id with both flags false.
        if (moment != null && !MomentUtils.isMomentRemovable(moment)) {
            if (moment.getICanViewFlag().intValue() == 1) {
                TimeLineFragment.openMoment(this.fragment, moment);
            } else {
                TimeLineFragment.openMomentDetail(this.fragment, false, moment.getMomentId(), false);
            }
        }
    }
}
