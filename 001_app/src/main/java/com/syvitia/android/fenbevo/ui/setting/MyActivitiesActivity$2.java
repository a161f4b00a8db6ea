/*
 * Load-more handler for MyActivitiesActivity. When checkLogin(false) passes, it clears isRefresh
 * and requests the next page with loadActivities(false). Otherwise it only resets the footer
 * state.
 */
package com.syvitia.android.fenbevo.ui.setting;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

// 上拉加载监听
final class MyActivitiesActivity$2 implements LoadMoreHandler {
	final MyActivitiesActivity myActivitiesActivity;

	MyActivitiesActivity$2(MyActivitiesActivity activity) {
		this.myActivitiesActivity = activity;
	}

	@Override
	public void onLoadMore(LoadMoreContainer container) {
		if (!this.myActivitiesActivity.checkLogin(false)) {
			if (this.myActivitiesActivity.pullRefreshHelper != null) {
				this.myActivitiesActivity.pullRefreshHelper.clearLoadMoreState();
			}

		} else {
			// Cleared first so that the result callback passes true to adapter.updateData for this
			// page.
			this.myActivitiesActivity.isRefresh = false;
			this.myActivitiesActivity.loadActivities(false);
		}
	}
}
