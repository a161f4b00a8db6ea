/*
 * On click, shows the activity's wait dialog first and then asks the presenter to load history for
 * the activity's room and video ids. This listener never hides the dialog itself.
 */
package app.live.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;

public class MoreReplyClickListener implements View.OnClickListener {

    public final VideoCommentMoreReplyActivity activity;

    public MoreReplyClickListener(VideoCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showWaitDialog(true);
        activity.getPresenter().loadHistory(VideoCommentMoreReplyActivity.getRoomId(activity), VideoCommentMoreReplyActivity.getVideoId(activity));
    }
}
