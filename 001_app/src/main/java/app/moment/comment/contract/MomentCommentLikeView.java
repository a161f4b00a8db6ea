/*
 * Marker interface that adds nothing to the shared comment view contract.
 */
package app.moment.comment.contract;

public interface MomentCommentLikeView extends MomentCommentView {
}
