/*
 * Passes confirmed dialog text to the presenter's reportActivity with the screen's activity id and
 * chat room id. It shows a waiting dialog first, so the screen shows progress while the request
 * runs.
 */
package app.activity.union.listener;

import com.syvitia.android.fenbevo.ui.activities.UnionAcitiviesDetailActivity;

public class ActivityInputUpdateListener implements ActivityInputDialog.ActivityInputCallback {

    public final UnionAcitiviesDetailActivity activity;

    public ActivityInputUpdateListener(UnionAcitiviesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputConfirmed(String input) {
        activity.showWaitingDialog(true);
        activity.getPresenter().reportActivity(UnionAcitiviesDetailActivity.getActivityId(activity),UnionAcitiviesDetailActivity.getChatRoomId(activity),input);
    }
}
