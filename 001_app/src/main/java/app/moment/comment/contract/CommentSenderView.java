/*
 * Adds three calls to the shared comment view contract: one sends a comment and returns an int,
 * one updates comment state, and one shows a reply result.
 */
package app.moment.comment.contract;

public interface CommentSenderView extends MomentCommentView {
    int sendComment(String content, int sendType, long momentId, String unionId, long position);
    void updateComment(int status, String momentId, long iEnd, String hint, int error, boolean isClick);
    void showReplyResult(int status, String momentId, String nickName, int notice);
}
