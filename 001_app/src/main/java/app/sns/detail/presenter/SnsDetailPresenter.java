/*
 * Presenter behind the moment detail screen. It implements MomentView by sending comment, reply,
 * like, collection, follow, translation and report requests through CoreProvider's managers and
 * the sns service. It reads comments, drafts and moments from the MomentDataManager taken from
 * that service at construction. Each request gets a callback object built with this presenter and
 * getRouter(), and those callbacks reach the screen through the static getView accessor. Slower
 * steps, such as sending a comment or parsing HTML, run as bolts background tasks.
 */
package app.sns.detail.presenter;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.response.AddCollectionResp;
import com.syvitia.android.im.core.response.BatchModCollectionResp;
import com.syvitia.android.im.core.response.GetNewContentNearByCommentResponse;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.module.sns.model.GetCommentResult;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentCommentDraft;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.module.message.model.CollectionSnsBean;

import app.analytics.event.ReportSnsEvent;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.error.ErrorMessages;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.listener.group.GroupListenerBase;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;
import com.syvitia.im.core.module.sns.MomentDataManager;
import app.sns.SnsManager;
import sns.moment.callback.MomentView;
import app.translate.CachedTranslator;
import app.util.DeviceUtils;
import app.util.TimeUtils;
import app.task.TaskRunner;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;

public class SnsDetailPresenter extends ActivityDelegateImpl implements MomentView {

    /**
     * Log tag; setFollowing's debug line is its only use in this class.
     */
    public final String TAG = "SnsDetailPresenter";

    /**
     * The detail screen's side: the results of the requests above, one method per result.
     */
    public interface DetailView {
        void onRewardFail(int resultCode);
        void onMomentDetailRefreshed(Moment moment, int errorCode);
        /**
         * Shared failure path for reply sends, reply fetches and reply deletions; it receives the
         * raw code, including 0 when CommentCallback gets a zero code with a null result.
         */
        void onOperateFail(int errorCode);
        void onFollowChanged(String userName, boolean isFollow);
        void onFollowResult(boolean isSuccess, boolean isFollow);
        void onGameTagRemoved();
        void onGameTagAdded(long tagId);
        void onCollectSuccess();
        void onTopGamersLoaded(List<TopGamer> hotTalkers);
        void onTopGamersUpdated(List<TopGamer> hotTalkers, String tags);
        /**
         * CollectionListCallback calls this for code 0 with the entry read from the local
         * collection manager.
         */
        void onCollectionLoaded(CollectionBean collection);
        void onSourceMomentLoaded(Moment sourceMoment);
        void onMomentRefreshed(String momentId);
        void onBuyViewResult(int errorCode);
        void onReportResult(String errorMessage);
        void onCollectFail(int errorCode);
        void onTopMomentsLoaded(List<Moment> successList);
        void onVideoUrlResult(int code, String message);
        void onShareInfoLoaded(Moment moment);
        void onMomentDetailOk(Moment moment, boolean isNextLike, boolean isNextComment);
        void onMomentDetailFail(int code, String momentId, Moment moment);
        /**
         * Receives every comment list answer, whatever the code, and the result may be null.
         */
        void onCommentsResult(GetCommentResult result);
        void onCommentSendFail(int code, int type, Moment moment);
        /**
         * handleReplyResult calls this only for a result of 0.
         */
        void onReplyDeleted(SnsReplyCommentInfo reply, long commentId);
        /**
         * ReplyCommentCallback calls this only for code 0 with a non-null response.
         */
        void onReplySent(MomentComment comment, SnsReplyCommentInfo reply);
        void onGroupFlagResult(Moment target, int type, int flag);
        void onTagUpdateFail(int code, String message);
        /**
         * ReplyCommentTask passes its deletion status as flag, along with the reloaded moment,
         * which may be null.
         */
        void onMomentInfoChanged(int flag, Moment moment);
        void onGameFlagResult(int code, int operation, String message);
        /**
         * isTitle is true from TitleMediaListener and false from MediaListener; for titles the
         * message has "title" removed.
         */
        void onTranslateFail(int code, String message, long commentId, String errorMessage, boolean isTitle);
        void onTranslateSuccess(int code, String message, long commentId, String translation, boolean isTitle);
        /**
         * AddCommentTask calls this with the comment, the send status and the local moment, which
         * is null when none was found.
         */
        void onCommentSent(MomentComment comment, int errorCode, Moment moment);
        void onCollectResult(int code, AddCollectionResp addResp, BatchModCollectionResp batchResp);
        void onNearbyCommentsResult(int code, GetNewContentNearByCommentResponse response, boolean hasMore);
        void onCommentLikeResult(int code, String message, long commentId, long likeFlag, long likeCount);
        void onShareUrlResult(int code, String url, Runnable runnable);
        void onLoadFinished();
        // SnsDetailListener: the service's events for the shown moment
        void showUploadResult(int code, String fileId);
        void refreshMoment(Moment moment);
        void showMomentResult(int code, Moment moment);
        void showMomentItemResult(int code, int position, Moment moment);
        void showCommentFlags(Moment moment, boolean commentUpTo, boolean commentAtMe);
        void showMomentUrlResult(int code, String url, Moment moment);
        void showMomentStatus(Moment moment, int status, int publicFlag);
        // onDeleteResult: the moment's deletion went through
        void onInitDone();
        // MomentResendTask: a hidden moment was sent again
        void onMomentResent();
    }

    /**
     * Store from the sns service's getStore(), fetched once in the constructor; the presenter's
     * comment, draft and moment reads and writes go through it.
     */
    public MomentDataManager dataManager;
    /**
     * The screen to report to; each use of it in this class checks for null first.
     */
    public DetailView view;

    public boolean isLoading = false;
    /**
     * hasPendingDraft returns this flag; this class never writes it, so it stays false here.
     */
    public boolean canComment = false;
    public long lastSyncTime = 0L;
    public String lastCommentId = "0";
    public long collectionUpdateTime = 0L;
    /**
     * isUnionRestricted returns this flag; this class never writes it.
     */
    public boolean flag = false;
    public boolean commentRequested = false;
    /**
     * Starts empty. setTopGamers replaces the list object rather than its contents, so a list
     * taken earlier through getTopGamers keeps the old entries.
     */
    public List<TopGamer> topGamers = new ArrayList<TopGamer>();

    public SnsDetailPresenter(DetailView view) {
        this.view = view;
        // getStore is called only here; later reads use this cached reference.
        dataManager = getSnsService().getStore();
    }

    /**
     * Static accessors let the callback and task classes in this package reach the presenter's
     * view, store and top gamer list; the view returned may be null.
     */
    public static DetailView getView(SnsDetailPresenter presenter) {
        return presenter.view;
    }

    public static MomentDataManager getDataManager(SnsDetailPresenter presenter) {
        return presenter.dataManager;
    }

    public static List<TopGamer> getTopGamers(SnsDetailPresenter presenter) {
        return presenter.topGamers;
    }

    /**
     * The raw list is stored as is, with no copy and no element type check, and the same list is
     * returned.
     */
    public static List setTopGamers(SnsDetailPresenter presenter, List list) {
        presenter.topGamers = list;
        return list;
    }

    @Override
    public void cacheComments(List<MomentComment> list) {
        dataManager.saveComments(list);
    }

    @Override
    public MomentComment getComment(String momentId, long commentId) {
        return dataManager.getCommentById(momentId, commentId);
    }

    @Override
    public void showComment(MomentComment comment) {
        // The send runs off the calling thread in AddCommentTask, which reports back through
        // onCommentSent.
        Task.callInBackground(new AddCommentTask(this, comment));
    }

    @Override
    public void removeComment(String momentId, long commentId) {
        CoreProvider.getInstance().getContentManager().communityContentOptWithGame(1, momentId, 0, 9, commentId, new RemoveFromGameCallback(this, getRouter()));
    }

    @Override
    public void markCommentRead(String momentId, long commentId) {
        // The request arguments match removeComment; only the callback differs, and
        // AddToGameCallback also receives the id.
        CoreProvider.getInstance().getContentManager().communityContentOptWithGame(1, momentId, 0, 9, commentId, new AddToGameCallback(this, getRouter(), commentId));
    }

    @Override
    public int loadComments(String userName, long payLimit, int recordCount, boolean isFirst,
                          long clientId, long commentUserId, long commentId) {
        // The service's request status is returned at once; the comments arrive later through
        // GetCommentCallback into onCommentsResult.
        return getSnsService().requestComments(userName, payLimit, recordCount, isFirst, clientId,
                commentUserId, commentId, new GetCommentCallback(this, getRouter()));
    }

    @Override
    public void deleteComment(MomentComment comment) {
        // The removal runs off the calling thread in ReplyCommentTask; its status and the reloaded
        // moment reach onMomentInfoChanged.
        Task.callInBackground(new ReplyCommentTask(this, comment));
    }

    @Override
    public void deleteReply(MomentComment comment, SnsReplyCommentInfo info) {
        // A null comment or null reply info ends the call with no request and no view callback.
        if (comment == null || info == null) {
            return;
        }
        // Op 4 is sent with the reply's own id and client id, not the parent comment's.
        // ReplyObjectCallback keeps both so that handleReplyResult can name the parent comment id.
        CoreProvider.getInstance().getContentManager()
                .snsObjectOp(comment.getMomentId(), 4,
                        info.iReplyCommentId, info.pcClientId, 0, new ReplyObjectCallback(this, getRouter(), info, comment));
    }

    @Override
    public void loadGameInfo(Integer gameId) {
        // Runs at most once per presenter. commentRequested is set before the call and is never
        // reset here, so later calls do nothing. A game id of 0 never triggers the request.
        if (gameId != 0 && !commentRequested) {
            commentRequested = true;
            CoreProvider.getInstance().getSnsManager().requestRecommendSns(gameId,
                    3, new MomentListCallback(this, getRouter()));
        }
    }

    @Override
    public void toggleCollect(String userName, boolean isCollected, String momentId) {
        // Arguments map by position: userName becomes the id to add, isCollected picks add or
        // remove, and momentId is used as the collection id to delete. For example, ("a", true,
        // "0") sends nothing.
        updateCollectionState(userName, isCollected, momentId);
    }

    @Override
    public void clearRecent() {
        // Each call creates a fresh SnsDetailListener for the sns service's events but reuses the
        // single commentListener built with the presenter for the friend module.
        addRequest(getSnsService(), new SnsDetailListener(this));
        addRequestWithMode(CoreProvider.getInstance().getFriendModule(), commentListener, false);
    }

    @Override
    public void loadNearbyComments(String momentId, Long commentId, int afterTake, int beforeTake) {
        // commentId is unboxed, so a null Long throws before any request is sent.
        CoreProvider.getInstance().getSnsManager().requestNearByComments(momentId, commentId.longValue(), afterTake, beforeTake, new NearbyCommentCallback(this, getRouter()));
    }

    /** Requests the moment's detail; a non-zero answer means the request was not sent. */
    public int requestMomentDetail(String momentId) {
        // the answer goes to the screen as GamePresenter's MomentPostCallback hands it on
        return getSnsService().requestNewContentDetail(momentId, (code, id, moment, isNextLike, isNextComment) -> {
            // The view is read again when the answer arrives, so a view cleared in the meantime
            // gets nothing.
            if (getView(this) == null) {
                return;
            }
            // Code 0 passes the moment and the next-like and next-comment flags. Any other code
            // passes the id and whatever moment came back.
            if (code == 0) {
                getView(this).onMomentDetailOk(moment, isNextLike, isNextComment);
            } else {
                getView(this).onMomentDetailFail(code, id, moment);
            }
        });
    }

    @Override
    public int getCommentCount(String momentId) {
        return getSnsService().getCommentCount(momentId);
    }

    @Override
    public int getCommentTotal(String momentId) {
        return getSnsService().getCommentTotal(momentId);
    }

    @Override
    public MomentCommentMine getCommentMine(String momentId) {
        return dataManager.getCommentMineByClientId(momentId);
    }

    @Override
    public void runOnMoment(String momentId, long payLimit, Runnable runnable) {
        // The runnable is not run here; it travels with the client config request to
        // ClientConfigCallback.
        CoreProvider.getInstance().getUpdateManager().getClientConfig(1, momentId, payLimit, new ClientConfigCallback(this, getRouter(), runnable));
    }

    @Override
    public void showMomentShare(Moment moment, Context context) {
        // isParseHtml is set before the task starts, so repeated calls on the same moment object
        // start at most one parse. Offline, nothing is marked and a later call can start it.
        if (moment != null && !moment.isParseHtml && DeviceUtils.isNetworkConnected(context)) {
            moment.isParseHtml = true;
            Task.callInBackground(new HtmlParseTask(this, moment, context));
        }
    }

    public void sendCommentReaction(String momentId, long commentId, int clientId, long feedType) {
        // feedType and clientId go only to AskCommentCallback, not into the post. toggleLike
        // passes the new award flag as clientId and the new award count as feedType.
        CoreProvider.getInstance().getAskModule().postComment(momentId, commentId, "",
                4L, 0L, null, null, null, null, new AskCommentCallback(this, getRouter(), feedType, clientId));
    }

    @Override
    public void updateMomentLike(Moment moment, int flag) {
        // Moment type picks the content type: 102 gives 2, 101 gives 3, 103 gives 4, and any other
        // type gives 1. For example, a type 101 moment sends content type 3 with the given flag.
        int type = 1;
        if (moment.getType() == 102) {
            type = 2;
        } else if (moment.getType() == 101) {
            type = 3;
        } else if (moment.getType() == 103) {
            type = 4;
        }
        String momentId = moment.getMomentId();
        CoreProvider.getInstance().getContentManager().communityContentOpt(type, momentId, 0, flag, new CommunityContentOptCallback(this, getRouter(), flag, momentId));
    }

    /**
     * Blocks the moment's author in the moment's game community; the result comes back as a game
     * flag operation (onGameFlagResult) with the given option. The content type is 1 (a moment).
     */
    public void blockMoment(String userName, long gameId, int option, String momentId) {
        CoreProvider.getInstance().getCommunityCore().optCommunityContent(userName, gameId, option, 1L, momentId, new CommunityContentOptCallback(this, getRouter(), option, momentId));
    }

    @Override
    public void showReply(MomentComment comment, SnsReplyCommentInfo info) {
        // CommentCallback takes the answer and, on success, fetches the new reply for onReplySent.
        CoreProvider.getInstance().getContentManager().sendMomentReply(comment, info, new CommentCallback(this, getRouter(), comment));
    }

    public int sendMomentOp(String momentId, int opType, long isRead) {
        // Returns the service's status. onDeleteResult calls it with op 1 and 0 for isRead.
        return getSnsService().requestObjectOpt(momentId, opType, isRead);
    }

    public int sendReply(String momentId, int status, long commentId, String pcClientId, SnsReplyCommentInfo info) {
        // Passes straight to the service's deleteComment. ReplyCommentTask calls it from its
        // background step with status 4 and no reply info.
        return getSnsService().deleteComment(momentId, status, commentId, pcClientId, info);
    }

    @Override
    public void setFollowed(String bindEmail, boolean isCollected) {
        // Offline, only the error toast is shown and no request is sent.
        if (!DeviceUtils.isNetworkConnected(getAppContext())) {
            ErrorMessages.showErrorToast(-65535);
            return;
        }
        // !isCollected is the follow state sent, so passing true asks to unfollow.
        // FollowStateCallback keeps the original value.
        CoreProvider.getInstance().getFriendModule().followUser(bindEmail, !isCollected, new FollowStateCallback(this, getRouter(), bindEmail, isCollected));
    }

    @Override
    public AccountInfo getAccountInfo() {
        return CoreProvider.getInstance().getAccountInfo();
    }

    @Override
    public MomentCommentDraft getDraft(String momentId, long commentId) {
        return dataManager.getCommentDraft(momentId, commentId);
    }

    @Override
    public void onAtUsersUpdated(String momentid, long commentId, String content, String[] atUsernames, String[] atNicknames) {
        // getDraft later reads what this saves, keyed by moment id and comment id, together with
        // the mentioned user names and nicknames.
        dataManager.saveCommentDraft(momentid, commentId, content, atUsernames, atNicknames);
    }

    @Override
    public boolean hasPendingDraft() {
        return canComment;
    }

    @Override
    public boolean isBlacklisted() {
        return CoreProvider.getInstance().getUserInfo().isBlackListed();
    }

    @Override
    public void cancelTranslation(String momentId) {
        CachedTranslator.removeCached(momentId);
        CachedTranslator.evictCached(momentId);
    }

    @Override
    public void followUser(String momentUserName, String momentId, boolean follow) {
        // Unlike setFollowed, no network check is made first. ToggleFlagCallback gets the moment
        // id and the requested state.
        CoreProvider.getInstance().getFriendModule().followUser(momentUserName, follow,
                new ToggleFlagCallback(this, getRouter(), momentId, follow));
    }

    @Override
    public List<MomentComment> getComments(String momentId) {
        return dataManager.getMomentComments(momentId);
    }

    @Override
    public void updateMomentStatus(Moment moment, int view) {
        // The view argument is the op type for requestSnsObjectOp, the same call that updatePraise
        // makes.
        getSnsService().requestSnsObjectOp(moment.getMomentId(), view, 0, "", 0);
    }

    @Override
    public Moment getLocalMoment(String pcClientId) {
        // AddCommentTask and ReplyCommentTask pass a moment id here from their background step.
        return dataManager.getMomentWithMedias(pcClientId);
    }

    public Moment getCachedMoment(String momentId) {
        return dataManager.getMomentByClientId(momentId);
    }

    @Override
    public void deleteComment(String momentId, long commentId) {
        // toggleLike calls this for an already liked type 102 moment, with the source moment's id
        // and this moment's client id as the comment id.
        CoreProvider.getInstance().getContentManager().opContent(momentId, commentId, new ContentLikeCallback(this, getRouter()));
    }

    @Override
    public boolean shouldShowTranslateTip() {
        return MingleConfig.getInstance().isSnsTranslateComment();
    }

    @Override
    public void markTranslateTipShown() {
        // Once this turns the config flag off, shouldShowTranslateTip returns false until
        // something sets the flag again.
        MingleConfig.getInstance().disableSnsTranslateComment();
    }

    @Override
    public void praiseComment(String momentId, long commentId) {
        // A like goes out as a comment of type 1, as toggleLike builds it for moments.
        CoreProvider.getInstance().getContentManager().sendComment(momentId, commentId, 1, new ContentCommentCallback(this, getRouter()));
    }

    /**
     * Field initializers run before the constructor body, so this listener exists before
     * clearRecent registers it.
     */
    public GroupListenerBase commentListener = new FollowStateListener(this);

    @Override
    public void toggleLike(Moment moment) {
        if (moment == null) {
            return;
        }

        // Type 102 targets the source moment, using this moment's client id as the comment id. A
        // missing source moment returns here, and the view is not refreshed.
        if (moment.getType() == 102) {
            if (moment.sourceMoment == null) {
                return;
            }
            if (moment.getLikeFlag() == 1) {
                deleteComment(moment.sourceMoment.getMomentId(), ConvertUtil.toLong(moment.getClientId()));
            } else {
                praiseComment(moment.sourceMoment.getMomentId(), ConvertUtil.toLong(moment.getClientId()));
            }
            return;
        }
        if (moment.getType() == 103) {
            if (moment.sourceMoment == null) {
                return;
            }
            //刷新数量
            int iAwardCount = moment.getLikeCount();
            // The award flag flips and the count follows it. Liked (flag 1) with 5 awards sends
            // flag 0 and count 4; not liked with 5 awards sends flag 1 and count 6.
            int iAwardLike = moment.getLikeFlag() == 1 ? 0 : 1;
            if (iAwardLike == 0) {
                iAwardCount--;
            } else {
                iAwardCount++;
            }
            sendCommentReaction(moment.sourceMoment.getMomentId(), ConvertUtil.toLong(moment.getClientId()), iAwardLike, iAwardCount);
            return;
        }
        // Plain moments need an account; with none, nothing is sent and the view is not refreshed.
        AccountInfo account = CoreProvider.getInstance().getAccountInfo();
        if (account == null) {
            return;
        }
        if (moment.getLikeFlag() == 1) {
            // An existing like is undone with object op 5 instead of a comment.
            getSnsService().requestObjectOpt(moment.getMomentId(), 5, 0);
        } else {
            //赞，需要填MomentComment信息上传给服务器
            MomentComment old = CoreProvider.getInstance().getSnsManager().getStore().getCommentByUser(moment.getMomentId(), account.getUserName());
            MomentComment comment = new MomentComment();
            comment.setMomentId(moment.getMomentId());
            // An earlier type 7 comment by this user turns the like into a type 7 award like that
            // keeps that comment's award count; otherwise it is a type 1 like.
            if (old != null && old.getType() == 7) {
                comment.setType(7);
                comment.setIAwardLike(1);
                comment.setIAwardCount(old.getIAwardCount());
            } else {
                comment.setType(1);
            }
            comment.setUserName(account.getUserName());
            comment.setNickName(account.getNickName());
            comment.setTimestamp(TimeUtils.currentSeconds());
            comment.setClientId(MomentUtils.appendTimestamp(moment.getMomentId()));
            comment.setReplyNickName("");
            comment.setReplyUserName(moment.getUserName());
            comment.setContent("");
            comment.setPcHeadImg(account.getPcSmallHeadImgUrl());
            comment.setIIdentityFlag(account.getIIdentityFlag());
            comment.setPcHeadImgFrameImg(account.getPcHeadImgFrameImg());
            getSnsService().sendComment(comment);
        }

        // Only the plain like path reaches this, since types 102 and 103 returned earlier. The
        // refresh is requested right after sending, without waiting for the server.
        if (view != null) {
            view.onMomentRefreshed(moment.getMomentId());
        }
    }

    /**
     * An empty id is ignored. A moment that is not collected is added by id. A collected one is
     * removed by collectId, but only when collectId is non-empty and not "0".
     */
    public void updateCollectionState(final String id, final boolean collect, final String collectId) {
        if (TextUtils.isEmpty(id)) return;
        if (!collect) {
            CoreProvider.getInstance().getCollectionManager().addTypedCollection(id,
                    new AddCollectionNotifyCallback(this, getRouter()));
        } else if (!TextUtils.isEmpty(collectId) && !(!TextUtils.isEmpty(collectId) && collectId.equals("0"))) {
            ArrayList<Long> ids = new ArrayList<>();
            ids.add(ConvertUtil.toLong(collectId));
            CoreProvider.getInstance().getCollectionManager().batchDeleteCollections(ids,
                    new BatchModCollectionCallback(this, getRouter()));
        }
    }

    @Override
    public void rewardMoment(Moment moment) {
        // With no account, no reward request is sent.
        AccountInfo account = CoreProvider.getInstance().getAccountInfo();
        if (account == null) {
            return;
        }
        MomentComment comment = new MomentComment();
        comment.setMomentId(moment.getMomentId());
        comment.setType(7);
        comment.setUserName(account.getUserName());
        comment.setNickName(account.getNickName());
        comment.setTimestamp(TimeUtils.currentSeconds());
        comment.setClientId(MomentUtils.appendTimestamp(moment.getMomentId()));
        comment.setReplyNickName("");
        comment.setReplyUserName(moment.getUserName());
        comment.setContent("");
        comment.setIIdentityFlag(account.getIIdentityFlag());
        // The award count is the view price divided by 5; a price of 25 gives 5.
        comment.setIAwardCount(moment.getIViewPrice() / 5);
        // Unlike toggleLike, this uses requestComment with SnsCommentCallback for the answer, and
        // no head image fields are set on the comment.
        getSnsService().requestComment(comment, new SnsCommentCallback(this, getRouter()));
    }

    @Override
    public void reloadMoment(Moment moment) {
        Task.callInBackground(new AddSelfCommentTask(this, moment));
    }

    /**
     * Looked up from CoreProvider on each call. Being static, it is usable by the task and
     * callback classes through the class name.
     */
    public static SnsManager getSnsService() {
        return CoreProvider.getInstance().getSnsManager();
    }

    @Override
    public void updateMoment(Moment moment) {
        if (moment != null && !TextUtils.isEmpty(moment.getUserName())) {
            // Only a moment with a non-empty user name asks for that user's recommended top
            // gamers; TopGamerLoadCallback handles the list.
            CoreProvider.getInstance().getSnsManager().requestRecommendTopGamerByUser(moment.getUserName(), new TopGamerLoadCallback(this, getRouter()));
        }
    }

    @Override
    public void onMomentOpened(Moment moment) {
        // Types 102 and 103 load no collection state.
        if (moment != null && (moment.getType() == 102 || moment.getType() == 103)) {
            return;
        }
        List list = CoreProvider.getInstance().getCollectionManager().getCollectionsWithPreview(true, false);
        PrefsConfig setting = MingleConfig.getInstance();
        long updateTime = 0L;
        // updateTime stays 0 on the first load or when no collections are cached. Otherwise the
        // saved time is read under "collection_update_time" plus the current user name.
        if (!setting.getBoolean("collection_first_load", true)
                && list != null && list.size() != 0) {
            updateTime = setting.getLong("collection_update_time" + CoreProvider.getInstance().getUserInfo().getUserName(), 0L);
        }
        CoreProvider.getInstance().getCollectionManager().loadCollections(updateTime, new CollectionListCallback(this, getRouter(), moment));
    }

    public void saveMoment(Moment moment) {
        dataManager.updateMoment(moment);
    }

    @Override
    public void collectMedia(MomentMedia media) {
        CollectionSnsBean bean = new CollectionSnsBean();
        bean.createtime = media.getTimestamp();
        bean.type = 1;
        bean.username = media.username;
        bean.image_height = media.getHeigth();
        bean.image_width = media.getWidth();
        bean.thumbimgurl = media.getUrlSmall();
        // The original image URL falls back to the big one when it is empty.
        bean.orgimgurl = TextUtils.isEmpty(media.getUrlOriginal()) ? media.getUrlBig() : media.getUrlOriginal();
        addCollection(bean);
    }

    public void addCollection(CollectionSnsBean bean) {
        // The analytics event is logged before the request, whatever the request's outcome.
        IGGAgent.getInstance().onEvent("04020523");
        CoreProvider.getInstance().getCollectionManager().addSnsCollection(bean, new AddCollectionAckCallback(this, getRouter()));
    }

    @Override
    public void translate(int status, String momentId, long loginId, String title, String content, int size, boolean flagViewExpand) {
        if (!TextUtils.isEmpty(title)) {
            // The title is keyed as the moment id plus "title" and goes to TitleMediaListener; an
            // empty title or empty content sends no request for that part.
            CachedTranslator.getInstance().translateComment(status, momentId + "title", loginId, title, size, flagViewExpand, new TitleMediaListener(this), getRouter());
        }
        if (!TextUtils.isEmpty(content)) {
            CachedTranslator.getInstance().translateComment(status, momentId, loginId, content, size, flagViewExpand, new MediaListener(this), getRouter());
        }
    }

    @Override
    public void onDeleteResult(int response, String pcClientId, String momentId) {
        // Responses 12 and 5 count as deleted and are passed to notifyListeners as true; every
        // other response is passed as false.
        boolean isDeleted = response == 12 || response == 5;
        getSnsService().notifyListeners(momentId, pcClientId, isDeleted);
        if (isDeleted) {
            sendMomentOp(momentId, 1, 0);
            if (view != null && !TextUtils.isEmpty(momentId)) {
                // In the deleted case, onInitDone needs a non-empty moment id.
                view.onInitDone();
            }
        } else if (response == 13 || response == 15) {
            // Responses 13 and 15 send op 1 with the client id when the moment id is empty, and
            // they call onInitDone either way.
            sendMomentOp(!TextUtils.isEmpty(momentId) ? momentId : pcClientId, 1, 0);
            if (view != null) {
                view.onInitDone();
            }
        } else {
            // Any other response resends the moment by client id in MomentResendTask.
            Task.callInBackground(new MomentResendTask(this, pcClientId));
        }
    }

    @Override
    public void onGetResult(int view, String momentId) {
        ReportSnsEvent event = new ReportSnsEvent();
        event.snsId = momentId;
        sendReport(view, event);
    }

    @Override
    public void onReplyResult(int view, String momentId, String pcClientId, String noticeNickName, String noticeUserName) {
        ReportSnsEvent event = new ReportSnsEvent();
        event.snsId = momentId;
        event.commentId = pcClientId;
        // The notice nickname and user name fill content and imageUrl, which is how reportComment
        // gets a comment's content and image into the report.
        event.content = noticeNickName;
        event.imageUrl = noticeUserName;
        sendReport(view, event);
    }

    @Override
    public void onLikeResult(int view, String momentId, String pcClientId, String replyCommentId, String content, String imageUrl) {
        ReportSnsEvent event = new ReportSnsEvent();
        event.snsId = momentId;
        event.commentId = pcClientId;
        event.replyCommentId = replyCommentId;
        event.content = content;
        event.imageUrl = imageUrl;
        sendReport(view, event);
    }

    // Sends the report event with the given reason once the login check passes
    public final void sendReport(int view, ReportSnsEvent event) {
        // When the login check fails, the event is dropped with no callback set.
        if (!isUserLoggedIn(true)) {
            return;
        }
        // The int is stored as text; for example, a view of 3 becomes reason "3".
        event.reason = String.valueOf(view);
        event.setCallback(new ItemSelectListener(this));
        IGGAgent.getInstance().onEvent(event);
    }

    @Override
    public void deleteLocalComment(long messageId, String momentId) {
        dataManager.deleteComment(momentId, messageId);
    }

    /**
     * A result of 0 delivers the reply info, and any other code goes to onOperateFail. With no view the
     * result is dropped.
     */
    public void handleReplyResult(int result, SnsReplyCommentInfo info, long commentId) {
        if (view == null) {
            return;
        }
        if (result == 0) {
            view.onReplyDeleted(info, commentId);
        } else {
            view.onOperateFail(result);
        }
    }

    /**
     * Whether the moment's union is gone (dissolved) rather than only closed to this user; the
     * detail header and the comment bar word their notice by it. It reads flag, which this
     * presenter keeps for it.
     */
    public boolean isUnionRestricted() {
        return flag;
    }

    /**
     * Reports a comment of this moment with the chosen reason; the comment menu's report item
     * sends it; the report event is the one onReplyResult builds (comment id, content, image).
     */
    public void reportComment(int reason, String momentId, String commentId, String content, String imageUrl) {
        onReplyResult(reason, momentId, commentId, content, imageUrl);
    }

    /**
     * Group operation on the moment: 9/10 set/cancel best, 11/12 set/cancel sticky, 15/16 the top
     * menu's pair, sent as an object op like the list rows send them.
     */
    public void updatePraise(Moment moment, int type) {
        getSnsService().requestSnsObjectOp(moment.getMomentId(), type, 0, "", 0);
    }

    /** Detail request of a type 2 (new content) moment, through the retrying new-content request. */
    public int requestLiveMomentDetail(String momentId) {
        return getSnsService().fetchNewContentDetail(momentId);
    }

    /**
     * The follow of the moment's author starts; followUser sends it and onFollowResult tells the
     * outcome. Only logged here.
     */
    public void setFollowing(Moment moment) {
        LogUtils.debug(TAG, "follow the author of " + moment.getMomentId());
    }
}
