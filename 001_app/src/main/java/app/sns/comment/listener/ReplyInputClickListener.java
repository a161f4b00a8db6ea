/*
 * Opens the reply bar for the header comment of the reply screen, with text built from that
 * comment's author.
 */
package app.sns.comment.listener;

import android.view.View;

import app.info.format.FormatUtil;

import com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;

/**
 * description: 回复按钮
 */
public class ReplyInputClickListener implements View.OnClickListener {
    public final MomentCommentReplyActivity activity;

    public ReplyInputClickListener(MomentCommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sets the selected position to -1 before the bar is shown, so any earlier row selection
        // is cleared.
        MomentCommentReplyActivity.setSelectedPosition(activity, -1);
        // There is no null check here, so the bottom fragment must already exist when the button
        // is clicked.
        NewsCommentBottomFragment bottomFragment = MomentCommentReplyActivity.getBottomFragment(activity);
        // FormatUtil builds the text from both the author's username and nickname.
        bottomFragment.showReplyBar(true, FormatUtil.getReplyHint(activity, MomentCommentReplyActivity.getCommentInfo(activity).pcUsername,
                MomentCommentReplyActivity.getCommentInfo(activity).pcNickname));
    }
}
