/*
 * Implements SnsCommentView by turning view actions into content-manager, information-module or
 * analytics calls, each given a callback built from this presenter and getRouter(), and by
 * handling results in the handle and on methods. State is kept in public fields: the listener
 * view, the last comment info, the current moment id, a translation, the reply paging skip and the
 * set of ids already loaded. setCommentLiked is the only method here that assigns momentId, so it
 * must run before sendReply(SnsCommentInfo, ...) and handleReplyResultAt, which read that field.
 * Static methods at the end let code holding a presenter read or write these fields and call the
 * handlers.
 */
package app.sns.moment;

import app.analytics2.IGGAgent;
import app.analytics.event.ReportSnsEvent;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.SnsCommentInfo;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.im.core.response.NewContentOpResponse;
import com.syvitia.android.im.core.response.SnsCommentResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;

import java.util.HashSet;

public class MomentCommentPresenter3 extends ActivityDelegateImpl implements SnsCommentView {

    /**
     * Every handler checks this for null before use, so results arriving after it is cleared are
     * ignored.
     */
    public SnsCommentListener view;
    public SnsCommentInfo    commentInfo;
    public String            momentId;
    public TranslateBean     translation;
    /**
     * Offset for paging reply comments. setCommentLiked resets it to 0 when isLiked is true, and
     * setNextSkip overwrites it.
     */
    public long              iSkip;
    /**
     * Ids already shown. Cleared when setCommentLiked starts over, and pruned when a delete
     * succeeds.
     */
    public HashSet<Long> loadedCommentIds = new HashSet<>();

    public MomentCommentPresenter3(SnsCommentListener view) {
        this.view = view;
    }

    @Override
    public void showReplyComment(SnsCommentInfo commentInfo, SnsReplyCommentInfo replyInfo, String content, long commentId) {
        sendReply(commentInfo, replyInfo, content, commentId);
    }

    /**
     * Despite its name, this forwards unchanged to the five-argument likeComment, as resendComment
     * does.
     */
    @Override
    public void sendComment(String momentId, long commentId, long replyCommentId, String content, int num) {
        likeComment(momentId, commentId, replyCommentId, content, num);
    }

    public final void likeComment(String momentId, long commentId, long replyCommentId, String content, int num) {
        // The ObjectOpCallback keeps momentId, commentId and replyCommentId so the result can be
        // tied back to the item; replyCommentId is not sent in the request itself.
        CoreProvider.getInstance().getContentManager().snsObjectOp(momentId, num, commentId, content, 0L, new ObjectOpCallback(this, getRouter(), momentId, commentId, replyCommentId));
    }

    @Override
    public void sendReply(String momentId, long commentId, long replyCommentId, long imageId, String replyContent, String imagePath) {
        // When the login check fails, no event is built or sent.
        if (!isUserLoggedIn(true)) {
            return;
        }

        ReportSnsEvent event = new ReportSnsEvent();
        event.snsId = momentId;
        event.commentId = String.valueOf(commentId);
        event.replyCommentId = String.valueOf(replyCommentId);
        // The image id travels in the event's reason field, and all ids are sent as decimal
        // strings; for example, 42 becomes "42".
        event.reason = String.valueOf(imageId);
        event.content = replyContent;
        event.imageUrl = imagePath;
        event.setCallback(new CommentInputCallback(this));
        IGGAgent.getInstance().onEvent(event);
    }
    @Override
    public void reportComment(String momentId, long commentId) {
        CoreProvider.getInstance().getContentManager().getSpecifyComment(momentId, commentId, new SpecifyCommentCallback(this, getRouter()));
    }

    public final void sendReply(SnsCommentInfo snsCommentInfo, SnsReplyCommentInfo replyInfo, String addReplyContent, long iReplyCommentId) {
        // Uses the momentId field, not a parameter, so the reply targets whichever moment
        // setCommentLiked last set; iReplyCommentId travels only in the CommentCallback.
        CoreProvider.getInstance().getContentManager().sendSnsComment(snsCommentInfo, momentId, replyInfo, addReplyContent, new CommentCallback(this, getRouter(), iReplyCommentId));
    }

    @Override
    public void deleteComment(String momentId, long commentId, long replyCommentId) {
        // The third id argument is fixed at 0L; commentId and replyCommentId are passed as given.
        CoreProvider.getInstance().getInformationModule().report(momentId, commentId, 0L, replyCommentId, new InfoOpCallback(this, getRouter()));

    }

    @Override
    public void showTranslation(TranslateBean replyTranslateResult) {
        this.translation = replyTranslateResult;
    }

    @Override
    public boolean hasTranslation(String momentSnsUserName) {
        // Returns true only when an account is signed in and its user name equals
        // momentSnsUserName; with no account it is false.
        AccountInfo accountInfo = CoreProvider.getInstance().getCurrentAccount();
        if (accountInfo != null) {
            return accountInfo.getUserName().equals(momentSnsUserName);
        }
        return false;
    }

    @Override
    public SnsCommentInfo getSnsCommentInfo() {
        return commentInfo;
    }

    @Override
    public TranslateBean getTranslateBean() {
        return translation;
    }

    @Override
    public Moment getMomentById(String snsId) {
        return CoreProvider.getInstance().getSnsService().getStore().getMoment(snsId, false);
    }

    @Override
    public void setCommentLiked(String momentId, long commentId, boolean isLiked) {
        // A true isLiked starts the listing over: the skip returns to 0 and the loaded ids are
        // cleared, so earlier comments are not filtered out as duplicates. A false value continues
        // from the stored iSkip.
        if (isLiked) {
            iSkip = 0;
            loadedCommentIds.clear();
        }
        this.momentId = momentId;
        CoreProvider.getInstance().getContentManager().getReplyComments(momentId, commentId, iSkip, 0L, new ReplyCommentsCallback(this, getRouter(), isLiked));
    }

    public final void requestNewComments(String momentId, long commentId) {
        // The fixed 1 is passed on, and commentId is kept in NewCommentCallback for the result.
        CoreProvider.getInstance().getContentManager().sendComment(momentId, commentId, 1, new NewCommentCallback(this, getRouter(), commentId));
    }

    public final void requestHotComments(String momentId, long commentId) {
        CoreProvider.getInstance().getContentManager().opContent(momentId, commentId, new ContentOpCallback(this, getRouter(), commentId));
    }

    @Override
    public void likeComment(String momentId, long commentId) {
        requestNewComments(momentId, commentId);
    }

    @Override
    public void hideComment(String momentId, long commentId) {
        requestHotComments(momentId, commentId);
    }

    @Override
    public void resendComment(String momentId, long commentId, long replyCommentId, String toWX, int hasMore) {
        likeComment(momentId, commentId, replyCommentId, toWX, hasMore);
    }

    /**
     * On success, shows a toast and fetches the new reply by resp.iCommentId, with commentId as
     * its parent, using the stored momentId. On failure, only view.onError runs, and resp is not
     * read.
     */
    public final void handleReplyResultAt(int errorCode, SnsCommentResponse resp, long commentId) {
        if (errorCode == 0) {
            ToastUtil.showResShort(R.string.news_err_reply);
            CoreProvider.getInstance().getContentManager().getSpecifyReplyComment(momentId, resp.iCommentId, commentId, new SpecifyReplyCallback(this, getRouter()));
        } else {
            if (view != null) {
                view.onError(errorCode);
            }
        }
    }

    public final void onDeleteCommentResult(int errorCode, String momentId, long commentId, long replyCommentId) {
        // Returning early here also skips pruning loadedCommentIds, so a deleted id stays marked
        // as loaded when no view is attached.
        if (view == null) {
            return;
        }
        if (errorCode == 0) {
            // Removing the id lets the same comment be accepted again if a later page contains it.
            loadedCommentIds.remove(replyCommentId);
            view.onTimeUpdated(replyCommentId);
        } else {
            view.onError(errorCode);
        }
    }

    /**
     * On success the server's commentId and likeCount are reported; on failure the local
     * replyCommentId is reported with a count of 0. For example, errorCode 3 for reply 9 gives
     * onCommentPraised(3, 9, 0).
     */
    public final void handleLikeResultAt(long replyCommentId, int errorCode, long commentId, long likeCount) {
        if (errorCode == 0) {
            if (view != null) {
                view.onCommentPraised(errorCode, commentId, likeCount);
            }
        } else {
            if (view != null) {
                view.onCommentPraised(errorCode, replyCommentId, 0);
            }
        }
    }

    /**
     * Same pattern as handleLikeResultAt, but the id and count come from resp, which is read only
     * when errorCode is 0.
     */
    public final void handleLikeOpResultAt(long replyCommentId, int errorCode, NewContentOpResponse resp) {
        if (errorCode == 0) {
            if (view != null) {
                view.onCommentPraised(errorCode, resp.iCommentId, resp.iLikeCount);
            }
        } else {
            if (view != null) {
                view.onCommentPraised(errorCode, replyCommentId, 0);
            }
        }
    }

    public static SnsCommentListener getView(MomentCommentPresenter3 presenter) {
        return presenter.view;
    }

    public static void handleReplyResult(MomentCommentPresenter3 presenter, int errorCode, SnsCommentResponse resp, long commentId) {
        presenter.handleReplyResultAt(errorCode, resp, commentId);
    }

    public static void handleLikeResult(MomentCommentPresenter3 presenter, long replyCommentId, int errorCode, long commentId, long likeCount) {
        presenter.handleLikeResultAt(replyCommentId, errorCode, commentId, likeCount);
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static long setNextSkip(MomentCommentPresenter3 presenter, long iSkip) {
        presenter.iSkip = iSkip;
        return iSkip;
    }

    public static void handleDeleteResult(MomentCommentPresenter3 presenter, int errorCode, String momentId, long commentId, long replyCommentId) {
        presenter.onDeleteCommentResult(errorCode, momentId, commentId, replyCommentId);
    }

    /**
     * Returns the live set, not a copy, so callers that add ids change the presenter's duplicate
     * filter.
     */
    public static HashSet getLoadedCommentIds(MomentCommentPresenter3 presenter) {
        return presenter.loadedCommentIds;
    }

    public static SnsCommentInfo setCommentInfo(MomentCommentPresenter3 presenter, SnsCommentInfo commentInfo) {
        presenter.commentInfo = commentInfo;
        return commentInfo;
    }

    public static SnsCommentInfo getCommentInfo(MomentCommentPresenter3 presenter) {
        return presenter.commentInfo;
    }

    public static void handleLikeOpResult(MomentCommentPresenter3 presenter, long replyCommentId, int errorCode, NewContentOpResponse resp) {
        presenter.handleLikeOpResultAt(replyCommentId, errorCode, resp);
    }
}
