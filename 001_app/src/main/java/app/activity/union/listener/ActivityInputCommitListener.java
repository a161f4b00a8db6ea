/*
 * Turns confirmed dialog text into an apply request. It first shows a waiting dialog, then passes
 * the screen's activity id, chat room id and the entered text to the presenter's applyActivity.
 */
package app.activity.union.listener;

import com.syvitia.android.fenbevo.ui.activities.UnionAcitiviesDetailActivity;

public class ActivityInputCommitListener implements ActivityInputDialog.ActivityInputCallback {

    public final UnionAcitiviesDetailActivity activity;

    public ActivityInputCommitListener(UnionAcitiviesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputConfirmed(String input) {
        activity.showWaitingDialog(true);
        activity.getPresenter().applyActivity(UnionAcitiviesDetailActivity.getActivityId(activity),UnionAcitiviesDetailActivity.getChatRoomId(activity),input);
    }
}
