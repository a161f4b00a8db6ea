/*
 * Declares an activity list presenter and the callback a list screen implements to receive counts,
 * refresh states, loaded pages and error statuses.
 */
package group.activity.contract;

import com.syvitia.android.fenbevo.model.ActivitiesListBean;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface ActivityListView extends ActivityDelegate {

	interface ActivityListCallback {

		void onCountChanged(int count);

		void onRefreshing(boolean showLoading);

		void onRefreshed(List<ActivitiesListBean> activities);

		void onRefreshResult(String errMsg, boolean hasData, boolean isRefreshing);

		void onListError(int status);

		void onMoreLoaded(List<ActivitiesListBean> activities);
	}

	void loadFirstPage();

	long getRoomId();

	/**
	 * Paging is keyed by an activity id string rather than a page number.
	 */
	void requestMoreActivities(String lastId);

	boolean hasLocalActivities();

	void loadActivityList(String activityId);

	boolean isListAdmin();

	/**
	 * These list operations each take a union name and a list and return a list.
	 */
	List<ActivitiesListBean> appendActivities(String unionName, List<ActivitiesListBean> activities);

	List<ActivitiesListBean> updateActivities(String unionName, List<ActivitiesListBean> activities);

	List<ActivitiesListBean> removeActivities(String unionName, List<ActivitiesListBean> activities);

	List<ActivitiesListBean> sortActivities(String unionName, List<ActivitiesListBean> activities);

	void deleteActivityById(String activityId);

	/**
	 * Pairs with getRoomId; the presenter's room-based requests depend on it.
	 */
	void setRoomId(long roomId);

}
