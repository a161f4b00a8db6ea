/*
 * Handles row actions from the news comment adapter for the comment activity. Comment clicks,
 * reply clicks and reply long presses go to the presenter together with the activity's news id. A
 * comment long press or a tap on the reply list closes the comment bar and drops the reply target.
 * Like taps toggle the row locally and then tell the presenter.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsCommentActivity;
import com.syvitia.android.im.core.model.InformationComment;

import app.news.adapter.NewsCommentAdapter;

public class CommentActionListener implements NewsCommentAdapter.CommentCallback {
    public final NewsCommentActivity owner;

    public CommentActionListener(NewsCommentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCommentLongPressed() {
        // Closes the input bar and clears any chosen reply target, the same as onReplyListTapped.
        NewsCommentActivity.getBottomFragment(owner).closeCommentBar();
        NewsCommentActivity.getAdapter(owner).clearReplyTarget();
    }

    @Override
    public void onCommentClicked(long commentId) {
        owner.getPresenter().handleCommentClick(NewsCommentActivity.getNewsId(owner), commentId);
    }

    @Override
    public void onReplyClicked(long commentId, long replyId) {
        owner.getPresenter().handleReplyClick(NewsCommentActivity.getNewsId(owner), commentId, replyId);
    }

    @Override
    public void onReplyLongPressed(long commentId, long replyId, long replyContentType) {
        owner.getPresenter().handleReplyLongPress(NewsCommentActivity.getNewsId(owner), commentId, replyId, replyContentType);
    }

    @Override
    public void onReplyListTapped() {
        NewsCommentActivity.getBottomFragment(owner).closeCommentBar();
        NewsCommentActivity.getAdapter(owner).clearReplyTarget();
    }

    @Override
    public void onLikeClicked(int position) {
        // The item is changed before the request. A flag of 1 counts as liked and any other value
        // as not liked. For example, flag 1 with count 5 becomes flag 0 with count 4 and sends an
        // unlike.
        InformationComment value = NewsCommentActivity.getAdapter(owner).getItems().get(position);
        if (value.iUserLikeFlag == 1) {
            value.iUserLikeFlag = 0;
            value.iTotalLikeCount--;
            owner.getPresenter().unlikeComment(NewsCommentActivity.getNewsId(owner), value.iCommentId);
        } else {
            value.iUserLikeFlag = 1;
            value.iTotalLikeCount++;
            owner.getPresenter().likeComment(NewsCommentActivity.getNewsId(owner), value.iCommentId);
        }
        // Redraws only this row so that the new flag and count show at once.
        NewsCommentActivity.getAdapter(owner).updateItem(position);
    }
}
