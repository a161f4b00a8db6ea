/*
 * Pull-down refresh handler for MyActivitiesActivity. When checkLogin(false) passes, it marks the
 * activity as refreshing and reloads the first page through loadActivities(true). Otherwise it
 * ends the gesture without sending a request.
 */
package com.syvitia.android.fenbevo.ui.setting;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

final class MyActivitiesActivity$1 extends PtrDefaultHandler {
	final MyActivitiesActivity myActivitiesActivity;

	MyActivitiesActivity$1(MyActivitiesActivity activity) {
		this.myActivitiesActivity = activity;
	}

	/**
	 * 下拉刷新监听
	 */
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// If the check fails and rows are already listed, only the load-more footer is closed.
		// With an empty list, the pull header is closed and the announcement_network_txt toast is
		// shown.
		if (!this.myActivitiesActivity.checkLogin(false)) {
			if (this.myActivitiesActivity.adapter.getCount() > 0) {
				if (this.myActivitiesActivity.pullRefreshHelper != null) {
					this.myActivitiesActivity.pullRefreshHelper.finishLoadMore(false);
				}
			} else {
				this.myActivitiesActivity.ptrFrame.refreshComplete();
				ToastUtil.showMessage(this.myActivitiesActivity.getString(R.string.announcement_network_txt));
			}

		} else {
			// Set before the request so that the result callback passes false to
			// adapter.updateData for this page.
			this.myActivitiesActivity.isRefresh = true;
			this.myActivitiesActivity.loadActivities(true);
		}
	}
}
