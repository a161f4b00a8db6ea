/*
 * Declares the contract of a moment screen. MomentView extends ActivityDelegate and adds queries
 * for local moments, comments, drafts and account data, plus commands to load, delete, follow,
 * translate and like. The nested MomentViewListener gathers result callbacks. The two interfaces
 * share no state, and the listener is implicitly static, so it can be implemented on its own, as
 * EmptyMomentViewListener does. Only sendLike has a body; every other method in both interfaces
 * must be implemented.
 */
package sns.moment.callback;

import android.content.Context;

import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.response.AddCollectionResp;
import com.syvitia.android.im.core.response.BatchModCollectionResp;
import com.syvitia.android.im.core.response.GetNewContentNearByCommentResponse;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentCommentDraft;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.module.sns.model.GetCommentResult;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface MomentView extends ActivityDelegate {

    Moment getLocalMoment(String momentId);

    void showMomentShare(Moment moment, Context context);

    void showComment(MomentComment comment);

    void showReply(MomentComment comment, SnsReplyCommentInfo reply);

    void cancelTranslation(String message);

    /**
     * commentId is a boxed Long, unlike the primitive long ids elsewhere, so it can be null;
     * unboxing a null into a long throws NullPointerException.
     */
    void loadNearbyComments(String momentId, Long commentId, int afterTake, int beforeTake);

    void toggleCollect(String userName, boolean followed, String extra);

    void runOnMoment(String momentId, long commentId, Runnable action);

    void onAtUsersUpdated(String momentId, long commentId, String text, String[] userNames, String[] nickNames);

    /** Nothing calls it; no module here sends this like. */
    default void sendLike(String momentId, long commentId, int status, String text) {
    }

    /**
     * The method both starts work and returns an int; this interface does not fix what that number
     * means.
     */
    int loadComments(String momentId, long commentId, int count, boolean refresh, long startId, long endId, long time);

    void onReplyResult(int status, String momentId, String commentId, String userName, String text);

    void onLikeResult(int status, String momentId, String commentId, String userName, String nickName, String text);

    void translate(int status, String momentId, long time, String text, String extra, int type, boolean success);

    void deleteReply(MomentComment comment, SnsReplyCommentInfo reply);

    void collectMedia(MomentMedia media);

    /**
     * It has the same parameter types as deleteComment(String, long) but is a separate method, so
     * each must be implemented on its own.
     */
    void removeComment(String momentId, long commentId);

    void deleteComment(MomentComment comment);

    void followUser(String userName, String momentId, boolean follow);

    /**
     * This overloads deleteComment(MomentComment) with an id pair. Overloads are chosen by
     * argument types at compile time, so a MomentComment and a (String, long) pair reach different
     * implementations.
     */
    void deleteComment(String momentId, long commentId);

    void onDeleteResult(int status, String momentId, String message);

    boolean hasPendingDraft();

    /**
     * MomentActions declares this exact signature too, so one body covers both interfaces in a
     * class that implements them together.
     */
    void updateMomentStatus(Moment moment, int status);

    void markTranslateTipShown();

    void rewardMoment(Moment moment);

    void onGetResult(int status, String message);

    void deleteLocalComment(long time, String message);

    void updateMomentLike(Moment moment, int count);

    void reloadMoment(Moment moment);

    /**
     * gameId is a boxed Integer, so it can be null, and an implementation that unboxes it must
     * check it first.
     */
    void loadGameInfo(Integer gameId);

    void cacheComments(List<MomentComment> comments);

    void praiseComment(String momentId, long commentId);

    /**
     * This differs from followUser, which also carries a moment id and the requested follow
     * direction.
     */
    void setFollowed(String userName, boolean followed);

    /**
     * Both getCommentCount and getCommentTotal map a moment id to an int; the interface does not
     * tell them apart, so each implementation must keep their meanings distinct.
     */
    int getCommentCount(String momentId);

    void markCommentRead(String momentId, long commentId);

    AccountInfo getAccountInfo();

    void onMomentOpened(Moment moment);

    void updateMoment(Moment moment);

    /**
     * getDraft and getComment take the same key of moment id and comment id but return a draft and
     * a stored comment respectively.
     */
    MomentCommentDraft getDraft(String momentId, long commentId);

    /**
     * The interface does not say whether a moment without comments gives an empty list or null.
     */
    List<MomentComment> getComments(String momentId);

    MomentComment getComment(String momentId, long commentId);

    int getCommentTotal(String momentId);

    boolean shouldShowTranslateTip();

    boolean isBlacklisted();

    MomentCommentMine getCommentMine(String momentId);

    /**
     * toggleLike takes the Moment alone, while praiseComment targets one comment by moment id and
     * comment id.
     */
    void toggleLike(Moment moment);

    /**
     * Nested interfaces are implicitly public and static, so the public modifier changes nothing,
     * and an implementation needs no MomentView instance.
     */
    public interface MomentViewListener {

        void onMomentLoaded(Moment moment);

        void onMomentError(int status, String message);

        void onMomentsLoaded(List<Moment> moments);

        void onKcResult(int status);

        void onMessage(String message);

        void onNumberChanged(int number);

        void onTimeChanged(long time);

        void onQcResult(int status);

        void onCommentsResult(GetCommentResult result);

        void onMomentFlags(Moment moment, boolean first, boolean second);

        void onCommentAction(MomentComment comment, int action, Moment moment);

        void onReplyInfo(SnsReplyCommentInfo reply, long commentId);

        /**
         * There is one slot per response type, so an add result and a batch modification result
         * share this one callback.
         */
        void onCollectionResult(int status, AddCollectionResp addCollectionResp, BatchModCollectionResp batchModCollectionResp);

        void onNearbyResult(int status, GetNewContentNearByCommentResponse nearByCommentResponse, boolean refresh);

        void onMomentResult(int status, String message, Moment moment);

        void runOnResult(int status, String message, Runnable action);

        /**
         * The three long values are not named by role here, so an implementation must match them
         * to what its caller sends, in order.
         */
        void onCounterUpdated(int status, String momentId, long first, long second, long third);

        void onSubmitResult(int status, String momentId, long time, String text, boolean success);

        void onMomentAction(int status, int action, Moment moment);

        void onTopGamers(List<TopGamer> gamers, String reqId);

        void onMomentCounts(Moment moment, int first, int second);

        void onToggleResult(boolean success, boolean enabled);

        void onBatchResult(int status, String momentId, long time, String text, boolean success);

        void onBlockResult(String userName);

        void onCancelSync();

        void onTopGamersLoaded(List<TopGamer> gamers);

        void onReplyDeleted(MomentComment comment, SnsReplyCommentInfo reply);

        void onDeleteAction(int status, int type, String contentId);

        void onQueryDone();

        void onMomentChanged(Moment moment);

        void onCollectionChanged(CollectionBean bean);

        void onMomentStatus(Moment moment, int status);

        void onInitDone();

        void onJumpTo(int position);

        void onKeyToggle(String key, boolean enable);

        /**
         * onNotifyMoment takes an int id alongside the Moment, unlike onMomentChanged, which takes
         * the Moment alone.
         */
        void onNotifyMoment(int id, Moment moment);

        void onTextResult(int status, String text);
    

        /** CommunityOptCallback: result of a praise-count update. */
        void onCommunityOptResult(int status);

        /** MomentListCallback: moments loaded for the detail screen. */
        void showMoments(List<Moment> moments);

        /** MomentResendTask: a cached moment was sent again. */
        void onMomentResent();

        /** ClientConfigCallback: client config text; onDone is the caller's follow-up. */
        void onClientConfigResult(int status, String configDesc, Runnable onDone);

        /** ContentCommentCallback (opType 1, comment) and ContentLikeCallback (opType 0, like). */
        void onContentOpResult(int status, String contentId, long commentId, long likeCount, long opType);

        /** HtmlParseTask: the moment now carries its parsed link fields. */
        void onHtmlParsed(Moment moment);

        /** RemoveFromGameCallback. */
        void onRemovedFromGame();

        /** TopGamerLoadCallback: the stored top gamer list. */
        void showTopGamers(List<TopGamer> gamers);

        /** SnsCommentCallback: result code of a comment send. */
        void showCommentError(int status);

        /** FollowStateListener. */
        void onFollowStateChanged(String userName, boolean followed);

        /** AddToGameCallback: the game id the request was made with. */
        void onAddedToGame(long gameId);

        /** AskCommentCallback. */
        void onAskCommentResult(int status, String contentId, long commentId, long askContentId, int position);
    

        /** FollowStateCallback: the stored top gamer list after a follow change of userName. */
        void onTopGamerFollowChanged(List<TopGamer> gamers, String userName);

        /** FollowStateCallback: an error code, or success with no top gamers stored. */
        void onFollowFailed(int status, String userName);

        /** ItemSelectListener: null when the report was sent, else the error message. */
        void onReportResult(String errorMessage);
    }
}
