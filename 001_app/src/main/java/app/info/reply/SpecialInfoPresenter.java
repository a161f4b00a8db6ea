/*
 * Routes each comment action by infoType. When infoType is 1, set through onFavorite, the request
 * goes to the special information module with its own callback; otherwise the base class handles
 * it. The callbacks reach back into this presenter's listener, commentIds and router, so the mode
 * must be set before any action is taken.
 */
package app.info.reply;

import app.resources.strings.CoreProvider;
import news.info.view.InfoCommentActions;
import news.info.view.InfoDetailExtView;

public class SpecialInfoPresenter extends BaseInfoPresenter implements InfoDetailExtView {
    /**
     * Only the value 1 switches to the special module; the default 0 and any other value keep the
     * base behaviour.
     */
    public long infoType;

    public SpecialInfoPresenter(InfoCommentActions.InfoCommentCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFavorite(long type) {
        this.infoType = type;
    }

    @Override
    public void editComment(String infoId, String comment) {
        if (infoType == 1) {
            sendComment(infoId, comment);
        } else {
            super.editComment(infoId, comment);
        }
    }

    public final void sendComment(String infoId, String comment) {
        CoreProvider.getInstance().getSpecialInfoModule().comment(infoId, comment,
                new SpecialCommentCallback(this, getRouter(), infoId));
    }

    @Override
    public void likeInfo(String infoId, long commentId) {
        if (infoType == 1) {
            likeComment(infoId, commentId);
        } else {
            super.likeInfo(infoId, commentId);
        }
    }

    public final void likeComment(String infoId, long commentId) {
        // Issues cancelVote on the special module, and InfoLikeCallback2 receives the result along
        // with the comment id, which it uses on failure.
        CoreProvider.getInstance().getSpecialInfoModule().cancelVote(infoId, commentId,
                new InfoLikeCallback2(this, getRouter(), commentId));
    }

    @Override
    public void replyInfo(String infoId, long toCommentId, String nickName, String replyMsg) {
        if (infoType == 1) {
            replyComment(infoId, toCommentId, nickName, replyMsg);
        } else {
            super.replyInfo(infoId, toCommentId, nickName, replyMsg);
        }
    }

    @Override
    public void likeReply(String infoId, long commentId, long replyId) {
        if (infoType == 1) {
            likeReply2(infoId, commentId, replyId);
        } else {
            super.likeReply(infoId, commentId, replyId);
        }
    }

    @Override
    public void deleteComment(String infoId, long commentId) {
        // In special mode deleteComment goes to cancelLikeComment, which fetches comment detail,
        // and unlikeInfo below goes to deleteComment2; keep these pairings in mind when changing
        // either path.
        if (infoType == 1) {
            cancelLikeComment(infoId, commentId);
        } else {
            super.deleteComment(infoId, commentId);
        }
    }

    @Override
    public void unlikeInfo(String infoId, long commentId) {
        if (infoType == 1) {
            deleteComment2(infoId, commentId);
        } else {
            super.unlikeInfo(infoId, commentId);
        }
    }

    public final void deleteComment2(String infoId, long commentId) {
        // The toggleFavorite result goes to CommentDeleteCallback2, which drops the returned id
        // from commentIds on success.
        CoreProvider.getInstance().getSpecialInfoModule().toggleFavorite(infoId, commentId,
                new CommentDeleteCallback2(this, getRouter()));
    }

    public final void cancelLikeComment(String infoId, long commentId) {
        CoreProvider.getInstance().getSpecialInfoModule().fetchCommentDetail(infoId, commentId,
                new SpecialLikeCallback(this, getRouter(), commentId));
    }

    public final void replyComment(String infoId, long toCommentId, String nickName, String replyMsg) {
        // SpecialReplyCallback shows a toast on success and then refetches the comment through the
        // information module.
        CoreProvider.getInstance().getSpecialInfoModule().replyComment(infoId, toCommentId, replyMsg, nickName,
                new SpecialReplyCallback(this, getRouter()));
    }

    public final void likeReply2(String infoId, long commentId, long replyId) {
        // The like result starts a second request: CommentRefreshCallback refetches the comment
        // detail before the listener sees it.
        CoreProvider.getInstance().getSpecialInfoModule().like(infoId, commentId, replyId,
                new CommentRefreshCallback(this, getRouter()));
    }
}
