/*
 * Handles taps in the moment notice list for TimeLineFragment. A type 2 notice opens
 * UnionNoticeActivity for unionId, and a type 1 notice opens its moment's detail. The filter
 * button makes the same access$17500 call as TimeLineFilterClickListener.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.adapter.MomentNoticeAdapter;
import com.syvitia.android.fenbevo.model.MomentNoticeBean;
import com.syvitia.android.fenbevo.ui.union.UnionNoticeActivity;

final class TimeLineNoticeListener implements MomentNoticeAdapter.OnMomentNoticeListener {

    TimeLineNoticeListener(final TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    final TimeLineFragment fragment;

    @Override
    public final void onNoticeClick(MomentNoticeBean data) {
        if (data.getType() == 2) {
            // Other types do nothing. A blank unionId skips navigation, since Long.parseLong
            // cannot parse it.
            if (!TextUtils.isEmpty(fragment.unionId)) {
                UnionNoticeActivity.start(fragment.getActivity(), 99, Long.parseLong(fragment.unionId));
            }
        } else if (data.getType() == 1) {
            TimeLineFragment.openMomentDetail(fragment, false, data.getMoment().getMomentId(),false);
        }
    }

    @Override
    public final void onFilterClick() {
        TimeLineFragment.access$17500(this.fragment);
    }
}
