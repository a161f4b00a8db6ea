/*
 * Drives pull-to-refresh for the timeline fragment. Each pull first hides the guide view, and on
 * tab 6 it collapses an expanded tag area and reloads hot moments. When access$18600 returns true,
 * it refreshes from the network. Otherwise it reloads local data if the list has items, or ends
 * the refresh and shows a network tip.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.DeviceUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

final class TimeLineFragment$15 extends PtrDefaultHandler {
    final TimeLineFragment fragment;

    TimeLineFragment$15(TimeLineFragment timeLineFragment) {
        this.fragment = timeLineFragment;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // The recent-photo strip is hidden first; a successful refresh shows it again.
        if (this.fragment.guideView != null) {
            this.fragment.guideView.hide();
        }
        // The collapse matches the button's deselected state: the button is cleared and tags are
        // limited to 2 lines before the hot list reloads.
        if (this.fragment.tabType == 6 && this.fragment.moreTypeButton != null) {
            if (this.fragment.moreTypeButton.isSelected()) {
                this.fragment.moreTypeButton.setSelected(false);
                this.fragment.tagContainer.setMaxLine(2);
            }
            TimeLineFragment.loadHotMoment(this.fragment, this.fragment.hotMoment);
        }
        if (TimeLineFragment.access$18600(this.fragment, false)) {
            // Tab 4 with a network connection clears the unread game tag and hides the follow
            // badge.
            if (this.fragment.tabType == 4 && DeviceUtil.isNetworkConnected(this.fragment.getSafeActivity())) {
                this.fragment.getPresenter();
                MomentPresenter.clearUnreadGameTag(1);
                ImageView imageView = (ImageView) this.fragment.getSafeActivity().findViewById(R.id.iv_follow_new);
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
            }
            this.fragment.refreshData();
        } else if (this.fragment.adapter.getCount() > 0) {
            TimeLineFragment.loadLocalData(this.fragment, false);
        } else {
            // refreshComplete is called directly because this path starts no data load.
            this.fragment.refreshLayout.refreshComplete();
            TimeLineFragment.showTip(this.fragment, false, this.fragment.getString(R.string.announcement_network_txt));
        }
    }
}
