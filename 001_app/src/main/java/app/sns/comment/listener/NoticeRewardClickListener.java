/*
 * On a tap, it logs an analytics event and asks the presenter to clear unread notices of kind "7"
 * for the screen's target. It then starts the reward notice screen for the same target id and
 * type.
 */
package app.sns.comment.listener;

import app.analytics2.IGGAgent;
import android.view.View;


import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeActivity;
import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeRewardActivity;

public class NoticeRewardClickListener implements View.OnClickListener {
    public final NewNoticeActivity activity;

    public NoticeRewardClickListener(NewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IGGAgent.getInstance().onEvent("03220103");
        activity.getPresenter().clearUnreadNotices(0, NewNoticeActivity.getTargetId(activity), String.valueOf(7), NewNoticeActivity.getTargetType(activity));
        NewNoticeRewardActivity.start(activity, NewNoticeActivity.getTargetId(activity), NewNoticeActivity.getTargetType(activity));
    }
}
