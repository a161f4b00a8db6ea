package com.syvitia.android.fenbevo.ui.moment.presenter;

import app.sns.SnsManager;
import app.resources.strings.CoreProvider;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.executor.TaskExecutors;
import com.syvitia.android.fenbevo.translate.CommentTranslateCallback;
import com.syvitia.android.fenbevo.translate.MomentTranslationCache;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.NoticeReadItem;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.request.GetCommentByCommentIdReq;
import com.syvitia.android.im.core.request.GetGroupNoticeReadFlagRequest;
import com.syvitia.android.im.core.request.SnsGetCommentRequest;
import com.syvitia.android.im.core.request.SnsObjectDetailRequest;
import com.syvitia.android.im.core.request.SnsTagPageRequest;
import com.syvitia.android.im.core.request.SnsUserPageRequest;
import com.syvitia.android.im.core.response.GetCommentByCommentIdResp;
import com.syvitia.android.im.core.response.GetGroupNoticeReadFlagResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.moment.MomentCallbackAdapter;
import com.syvitia.im.core.dao.MomentCommentDraftDao;
import com.syvitia.im.core.dao.MomentDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.event.SnsReport;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.message.model.CollectionSnsBean;
import com.syvitia.im.core.module.sns.MomentDataManager;
import com.syvitia.im.core.dao.MomentTranslationDao;
import com.syvitia.im.core.module.sns.GetCommentCallback;
import com.syvitia.im.core.module.sns.ObjectDetailCallback;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.im.core.module.sns.SnsModule$36;
import com.syvitia.im.core.module.sns.TagPageCallback;
import com.syvitia.im.core.module.sns.UserPageTransferCallback;
import com.syvitia.im.core.module.sns.model.GetCommentResult;
import com.syvitia.im.core.module.sns.model.SnsTagPageResult;
import com.syvitia.im.core.module.sns.model.SnsUserPageResult;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.WebProxyManager;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.util.LanguageUtil;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Presenter for moment lists. Every result is forwarded to `view` only while it is non-null, so
 * callbacks that arrive after the view is cleared are dropped.
 */
public final class MomentPresenter extends PresenterDelegate implements MomentListView {
    private final String TAG = "SNSPresenter";

    public boolean isLoading;
    public boolean noMoreData;

    public MomentListView.MomentListCallback view;
    public MomentDataManager snsManager;

    /*************************************************************************
     *** Constructors
     *************************************************************************/

    public MomentPresenter(MomentListCallback view) {
        this.isLoading = false;
        this.noMoreData = false;
        this.view = view;
        // The data manager is read once, here; later calls use this reference, not a fresh lookup.
        snsManager = getSnsModule().momentDb;
    }

    public static SnsModule getSnsModule() {
        return CoreModuleHolder.getInstance().getSnsModule();
    }

    @Override
    public final void onActivityReady() {
        // Each override forwards to the view only while `view` is set. A null view swallows the
        // event; it is not queued.
        MomentCallbackAdapter callback = new MomentCallbackAdapter() {
            @Override
            public void onMomentResult(boolean loadMore, int privateType, Moment moment) {
                if (view != null) {
                    view.onMomentResult(loadMore, privateType, moment);
                }
            }

            @Override
            public void onUserBlocked(String username) {
                if (view != null) {
                    view.onUserBlocked(username);
                }
            }

            @Override
            public void onMomentsLoaded(int code, String id, List<Moment> moments, boolean loadMore, boolean allData) {
                if (view != null) {
                    view.onMoments(code, id, moments, loadMore, allData);
                }
            }

            @Override
            public void onMomentsFailed(int code, String id, boolean loadMore) {
                if (view != null) {
                    view.onMomentsFailed(code, id, loadMore);
                }
            }

            @Override
            public void onMomentMoved(int reply, Moment moment) {
                if (view != null) {
                    view.onMomentMoved(reply, moment);
                }
            }

            @Override
            public void onMomentLoaded(int snsType, int action, Moment moment) {
                if (view != null) {
                    view.onMomentLoaded(snsType, action, moment);
                }

            }

            @Override
            public void onUserUnblocked(String username) {
                if (view != null) {
                    view.onUserUnblocked(username);
                }
            }

            @Override
            public void onTagsLoaded(String[] tagName) {
                if (view != null) {
                    view.onTags(tagName);
                }
            }

            @Override
            public void onMomentToggled(Moment moment, boolean canVisible, boolean action) {
                if (view != null) {
                    view.onMomentToggled(moment, canVisible, action);
                }
            }

            @Override
            public void onMomentError(int sns, String datas) {
                if (view != null) {
                    view.onMomentError(sns, datas);
                }
            }

            @Override
            public void onTopGamers(List<TopGamer> top) {
                if (view != null) {
                    view.onTopGamers(top);
                }
            }

            @Override
            public void onMomentWarning(int mode, String data) {
                if (view != null) {
                    view.onMomentWarning(mode, data);
                }
            }

            // The MomentCommentMine list is not forwarded; the view gets only the paging
            // arguments.
            @Override
            public void onMoments(int reply, int userId, int session, boolean loadMore, boolean allData, List<MomentCommentMine> info) {
                if (view != null) {
                    view.onMomentsPaged(reply, userId, session, loadMore, allData);
                }

            }

            @Override
            public void onMomentJoined(String groupId, String momentId, boolean isSuccess) {
                if (view != null) {
                    view.onMomentJoined(groupId, momentId, isSuccess);
                }
            }

            // noMoreData is updated even when no view is attached, so the paging state stays
            // current.
            @Override
            public void onMomentFlagged(String datas, boolean local, boolean repost) {
                noMoreData = repost;
                if (view != null) {
                    view.onMomentFlagged(datas, local, repost);
                }
            }

            @Override
            public void onDataSetChanged() {
                if (view != null) {
                    view.onDataSetChanged();
                }
            }

            @Override
            public void onMomentCounted(Moment moment, int type, int date) {
                super.onMomentCounted(moment, type, date);
                if (view != null) {
                    view.onMomentCounted(moment, type, date);
                }

            }

            @Override
            public void onCommentLoaded(int reply, GetCommentByCommentIdResp info, int backCount, int forwardCount) {
                if (view != null) {
                    view.onCommentLoaded(reply, info, backCount, forwardCount);
                }
            }
        };
        // The adapter takes effect only after it is registered with the SNS module here.
        super.registerModule(getSnsModule(), callback, 0);
    }

    public final boolean canOperate(boolean isShowTip) {
        return isReadyToUse(true);
    }

    public final void reportMoment(int type, String reason) {
        if (isReadyToUse(true)) {
            SnsReport report = new SnsReport();
            report.reason = String.valueOf(type);
            report.snsId = reason;

            report.callback = new SnsReport.ReportCallback() {
                @Override
                public void onSuccess() {
                    if (view == null) {
                        return;
                    }
                    view.onMomentHidden(null);
                }

                @Override
                public void onFail(String debugMsg) {
                    if (view == null) {
                        return;
                    }
                    view.onMomentHidden(debugMsg);
                }
            };
            IggAgent.getInstance().onEvent(report);
        }
    }

    public final List<Moment> getMomentsPage(String page) {
        // Fixed page size of 20 moments per union page.
        return snsManager.queryUnionMoments(page, 20);
    }

    public static Moment getMomentById(String momentId) {
        return getSnsModule().momentDb.getMomentWithMedias(momentId);
    }

    /**
     * Makes three passes over the list. It deletes temp-dir media files, re-posts pending moments,
     * and purges stale comment drafts. It returns the unread-id string for the feed that gameTag
     * selects. Status changes are made in memory on the list's own Moment objects.
     */
    public final String prepareMomentList(Context context, int type, List<Moment> datas, String gameTag) {
        String unreadIds = "";
        int len = datas.size();
        // 删除临时目录下的本地媒体文件
        String dirPath = FileStorage.getTempDir();

        for (int i = 0; i < len; i++) {
            Moment moment = datas.get(i);
            // Local files are cleaned only for moments that MomentUtils does not report as
            // removable.
            if (!MomentUtils.isMomentRemovable(moment)) {
                if (moment.isExistMedias()) {
                    for (int j = 0, len2 = moment.medias.size(); j < len2; j++) {
                        String filePath = moment.medias.get(j).getFilePath();
                        if (FileUtils.existsByPath(filePath)) {
                            // Only files under the temp dir are deleted, so media the user picked
                            // from elsewhere stays on disk.
                            if (filePath.contains(dirPath)) {
                                FileUtils.deleteFileOrDirByPath(filePath);
                            }
                        }
                    }
                }
                if (moment.isExistVideo()) {
                    MomentVideo momentVideo = moment.momentVideo;
                    String filePath = momentVideo.getFilepath();
                    if (FileUtils.existsByPath(filePath)) {
                        if (filePath.contains(dirPath)) {
                            FileUtils.deleteFileOrDirByPath(filePath);
                        }
                    }
                    String thumbpath = momentVideo.getThumbpath();
                    if (FileUtils.existsByPath(thumbpath)) {
                        if (thumbpath.contains(dirPath)) {
                            FileUtils.deleteFileOrDirByPath(thumbpath);
                        }
                    }
                }
            }
            //未发送成功的再发一次
            if (moment.getStatus() == 11) {
                if (moment.isExistMedias()) {
                    // count covers media with status 12, plus status-11 media whose upload task is
                    // still known to WebProxyManager. Example: 3 media, 2 at status 12 and 1 at
                    // status 11 with no task gives count 2, not 3, so the moment is re-posted.
                    boolean isMediaUploaded = true;
                    int count = 0;
                    int mediaLen = moment.medias.size();
                    for (MomentMedia media : moment.medias) {
                        if (media.getStatus() == 12) {
                            count += 1;
                        } else if (media.getStatus() == 11) {
                            if (WebProxyManager.queryTask(media.getClientId())) {
                                count += 1;
                            }
                        }
                    }
                    isMediaUploaded = count == mediaLen ? true : false;
                    long timeNow = System.currentTimeMillis();
                    // 图片未全部上传或超过10分钟则重新发送
                    if (!isMediaUploaded || timeNow - moment.getTimestamp() * 1000L > 10 * 60 * 1000) {
                        boolean ret = MomentPublisher.postMomentFromDb(moment.getClientId());
                        // 动态发送失败
                        if (!ret) {
                            // Status 13 is what this code sets when postMomentFromDb returns
                            // false. It is only set on the in-memory object.
                            moment.setStatus(13);
                        }
                    }
                } else {
                    if (moment.isExistVideo()) {
                        //视频未在发送，则开始发送
                        MomentVideo momentVideo = moment.momentVideo;
                        // A video moment is re-posted only when its video is at status 11 and no
                        // upload is running, so an in-progress upload is not started twice.
                        if (momentVideo.getStatus() == 11
                                && !MomentUtils.isVideoUploading(momentVideo)) {
                            boolean ret = MomentPublisher.postMomentFromDb(moment.getClientId());
                            LogUtils.error(TAG, "loadMomentData_rePostvideo:" + ret);
                            if (!ret) {
                                moment.setStatus(13);
                            }
                        }
                    }
                }
            }
        }
        // A non-empty gameTag other than "0" reads the unread ids for key 0; an empty tag or "0"
        // reads them for key 1.
        if (!TextUtils.isEmpty(gameTag)
                && !"0".equals(gameTag)) {
            unreadIds = snsManager.getUnreadCount(0L);
        } else {
            unreadIds = snsManager.getUnreadCount(1L);
        }
        //清除超过24小时的未发送完成的评论草稿箱
        long timestamp = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
        WhereCondition condition = MomentCommentDraftDao.Properties.Timestamp.lt(timestamp);
        snsManager.getMomentCommentDraftDao().queryBuilder().where(condition).buildDelete().executeDeleteWithoutDetachingEntities();
        return unreadIds;
    }

    /**
     * With no network, this only shows a toast and the view gets no callback. Otherwise the view
     * is told first, then the request is sent.
     */
    public final void setMomentLiked(final String sns, final boolean likeFlag) {
        Context ctx = getAppContext();
        if (!DeviceUtil.isNetworkConnected(ctx)) {
            ToastUtil.showToast(R.string.common_txt_neterror);

        } else {
            if (view != null) {
                view.onMomentsEnabled(true);
            }
            ResultCallback callback = new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object dataObject) {
                    if (view == null) {
                        return;
                    }
                    if (code == 0) {
                        // On success the view gets the new state as a long: 1 for liked, 0 for
                        // unliked.
                        long flag = likeFlag ? 1L : 0L;
                        view.onMomentTimed(sns, flag);
                    } else {

                        view.onPageRetry(code);
                    }
                }
            };
            int state = CoreModuleHolder.getInstance().getCommentModule().setLiked(sns, likeFlag, callback);
            // -1 means the request was not sent. The view is told at once with code -1, and the
            // callback will not fire.
            if (state == -1) {
                if (view != null) {
                    view.onPageRetry(-1);
                }
            }
        }
    }

    public static int setPrivateFlag(String sns, final long flag) {
        return getSnsModule().requestTimeLine(sns, flag);
    }

    /**
     * Returns the request sequence, or -1 when not logged in. With -1 no request is made and the
     * callback never runs.
     */
    public final int loadUserPage(final String userName, final String maxId, final int type, long replyTime) {
        final SnsModule mod = getSnsModule();
        ResultCallback callback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int code, Object dataObject) {
                SnsUserPageResult res = (SnsUserPageResult) dataObject;
                if (view == null) {
                    return;
                }
                // Success or failure is taken from the result object, not from the callback's
                // code.
                if (res.isSuccess) {
                    view.onMomentsListed(res.userName, res.strMaxId, res.iTotalCount,
                                        res.isRefresh, res.isAllData, res.iType, maxId);
                } else {
                    view.onMomentsListFailed(res.iCode, res.userName, res.iTotalCount, res.isRefresh);
                }
            }
        };
        String count = mod.momentDb.getUnreadCount(0L);
        // setUnreadFlag is called only for a named user while an unread value for key 0 exists.
        if(!TextUtils.isEmpty(userName)
                && !TextUtils.isEmpty(count)){
            mod.momentDb.setUnreadFlag(null, maxId);
        }
        int seq;
        if (!MomentUtils.isLogined()) {
            seq = -1;
        } else {
            SnsUserPageRequest request = new SnsUserPageRequest();
            request.pcFirstPageMd5 = "";
            request.pcUsername = userName;
            request.llMaxId = maxId;
            request.llMinFilterId = "0";
            // Reply time is sent only for type 1; other types leave the request default.
            if (type == 1) {
                request.iReplyTime = replyTime;
            }
            request.iLastRequestTime = 0L;
            request.iSource = 0L;
            request.iType = type;
            seq = ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsUserPage, request,
                    new UserPageTransferCallback(mod, callback, userName, maxId, type));
        }
        return seq;
    }

    /**
     * Same contract as loadUserPage: -1 and no request when not logged in. The user name is
     * attached only when non-empty.
     */
    public final int loadTagPage(final String maxId, final String tagId, final String userName) {
        final SnsModule mod = getSnsModule();
        ResultCallback callback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int code, Object dataObject) {
                SnsTagPageResult res = (SnsTagPageResult) dataObject;
                if (view == null) {
                    return;
                }
                if (res.isSuccess) {
                    view.onTopicMoments(res.strGameTagId, res.strUserName, res.strMaxId,
                                       res.isRefresh, res.isAllData);
                } else {
                    view.onReplyStatus(res.iCode, res.strGameTagId, res.isRefresh);
                }
            }
        };
        int seq;
        if (!MomentUtils.isLogined()) {
            seq = -1;
        } else {
            SnsTagPageRequest request = new SnsTagPageRequest();
            request.llMaxId = maxId;
            request.llTagId = tagId;
            if (!TextUtils.isEmpty(userName)) {
                request.pcUserName = userName;
            }
            seq = ApiManager.getInstance().sendRequest(NetCmd.MM_SnsTagPage, request,
                    new TagPageCallback(mod, callback, maxId, tagId, userName));
        }
        return seq;
    }

    /**
     * Static: the result goes to the module's detail callback, not to this presenter's view.
     * Returns -1 when not logged in.
     */
    public static int loadMomentDetail(final String momentId) {
        SnsModule mod = getSnsModule();
        int seq;
        if (!MomentUtils.isLogined()) {
            seq = -1;
        } else {
            SnsObjectDetailRequest request = new SnsObjectDetailRequest();
            request.llId = momentId;
            seq = ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsObjectDetail, request,
                    new ObjectDetailCallback(mod, momentId));
        }
        return seq;
    }

    /**
     * The callback forwards the result object whatever the error code, so the view must inspect
     * GetCommentResult itself. Returns -1 when not logged in.
     */
    public final int loadComments(final String momentId, final long skip, final int type,
                                  boolean event) {
        final SnsModule mod = getSnsModule();
        ResultCallback callback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errType,
                                    Object dataObject) {
                GetCommentResult data = (GetCommentResult) dataObject;
                if (view == null) {
                    return;
                }
                view.onCommentsFetched(data);
            }
        };
        int seq;
        if (!MomentUtils.isLogined()) {
            seq = -1;
        } else {
            SnsGetCommentRequest request = new SnsGetCommentRequest();
            request.iType = type;
            request.llId = momentId;
            request.iSkip = skip;
            seq = ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsGetComment, request,
                    new GetCommentCallback(mod, callback, type, momentId, skip, event));
        }
        return seq;
    }

    public static int syncComments(String momentId, int mode, long time) {
        return getSnsModule().snsObjectOpt(momentId, 1, 0L);
    }

    /**
     * Translation cache key is momentId + language tag + showCmt; type 2 adds commentId after
     * momentId. Example: "m1", "en", 0 gives "m1en0"; type 2 with commentId 5 gives "m15en0".
     */
    public final void sendComment(int type, String momentId, long commentId, String content, int showCmt) {
        MomentTranslationCache cache = MomentTranslationCache.getInstance3();
        MomentTranslationCache.CommentTranslateListener callback = new MomentTranslationCache.CommentTranslateListener() {
            @Override
            public void onTranslated(int type, String momentId, long clientId, String originalText) {
                if (view != null) {
                    view.onMomentSynced(type, momentId, clientId, originalText);
                }
            }

            @Override
            public void onTranslateFailed(int type, String momentId, long clientId, String originalText) {
                if (view != null) {
                    view.onReplySynced(type, momentId, clientId, originalText);
                }
            }
        };
        ApiRecycler recycler = getApiRecycler();
        String lan = LanguageUtil.getLanguageTag(LanguageUtil.getCurrentLocale());
        // Without a language tag, no cache lookup or request is made. The failure callback runs
        // synchronously with empty text.
        if (TextUtils.isEmpty(lan)) {
            callback.onTranslateFailed(type, momentId, commentId, "");
        } else {
            String contentId = momentId + lan + showCmt;
            if (type == 2) {
                contentId = momentId + commentId + lan + showCmt;
            }
            String cache2 = MomentTranslationCache.findTranslation(contentId);
            // A cached translation is saved to the SNS module and delivered synchronously, and no
            // translation request is sent.
            if (!TextUtils.isEmpty(cache2)) {
                CoreModuleHolder.getInstance().getSnsModule().momentDb.putTranslationCache(contentId, cache2);
                callback.onTranslated(type, momentId, commentId, cache2);
            } else {
                MomentTranslationCache.CommentTranslateTask commentTranslateTask = new MomentTranslationCache.CommentTranslateTask();
                commentTranslateTask.type = type;
                commentTranslateTask.strId = momentId;
                commentTranslateTask.commentId = commentId;
                commentTranslateTask.text = content;
                commentTranslateTask.listener = callback;
                cache.translateText(contentId, commentTranslateTask.text, false, false, null, new CommentTranslateCallback(cache, commentTranslateTask), recycler);
            }
        }
    }

    /**
     * Resending and the database write run in the background. The view gets the comment, the
     * resend status and the moment as looked up afterwards.
     */
    public final void saveComment(MomentComment commentItem) {
        //耗时操作放在后台线程处理
        Task.callInBackground(new ResultTask(commentItem) {
            private Moment moment;

            @Override
            protected void onPostResult(Object result) {
                Integer status = (Integer) result;
                if (view != null) {
                    view.onCommentSaved((MomentComment) param, status.intValue(), moment);
                }
                if (loadListener != null) {
                    loadListener.onCommentSendResult((MomentComment) param, status.intValue());
                }
            }

            @Override
            protected Object doInBackground(Object arg) {
                return postComment((MomentComment) arg);
            }

            private Integer postComment(MomentComment comment) {
                int status = getSnsModule().resendComment(comment);
                // The moment is read after resendComment, so the view sees state that includes the
                // resend. The union comment is added only when the moment exists locally.
                moment = getMoment(comment.getMomentId());
                if (moment != null) {
                    getSnsModule().momentDb.fillCommentInfo(comment,
                            CoreModuleHolder.getInstance().getAccountInfo(), moment.getUnionId());
                }
                return status;
            }
        });
    }

    /**
     * action 0 reads the game-feed counters, 1 the user-feed counters, and anything else both. It
     * returns false, so the view is skipped, when there is no account or SNS module.
     */
    public final void loadUnreadCount(final int action) {
        ResultTask mIDataLoadTask = new ResultTask() {
            @Override
            protected Object doInBackground(Object param) {
                AccountInfo userInfo = CoreModuleHolder.getInstance().getAccountInfo();
                if (userInfo == null) {
                    return false;
                }
                SnsModule snsModule = CoreModuleHolder.getInstance().getSnsModule();
                if (null == snsModule) {
                    return false;
                }
                switch (action) {
                case 0:
                    String msgGroupMomentCount = snsModule.getStringCache(userInfo.getUserName(),
                        "sns_unread_new_count");
                    try {
                        // An empty or unparsable cached count leaves the value at 0; a parse error
                        // is logged and not rethrown.
                        if (!TextUtils.isEmpty(msgGroupMomentCount)) {
                            unreadNewCount = Integer.parseInt(msgGroupMomentCount);
                        } // end of if
                    } catch (Exception e) {
                        LogUtils.errorLink(TAG + " msgGroupMomentCount " + e.toString());
                    } // end of try-catch
                    String gameTagUnread = snsModule.getMomentTag(0L);
                    if (!TextUtils.isEmpty(gameTagUnread)
                            && !"0".equals(gameTagUnread)) {
                        hasNewUpdate = true;
                    }
                    if (CoreModuleHolder.getInstance().getSnsModule().getMomentCount(0L) > 0L) {
                        hasNewCount = true;
                    }
                    break;
                case 1:
                    String msgUserMomentCount = snsModule.getStringCache(userInfo.getUserName(),
                        "sns_unread_user_new_count");
                    try {
                        if (!TextUtils.isEmpty(msgUserMomentCount)) {
                            unreadUserNewCount = Integer.parseInt(msgUserMomentCount);
                        } // end of if
                    } catch (Exception e) {
                        LogUtils.errorLink(TAG + " msgUserMomentCount " + e.toString());
                    } // end of try-catch

                    String communityTag = snsModule.getMomentTag(1L);
                    if (!TextUtils.isEmpty(communityTag)
                            && !"0".equals(communityTag)) {
                        hasUserUpdate = true;
                    }
                    if (CoreModuleHolder.getInstance().getSnsModule().getMomentCount(1L) > 0L) {
                        hasUserCount = true;
                    } // end of if
                    break;
                default:
                    String msgChatRoomCount = snsModule
                                              .getStringCache(userInfo.getUserName(), "sns_unread_new_count");

                    String msgUserChatRoomCount = snsModule.getStringCache(userInfo.getUserName(),
                                                  "sns_unread_user_new_count");
                    // Both counts share one try. If the first fails to parse, the second is not
                    // read and stays 0.
                    try {
                        if (!TextUtils.isEmpty(msgChatRoomCount)) {
                            unreadNewCount = Integer.parseInt(msgChatRoomCount);
                        }
                        if (!TextUtils.isEmpty(msgUserChatRoomCount)) {
                            unreadUserNewCount = Integer.parseInt(msgUserChatRoomCount);
                        } // end of if
                    } catch (Exception e) {
                        LogUtils.errorLink(TAG + " MomentCount " + e.toString());
                    } // end of try-catch
                    String communityUnread = snsModule.getMomentTag(1L);
                    String gameFeedsUnread = snsModule.getMomentTag(0L);

                    if (!TextUtils.isEmpty(gameFeedsUnread)
                            && !"0".equals(gameFeedsUnread)) {

                        hasNewUpdate = true;
                    }
                    if (!TextUtils.isEmpty(communityUnread)
                            && !"0".equals(communityUnread)) {
                        hasUserUpdate = true;
                    }
                    long communityCount = CoreModuleHolder.getInstance().getSnsModule()
                                          .getMomentCount(1L);
                    long gameFeedsCount = CoreModuleHolder.getInstance().getSnsModule()
                                          .getMomentCount(0L);
                    if (communityCount > 0L) {
                        hasUserCount = true;
                    }
                    if (gameFeedsCount > 0L) {
                        hasNewCount = true;
                    } // end of if
                    break;
                }
                return true;
            }

            // Written in doInBackground and read in onPostResult, so the task instance carries the
            // results between the two.
            int unreadNewCount = 0;
            int unreadUserNewCount = 0;
            boolean hasUserUpdate = false,hasNewUpdate = false;
            boolean hasUserCount = false;
            boolean hasNewCount = false;

            @Override
            protected void onPostResult(final Object result) {
                boolean ok = (Boolean) result;
                if (!ok) {
                    return;
                }
                if (view == null) {
                    return;
                }
                view.onMomentsFull(action, unreadUserNewCount, unreadNewCount,
                                      hasUserUpdate,hasNewUpdate, hasUserCount, hasNewCount);

            }
        };
        TaskExecutors.executeMomentCheck(mIDataLoadTask);
    }

    public final void loadUnionUnreadCount(String unionId) {
        ResultTask mIDataLoadTask = new ResultTask(unionId) {
            @Override
            protected Object doInBackground(Object param) {
                return checkUnionUnReadMsg((String) param);
            }

            @Override
            protected void onPostResult(final Object result) {
                Integer unionUnreadCount = (Integer) result;
                if (view != null) {
                    unionUnreadCount.intValue();
                }
            }
        };
        TaskExecutors.executeMomentCheck(mIDataLoadTask);
    }

    /**
     * Needs a logged-in account: getUserName is called outside the try, and a null account throws
     * from here.
     */
    private Integer checkUnionUnReadMsg(String msgUnionId) {
        Integer msgUnionCount = 0;
        AccountInfo userInfo = CoreModuleHolder.getInstance().getAccountInfo();
        String cacheKey = "sns_unread_new_count_" + msgUnionId;

        String msgChatRoomCount = CoreModuleHolder.getInstance().getSnsModule()
                                  .getStringCache(userInfo.getUserName(), cacheKey);

        try {
            if (!TextUtils.isEmpty(msgChatRoomCount)) {
                msgUnionCount = ValueUtils.parseInt(msgChatRoomCount);
            }
            // Capped for display: a cached "150" returns 99. An empty cache returns 0.
            if (msgUnionCount.intValue() > 99) {
                msgUnionCount = 99;
            }
        } catch (Exception e) {
            LogUtils.errorLink(TAG + " checkUnionUnReadMsg" + e.toString());
        } // end of try-catch
        return msgUnionCount;
    }

    public static AccountInfo getAccount() {
        return CoreModuleHolder.getInstance().getAccountInfo();
    }

    public static void checkMoments(Context ctx, final List<Moment> momentList, final int checkMode) {
        if (momentList != null && momentList.size() != 0) {
            for (int i = 0, len = momentList.size(); i < len; i++) {
                momentList.get(i);
            }
        }
    }

    public static boolean isTranslateCommentEnabled() {
        MingleConfig config = MingleConfig.getInstance();
        return config.getBoolean("key_sns_translate_comment", true);
    }

    public static void disableTranslateComment() {
        MingleConfig config = MingleConfig.getInstance();
        config.putBoolean2("key_sns_translate_comment", false);
        config.commit();
    }

    /**
     * Uses the chat-room module when it has a notice for this id, and the union module otherwise.
     */
    public static boolean markNoticeRead(long unionId, String noticeId) {
        boolean ok = false;
        if (CoreModuleHolder.getInstance().getChatRoomModule().getNoticeById(unionId) != null) {
            ok = CoreModuleHolder.getInstance().getChatRoomModule().markNoticeRead(unionId, noticeId);
        } else {
            ok = CoreModuleHolder.getInstance().getUnionModule().isUnionAdmin(unionId, noticeId);
        }
        return ok;
    }

    public static boolean clearNoticeRead(long chatId, String notiId) {
        boolean ok = false;
        if (CoreModuleHolder.getInstance().getChatRoomModule().getNoticeById(chatId) != null) {
            ok = CoreModuleHolder.getInstance().getChatRoomModule().clearNoticeRead(chatId, notiId);
        } else {
            ok = CoreModuleHolder.getInstance().getUnionModule().isUnionOwner(chatId, notiId);
        }
        return ok;
    }

    /**
     * Empty id returns null. A non-numeric id throws NumberFormatException from Long.parseLong.
     */
    public static UnionNotice getUnionNotice(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        long value = Long.parseLong(id);
        return CoreModuleHolder.getInstance().getUnionModule().
                             getLatestNotice(value);
    }

    public final void loadUnionNotice(String unionId) {
        // Nothing is requested for an empty union id. A non-numeric id throws before the request.
        if (!TextUtils.isEmpty(unionId)) {
            ResultCallback callback = new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object object) {
                    UnionNotice res = (UnionNotice) object;
                    // A zero code with a null notice is also reported as a failure.
                    if (code == 0 && res != null) {
                        if (view != null) {
                            view.onNoticeLoaded(true, res);
                        }
                    } else {
                        if (view != null) {
                            view.onNoticeLoaded(false, null);
                        }
                    }
                }
            };
            CoreModuleHolder.getInstance().getUnionModule().fetchNoticePage(Long.parseLong(unionId), callback);
        }
    }

    public final List<Moment> getMomentPage(String page, int status, int type) {
        return snsManager.queryUnionMomentsFromStart(page, status, type);
    }

    /**
     * Returns null, not an empty list, for an empty tag. The tag is matched with % on both sides,
     * maxId bounds the page only when given, and at most 20 rows are loaded.
     */
    public final List<Moment> queryMomentsByTag(String tag, String maxId, int count, int momentType) {
        MomentDataManager manager = this.snsManager;
        List<Moment> list;
        if (TextUtils.isEmpty(tag)) {
            list = null;
        } else {
            QueryBuilder<Moment> builder = manager.getMomentDao().queryBuilder();
            builder.where(MomentDao.Properties.PllTagId.like("%" + tag + "%"),
                    MomentDao.Properties.Status.notEq(Integer.valueOf(16)),
                    MomentDao.Properties.IMomentType.in(Integer.valueOf(momentType), Integer.valueOf(2)));
            if (!TextUtils.isEmpty(maxId)) {
                builder.where(MomentDao.Properties.MomentId.lt(maxId));
            }
            builder.limit(20);
            list = manager.fillMomentDetails(builder.orderDesc(MomentDao.Properties.MomentId).build().list(), false, false, true);
        }
        return list;
    }

    public final Moment getMoment(String momentId) {
        return snsManager.getMomentFull(momentId);
    }

    public final Moment getMomentByLocalId(String momentId) {
        return snsManager.getMomentDetail(momentId);
    }

    public final Moment loadMoment(String clientId) {
        return snsManager.getMoment(clientId, true);
    }

    public final Moment getMomentByClientId(String clientId) {
        return snsManager.getMomentByClientId(clientId);
    }

    public final Moment getMomentByMomentId(String momentId) {
        return snsManager.getMomentByIdFull(momentId);
    }

    public final void deleteMoment(String momentId) {
        snsManager.removeTranslation(momentId);
    }

    /**
     * Collected as type 0. Text source: the given text when getICanViewFlag is 1; otherwise
     * Base64-decoded UTF-8 for moment type 11, or restored span content for other types.
     */
    public final void collectMoment(Moment moment, String text) {
        CollectionSnsBean collect = new CollectionSnsBean();
        collect.createtime = moment.getTimestamp();
        collect.type = 0;// 定义为0，图文
        if (moment.getICanViewFlag() == 1) {
            collect.textContent = text;
        } else {
            if (moment.getType() == 11) {
                // Decoding falls back to an empty string.
                collect.textContent = ValueUtils.decodeUtf8(Base64.decode(moment.getContent(),
                                    Base64.DEFAULT), "");
            } else {
                collect.textContent = SpanUtils.restoreMomentContent(moment, MingleConfig.
                                       getLanguageOrDefault());
            }
        }
        collect.username = moment.getUserName();
        submitCollection(collect);
    }

    public final void collectMedia(MomentMedia media) {
        // 收藏这条朋友圈图片
        CollectionSnsBean collect = new CollectionSnsBean();
        collect.createtime = media.getTimestamp();
        collect.type = 1;
        collect.username = media.username;
        collect.image_height = media.getHeigth();
        collect.image_width = media.getWidth();
        collect.thumbimgurl = media.getUrlSmall();
        // Uses the big image URL when no original URL is set.
        collect.orgimgurl = TextUtils.isEmpty(media.getUrlOriginal())
                            ? media.getUrlBig() : media.getUrlOriginal();
        submitCollection(collect);
    }

    /**
     * The analytics event is sent before the request, so it counts attempts, not successful
     * collections.
     */
    public final void submitCollection(CollectionSnsBean collect) {
        IggAgent.getInstance().onEvent("04020523");
        ResultCallback callback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object data) {
                if (errCode != 0) {
                    view.onPageFirst(errCode);
                } else {
                    view.onListEmpty();
                }
            }
        };
        CoreModuleHolder.getInstance().getCollectionModule().addCollection(collect, callback);
    }

    /**
     * The notice is marked read locally before the server query. With fetch false, a successful
     * reply is dropped, but failures still reach onPageDone.
     */
    public final void loadGroupNoticeReadFlag(final long unionId, final boolean fetch) {
        final UnionModule mod = CoreModuleHolder.getInstance().getUnionModule();
        ResultCallback callback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int code, Object dataObject) {
                GetGroupNoticeReadFlagResponse resp = (GetGroupNoticeReadFlagResponse) dataObject;
                if (code != 0
                        || resp == null
                        || resp.ptMemberList == null) {
                    if (view != null) {
                        view.onPageDone(code);
                    }
                } else {
                    if (!fetch) {
                        return;
                    }
                    List<NoticeReadItem> ptMemberList = new ArrayList<NoticeReadItem>();
                    List<NoticeReadItem> unreadPtMemberList = new ArrayList<NoticeReadItem>();
                    for (NoticeReadItem item : resp.ptMemberList) {
                        // Members with iReadFlag 1 go to the read list; every other value counts
                        // as unread.
                        if (item.iReadFlag == 1L) {
                            ptMemberList.add(item);
                        } else {
                            unreadPtMemberList.add(item);
                        }
                    }
                    if (view != null) {
                        view.onNoticeRead(ptMemberList, unreadPtMemberList);
                    }
                }
            }
        };
        mod.markNoticeRead(unionId);
        GetGroupNoticeReadFlagRequest req = new GetGroupNoticeReadFlagRequest();
        req.iChatRoomId = unionId;
        req.iReadFlag = 1L;
        ApiManager.getInstance().
                  sendRequest(NetCmd.MM_GetGroupNoticeReadFlag, req, new IdentityCallback<>(callback));
    }

    public final void notifyMomentUpdate(Moment item) {
        if (view == null) {
            return;
        }
        view.onMomentUpdated(item);
    }

    /**
     * The award count is the view price divided by 5 in integer division. Example: a price of 12
     * gives 2, and a price under 5 gives 0. The timestamp is in seconds.
     */
    public final void awardMoment(Moment moment) {
        AccountInfo user = CoreModuleHolder.getInstance().getAccountInfo();
        final MomentComment comment = new MomentComment();
        comment.setMomentId(moment.getMomentId());
        comment.setType(7);
        comment.setUserName(user.getUserName());
        comment.setNickName(user.getNickName());
        comment.setTimestamp(System.currentTimeMillis() / 1000L);
        // The client id is derived from the moment id via appendTimestamp.
        comment.setClientId(MomentUtils.appendTimestamp(moment.getMomentId()));
        comment.setReplyNickName("");
        comment.setReplyUserName(moment.getUserName());
        comment.setContent("");
        comment.setIIdentityFlag(user.getIIdentityFlag());
        comment.setIAwardCount(moment.getIViewPrice().intValue() / 5);
        getSnsModule().sendCommentWithCallback(comment, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int code, Object dataObject) {
                if (code == 0) {
                    // Re-reads the moment after success so the view gets counts that include the
                    // award.
                    Moment awarded = getSnsModule().momentDb.getMomentFull(comment.getMomentId());
                    view.onMomentAwarded(code, awarded);
                } else {
                    view.onAwardFailed(code);
                }
            }
        });
    }

    public static void clearUnreadGameTag(int type) {
        final SnsModule mod = CoreModuleHolder.getInstance().getSnsModule();
        mod.momentDb.clearUnread(null, "sns_unread_moment_username_gametag");
    }

    public final void loadCommentById(final String llSnsId, final Long commentId,
                                      final int forwardCount, final int backCount) {
        final SnsModule mod = CoreModuleHolder.getInstance().getSnsModule();
        // Unboxing a null commentId throws here, before any request.
        long commentIdValue = commentId;
        ResultCallback callback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int code, Object object) {
                // This callback reports only failures; a zero code leads to no view call from
                // here.
                if (code != 0) {
                    view.onCommentLoaded(code, null, forwardCount, backCount);
                }
            }
        };
        GetCommentByCommentIdReq req = new GetCommentByCommentIdReq();
        req.llSnsId = llSnsId;
        req.iCommentId = commentIdValue;
        req.iBackTake = backCount;
        req.iForwardsTake = forwardCount;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetCommentByCommentId, req,
                new SnsModule$36(mod, callback, llSnsId, forwardCount, backCount));
    }

    /** Drops the stored translation kept under the id (moment id and language tag). */
    public final void removeTranslation(String transid) {
        if (TextUtils.isEmpty(transid)) {
            return;
        }
        snsManager.getMomentTranslationDao().queryBuilder()
                .where(MomentTranslationDao.Properties.Transid.eq(transid))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * The moment detail screen's callbacks (MomentDetailActivity): the moment, its comments, their
     * translations and the comments sent from the screen.
     */
    public interface ILoadCommentListener {
        void onDetailLoaded(Moment loaded, boolean isNextLike, boolean isNextComment);

        void onDetailFailed(int code, String id);

        void onTranslationFailed(long commentId);

        void onTranslationLoaded(long commentId, String translation);

        void onCommentsResult(boolean success, long skip, int resultCount, boolean isAllData);

        void onMoreComments(boolean hasMore, int count);

        void onNoMoreComments(int resId);

        void onCommentsLoadFailed();

        void onMomentRefresh(int type);

        void onCommentSendResult(MomentComment comment, int code);

        void onLiked();

        void onDeleted();

        void onCollectSucceeded();

        void onMomentChanged(Moment changed, int type);
    }

    public ILoadCommentListener loadListener;

    /**
     * The detail screen's presenter: no list view; the screen's callbacks are kept in loadListener.
     * (A factory, so that the existing new MomentPresenter(null) calls stay unambiguous.)
     */
    public static MomentPresenter withLoadListener(ILoadCommentListener listener) {
        MomentPresenter presenter = new MomentPresenter((MomentListCallback) null);
        presenter.loadListener = listener;
        return presenter;
    }

    public static SnsManager getSnsManager() {
        return CoreProvider.getInstance().getSnsService();
    }

    /** A comment that failed to send (status 13 or 15) is sent again, as saveComment does. */
    public final void resendComment(MomentComment comment) {
        saveComment(comment);
    }

    /**
     * Deletes one of the moment's comments (operation 4): the local row goes at once, and the
     * request is sent for a comment the server already has.
     */
    public final void deleteComment(MomentComment comment, boolean listed) {
        getSnsManager().deleteComment(comment.getMomentId(), 4, comment.getCommentId(), comment.getClientId(), null);
    }

    /**
     * Asks the server to remind the union's members who have not read its notice. The view hears
     * onLoadMoreEnd when the reminder went out and onPageCancel with the code when it failed.
     */
    public final void notifyUnreadMembers(long unionId) {
        UnionModule.sendNoticeUnread(unionId, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int code, Object dataObject) {
                if (view == null) {
                    return;
                }
                if (code == 0) {
                    view.onLoadMoreEnd();
                } else {
                    view.onPageCancel(code);
                }
            }
        });
    }
}
