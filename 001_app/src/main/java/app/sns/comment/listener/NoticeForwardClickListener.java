/*
 * On a tap, it logs an analytics event and asks the presenter to clear unread notices of kind "6"
 * for the screen's target. It then launches the forward notice list for that same target.
 */
package app.sns.comment.listener;

import app.analytics2.IGGAgent;
import android.view.View;


import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeActivity;
import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeForwardActivity;

public class NoticeForwardClickListener implements View.OnClickListener {
    public final NewNoticeActivity activity;

    public NoticeForwardClickListener(NewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IGGAgent.getInstance().onEvent("03220105");
        // The kind is sent as the string "6". The target id and type are read from
        // NewNoticeActivity, so the clear call and the launch use the same target.
        activity.getPresenter().clearUnreadNotices(0, NewNoticeActivity.getTargetId(activity), String.valueOf(6), NewNoticeActivity.getTargetType(activity));
        NewNoticeForwardActivity.launch(activity, NewNoticeActivity.getTargetId(activity), NewNoticeActivity.getTargetType(activity));
    }
}
