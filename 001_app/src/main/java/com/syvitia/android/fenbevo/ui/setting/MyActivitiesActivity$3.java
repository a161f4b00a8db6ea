/*
 * Receives activity-list results and errors for MyActivitiesActivity and applies them to its
 * adapter, pull header, load-more footer and empty view. On success, a non-empty page is passed to
 * updateData with a merge flag taken from the activity's isRefresh field. On error, a toast chosen
 * by the error code is shown. Both paths end by showing exactly one of emptyView and timeLineView,
 * depending on the adapter's row count.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.presenter.ActivityListPresenter.ActivityListCallback;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.MyActivitiesInfo;

import java.util.List;

final class MyActivitiesActivity$3 implements ActivityListCallback {
	final MyActivitiesActivity myActivitiesActivity;

	MyActivitiesActivity$3(MyActivitiesActivity activity) {
		this.myActivitiesActivity = activity;
	}

	@Override
	public void onActivitiesLoaded(List<MyActivitiesInfo> activitiesList) {
		this.myActivitiesActivity.showWaitingDialog(false);
		if (this.myActivitiesActivity.adapter != null) {
			// An empty page passes false to finishLoadMore and skips the adapter update, so the
			// rows already on screen stay as they were.
			boolean hasloadData = activitiesList.size() > 0;
			if (this.myActivitiesActivity.pullRefreshHelper != null) {
				this.myActivitiesActivity.pullRefreshHelper.finishLoadMore(hasloadData);
			}

			if (hasloadData) {
				// isRefresh was set by the refresh or load-more handler before the request. True
				// gives updateData(list, false); false gives updateData(list, true).
				if (this.myActivitiesActivity.isRefresh) {
					this.myActivitiesActivity.adapter.updateData(activitiesList, false);
				} else {
					this.myActivitiesActivity.adapter.updateData(activitiesList, true);
				}

				this.myActivitiesActivity.adapter.notifyDataSetChanged();
			}
		}

		// Uses the adapter's total count, not this page. Example: a refresh returning zero rows
		// while the adapter holds 3 keeps the time line visible; with 0 held, emptyView is shown
		// instead.
		if (this.myActivitiesActivity.adapter.getCount() <= 0) {
			this.myActivitiesActivity.emptyView.setVisibility(View.VISIBLE);
			this.myActivitiesActivity.timeLineView.setVisibility(View.GONE);
		} else {
			this.myActivitiesActivity.timeLineView.setVisibility(View.VISIBLE);
			this.myActivitiesActivity.emptyView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onActivitiesError(int error) {
		this.myActivitiesActivity.showWaitingDialog(false);
		// Three codes, -65535, -1 and -65534, map to fixed string resources. Any other code is
		// turned into text by ErrorMessages.getErrorMessage.
		if (error == -65535) {
			ToastUtil.showMessageRes(R.string.nearby_travel_error_network);
		} else if (error == -1) {
			ToastUtil.showMessageRes(R.string.err_txt_sys);
		} else if (error == -65534) {
			ToastUtil.showMessageRes(R.string.err_txt_connect_server_fail);
		} else {
			ToastUtil.showMessage(ErrorMessages.getErrorMessage(error));
		}

		// Both the pull header and the footer are closed, since the error can follow either a
		// refresh or a load-more request.
		this.myActivitiesActivity.ptrFrame.refreshComplete();
		if (this.myActivitiesActivity.pullRefreshHelper != null) {
			this.myActivitiesActivity.pullRefreshHelper.finishLoadMore(true);
		}

		if (this.myActivitiesActivity.adapter.getCount() <= 0) {
			this.myActivitiesActivity.emptyView.setVisibility(View.VISIBLE);
			this.myActivitiesActivity.timeLineView.setVisibility(View.GONE);
		} else {
			this.myActivitiesActivity.timeLineView.setVisibility(View.VISIBLE);
			this.myActivitiesActivity.emptyView.setVisibility(View.GONE);
		}

	}
}
