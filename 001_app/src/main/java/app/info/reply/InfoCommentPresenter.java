/*
 * Presents the replies under one information comment and the actions on them. Each request goes
 * through either the news module or the special-info module, and its result comes back to a small
 * handler object that calls into this presenter through the static bridge methods at the end.
 * Interface methods that branch on type send type 1 to the special-info module and any other value
 * to the news module. Shared state is the paging offset skip, the set of reply ids added here, the
 * current comment and a cached translation, and results reach the view through callback, which is
 * checked for null before each use.
 */
package app.info.reply;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.response.InformationOpResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import news.info.view.InfoCommentView;

import java.util.HashSet;

public class InfoCommentPresenter extends ActivityDelegateImpl
        implements InfoCommentView {

    /**
     * Paging offset passed to loadReplies; reset to 0 on refresh, and the static setSkip bridge
     * also writes it.
     */
    public long skip;
    /**
     * Comment whose replies are shown, returned by getComment and written by the static setComment
     * bridge.
     */
    public InformationComment comment;
    public CommentCallback callback;
    /**
     * Ids of replies added through ReplyAddHandler; cleared on refresh, and an id is removed when
     * a reply removal succeeds. Being a set, adding the same id twice keeps one entry.
     */
    public HashSet<Long> replyIds = new HashSet<>();
    /**
     * Cached translation, stored and returned as is with no other use here.
     */
    public TranslateBean translation;

    public InfoCommentPresenter(CommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadCommentList(String infoId, long commentId, boolean refresh) {
        // A refresh restarts paging at offset 0 and forgets the tracked reply ids; a non-refresh
        // call continues from the current skip.
        if (refresh) {
            skip = 0;
            replyIds.clear();
        }
        // The fourth argument is fixed at 0, and the refresh flag travels with ReplyListCallback.
        CoreProvider.getInstance().getNewsModule().loadReplies(infoId, commentId, skip, 0, new ReplyListCallback(this, getRouter(), refresh));
    }

    @Override
    public void replyComment(String infoId, long type, long id, String replyToId, String text) {
        // Type 1 replies through the special-info module and any other type through the news
        // module; both handlers end in replyToComment.
        if (type == 1) {
            replyToInfoComment(infoId, id, replyToId, text);
        } else {
            replyToInfo(infoId, id, replyToId, text);
        }
    }

    @Override
    public void likeComment(String infoId, long type, long replyId, long commentId) {
        // Passes type straight on to operateComment in the news module, with no branch of its own;
        // ReplyOpCallback receives the result.
        CoreProvider.getInstance().getNewsModule().operateComment(infoId, type, replyId, commentId, new ReplyOpCallback(this, getRouter()));
    }

    @Override
    public void deleteComment(String infoId, long commentId, long replyId) {
        // Reuses operateComment with commentId, 0 and replyId as the id arguments and
        // ReplyOpCallbackB as the receiver.
        CoreProvider.getInstance().getNewsModule().operateComment(infoId, commentId, 0, replyId, new ReplyOpCallbackB(this, getRouter()));
    }

    @Override
    public InformationComment getComment() {
        return comment;
    }

    @Override
    public boolean isCurrentUser(String name) {
        AccountInfo info = CoreProvider.getInstance().getAccountInfo();
        // Returns false when no account info is available; otherwise compares user names exactly,
        // so a null name gives false.
        return info != null && info.getUserName().equals(name);
    }

    @Override
    public TranslateBean getTranslation() {
        return translation;
    }

    @Override
    public void setTranslation(TranslateBean translation) {
        this.translation = translation;
    }

    /**
     * Applies a reply-removal result. With no callback nothing happens. On errCode 0 with a
     * non-null result the reply id is removed from replyIds (no effect if absent) and reported.
     * Any other case, including success with a null result, reports errCode, so errCode 0 with a
     * null result calls onError(0).
     */
    public final void handleReplyResult(int errCode, InformationOpResp result) {
        if (callback == null) {
            return;
        }
        if (errCode == 0 && result != null) {
            replyIds.remove(result.iReplyCommentId);
            callback.onReplyRemoved(result.iReplyCommentId);
        } else {
            callback.onError(errCode);
        }
    }

    /**
     * Same shape for removing a whole comment: it reports result.iCommentId to onCommentRemoved
     * and leaves replyIds unchanged.
     */
    public final void handleInfoResult(int errCode, InformationOpResp result) {
        if (errCode == 0 && result != null) {
            if (callback != null) {
                callback.onCommentRemoved(result.iCommentId);
            }
        } else {
            if (callback != null) {
                callback.onError(errCode);
            }
        }
    }

    /**
     * Posts the reply text through the news module; InfoReplyHandler feeds the outcome to
     * replyToComment.
     */
    public final void replyToInfo(String infoId, long commentId, String replayId, String text) {
        CoreProvider.getInstance().getNewsModule().replyComment(infoId, commentId, text, replayId, new InfoReplyHandler(this, getRouter()));
    }

    /**
     * Same request through the special-info module, answered by SpecialInfoReplyHandler.
     */
    public final void replyToInfoComment(String infoId, long commentId, String replayId, String text) {
        CoreProvider.getInstance().getSpecialInfoModule().replyComment(infoId, commentId, text, replayId, new SpecialInfoReplyHandler(this, getRouter()));
    }

    /**
     * On errCode 0 it shows a short toast from the news_err_reply string and fetches the new reply
     * by its ids, which ReplyAddHandler then records and hands to the callback. A failure goes to
     * onError when a callback exists. When the reply handler got a null response, infoId arrives
     * as null and both ids as 0.
     */
    public final void replyToComment(int errCode, String infoId, long commentId, long replyId) {
        if (errCode == 0) {
            ToastUtil.showResShort(R.string.news_err_reply);
            CoreProvider.getInstance().getNewsModule().loadReply(infoId, commentId, replyId, new ReplyAddHandler(this, getRouter()));
        } else if (callback != null) {
            callback.onError(errCode);
        }
    }

    /**
     * On success it forwards likeId and count as given. On failure it substitutes replyId and a
     * count of 0, so errCode 5 for reply 42 gives onLikeResult(5, 42, 0).
     */
    public final void handleLikeCallback(long replyId, int errCode, long likeId, long count) {
        if (errCode == 0) {
            if (callback != null) {
                callback.onLikeResult(errCode, likeId, count);
            }
        } else {
            if (callback != null) {
                callback.onLikeResult(errCode, replyId, 0);
            }
        }
    }

    /**
     * Like handleLikeCallback but takes its values from the response: success gives
     * onLikeResult(0, result.iCommentId, result.iLikeCount), and failure gives
     * onLikeResult(errCode, replyId, 0).
     */
    public final void handleDeleteCallback(long replyId, int errCode, InformationOpResp result) {
        if (errCode == 0) {
            if (callback != null) {
                callback.onLikeResult(errCode, result.iCommentId, result.iLikeCount);
            }
        } else {
            if (callback != null) {
                callback.onLikeResult(errCode, replyId, 0);
            }
        }
    }

    /**
     * News-module deleteInfo, answered by RemoveOpCallback.
     */
    public final void deleteInfo(String infoId, long commentId) {
        CoreProvider.getInstance().getNewsModule().deleteInfo(infoId, commentId, new RemoveOpCallback(this, getRouter()));
    }

    /**
     * News-module dislikeInfo; CommentLikeCallback2 also receives commentId.
     */
    public final void dislikeInfo(String infoId, long commentId) {
        CoreProvider.getInstance().getNewsModule().dislikeInfo(infoId, commentId, new CommentLikeCallback2(this, getRouter(), commentId));
    }

    /**
     * News-module likeInfoComment; CommentOpCallback also receives commentId.
     */
    public final void likeInfo2(String infoId, long commentId) {
        CoreProvider.getInstance().getNewsModule().likeInfoComment(infoId, commentId, new CommentOpCallback(this, getRouter(), commentId));
    }

    /**
     * Calls the special-info module's deleteInfo with UpdateOpCallback as the receiver.
     */
    public final void likeReply(String infoId, long commentId) {
        CoreProvider.getInstance().getSpecialInfoModule().deleteInfo(infoId, commentId, new UpdateOpCallback(this, getRouter()));
    }

    /**
     * Special-info likeInfoComment; LikeOpCallback also receives replyId.
     */
    public final void likeComment(String infoId, long replyId) {
        CoreProvider.getInstance().getSpecialInfoModule().likeInfoComment(infoId, replyId, new LikeOpCallback(this, getRouter(), replyId));
    }

    /**
     * Special-info dislikeInfo; SpecialLikeResultCallback also receives replyId.
     */
    public final void dislikeReply(String infoId, long replyId) {
        CoreProvider.getInstance().getSpecialInfoModule().dislikeInfo(infoId, replyId, new SpecialLikeResultCallback(this, getRouter(), replyId));
    }

    /**
     * Calls the news module's deleteReply, and CommentDeleteHandler passes the result to
     * handleReplyResult.
     */
    public final void replyInfoComment(String infoId, long replyId, long commentId) {
        CoreProvider.getInstance().getNewsModule().deleteReply(infoId, replyId, commentId, new CommentDeleteHandler(this, getRouter()));
    }

    /**
     * Special-info deleteReply, and ReplyDeleteHandler passes the result to handleReplyResult.
     */
    public final void deleteReply2(String infoId, long replyId, long commentId) {
        CoreProvider.getInstance().getSpecialInfoModule().deleteReply(infoId, replyId, commentId, new ReplyDeleteHandler(this, getRouter()));
    }

    @Override
    public void likeReply(String infoId, long type, long commentId, long replyId) {
        // Type 1 goes to deleteReply2 (special-info deleteReply) and other types to
        // replyInfoComment (news deleteReply).
        if (type == 1) {
            deleteReply2(infoId, commentId, replyId);
        } else {
            replyInfoComment(infoId, commentId, replyId);
        }
    }

    @Override
    public void deleteReply(String infoId, long type, long commentId) {
        // Type 1 goes to the two-argument likeComment on the special-info module and other types
        // to likeInfo2 on the news module.
        if (type == 1) {
            likeComment(infoId, commentId);
        } else {
            likeInfo2(infoId, commentId);
        }
    }

    @Override
    public void likeInfo(String infoId, long commentId) {
        // No type branch: this always calls the news module's likeInfo, answered by
        // LikeInfoCallback.
        CoreProvider.getInstance().getNewsModule().likeInfo(infoId, commentId, new LikeInfoCallback(this, getRouter()));
    }

    @Override
    public void dislikeReply(String infoId, long type, long replyId) {
        // Type 1 goes to the two-argument likeReply (special-info deleteInfo) and other types to
        // deleteInfo (news deleteInfo).
        if (type == 1) {
            likeReply(infoId, replyId);
        } else {
            deleteInfo(infoId, replyId);
        }
    }

    @Override
    public void reportComment(String infoId, long type, long commentId) {
        // Type 1 goes to the two-argument dislikeReply (special-info dislikeInfo) and other types
        // to dislikeInfo (news dislikeInfo).
        if (type == 1) {
            dislikeReply(infoId, commentId);
        } else {
            dislikeInfo(infoId, commentId);
        }
    }

    /**
     * Static bridges let the handler classes reach this presenter; each one does a single
     * delegation or field access.
     */
    public static void replyToCommentResult(InfoCommentPresenter infoCommentPresenter, int errCode, String infoId, long commentId, long replyId) {
        infoCommentPresenter.replyToComment(errCode, infoId, commentId, replyId);
    }

    public static void handleReplyResult(InfoCommentPresenter infoCommentPresenter, int errCode, InformationOpResp result) {
        infoCommentPresenter.handleReplyResult(errCode, result);
    }

    public static void handleLikeResult(InfoCommentPresenter infoCommentPresenter, long replyId, int errCode, long likeId, long count) {
        infoCommentPresenter.handleLikeCallback(replyId, errCode, likeId, count);
    }

    public static void handleDeleteResult(InfoCommentPresenter infoCommentPresenter, long replyId, int errCode, InformationOpResp result) {
        infoCommentPresenter.handleDeleteCallback(replyId, errCode, result);
    }

    public static void handleReplyResultById(InfoCommentPresenter infoCommentPresenter, int errCode, InformationOpResp result) {
        infoCommentPresenter.handleInfoResult(errCode, result);
    }

    /**
     * Returns the live set rather than a copy, so ReplyAddHandler's additions change this
     * presenter's state.
     */
    public static HashSet getReplyIds(InfoCommentPresenter infoCommentPresenter) {
        return infoCommentPresenter.replyIds;
    }

    public static CommentCallback getCallback(InfoCommentPresenter infoCommentPresenter) {
        return infoCommentPresenter.callback;
    }

    /**
     * Like setComment, returns the value it stored.
     */
    public static long setSkip(InfoCommentPresenter infoCommentPresenter, long skip) {
        infoCommentPresenter.skip = skip;
        return skip;
    }

    public static InformationComment setComment(InfoCommentPresenter infoCommentPresenter, InformationComment informationComment) {
        infoCommentPresenter.comment = informationComment;
        return informationComment;
    }
}
