/*
 * On a tap, it logs an analytics event and asks the presenter to clear unread notices of kind "1"
 * for the screen's target. It then launches the like notice list for the same target id and type.
 */
package app.sns.comment.listener;

import app.analytics2.IGGAgent;
import android.view.View;


import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeActivity;
import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeLikeActivity;

public class NoticeLikeClickListener implements View.OnClickListener {

    public final NewNoticeActivity activity;

    public NoticeLikeClickListener(NewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IGGAgent.getInstance().onEvent("03220104");
        activity.getPresenter().clearUnreadNotices(0, NewNoticeActivity.getTargetId(activity), String.valueOf(1), NewNoticeActivity.getTargetType(activity));
        NewNoticeLikeActivity.launch(activity, NewNoticeActivity.getTargetId(activity), NewNoticeActivity.getTargetType(activity));
    }
}
