/*
 * Click handler on the new-notice screen. It logs an analytics event and asks the activity's
 * presenter to update comment status with "4" for the activity's target and source. It then opens
 * the at-me notice screen for that same target and source. Status is updated before the screen is
 * started.
 */
package app.sns.comment.listener;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeActivity;
import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeAtMeActivity;

public class NewNoticeAtMeClickListener implements View.OnClickListener {

    private final NewNoticeActivity activity;

    public NewNoticeAtMeClickListener(NewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        IGGAgent.getInstance().onEvent("03220102");
        activity.getPresenter().updateCommentStatus(
                0,
                NewNoticeActivity.getTargetId(activity),
                String.valueOf(4),
                NewNoticeActivity.getSourceType(activity));
        NewNoticeAtMeActivity.start(
                activity,
                NewNoticeActivity.getTargetId(activity),
                NewNoticeActivity.getSourceType(activity));
    }
}
