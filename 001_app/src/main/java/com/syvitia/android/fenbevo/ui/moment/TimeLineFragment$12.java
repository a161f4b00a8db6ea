/*
 * Handles picks from a filter menu whose meaning depends on the fragment's tab type. On tab 5,
 * positions 0 and 1 set the tag page version to hot or by time and relabel the filter view. On
 * other tabs, positions 0 to 2 set the moment filter type, each with its own tracked event, and
 * the union notice is rebuilt before the data refresh.
 */
package com.syvitia.android.fenbevo.ui.moment;

import app.analytics2.IGGAgent;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.pelvobex.R;

final class TimeLineFragment$12 implements AdapterView.OnItemClickListener {
    final TimeLineFragment fragment;

    TimeLineFragment$12(TimeLineFragment timeLineFragment) {
        this.fragment = timeLineFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.fragment.tabType == 5) {
            if (position == 0) {
                IGGAgent.getInstance().onEvent("03010030");
                this.fragment.tagPageVersion = 1;
                this.fragment.filteredGameTagView.setText(this.fragment.getResources().getString(R.string.label_filter_txt_hot));
            } else if (position == 1) {
                this.fragment.tagPageVersion = 0;
                this.fragment.filteredGameTagView.setText(this.fragment.getResources().getString(R.string.label_filter_txt_time));
            }
            // Every position except 2 refreshes, including positions above 2 that changed nothing.
            if (position != 2) {
                this.fragment.refreshData();
            }
        } else {
            if (position == 0) {
                this.fragment.momentFilterType = 2;
                TimeLineFragment.trackFilterTwoEvent("03010603");
            } else if (position == 1) {
                this.fragment.momentFilterType = 1;
                TimeLineFragment.trackFilterOneEvent("03010601");
            } else if (position == 2) {
                this.fragment.momentFilterType = 0;
                TimeLineFragment.trackFilterZeroEvent("03010602");
            }
            // Position 3 skips both steps; for the others, the notice update runs with the new
            // filter type already stored.
            if (position != 3) {
                this.fragment.updateUnionNotice(this.fragment.unionNotice, this.fragment.noticeMoments);
                this.fragment.refreshData();
            }
        }
    }
}
