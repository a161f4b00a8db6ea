/*
 * Extends the shared comment view contract with a single callback for a comment result.
 */
package app.moment.comment.contract;

public interface MomentCommentListener extends MomentCommentView {
    void onCommentResult(int status, String momentId, String nickName, int notice);
}
