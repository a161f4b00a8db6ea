/*
 * Routes comment list events on the video article page. Long presses on a comment and taps on a
 * reply list clear the adapter's reply target. Comment clicks, reply clicks and reply long presses
 * go to the presenter with the article's news ID. Like taps change the like state locally before
 * sending the matching request.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsVideoActivity;
import com.syvitia.android.im.core.model.InformationComment;

import app.news.adapter.NewsCommentAdapter;

/**
 * 视频帖子详情页的评论操作监听
 */
public class VideoCommentActionListener implements NewsCommentAdapter.CommentCallback {
    public final NewsVideoActivity activity;

    public VideoCommentActionListener(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentLongPressed() {
        NewsVideoActivity.getAdapter(this.activity).clearReplyTarget();
    }

    @Override
    public void onCommentClicked(long commentID) {
        activity.getPresenter().handleCommentClick(NewsVideoActivity.getNewsId(this.activity), commentID);
    }

    @Override
    public void onReplyClicked(long commentID, long replyID) {
        activity.getPresenter().handleReplyClick(NewsVideoActivity.getNewsId(this.activity), commentID, replyID);
    }

    @Override
    public void onReplyLongPressed(long commentID, long replyID, long userID) {
        activity.getPresenter().handleReplyLongClick(NewsVideoActivity.getNewsId(this.activity), commentID, replyID, userID);
    }

    @Override
    public void onReplyListTapped() {
        NewsVideoActivity.getAdapter(this.activity).clearReplyTarget();
    }

    @Override
    public void onLikeClicked(int position) {
        // The item at position must be an InformationComment and the index must be in range, or
        // the get or the cast throws.
        InformationComment comment = (InformationComment)NewsVideoActivity.getAdapter(this.activity).getItems().get(position);
        // Any nonzero flag counts as liked. Flag 1 with count 7 becomes flag 0 with 6 and sends
        // unlikeComment; flag 0 with 7 becomes flag 1 with 8 and sends likeComment.
        if (comment.iUserLikeFlag != 0) {
            comment.iUserLikeFlag = 0;
            comment.iTotalLikeCount --;
            this.activity.getPresenter().unlikeComment(NewsVideoActivity.getNewsId(this.activity), comment.iCommentId);
        } else {
            comment.iUserLikeFlag = 1;
            comment.iTotalLikeCount ++;
            this.activity.getPresenter().likeComment(NewsVideoActivity.getNewsId(this.activity), comment.iCommentId);
        }
    }
}
