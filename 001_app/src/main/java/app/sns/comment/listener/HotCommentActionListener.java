/*
 * Routes actions on hot-comment list rows back into SnsHotCommentActivity: reply, like, content
 * tap, long press and reply deletion. Like and content taps read the tapped MomentComment from the
 * activity's comment adapter by position, so positions must index its current items. Reply and
 * content taps are ignored while guest login is enabled. A like first calls
 * LoginTipsManager.loginIfEnabled and stops if that returns true.
 */
package app.sns.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.SnsHotCommentActivity;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.im.core.dao.model.MomentComment;

import app.info.format.FormatUtil;
import app.login.tips.LoginTipsManager;
import app.moment.comment.detail.CommentDetailAdapter;

public class HotCommentActionListener implements CommentDetailAdapter.CommentActionListener {

    private final SnsHotCommentActivity host;

    public HotCommentActionListener(SnsHotCommentActivity host) {
        this.host = host;
    }

    @Override
    public void onImageClick(View view) {
    }

    @Override
    public void onReplyClick(View replyView, int position, SnsReplyCommentInfo commentInfo) {
        // Returns quietly when guest login is enabled. onLikeClick uses loginIfEnabled instead.
        if (LoginTipsManager.isGuestLoginEnabled()) {
            return;
        }
        SnsHotCommentActivity.showReply(host, position, replyView, commentInfo);
    }

    @Override
    public void onLikeClick(int position) {
        if (LoginTipsManager.getInstance().loginIfEnabled(host)) {
            return;
        }
        // The like is applied locally before the presenter call, and refreshItem redraws only that
        // row; for example, flag 1 with count 5 becomes flag 0 with count 4, and hideMomentComment
        // is sent.
        MomentComment momentComment = SnsHotCommentActivity.getCommentAdapter(host).getItems().get(position);
        if (momentComment.getILikeFlag() == 1L) {
            momentComment.setILikeFlag(0L);
            momentComment.setITotalLikeCount(momentComment.getITotalLikeCount() - 1);
            host.getPresenter().hideMomentComment(SnsHotCommentActivity.getActivityMomentId(host), momentComment.getCommentId());
        } else {
            momentComment.setILikeFlag(1L);
            momentComment.setITotalLikeCount(momentComment.getITotalLikeCount() + 1);
            host.getPresenter().likeMomentComment(SnsHotCommentActivity.getActivityMomentId(host), momentComment.getCommentId());
        }
        SnsHotCommentActivity.getCommentAdapter(host).refreshItem(position);
    }

    @Override
    public void onContentClick(int position, View contentView) {
        if (LoginTipsManager.isGuestLoginEnabled()) {
            return;
        }
        MomentComment comment = SnsHotCommentActivity.getCommentAdapter(host).getItems().get(position);
        String userName = comment.getUserName();
        String nickName = comment.getNickName();
        // The position is stored before either branch runs, so it stays set even when neither
        // branch acts.
        SnsHotCommentActivity.setSelectedPosition(host, position);
        boolean isSelfNews = host.getPresenter().hasTranslation(userName);
        // When the presenter reports hasTranslation for the author, startReply gets the comment's
        // id, content and client id. Otherwise, unless the comment's illegal flag is 1, the input
        // bar opens with a hint built from the user and nick names.
        if (isSelfNews) {
            SnsHotCommentActivity.startReply(host, comment.getCommentId(), comment.getContent(), isSelfNews, 0, comment.getClientId(), 4);
        } else if (comment.getIIllegal() != 1L) {
            SnsHotCommentActivity.getInputBar(host).showReplyBar(true, FormatUtil.getReplyHint(host, userName, nickName));
        }
    }

    @Override
    public void onContentLongClick(int position, View order) {
        host.showCommentMenu(position, order);
    }

    @Override
    public void onReplyDelete(SnsReplyCommentInfo replyCommentInfo, MomentComment momentComment) {
        // Reply deletion always passes 0 as the position, not the row index.
        SnsHotCommentActivity.deleteReplyComment(host, momentComment, 0, replyCommentInfo);
    }

}
