/*
 * Declares the callback an activity detail screen implements to receive group id lookups, activity
 * info, and the statuses of failed or refused requests.
 */
package group.activity.contract;

import com.syvitia.android.im.core.response.GetActivityInfoResponse;

import app.lifecycle.delegate.ActivityDelegate;

public interface ActivityInfoView extends ActivityDelegate {

	interface ActivityInfoCallback {

		void onGroupIdLoaded(long roomId);

		void onLoadFailed(int status);

		void onCreateFailed(int status);

		void onInfoStart();

		void onActivityInfoLoaded(GetActivityInfoResponse infoResponse);

		void onInfoError(int status);

		void onPermissionDenied();

		void onNotFound(int status);

		void onNotJoined(int status);

		void onMemberLimit(int status);
	}
}
