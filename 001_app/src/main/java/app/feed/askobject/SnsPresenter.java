/*
 * Connects the moment feed view to SnsManager, its local store, and the account, content and ask
 * repositories. Reads and deletes go to momentDao, which is taken from SnsManager's store at
 * construction. Network actions pass a handler built from this presenter and getRouter(), and
 * results return through those handlers. Slower local work runs as background tasks that are given
 * this presenter. Paging state goes out with each list request, and isFetching, set when a moment
 * is published, makes addMoments ignore batches.
 */
package app.feed.askobject;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.dao.model.UnionInfo;

import app.analytics.event.ReportSnsEvent;
import app.async.AsyncExecutors;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.game.storage.MingleConfig;
import app.game.storage.WebProxyManager;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.moment.publish.MomentPublishPresenter;
import app.moment.view.MomentView;
import app.parse.util.ChatStorageUtil;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.module.sns.MomentDataManager;
import app.sns.SnsManager;
import app.translate.CachedTranslator;
import app.util.DeviceUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;
import app.task.TaskRunner;
import bolts.Task;

import java.util.List;

public class SnsPresenter extends ActivityDelegateImpl implements MomentView {
    public final String TAG = "SNSPresenter";
    /**
     * Fixed once in the constructor. getCachedMoment and the comment lookup in onMomentDeleted
     * fetch the store anew from CoreProvider instead.
     */
    public MomentDataManager momentDao;
    public MomentViewCallback view;
    /**
     * Holds the link type of the last list request, not a time; requestSnsList sets it.
     */
    public long pageTimestamp;
    /**
     * Set true by onMomentCreated; while it is true, addMoments drops every batch.
     */
    public boolean isFetching = false;
    /**
     * Returned by isLoadingData; no method of this class assigns it.
     */
    public boolean hasMoreData = false;
    /**
     * nextSkip and cursorId go out with every list request, and a reset request sets them back to
     * 0 and "0".
     */
    public long nextSkip = 0;
    public String cursorId = "0";

    public SnsPresenter(MomentViewCallback view) {
        this.view = view;
        momentDao = getSnsManager().getStore();
    }

    @Override
    public MomentComment findComment(String momentId, long serverId) {
        return momentDao.getCommentById(momentId, serverId);
    }

    @Override
    public void clearRecent() {
        addRequest(getSnsManager(), new MomentListenerAdapter(this));
    }

    @Override
    public void onCommentPosted(Moment moment, String desString, boolean isMoment) {
        // A -1 return is passed to the view at once as action result -1 with the same moment and
        // target. Any other return leaves the outcome to OptionResponseHandler.
        int result = CoreProvider.getInstance().getFriendModule().followUser(desString, isMoment,
                new OptionResponseHandler(this, getRouter(), isMoment, moment, desString));
        if (result == -1 && view != null) {
            view.onMomentActionResult(-1, moment, desString);
        }

    }

    @Override
    public void openMomentDetail(Moment moment, Context context) {
        // Runs only when the device is online. The flag is set before the task is queued, so
        // another call for the same object does not queue a second parse.
        if (moment != null && !moment.isParseHtml && DeviceUtils.isNetworkConnected(context)) {
            // parse_html
            moment.isParseHtml = true;
            Task.callInBackground(new ParseHtmlTask(this, moment, context));
        }
    }

    /**
     * Returns requestObjectOpt's result. Callers in this class pass status 1 and timestamp 0.
     */
    public int updateStatusById(String snsId, int status, long opTimestamp) {
        return getSnsManager().requestObjectOpt(snsId, status, opTimestamp);
    }

    /**
     * Reads the tab's stored moments in the background and hands them to the view.
     */
    public void loadMoments(Context context, int tab, String unionId, String activitiesId, String gameTagId,
                            String gameTagName, String unionName, long gameId) {
        Task.callInBackground(
                new LoadMomentsTask(this, tab, unionId, activitiesId, gameTagId, gameTagName, unionName, gameId, context));
    }

    public void cancelFavorite(Moment moment) {
        // Does nothing for a null moment or source. Otherwise it sends the source's client id with
        // this moment's client id converted to int.
        if (moment != null && moment.sourceMoment != null)
            CoreProvider.getInstance().getAskRepository().sendCommentOp(moment.sourceMoment.getClientId(),
                    ConvertUtil.toInt(moment.getClientId()),
                    new AskObjectOpSecondaryCallback(this, getRouter()));
    }

    public void addFavorite(Moment moment) {
        // Unlike cancelFavorite, this has no null check, so moment must be non-null.
        CoreProvider.getInstance().getAskRepository().sendAskOp(moment.getClientId(),
                new AskObjectOpPrimaryCallback(this, getRouter()));
    }

    @Override
    public void refreshMomentsByUser(String userId) {
        AsyncExecutors.executeMomentCheck(new UnreadCountTask(this, userId));
    }

    @Override
    public boolean isLoadingData() {
        return hasMoreData;
    }

    @Override
    public void onMomentUpdated(Moment entity) {
        Task.callInBackground(new LikeMomentTask(this, entity));
    }

    /**
     * Pays the moment's view price as an award comment (type 7). Returns without sending anything
     * when no account is loaded.
     */
    public void submitMoment(final Moment moment) {
        AccountInfo userAccount = CoreProvider.getInstance().getAccountInfo();
        if (userAccount == null) {
            return;
        }
        final MomentComment comment = new MomentComment();
        comment.setMomentId(moment.getMomentId());
        comment.setType(7);
        comment.setUserName(userAccount.getUserName());
        comment.setNickName(userAccount.getNickName());
        comment.setTimestamp(TimeUtils.currentSeconds());
        comment.setClientId(MomentUtils.appendTimestamp(moment.getMomentId()));
        comment.setReplyNickName("");
        comment.setReplyUserName(moment.getUserName());
        comment.setContent("");
        comment.setIIdentityFlag(userAccount.getIIdentityFlag());
        // The award is a fifth of the view price by integer division: a price of 23 gives 4, and
        // any price below 5 gives 0.
        comment.setIAwardCount(moment.getIViewPrice() / 5);
        getSnsManager().requestComment(
                comment, new CommentResponseHandler(this, getRouter(), moment));
    }

    @Override
    public void onFollowStateChanged(String momentId) {
        // The same id goes to all four deletes, and the last one treats it as a client id. Video,
        // media and activity rows are removed before the moment row.
        momentDao.deleteMomentVideo(momentId);
        momentDao.deleteMomentMedias(momentId);
        momentDao.deleteMomentActivities(momentId);
        momentDao.deleteMomentByClientId(momentId);
    }

    @Override
    public void onShareCompleted(int errCode, String momentId, String postId) {
        // Codes 12 and 5 count as created, and 13 and 15 keep the moment; any other code removes
        // the local moment in the background. SnsManager is told the outcome first in every case.
        boolean isCreationCompleted = errCode == 12 || errCode == 5;
        getSnsManager().notifyReplyResult(postId, momentId, isCreationCompleted);
        // A created post's status request uses postId, and the view refresh is skipped when postId
        // is empty.
        if (isCreationCompleted) {
            updateStatusById(postId, 1, 0);
            if (view != null && !TextUtils.isEmpty(postId)) {
                view.onAllLoaded();
            }
        } else if (errCode != 13 && errCode != 15) {
            Task.callInBackground(new RemoveMomentTask(this, momentId));
        } else {
            // Falls back to momentId when postId is empty, so errCode 13 with no post id updates
            // the moment id instead.
            String tempClientId = !TextUtils.isEmpty(postId) ? postId : momentId;
            updateStatusById(tempClientId, 1, 0);
            if (view != null) {
                view.onAllLoaded();
            }
        }
    }

    public boolean isPendingPost(String tag) {
        // A client id counts as pending when MomentPublishPresenter accepts it as a tag.
        // MomentStatusClassifier and prepareMomentList leave such moments unmarked.
        return MomentPublishPresenter.isValidTag(tag);
    }

    /**
     * Reports a moment for the reason picked from the report list.
     */
    @Override
    public void onTagSelected(int option, String momentId) {
        // isUserLoggedIn(true) gates the report, and option is sent as its decimal string.
        if (!isUserLoggedIn(true))
            return;
        ReportSnsEvent event = new ReportSnsEvent();
        event.reason = String.valueOf(option);
        event.snsId = momentId;
        event.setCallback(new SessionListener(this));
        IGGAgent.getInstance().onEvent(event);
    }

    @Override
    public void showCommentReply(MomentComment comment) {
        Task.callInBackground(new SyncCommentTask(this, comment));
    }

    public void sendUnlike(String momentId, long clientId) {
        CoreProvider.getInstance().getContentManager().sendReply(momentId, clientId,
                new CommentCallback(this, getRouter()));
    }

    @Override
    public void addMoments(List<Moment> moments) {
        // Batches arriving after onMomentCreated are ignored; otherwise MomentStatusTask checks
        // them.
        if (isFetching)
            return;
        AsyncExecutors.executeSendCheck(
                new MomentStatusTask(this, moments));
    }

    public void requestSnsList(boolean isFromMiniAssistant, long linkType, long linkId, long unionId, long gameId,
                               String hashTag, long createTime, String tagCate) {
        // On a non-reset request, the stored nextSkip and cursorId are sent unchanged.
        if (isFromMiniAssistant) {
            cursorId = "0";
            nextSkip = 0;
        }
        pageTimestamp = linkType;
        // The reset flag goes both to the request and to NewContentListCallback.
        CoreProvider.getInstance().getContentManager().getNewContentListRefresh(nextSkip, cursorId, linkType, linkId, unionId,
                gameId, hashTag, createTime, tagCate, isFromMiniAssistant,
                new NewContentListCallback(this, getRouter(), isFromMiniAssistant));
    }

    @Override
    public void showMomentComments(Moment moment) {
        handleMomentStatus(moment, true);
    }

    public void sendLike(String momentId, long opTimestamp) {
        CoreProvider.getInstance().getContentManager().opContent(momentId, opTimestamp,
                new ContentOpCallback(this, getRouter()));
    }

    @Override
    public void onPush(int snsType, String snsId, long snsOwner, String linkKey, String linkUrl,
                       int translationEnabled) {
        if (!TextUtils.isEmpty(linkKey)) {
            // The title is translated under snsId plus "title" through TitledEventForwarder; the
            // body uses snsId alone through ItemActionListener. Each runs only when its text is
            // non-empty, and both can run for one push.
            String targetKey = snsId + "title";
            CachedTranslator.getInstance().translateComment(snsType, targetKey, snsOwner, linkKey, translationEnabled,
                    new TitledEventForwarder(this), getRouter());
        }
        if (!TextUtils.isEmpty(linkUrl)) {
            CachedTranslator.getInstance().translateComment(snsType, snsId, snsOwner, linkUrl, translationEnabled,
                    new ItemActionListener(this), getRouter());
        }
    }

    @Override
    public void onMomentRead(Moment moment, int readStatus) {
        getSnsManager().requestSnsObjectOp(moment.getMomentId(), readStatus, 0L, "", 0L);
    }

    public void handleMomentStatus(Moment moment, boolean showComments) {
        if (moment == null) {
            return;
        }
        int status = moment.getStatus();
        String momentId = moment.getMomentId();
        String themeTxt = moment.getClientId();

        // Same split as onShareCompleted, but by the moment's own status. Statuses 12 or 5 and 13
        // or 15 both run dispatchMomentAction and refresh the view, the first only when the moment
        // id is non-empty. Any other status hides the moment by client id in the background.
        boolean successCreated = status == 12 || status == 5;
        getSnsManager().notifyReplyResult(momentId, themeTxt, successCreated);
        if (successCreated) {
            // showComments picks the action: true (from showMomentComments) adds a favorite, and
            // false (from refreshMoment) cancels one.
            dispatchMomentAction(moment, showComments);
            if (view != null && !TextUtils.isEmpty(momentId)) {
                view.onAllLoaded();
            }
        } else {
            if (status == 13 || status == 15) {
                dispatchMomentAction(moment, showComments);
                if (view != null) {
                    view.onAllLoaded();
                }
                return;
            }
            Task.callInBackground(new HideMomentTask(this, themeTxt, showComments));
        }
    }

    @Override
    public void showErrorMessage(String momentId) {
        Task.callInBackground(new FlagUpdateTask(this, momentId));
    }

    public void cacheMoment(Moment entity) {
        momentDao.updateMoment(entity);
    }

    /**
     * Looks a moment up by client id; MomentStatusClassifier uses this to see what the store holds
     * for each batch entry.
     */
    public Moment getLocalMoment(String clientId) {
        return momentDao.getMomentByClientId(clientId);
    }

    /**
     * Returns detail by server moment id; MomentStatusClassifier puts this result, not the batch
     * entry, in its synced list.
     */
    @Override
    public Moment getTranslatedMoment(String momentId) {
        return momentDao.getMomentDetail(momentId);
    }

    public Moment getMomentByKey(String momentId) {
        return momentDao.getMomentWithMedias(momentId);
    }

    /**
     * Reads through a store fetched from CoreProvider on this call rather than momentDao.
     */
    @Override
    public Moment getCachedMoment(String momentId) {
        return CoreProvider.getInstance().getSnsManager().getStore().getMomentDetail(momentId);
    }

    public Moment getMomentWithRefer(String snsId) {
        return momentDao.getMomentByIdFull(snsId);
    }

    @Override
    public AccountInfo getAccountInfo() {
        return CoreProvider.getInstance().getAccountInfo();
    }

    @Override
    public void onMomentCreated(Moment moment) {
        // Set before dispatch, so batches arriving during publishing are ignored by addMoments.
        isFetching = true;
        MomentPublishPresenter.dispatchMoment(moment, new MediaUploadListener(this));
    }

    @Override
    public void onMomentLiked(Moment entity, int action) {
        CoreProvider.getInstance().getContentManager().communityContentOpt(1, entity.getMomentId(), 0, action,
                new CommunityOptHandler(this, getRouter(), action, entity));
    }

    public void sendReaction(String snsId, long createTime, int type, long reactionId) {
        CoreProvider.getInstance().getAskRepository().postComment(snsId, createTime, "", 4, 0, null, null,
                null, null, new AskCommentCallback(this, getRouter(),
                        reactionId, type));
    }

    @Override
    public void refreshMoment(Moment entity) {
        handleMomentStatus(entity, false);
    }

    @Override
    public List<MomentMedia> convertPhotosToMedia(List<MomentPhoto> photoReferList, Moment referencePost) {
        return momentDao.toMedias(photoReferList, referencePost);
    }

    @Override
    public void onMomentDeleted(Moment moment) {
        if (moment == null) {
            return;
        }
        // Types 102 and 103 act on the source moment and do nothing without one. Other types act
        // on the moment itself and need a loaded account.
        if (moment.getType() == 102) {
            if (moment.sourceMoment == null) {
                return;
            }
            if (moment.getLikeFlag() == 1) {
                sendLike(moment.sourceMoment.getMomentId(), ConvertUtil.toLong(moment.getClientId()));
            } else {
                sendUnlike(moment.sourceMoment.getMomentId(), ConvertUtil.toLong(moment.getClientId()));
            }
        } else if (moment.getType() == 103) {
            if (moment.sourceMoment == null) {
                return;
            }

            // The count sent moves one step against the current flag. For example, likeCount 5
            // with flag 1 sends type 0 and 4, and with flag 0 sends type 1 and 6.
            int newReactionId = moment.getLikeCount();
            int type;
            if (moment.getLikeFlag() == 1) {
                type = 0;
                newReactionId--;
            } else {
                type = 1;
                newReactionId++;
            }
            String sourceMomentId = moment.sourceMoment.getClientId();
            String newReactionClientId = moment.getClientId();
            // The reaction's client id is parsed with ConvertUtil.toLong and sent as the create
            // time.
            long newReactionClientTime = ConvertUtil.toLong(newReactionClientId);
            sendReaction(sourceMomentId, newReactionClientTime, type, newReactionId);

        } else {
            AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
            if (accountInfo == null) {
                return;
            }
            if (moment.getLikeFlag() == 1) {
                // With the like flag at 1, a status request 5 goes out; otherwise a comment is
                // built and sent.
                getSnsManager().requestObjectOpt(moment.getMomentId(), 5, 0);
            } else {
                // 当前用户 在此Moment的评论
                MomentComment momentComment =
                        CoreProvider.getInstance().getSnsManager().getStore().getCommentByUser(moment.getMomentId(),
                                accountInfo.getUserName());

                MomentComment object = new MomentComment();
                object.setMomentId(moment.getMomentId());
                // If the user's earlier comment on this moment was type 7, the new one is also
                // type 7 with awardLike 1 and the same award count; otherwise it is type 1.
                if (momentComment != null && momentComment.getType() == 7) {
                    object.setType(7);
                    object.setIAwardLike(1);
                    object.setIAwardCount(momentComment.getIAwardCount());
                } else {
                    object.setType(1);
                }

                object.setUserName(accountInfo.getUserName());
                object.setNickName(accountInfo.getNickName());
                object.setTimestamp(TimeUtils.currentSeconds());
                object.setClientId(MomentUtils.appendTimestamp(moment.getMomentId()));
                object.setReplyNickName("");
                object.setReplyUserName(moment.getUserName());
                object.setContent("");
                object.setPcHeadImg(accountInfo.getPcSmallHeadImgUrl());
                object.setIIdentityFlag(accountInfo.getIIdentityFlag());
                object.setPcHeadImgFrameImg(accountInfo.getPcHeadImgFrameImg());
                getSnsManager().sendComment(object);
            }
            if (view != null) {
                // Only this last branch notifies the view; the 102 and 103 paths do not.
                view.onSubtitleChanged(moment.getMomentId());
            }
        }
    }

    @Override
    public boolean isUnionMember(UnionInfo unionInfo, String userId) {
        return MomentUtils.isUnionMember(unionInfo, userId);
    }

    @Override
    public String getDisplayName() {
        // The app's language code; "en" when none is set.
        return MingleConfig.getLanguageCode();
    }

    public int replyComment(String snsId, int sourceid, long replySourceid, String replyCommentSourceid,
                            SnsReplyCommentInfo content) {
        // Passes every argument to SnsManager.deleteComment and returns its result.
        return getSnsManager().deleteComment(snsId, sourceid, replySourceid, replyCommentSourceid, content);
    }

    @Override
    public void onUserChanged(String userId) {
        // Both calls run for the user id, removeCached first and then evictCached.
        CachedTranslator.removeCached(userId);
        CachedTranslator.evictCached(userId);
    }

    public void dispatchMomentAction(Moment moment, boolean isMoment) {
        // true sends an ask op on the moment (addFavorite); false sends a comment op on its source
        // moment (cancelFavorite).
        if (isMoment)
            addFavorite(moment);
        else cancelFavorite(moment);
    }

    /**
     * Looked up from CoreProvider on every call, so it follows whichever manager CoreProvider
     * holds at that time.
     */
    public static SnsManager getSnsManager() {
        return CoreProvider.getInstance().getSnsManager();
    }

    /**
     * Cleans temp files and settles stale sends for a collected list, then returns the store's
     * unread marker. collectedMoments must be non-null, and the cursorId parameter hides the
     * field.
     */
    public String prepareMomentList(Context context, int dataSet, List<Moment> collectedMoments, String cursorId) {
        int size = collectedMoments.size();
        String tempPath = ChatStorageUtil.getTempDir();

        for (int i = 0; i < size; i++) {
            Moment entity = collectedMoments.get(i);
            // For each moment not hidden, existing media, video and thumbnail files whose path
            // contains the temp directory are deleted, whatever the moment's status.
            if (!MomentUtils.isMomentHidden(entity)) {
                if (entity.isExistMedias()) {
                    int mediaCount = entity.medias.size();
                    for (int j = 0; j < mediaCount; j++) {
                        MomentMedia ref = entity.medias.get(j);
                        String filePath = ref.getFilePath();
                        if (FileUtils.fileExistsPath(filePath) && filePath.contains(tempPath)) {
                            FileUtils.delete(filePath);
                        }
                    }
                }
                if (entity.isExistVideo()) {
                    MomentVideo video = entity.momentVideo;
                    String videoPath = video.getFilepath();
                    if (FileUtils.fileExistsPath(videoPath) && videoPath.contains(tempPath)) {
                        FileUtils.delete(videoPath);
                    }
                    String thumbPath = video.getThumbpath();
                    if (FileUtils.fileExistsPath(thumbPath) && thumbPath.contains(tempPath)) {
                        FileUtils.delete(thumbPath);
                    }
                }
            }
            // Uses the same upload test as MomentStatusClassifier, but sets the real status to 13
            // instead of tempStatus, and checks media before video.
            if (entity.getStatus() == 11) {
                if (entity.isExistMedias()) {
                    boolean isRePost;
                    int uploaded = 0;
                    List<MomentMedia> entities = entity.medias;
                    for (MomentMedia media : entities) {
                        if (media.getStatus() == 12) {
                            uploaded++;
                        } else if (media.getStatus() == 11) {
                            isRePost = WebProxyManager.queryTask(media.getClientId());
                            if (isRePost) {
                                uploaded++;
                            }
                        }
                    }
                    long timeVal = System.currentTimeMillis();
                    // Incomplete, or older than 600000 ms with the timestamp in seconds times
                    // 1000, and not pending, means status 13.
                    if (uploaded != entity.medias.size() || timeVal - entity.getTimestamp() * 1000L > 10 * 60 * 1000) {
                        isRePost = isPendingPost(entity.getClientId());
                        if (!isRePost) {
                            entity.setStatus(13);
                        }
                    }
                } else if (entity.isExistVideo()) {
                    MomentVideo videoRef = entity.momentVideo;
                    if (videoRef.getStatus() == 11) {
                        // A recent video stays at 11; otherwise only a pending post keeps it
                        // there, and the pending check is logged.
                        boolean isRePost = MomentUtils.isVideoRecent(videoRef);
                        if (!isRePost) {
                            isRePost = isPendingPost(entity.getClientId());
                            LogUtils.error(TAG, "loadMomentData_rePostvideo:" + isRePost);
                            if (!isRePost) {
                                entity.setStatus(13);
                            }
                        }
                    }
                }
            }
        }
        // Passes 1 when cursorId is empty or "0", as it is after a reset in requestSnsList, and 0
        // otherwise.
        String newLastId = momentDao.getUnreadCount(TextUtils.isEmpty(cursorId) || "0".equals(cursorId) ? 1 : 0);
        // Expired comment drafts are cleared after the marker is read.
        momentDao.deleteExpiredCommentDrafts();
        return newLastId;
    }

    public boolean hasCachedMoments(String momentId) {
        // True only when SnsManager has a non-empty last post id equal to momentId; a null
        // momentId gives false.
        String latestPostId = getSnsManager().getLastPostId();
        if (TextUtils.isEmpty(latestPostId)) {
            return false;
        }
        if (latestPostId.equals(momentId)) {
            return true;
        }
        return false;
    }

    @Override
    public Moment getMomentById(String momentId) {
        return momentDao.getMomentById(momentId);
    }

    /**
     * Drops a moment that exists only on this device (a failed post) from the store.
     */
    public void deleteLocalMoment(String clientId) {
        momentDao.deleteMomentByClientId(clientId);
    }
}
