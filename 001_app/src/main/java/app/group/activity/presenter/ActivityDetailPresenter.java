/*
 * Drives the activity detail screen: each request method checks the activity id and the login
 * state, then asks the activity repository to do the work, passing a callback object that reports
 * back through getView(). Every id-taking request uses the same guard order: an empty id calls
 * onInfoStart, a logged-out user gets onPermissionDenied, and only otherwise is the repository
 * called. clearRecent registers a ConnectionStateListener with the SNS module, and that listener
 * keeps the connected flag up to date. The remaining methods are direct lookups into the
 * repository, activity cache, account module and MomentUtils.
 */
package app.group.activity.presenter;

import android.text.TextUtils;

import com.syvitia.android.im.core.response.GetActivityInfoResponse;
import com.syvitia.im.core.dao.model.ActivitiesDetail;
import com.syvitia.im.core.dao.model.ActivitiesTemplate;

import app.chat.room.MomentUtils;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

import group.activity.contract.ActivityInfoView;

public class ActivityDetailPresenter extends ActivityDelegateImpl implements ActivityInfoView {

    /**
     * Public and nullable; the callbacks read it through getView and skip their work when it is
     * null.
     */
    public ActivityInfoCallback view;

    /**
     * Written by ConnectionStateListener from the success flag of each SNS event; false until the
     * first event arrives.
     */
    public boolean connected;


    public ActivityDetailPresenter(ActivityInfoCallback view) {

        this.view = view;
    }

    public void loadDetail(String activityId, long chatRoomId) {

        // TextUtils.isEmpty is true for a null or zero-length id, so neither case reaches the
        // repository.
        if (TextUtils.isEmpty(activityId)) {
            if (view != null) {
                view.onInfoStart();
            }
            return;
        }


        if (isUserLoggedIn(false)) {
            // getRouter() is passed as the RefTracker that the callback's CacheHolder base takes;
            // the result returns through ActivityIdCallback.
            CoreProvider.getInstance().getActivityRepository().requestActivityInfo(activityId, chatRoomId, new ActivityIdCallback(this, getRouter()));
        } else {
            if (view != null) {
                view.onPermissionDenied();
            }
        }
    }

    public void applyActivity(String activityId, long date, String reason) {

        if (TextUtils.isEmpty(activityId)) {
            if (view != null) {
                view.onInfoStart();
            }
            return;
        }


        if (isUserLoggedIn(false)) {
            // Type 1L goes with an apply; cancelApply sends 2L through this same repository call,
            // with a null reason.
            CoreProvider.getInstance().getActivityRepository().applyActivity(activityId, 1L, date, reason, new ActivityApplyCallback(this, getRouter()));
        } else {
            if (view != null) {
                view.onPermissionDenied();
            }
        }
    }

    public void cancelApply(String activityId, long date) {

        if (TextUtils.isEmpty(activityId)) {
            if (view != null) {
                view.onInfoStart();
            }
            return;
        }

        if (isUserLoggedIn(false)) {
            CoreProvider.getInstance().getActivityRepository().applyActivity(activityId, 2L, date, null, new ActivityCancelApplyCallback(this, getRouter()));
        } else {
            if (view != null) {
                view.onPermissionDenied();
            }
        }
    }

    public void reportActivity(String activityId, long date, String reason) {

        if (TextUtils.isEmpty(activityId)) {
            if (view != null) {
                view.onInfoStart();
            }
            return;
        }


        if (isUserLoggedIn(false)) {
            // The argument order differs from the other repository calls here: date comes before
            // activityId.
            CoreProvider.getInstance().getActivityRepository().reportActivity(date, activityId, reason, new ActivityReportCallback(this, getRouter()));
        } else {
            if (view != null) {
                view.onPermissionDenied();
            }
        }
    }

    public void updateActivity(String activityId, long date) {

        if (TextUtils.isEmpty(activityId)) {
            if (view != null) {
                view.onInfoStart();
            }
            return;
        }


        if (isUserLoggedIn(false)) {
            // Only the id and date vary; all other arguments are fixed at null, 0, 1L, 2L and
            // false as written.
            CoreProvider.getInstance().getActivityRepository().updateActivity(activityId, null, null, 0L, 0L, 1L, 2L, date, 0, false, null, new GroupActivityUpdateCallback(this, getRouter()));
        } else {
            if (view != null) {
                view.onPermissionDenied();
            }
        }
    }

    @Override
    public void clearRecent() {

        // Each call registers a new ConnectionStateListener with the SNS module.
        addRequest(CoreProvider.getInstance().getSnsModule(), new ConnectionStateListener(this));
    }

    public void loadMembers(String activityId, long chatRoomId) {

        if (TextUtils.isEmpty(activityId)) {
            if (view != null) {
                view.onInfoStart();
            }
            return;
        }

        if (isUserLoggedIn(false)) {
            // Unlike the other requests, this callback also receives the activityId.
            CoreProvider.getInstance().getActivityRepository().requestActivityMembers(activityId, chatRoomId, new ActivityInfoResponseCallback(this, getRouter(), activityId));
        } else {
            if (view != null) {
                view.onPermissionDenied();
            }
        }
    }

    public boolean hasLocalActivity(long activityOption) {

        // True when the activity cache holds an entry for the given key.
        return CoreProvider.getInstance().getActivityCache().find(activityOption) != null;
    }

    public ActivitiesTemplate toTemplate(GetActivityInfoResponse response) {

        // Hands the parsing of a detail response into a template to the repository.
        return CoreProvider.getInstance().getActivityRepository().parseTemplate(response);
    }

    public void setConnected(boolean connected) {

        this.connected = connected;
    }

    public boolean isConnected() {

        return connected;
    }

    public ActivityInfoCallback getView() {

        return view;
    }

    public ActivitiesDetail getDetail(String activityId) {

        return CoreProvider.getInstance().getActivityRepository().getActivityDetail(activityId);
    }

    public String getCurrentUserName() {

        return CoreProvider.getInstance().getAccountModule().getUserName();
    }

    public boolean hasLocalRoom(long chatId) {

        // The numeric chat id is converted with String.valueOf before the MomentUtils.findUnion
        // lookup; true when a match exists.
        return MomentUtils.findUnion(String.valueOf(chatId)) != null;
    }
}
