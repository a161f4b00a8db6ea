/*
 * On a tap, it first asks the notice screen's presenter to clear ask notices. It then starts
 * AskBeCommentedActivity from NewNoticeActivity.
 */
package app.sns.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskBeCommentedActivity;
import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeActivity;

public class NoticeAskClickListener implements View.OnClickListener {
    public final NewNoticeActivity activity;

    public NoticeAskClickListener(NewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getPresenter().clearAskNotices();
        AskBeCommentedActivity.start(activity);
    }
}
