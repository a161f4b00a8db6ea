/*
 * Implements MomentView.MomentViewListener with an empty body for every method, so each callback
 * is accepted and ignored. A class extending it can override only the callbacks it needs and
 * inherit no-ops for the rest, while an instance used directly discards all results. No method
 * returns a value, reads its arguments or holds state, so any argument is accepted, null included.
 */
package sns.moment.callback;

import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.response.AddCollectionResp;
import com.syvitia.android.im.core.response.BatchModCollectionResp;
import com.syvitia.android.im.core.response.GetNewContentNearByCommentResponse;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.module.sns.model.GetCommentResult;

import java.util.List;

/**
 * The class is concrete and not final, so it can serve both as a do-nothing listener and as a base
 * class. Adding a method to the listener interface also needs an empty override here, unless that
 * method has a default body; otherwise this class stops compiling.
 */
public class EmptyMomentViewListener implements MomentView.MomentViewListener {

    @Override
    public void onMomentLoaded(Moment moment) {
    }

    @Override
    public void onMomentError(int status, String message) {
    }

    @Override
    public void onMomentsLoaded(List<Moment> moments) {
    }

    @Override
    public void onKcResult(int status) {
    }

    @Override
    public void onMessage(String message) {
    }

    /**
     * The parameter is named status here but number in the interface; Java matches overrides by
     * parameter types only, so the name has no effect.
     */
    @Override
    public void onNumberChanged(int status) {
    }

    @Override
    public void onTimeChanged(long time) {
    }

    @Override
    public void onQcResult(int status) {
    }

    @Override
    public void onCollectionResult(int status, AddCollectionResp addCollectionResp, BatchModCollectionResp batchModCollectionResp) {
    }

    @Override
    public void onNearbyResult(int status, GetNewContentNearByCommentResponse nearByCommentResponse, boolean refresh) {
    }

    @Override
    public void onMomentResult(int status, String message, Moment moment) {
    }

    /**
     * The action is not run, so a caller that relies on runOnResult to invoke its Runnable gets no
     * follow-up from this listener.
     */
    @Override
    public void runOnResult(int status, String message, Runnable action) {
    }

    @Override
    public void onCounterUpdated(int status, String momentId, long first, long second, long third) {
    }

    @Override
    public void onSubmitResult(int status, String momentId, long time, String text, boolean success) {
    }

    @Override
    public void onReplyInfo(SnsReplyCommentInfo reply, long commentId) {
    }

    @Override
    public void onMomentFlags(Moment moment, boolean first, boolean second) {
    }

    @Override
    public void onCommentAction(MomentComment comment, int action, Moment moment) {
    }

    @Override
    public void onCommentsResult(GetCommentResult result) {
    }

    @Override
    public void onMomentAction(int status, int action, Moment moment) {
    }

    @Override
    public void onMomentCounts(Moment moment, int first, int second) {
    }

    /**
     * The second flag is named hide here and enabled in the interface; only the boolean type has
     * to match.
     */
    @Override
    public void onToggleResult(boolean success, boolean hide) {
    }

    @Override
    public void onBatchResult(int status, String momentId, long time, String text, boolean success) {
    }

    @Override
    public void onBlockResult(String userName) {
    }

    @Override
    public void onCancelSync() {
    }

    @Override
    public void onDeleteAction(int status, int type, String contentId) {
    }

    @Override
    public void onTopGamersLoaded(List<TopGamer> gamers) {
    }

    @Override
    public void onReplyDeleted(MomentComment comment, SnsReplyCommentInfo info) {
    }

    @Override
    public void onTopGamers(List<TopGamer> gamers, String reqId) {
    }

    @Override
    public void onQueryDone() {
    }

    @Override
    public void onMomentChanged(Moment moment) {
    }

    @Override
    public void onCollectionChanged(CollectionBean bean) {
    }

    @Override
    public void onMomentStatus(Moment moment, int status) {
    }

    @Override
    public void onInitDone() {
    }

    /**
     * The position is neither checked nor used, so out-of-range values pass without notice.
     */
    @Override
    public void onJumpTo(int position) {
    }

    @Override
    public void onKeyToggle(String key, boolean enable) {
    }

    @Override
    public void onNotifyMoment(int id, Moment moment) {
    }

    /**
     * The parameters are id and key here but status and text in the interface; the override still
     * matches on int and String.
     */
    @Override
    public void onTextResult(int id, String key) {
    }

    @Override
    public void onCommunityOptResult(int status) {
    }

    @Override
    public void showMoments(List<Moment> moments) {
    }

    @Override
    public void onMomentResent() {
    }

    /**
     * onDone is not run either, so any continuation passed in stops here.
     */
    @Override
    public void onClientConfigResult(int status, String configDesc, Runnable onDone) {
    }

    @Override
    public void onContentOpResult(int status, String contentId, long commentId, long likeCount, long opType) {
    }

    @Override
    public void onHtmlParsed(Moment moment) {
    }

    @Override
    public void onRemovedFromGame() {
    }

    @Override
    public void showTopGamers(List<TopGamer> gamers) {
    }

    @Override
    public void showCommentError(int status) {
    }

    @Override
    public void onFollowStateChanged(String userName, boolean followed) {
    }

    @Override
    public void onAddedToGame(long gameId) {
    }

    @Override
    public void onAskCommentResult(int status, String contentId, long commentId, long askContentId, int position) {
    }

    @Override
    public void onTopGamerFollowChanged(List<TopGamer> gamers, String userName) {
    }

    @Override
    public void onFollowFailed(int status, String userName) {
    }

    /**
     * Per the interface, this receives null for a sent report and a message otherwise; both are
     * ignored alike.
     */
    @Override
    public void onReportResult(String errorMessage) {
    }
}
