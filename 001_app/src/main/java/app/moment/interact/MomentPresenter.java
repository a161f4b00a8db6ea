/*
 * Connects moment screens to the SNS service, the content manager and the local moment store. It
 * starts requests for feeds, comments, likes, awards, collections, reports and publishing, and
 * routes results back through a MomentPresenterListener. Most results arrive through small
 * callback or task objects that hold this presenter and read its public listener field. Paging
 * state for reloadFeed lives in lastTimestamp, lastMomentId and momentCache; a refresh resets
 * them, and the static accessors let helpers change them. Store reads, comment sends and deletions
 * run on background threads through Task.callInBackground.
 */
package app.moment.interact;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.listener.sns.UpVideoStatus;
import com.syvitia.im.core.module.message.model.CollectionSnsBean;

import app.analytics.event.ReportSnsEvent;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.game.storage.WebProxyManager;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.moment.publish.MomentPublishPresenter;
import app.parse.util.ChatStorageUtil;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.module.sns.MomentDataManager;
import app.sns.SnsManager;
import app.translate.CachedTranslator;
import app.util.DeviceUtils;
import app.util.FileUtils;
import app.util.TimeUtils;
import app.task.TaskRunner;
import bolts.Task;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MomentPresenter extends ActivityDelegateImpl {

    /**
     * Set true by publishMoment; nothing in this class sets it back to false.
     */
    public boolean isPosting = false;
    /**
     * Taken from the SNS service in the constructor and shared with MomentListLoader and the
     * lookup and removal helpers.
     */
    public MomentDataManager momentStore;
    /**
     * Paging position sent to requestNewContentList. A refresh resets it to 0, and
     * setLastTimestamp can move it.
     */
    public long lastTimestamp = 0;
    /**
     * Paging id paired with lastTimestamp. A refresh resets it to "0", and setLastMomentId can
     * move it.
     */
    public String lastMomentId = "0";
    /**
     * Public so the callback classes can read it. It may be null, and every listener call in this
     * class checks for that first.
     */
    public MomentPresenterListener listener;
    /**
     * Cleared whenever reloadFeed runs with isRefresh true; other classes reach it through
     * getMomentCache.
     */
    public Map<String, Moment> momentCache = new HashMap<>();

    /**
     * Every result this presenter produces reaches the screen through this interface. Only
     * onMomentContentLoaded has a default empty body, so implementers must supply all the other
     * methods.
     */
    public  interface MomentPresenterListener {

        void onStatusChanged(int status);

        void onMomentsLoaded(List<Moment> moments, String cursor, List<Moment> saveMoments);

        default void onMomentContentLoaded(Moment moment, boolean needUpdate, boolean isFromLocal) {
        }

        void onLoadError(int errCode);

        void onSendFinished();

        void onShareFinished(String msg);

        void onVideoStatus(String vId, boolean isSuccess);

        void onMomentStateChanged(int type, Moment moment);

        void onUploadProgress(int progress, int needUpCount, String moment);

        void onUploadFailed(String momentId);

        void onDeleteSuccess(String momentId);

        void onMediaUploaded(boolean isAllFailed, boolean isFromVideo, String momentId, List<MomentMedia> momentMedias, String routerId);

        void onCommentSuccess(int msgType, String pmf, long extra, String cliendId, boolean isMoment);

        void onReplySuccess(int msgType, String sourcepmf, long udline, String clientId, boolean isMoment);

        /**
         * Shared by the three like callbacks. likeCount carries the response's count, or the count
         * toggleLike computed for AskCommentCallback. type is 0 for likes, 1 for replies, or the
         * new like flag.
         */
        void onLikeSuccess(int status, String pmf, long extra, long likeCount, long type);

        void onMomentRemoved(Moment moment);

        void onMomentUpdated(Moment moment);

        void onMomentCountChanged(Moment moment, int count);

        void onImagesSelected(String[] images);

        void onRefreshComplete();

        void onMomentLiked(String momentId);

        void onLikeStatusChanged(int likeCount, int likeFlag, Moment moment);

        void onMomentSent(boolean success, int momentType, Moment moment, String clientId);

        void onVideoUploadProgress(UpVideoStatus status, int flag, String momentId, String videoPath);

        void onMomentListReady(boolean isSuccess, List<Moment> drafts, List<Moment> moments);

        void onMomentsRefreshed(List<Moment> moments, boolean needUpdate, boolean isForce, long timestamp, String momentId);

        void onDraftSaved(String momentId, String content, boolean isDraft);

        void onCommentAdded(int msgType, Moment moment);

        // Callbacks the game feed pages (BaseGameMonentFragment.FeedListener) carry.
        void onActionError(int error, int operation, Moment moment);

        void onAwarded(Moment moment);

        void onRepostResult(int error, Moment moment);

        void onMomentModified(Moment moment, boolean refresh, boolean remove);

        void onMomentReload(String clientIdAdd);

        void onCommentsRemoved(String clientId);

        void onLikeUpdated(String momentId, String commentId, boolean toMoment);

        void onMainTabNeedReset();

        void onLikeStateChanged(String id, boolean like);
    }

    public static SnsManager getSnsService() {
        return CoreProvider.getInstance().getSnsService();
    }

    /**
     * The SNS service must be available when this runs, since the store is read from it straight
     * away.
     */
    public MomentPresenter(MomentPresenterListener listener) {
        this.listener = listener;
        momentStore = getSnsService().getStore();
    }

    public void onSendResult(int statusCode, String sendId, String linkId) {
        // Codes 12 and 5 count as success. Every code notifies the service's listeners with this
        // flag before the branch below runs.
        boolean isSuccess = (statusCode == 12 || statusCode == 5);
        getSnsService().notifyListeners(linkId, sendId, isSuccess);
        if (isSuccess) {
            getSnsService().requestObjectOpt(linkId, 1, 0);
            // On success the post is refreshed with operation 1, but the screen is told only when
            // linkId is non-empty.
            if (listener != null && !TextUtils.isEmpty(linkId)) {
                listener.onSendFinished();
            }
        } else if (statusCode == 13 || statusCode == 15) {
            // Codes 13 and 15 still refresh the post, using linkId or falling back to sendId when
            // linkId is empty, and finish the send.
            String updateId = !TextUtils.isEmpty(linkId) ? linkId : sendId;
            getSnsService().requestObjectOpt(updateId, 1, 0);
            if (listener != null) {
                listener.onSendFinished();
            }
        } else {
            // Any other code deletes the moment under sendId in the background.
            Task.callInBackground(new MomentDeleteTask(this, sendId));
        }
    }

    public void publishMoment(Moment moment) {
        isPosting = true;
        // MediaUploadCallback receives the upload results for this presenter.
        MomentPublishPresenter.dispatchMoment(moment, new MediaUploadCallback(this));
    }

    /**
     * True while the publish queue still holds a valid tag for this client id. processMomentList
     * uses it so that a moment with an active upload is not moved to status 13.
     */
    public boolean isUploading(String sendId) {
        return MomentPublishPresenter.isValidTag(sendId);
    }

    @Override
    public void clearRecent() {
        // Registers a VideoUploadCallback with the SNS service through addRequest.
        addRequest(getSnsService(), new VideoUploadCallback(this));
    }

    public void loadComments(Moment moment, int commentStatus) {
        // Moment type selects the content-opt type: 102 gives 2, 101 gives 3, 103 gives 4, and any
        // other type gives 1. For example, a type 101 moment calls communityContentOpt with type
        // 3.
        int type = 1;
        if (moment.getType().intValue() == 102) {
            type = 2;
        } else if (moment.getType().intValue() == 101) {
            type = 3;
        } else if (moment.getType().intValue() == 103) {
            type = 4;
        }
        String momentId = moment.getMomentId();
        CoreProvider.getInstance().getContentManager().communityContentOpt(type, momentId, 0, commentStatus, new ContentOptTask(this, getRouter(), commentStatus, momentId));
    }

    public void submitComment(MomentComment momentComment) {
        Task.callInBackground(new CommentSendTask(this, momentComment));
    }

    public void loadMomentContent(Moment moment) {
        Task.callInBackground(new MomentLikeTask(this, moment));
    }

    public void toggleLike(Moment moment) {
        if (moment == null) {
            return;
        }
        // Type 102 acts on its source moment. A like flag of 1 calls likeMoment, any other flag
        // calls unlikeMoment, and both use the moment's client id as a long. A missing source ends
        // the call silently.
        if (moment.getType().intValue() == 102) {
            if (moment.sourceMoment == null) {
                return;
            }
            if (moment.getLikeFlag().intValue() == 1) {
                likeMoment(moment.sourceMoment.getMomentId(), ConvertUtil.toLong(moment.getClientId()));
            } else {
                unlikeMoment(moment.sourceMoment.getMomentId(), ConvertUtil.toLong(moment.getClientId()));
            }
            return;
        }
        if (moment.getType().intValue() == 103) {
            if (moment.sourceMoment == null) {
                return;
            }
            // Type 103 computes the new state locally. Flag 1 gives count minus one and flag 0;
            // otherwise it gives count plus one and flag 1. For example, count 5 with flag 1 sends
            // 4 and 0 through sendAskComment.
            int likeCount = moment.getLikeCount();
            int likeFlag;
            if (moment.getLikeFlag().intValue() == 1) {
                likeCount--;
                likeFlag = 0;
            } else {
                likeCount++;
                likeFlag = 1;
            }
            sendAskComment(moment.sourceMoment.getClientId(), ConvertUtil.toLong(moment.getClientId()), likeFlag, likeCount);
            return;
        }

        // All other types need a signed-in account; without one nothing is sent or reported.
        final AccountInfo accountInfo = getAccountInfo();
        if (accountInfo == null) {
            return;
        }
        if (moment.getLikeFlag().intValue() == 1) {
            // Flag 1 requests operation 5 on the moment; any other flag sends a new comment
            // record.
            getSnsService().requestObjectOpt(moment.getMomentId(), 5, 0);
        } else {
            MomentComment localComment = getSnsService().getStore().getCommentByUser(moment.getMomentId(), accountInfo.getUserName());
            MomentComment comment = new MomentComment();
            comment.setMomentId(moment.getMomentId());
            // If the user's stored comment on this moment is type 7, the new record keeps type 7,
            // sets the award-like mark and copies the award count; otherwise it is type 1.
            if (localComment != null && localComment.getType().intValue() == 7) {
                comment.setType(7);
                comment.setIAwardLike(1);
                comment.setIAwardCount(localComment.getIAwardCount());
            } else {
                comment.setType(1);
            }
            comment.setUserName(accountInfo.getUserName());
            comment.setNickName(accountInfo.getNickName());
            comment.setTimestamp(TimeUtils.currentSeconds());
            // The client id is built from the moment id by MomentUtils.appendTimestamp.
            comment.setClientId(MomentUtils.appendTimestamp(moment.getMomentId()));
            comment.setReplyNickName("");
            comment.setReplyUserName(moment.getUserName());
            comment.setContent("");
            comment.setPcHeadImg(accountInfo.getPcSmallHeadImgUrl());
            comment.setIIdentityFlag(accountInfo.getIIdentityFlag());
            comment.setPcHeadImgFrameImg(accountInfo.getPcHeadImgFrameImg());
            getSnsService().sendComment(comment);
        }
        // Only this last path notifies the listener, because the type 102 and 103 paths return
        // earlier.
        if (listener != null) {
            listener.onMomentLiked(moment.getMomentId());
        }
    }

    public void likeMoment(String momentId, long clientId) {
        CoreProvider.getInstance().getContentManager().opContent(momentId, clientId, new LikeResponseCallback(this, getRouter()));
    }

    public void unlikeMoment(String momentId, long clientId) {
        CoreProvider.getInstance().getContentManager().sendReply(momentId, clientId, new CommentResponseCallback(this, getRouter()));
    }

    public AccountInfo getAccountInfo() {
        return CoreProvider.getInstance().getAccountInfo();
    }

    public int updateMomentStatus(String momentId, int type, long time) {
        // Returns the SNS service's result unchanged.
        return getSnsService().requestObjectOpt(momentId, type, time);
    }

    /**
     * Run on a background thread by MomentListLoader. It first deletes leftover local files of
     * moments that are not hidden, then settles moments stuck in status 11, then returns the
     * store's unread count string for 1 and purges expired comment drafts.
     */
    public String processMomentList(List<Moment> moments) {
        int count = moments.size();
        String dirPath = ChatStorageUtil.getTempDir();
        for (int i = 0; i < count; i++) {
            Moment moment = moments.get(i);
            if (!MomentUtils.isMomentHidden(moment)) {
                int size;
                if (moment.isExistMedias()) {
                    size = moment.medias.size();
                    for (int j = 0; j < size; j++) {
                        String filePath = moment.medias.get(j).getFilePath();
                        // A path is deleted only if the file exists and the path contains the temp
                        // directory path; files elsewhere are kept.
                        if (FileUtils.fileExistsPath(filePath) && filePath.contains(dirPath)) {
                            FileUtils.delete(filePath);
                        }
                    }
                }
                if (moment.isExistVideo()) {
                    MomentVideo video = moment.momentVideo;
                    String videoPath = video.getFilepath();
                    if (FileUtils.fileExistsPath(videoPath) && videoPath.contains(dirPath)) {
                        FileUtils.delete(videoPath);
                    }
                    String thumbPath = video.getThumbpath();
                    if (FileUtils.fileExistsPath(thumbPath) && thumbPath.contains(dirPath)) {
                        FileUtils.delete(thumbPath);
                    }
                }
            }
            // This check sits outside the hidden-moment branch, so it also runs for hidden
            // moments.
            if (moment.getStatus().intValue() == 11) {
                int uploadedCount;
                if (moment.isExistMedias()) {
                    uploadedCount = 0;
                    for (MomentMedia media : moment.medias) {
                        // A media item counts when its status is 12, or when its status is 11 and
                        // WebProxyManager.queryTask finds a task for its client id.
                        if (media.getStatus().intValue() == 12 || (media.getStatus().intValue() == 11 && WebProxyManager.queryTask(media.getClientId()))) {
                            uploadedCount++;
                        }
                    }
                    // Example: a timestamp of 1000 s and a now of 1,700,000 ms gives an age of
                    // 700,000 ms, which is over the limit.
                    long now = System.currentTimeMillis();
                    // The moment is set to 13 when any media is not counted or it is older than
                    // 600000 ms (ten minutes), but never while an upload for it is active.
                    // getTimestamp() is in seconds and is converted to milliseconds.
                    if ((uploadedCount != moment.medias.size() || now - moment.getTimestamp() * 1000L > 600000) && !isUploading(moment.getClientId())) {
                        moment.setStatus(13);
                    }
                } else if (moment.isExistVideo()) {
                    MomentVideo video = moment.momentVideo;
                    if (video.getStatus().intValue() == 11) {
                        if (!MomentUtils.isVideoRecent(video) && !isUploading(moment.getClientId())) {
                            moment.setStatus(13);
                        }
                    }
                }
            }
        }
        // The unread count is read before the expired drafts are deleted.
        String count1 = momentStore.getUnreadCount(1L);
        momentStore.deleteExpiredCommentDrafts();
        return count1;
    }

    public void reloadMoment(String momentId) {
        Task.callInBackground(new MomentQueryTask(this, momentId));
    }

    public void reloadFeed(boolean isRefresh, long token, String tag, long limit, long extra1, long extra2, String extra3, long extra4, String callbackTag) {
        if (isRefresh) {
            // A refresh restarts paging from timestamp 0 and id "0". Otherwise the current values
            // are sent, and setLastTimestamp and setLastMomentId can move them between calls.
            momentCache.clear();
            lastMomentId = "0";
            lastTimestamp = 0L;
        }
        CoreProvider.getInstance().getContentManager().requestNewContentList(lastTimestamp, lastMomentId, token, tag, limit, extra1, extra2, extra3, extra4, callbackTag, false, new NewContentListTask(this, getRouter(), callbackTag));
    }

    public void removeMomentLocally(String clientId) {
        // The video, media and activity rows are deleted before the moment row itself, all keyed
        // by the same client id.
        momentStore.deleteMomentVideo(clientId);
        momentStore.deleteMomentMedias(clientId);
        momentStore.deleteMomentActivities(clientId);
        momentStore.deleteMomentByClientId(clientId);
    }

    public void awardMoment(Moment moment) {
        final AccountInfo accountInfo = getAccountInfo();
        // Without a signed-in account no award is sent.
        if (accountInfo == null) {
            return;
        }
        MomentComment comment = new MomentComment();
        comment.setMomentId(moment.getMomentId());
        comment.setType(7);
        comment.setUserName(accountInfo.getUserName());
        comment.setNickName(accountInfo.getNickName());
        comment.setTimestamp(TimeUtils.currentSeconds());
        comment.setClientId(MomentUtils.appendTimestamp(moment.getMomentId()));
        comment.setReplyNickName("");
        comment.setReplyUserName(moment.getUserName());
        comment.setContent("");
        comment.setIIdentityFlag(accountInfo.getIIdentityFlag());

        int viewPrice = moment.getIViewPrice();
        // the award is a fifth of the view price
        comment.setIAwardCount(viewPrice / 5);

        getSnsService().requestComment(comment, new CommentReplyTask(this, getRouter()));
    }

    public void collectMedia(MomentMedia momentMedia) {
        CollectionSnsBean collection = new CollectionSnsBean();
        collection.createtime = momentMedia.getTimestamp();
        collection.type = 1;
        collection.username = momentMedia.username;
        collection.image_height = momentMedia.getHeigth();
        collection.image_width = momentMedia.getWidth();
        collection.thumbimgurl = momentMedia.getUrlSmall();
        // Falls back to the big image url when no original url is set.
        collection.orgimgurl = TextUtils.isEmpty(momentMedia.getUrlOriginal()) ? momentMedia.getUrlBig() : momentMedia.getUrlOriginal();
        collectSnsBean(collection);
    }

    /**
     * Logs an analytics event before each add. It is final, so subclasses cannot override it.
     */
    public final void collectSnsBean(CollectionSnsBean collection) {
        IGGAgent.getInstance().onEvent("04020523");
        CoreProvider.getInstance().getCollectionModule().addSnsCollection(collection, new CollectionAddTask(this, getRouter()));
    }

    public Moment loadMomentFromDb(String momentId) {
        return getSnsService().getStore().getMomentDetail(momentId);
    }

    public void uploadMomentContent(int momentType, String momentContent, long sourceUdline, String title, String pmfUrl, int mediaType) {
        // Up to two translation requests are made. The title goes under momentContent with "title"
        // appended and is handled by TitleStripCallback. The pmfUrl goes under momentContent
        // itself and is handled by CallbackRelay. An empty value skips its request.
        if (!TextUtils.isEmpty(title)) {
            CachedTranslator.getInstance().translateComment(momentType, momentContent + "title", sourceUdline, title, mediaType, new TitleStripCallback(this), getRouter());
        }
        if (!TextUtils.isEmpty(pmfUrl)) {
            CachedTranslator.getInstance().translateComment(momentType, momentContent, sourceUdline, pmfUrl, mediaType, new CallbackRelay(this), getRouter());
        }
    }

    public Moment getPendingMoment(String clientId) {
        return momentStore.getMomentWithMedias(clientId);
    }

    public Moment getMomentSnapshot(String clientId){
        return momentStore.getMomentByClientId(clientId);
    }

    public Moment getMomentEntry(String clientId){
        return momentStore.getMomentByClientId(clientId);
    }

    public Moment queryMoment(String id) {
        return momentStore.getMomentFull(id);
    }

    public void saveMoment(Moment moment) {
        momentStore.saveMoment(moment);
    }

    public void sendAskComment(String momentId, long time, int likeFlag, long likeCount) {
        // likeCount and likeFlag are not part of the posted request; they go only to
        // AskCommentCallback, which reports them back to the listener.
        CoreProvider.getInstance().getAskRepository().postComment(momentId, time, "", 4, 0, null, null, null, null, new AskCommentCallback(this, getRouter(), likeCount, likeFlag));
    }

    public void cancelUpload(String clientId) {
        // Only drops the translator's cached entry for this client id.
        CachedTranslator.removeCached(clientId);
    }

    public MomentComment getMomentComment(String clientId, long userName) {
        return momentStore.getCommentById(clientId, userName);
    }

    public void reportMomentEvent(int reported, String clientId){
        // Nothing is reported unless isUserLoggedIn(true) passes. The reason code is sent as its
        // decimal string, so 3 becomes "3".
        if (!isUserLoggedIn(true)) return;
        ReportSnsEvent state = new ReportSnsEvent();
        state.reason = String.valueOf(reported);
        state.snsId = clientId;
        state.setCallback(new StateCallbackAdapter(this));
        IGGAgent.getInstance().onEvent(state);
    }

    public void parseHtmlAsync(Context context, Moment moment){
        if (moment != null && !moment.isParseHtml && DeviceUtils.isNetworkConnected(context)) {
            // The flag is set before the task starts so later calls skip this moment. With no
            // network the flag stays false, and a later call can try again.
            moment.isParseHtml = true;
            Task.callInBackground(new HtmlParseTask(this, moment, context));
        }
    }

    public int replyComment(String mid, int state, long userName, String clientId, SnsReplyCommentInfo comment){
        // Passes straight to the SNS service's deleteComment and returns its result.
        return getSnsService().deleteComment(mid, state, userName, clientId, comment);
    }

    public void requestLike(String momentId, long time, int likeCount, String clientId, Moment moment){
        // Operation 1 is sent with the caller's like count, and MomentOptTask receives the moment
        // to act on.
        CoreProvider.getInstance().getCommunityCore().optCommunityContent(momentId, time, likeCount, 1, clientId, new MomentOptTask(this, getRouter(), moment));
    }

    /**
     * These static accessors let helper classes read the cache and move the paging position of a
     * given presenter.
     */
    public static Map<String, Moment> getMomentCache(MomentPresenter owner) {
        return owner.momentCache;
    }
    public static void setLastMomentId(MomentPresenter owner, String value) {
        owner.lastMomentId = value;
    }
    public static void setLastTimestamp(MomentPresenter owner, long value) {
        owner.lastTimestamp = value;
    }

    /**
     * Sends a post that failed again: its stored copy, with its media, goes back through the
     * publish queue. A client id with no stored post does nothing.
     */
    public void cancelPost(String clientId) {
        Moment moment = getPendingMoment(clientId);
        if (moment != null) {
            publishMoment(moment);
        }
    }
}
