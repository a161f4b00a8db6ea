package com.syvitia.im.core.module.sns;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SnsAction;
import com.syvitia.android.im.core.model.SnsActionGroup;
import com.syvitia.android.im.core.model.SnsGroup;
import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.android.im.core.model.SnsObjectOp;
import com.syvitia.android.im.core.model.SnsObjectOpDeleteActivity;
import com.syvitia.android.im.core.model.SnsObjectOpDeleteComment;
import com.syvitia.android.im.core.model.SnsUserTag;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.request.CreateTranscoderJobRequest;
import com.syvitia.android.im.core.request.GetLatestTopGamerReq;
import com.syvitia.android.im.core.request.GetTopGamerListReq;
import com.syvitia.android.im.core.request.SnsCommentRequest;
import com.syvitia.android.im.core.request.SnsObjectDetailRequest;
import com.syvitia.android.im.core.request.SnsObjectOpRequest;
import com.syvitia.android.im.core.request.SnsPostRequest;
import com.syvitia.android.im.core.request.SnsSearchTagRequest;
import com.syvitia.android.im.core.request.SnsTimeLineRequest;
import com.syvitia.android.im.core.request.TopGamerQualificationReq;
import com.syvitia.android.im.core.response.CreateTranscoderJobResponse;
import com.syvitia.android.im.core.response.GetLatestTopGamerResp;
import com.syvitia.android.im.core.response.GetTopGamerListResp;
import com.syvitia.android.im.core.response.SnsActivityPageResponse;
import com.syvitia.android.im.core.response.SnsCommentResponse;
import com.syvitia.android.im.core.response.SnsObjectDetailResponse;
import com.syvitia.android.im.core.response.SnsObjectOpResponse;
import com.syvitia.android.im.core.response.SnsPostResponse;
import com.syvitia.android.im.core.response.SnsSearchTagResponse;
import com.syvitia.android.im.core.response.SnsSyncResponse;
import com.syvitia.android.im.core.response.SnsTagPageResponse;
import com.syvitia.android.im.core.response.SnsTimeLineResponse;
import com.syvitia.android.im.core.response.SnsUserPageResponse;
import com.syvitia.android.im.core.response.TopGamerQualificationResp;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.moment.MomentCallback;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.async.AsyncTaskContinuation;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.WebProxyManager;
import com.syvitia.im.core.module.system.syncData.SyncDispatcher;
import com.syvitia.im.core.module.upload.AwsUploadRequester;
import com.syvitia.im.core.moment.MomentXmlUtil;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.im.core.dao.GameTagsDao;
import com.syvitia.im.core.dao.MomentActivitiesDao;
import com.syvitia.im.core.dao.MomentCommentDao;
import com.syvitia.im.core.dao.MomentCommentMineDao;
import com.syvitia.im.core.dao.MomentDao;
import com.syvitia.im.core.dao.MomentMediaDao;
import com.syvitia.im.core.dao.WebproxyUploadimgDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ActivitiesDetail;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameTags;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentActivities;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentTopPhoto;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.dao.model.WebproxyUploadimg;
import com.syvitia.im.core.module.sns.model.CommentPicBean;
import com.syvitia.im.core.module.sns.model.GameTagsWrapper;
import com.syvitia.im.core.module.sns.model.N2ASNSDetail;
import com.syvitia.im.core.module.sns.model.N2ASNSPost;
import com.syvitia.im.core.module.sns.model.N2ASNSTimeLine;
import com.syvitia.im.core.module.sns.model.SNSActivityPageData;
import com.syvitia.im.core.module.sns.model.SNSComment;
import com.syvitia.im.core.module.sns.model.SNSObjectOpt;
import com.syvitia.im.core.module.sns.model.SNSTagPageData;
import com.syvitia.im.core.module.sns.model.SNSUploadBean;
import com.syvitia.im.core.module.sns.model.SNSUserPageData;
import com.syvitia.im.core.module.sns.model.SnsActivityPageResult;
import com.syvitia.im.core.module.sns.model.SnsTagPageResult;
import com.syvitia.im.core.module.sns.model.SnsUserPageResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Listeners are reached through the inherited dispatchToListeners and dispatchTask, and every
 * listener used here is cast to MomentCallback, so anything registered with this module must
 * implement it.
 */
public class SnsModule extends ListenerModule<MomentCallback> {
    /**
     * Written only inside getSingleExecutor's double-checked lock; volatile lets other threads see
     * the new executor without taking the lock.
     */
    private static volatile ExecutorService executor;
    public static int defaultErrorCode = -1000002;
    public String lastQueryKey;
    boolean isRefreshing = false;
    public String lastMomentId = null;
    public String lastSyncKey = null;
    public String lastActivityId = null;
    /**
     * Every database read and write in this class goes through this manager: its DAOs, its helper
     * queries, and the stack of moments that resendMoments drains. It is used both from callers'
     * threads and from the executor thread.
     */
    public MomentDataManager momentDb = new MomentDataManager();

    /**
     * Holds the moments whose post request is in flight, matched by momentId. sendMoment creates
     * the list on first use, adds to it and refuses duplicates, and removeFromPending drops an
     * entry. It is a plain ArrayList with no locking of its own.
     */
    private List<Moment> pendingMoments;

    /**
     * Handles the activity page response and replaces the locally cached moments of that page.
     */
    SnsActivityPageResult onActivityPageResponse(String activityId, String strMaxId, int iCode,
                                                 SnsActivityPageResponse response) {
        LogUtils.debug("SnsModule", "N2A_SNS_ActivityPage");
        SNSActivityPageData data = SNSActivityPageData.createSNSActivityPage(iCode, activityId, strMaxId, response);
        boolean isRefresh;
        // An empty max id or "0" means the first page. In that case the whole timestamp range of
        // the activity is replaced; otherwise only the range just below the moment the page starts
        // from is replaced.
        if (!TextUtils.isEmpty(strMaxId) && !strMaxId.equals("0")) {
            isRefresh = false;
        } else {
            isRefresh = true;
        }
        // Only codes 0 and 207 touch the store. Any other code only logs, and the result then
        // reports isSuccess false because data.mRetCode keeps the failure code.
        if (iCode != 0 && 207 != iCode) {
            LogUtils.error("SnsModule", "N2A_SNS_ActivityPage_Failure_code:" + data.mRetCode);
        } else {
            long minTime = 0L;
            // upper bound of the timestamp range when no max id is given
            long maxTime = 9223372036854775806L;
            // On a later page the upper bound becomes the stored timestamp of the strMaxId moment.
            // If that moment is not stored locally, the bound stays at one below Long.MAX_VALUE,
            // which covers every timestamp.
            if (!isRefresh) {
                Moment moment = momentDb.getMoment(strMaxId, true);
                if (moment != null) {
                    maxTime = moment.getTimestamp();
                }
            }
            if (!isRefresh) {
                // The lower bound is the earliest time in the received page, so the range is
                // [minTime, maxTime). Example: a page with times 900 to 1000, requested below a
                // stored moment at 1200, replaces the local moments of this activity with 900 ≤
                // time < 1200.
                minTime = data.getEarliestTime();
            }
            // A 207 with no objects at all means the activity has nothing. Only its
            // MomentActivities rows are removed, no moments are deleted, and mRetCode stays 207 so
            // the result reports isAllData.
            if (207 == data.mRetCode && data.iObjectTotalCount == 0) {
                MomentDataManager snsDb = momentDb;
                WhereCondition cond = MomentActivitiesDao.Properties.ActivityId.eq(activityId);
                snsDb.getMomentActivitiesDao().queryBuilder().where(cond).buildDelete().executeDeleteWithoutDetachingEntities();
            } else {
                MomentDataManager snsDb = momentDb;
                WhereCondition minCond = MomentDao.Properties.Timestamp.ge(String.valueOf(minTime));
                WhereCondition maxCond = MomentDao.Properties.Timestamp.lt(String.valueOf(maxTime));
                QueryBuilder<Moment> queryBuilder = snsDb.getMomentDao().queryBuilder();
                queryBuilder.where(minCond, maxCond);
                if (!TextUtils.isEmpty(activityId)) {
                    queryBuilder.where(MomentDao.Properties.ActivityId.eq(activityId));
                }
                // The order only affects the list handed to deleteMoments, not which rows are
                // deleted.
                queryBuilder.orderDesc(MomentDao.Properties.MomentId);
                List<Moment> oldMoments = queryBuilder.build().list();
                List<SnsObject> snsObjList = data.getSnsObjList();
                // Own moments that are pending deletion locally (status 16) are taken out of the
                // page, so a moment the user removed is not saved back. removeSentMoments may
                // return null, which the check below allows.
                List<SnsObject> sentList = removeSentMoments(snsObjList);
                if (sentList != null && sentList.size() > 0) {
                    snsObjList.removeAll(sentList);
                }
                // Old rows are deleted before the page is saved. In the reverse order the delete
                // would also remove the rows just saved with timestamps inside the same range.
                momentDb.deleteMoments(oldMoments);
                momentDb.saveSnsObjects(snsObjList, 5);
                // Resetting to 0 means a 207 page that still carried objects is reported as
                // successful but not as all data. isAllData is true only on the empty-207 branch
                // above.
                data.mRetCode = 0;
            }
        }
        // The request's inputs go back with the result so a listener can tell which activity and
        // page it belongs to.
        SnsActivityPageResult result = new SnsActivityPageResult();
        result.iCode = iCode;
        result.activityId = activityId;
        result.strMaxId = strMaxId;
        result.isRefresh = isRefresh;
        result.iTotalCount = data.iObjectTotalCount;
        result.isAllData = 207 == data.mRetCode;
        result.isSuccess = data.mRetCode == 0 || 207 == data.mRetCode;
        return result;
    }

    /**
     * Handles the tag page response and replaces the locally cached moments of that page.
     */
    SnsTagPageResult onTagPageResponse(String strMaxId, String strGameTagId, String strUserName, int iCode,
                                       String errMsg, SnsTagPageResponse response) {
        LogUtils.debug("SnsModule", "N2A_SNS_TagPage");
        boolean isRefresh = false;
        // Unlike the activity handler, refresh is decided from the max id held in the parsed data,
        // and the success check below uses data.mRetCode rather than iCode.
        SNSTagPageData data = SNSTagPageData.createSNSTagPage(iCode, errMsg, strMaxId, response);
        if (TextUtils.isEmpty(data.llMaxId) || data.llMaxId.equals("0")) {
            isRefresh = true;
        }
        if (data.mRetCode != 0 && 207 != data.mRetCode) {
            LogUtils.error("SnsModule", "N2A_SNS_UserPage_Failure_code:" + data.mRetCode);
        } else {
            long minTime = 0L;
            // Same timestamp-range rule as the activity page: [earliest time of the page,
            // timestamp of the max-id moment), or every timestamp on a refresh.
            long maxTime = 9223372036854775806L;
            if (!isRefresh) {
                Moment moment = momentDb.getMoment(data.llMaxId, true);
                if (moment != null) {
                    maxTime = moment.getTimestamp();
                }
            }
            if (!isRefresh) {
                minTime = data.getEarliestTime();
            }
            int momentType;
            // Moments loaded for a user's tag page are typed 3, and the general tag page uses 1.
            // The type filters the rows to replace and is also stored on the new rows, so the two
            // kinds of tag page do not overwrite each other.
            if (!TextUtils.isEmpty(strUserName)) {
                momentType = 3;
            } else {
                momentType = 1;
            }
            // On a first page that the server answers with 207 and no objects, only the tag's flag
            // for this moment type is cleared through updateTagMomentFlag, and no rows are
            // deleted.
            if (207 == data.mRetCode && data.iObjectCount == 0 && isRefresh) {
                momentDb.updateTagMomentFlag(strGameTagId, momentType, false);
            } else {
                MomentDataManager snsDb = momentDb;
                WhereCondition minCond = MomentDao.Properties.Timestamp.ge(String.valueOf(minTime));
                WhereCondition maxCond = MomentDao.Properties.Timestamp.lt(String.valueOf(maxTime));
                QueryBuilder<Moment> queryBuilder = snsDb.getMomentDao().queryBuilder();
                queryBuilder.where(minCond, maxCond);
                if (!TextUtils.isEmpty(strGameTagId)) {
                    // PllTagId holds several tag ids joined together (postMomentRequest splits it
                    // on "⑥"), so the id is matched with LIKE as a substring.
                    queryBuilder.where(MomentDao.Properties.PllTagId.like("%" + strGameTagId + "%"));
                }
                if (momentType != 0) {
                    queryBuilder.where(MomentDao.Properties.IMomentType.eq(Integer.valueOf(momentType)));
                }
                queryBuilder.orderDesc(MomentDao.Properties.MomentId);
                List<Moment> oldMoments = queryBuilder.build().list();
                List<SnsObject> snsObjList = data.getSnsObjList();
                List<SnsObject> sentList = removeSentMoments(snsObjList);
                if (sentList != null && sentList.size() > 0) {
                    snsObjList.removeAll(sentList);
                }
                momentDb.deleteMoments(oldMoments);
                // The page is saved with status 5 and the momentType chosen above, after the old
                // rows in the range are gone.
                momentDb.saveSnsObjectsWithType(snsObjList, 5, momentType);
                data.mRetCode = 0;
            }
        }
        SnsTagPageResult result = new SnsTagPageResult();
        result.iCode = iCode;
        result.isSuccess = data.mRetCode == 0 || 207 == data.mRetCode;
        result.strGameTagId = strGameTagId;
        result.strUserName = strUserName;
        result.strMaxId = strMaxId;
        result.isRefresh = isRefresh;
        result.isAllData = 207 == data.mRetCode;
        return result;
    }

    /**
     * Handles the user page response and replaces the locally cached moments of that page.
     */
    SnsUserPageResult onUserPageResponse(String userName, String strMaxId, int iCode, String errMsg, int iType,
                                         SnsUserPageResponse response) {
        LogUtils.debug("SnsModule", "N2A_SNS_UserPage");
        boolean isRefresh = false;
        SNSUserPageData data = SNSUserPageData.createSNSUserPage(iCode, errMsg, userName, strMaxId, response);
        // As with the tag page, refresh is decided from the max id in the parsed data.
        if (TextUtils.isEmpty(data.llMaxId) || data.llMaxId.equals("0")) {
            isRefresh = true;
        }
        if (data.mRetCode != 0 && 207 != data.mRetCode) {
            LogUtils.error("SnsModule", "N2A_SNS_UserPage_Failure_code:" + data.mRetCode);
        } else {
            long minTime = 0L;
            long maxTime = 9223372036854775806L;
            if (!isRefresh) {
                Moment moment = momentDb.getMoment(data.llMaxId, true);
                if (moment != null) {
                    maxTime = moment.getTimestamp();
                }
                // The fallback applies only when the max-id moment is stored with timestamp 0. A
                // moment that is not stored at all leaves maxTime at its initial maximum, not 0.
                if (0L == maxTime) {
                    maxTime = data.iNewRequestTime;
                }
            }
            if (!isRefresh) {
                minTime = data.getEarliestTime();
            }
            // The union id is the user name with the chat-room suffix removed. It keys the unread
            // flag and the UnionId filter for room pages.
            String unionId = MomentUtils.stripChatroomSuffix(data.strUserName);
            // An empty 207 answer clears the unread flag of this union or user and deletes
            // nothing. With iType 3 even the flag is left alone.
            if (207 == data.mRetCode && data.iObjectTotalCount == 0) {
                if (iType != 3) {
                    momentDb.updateUnreadFlagByTime(unionId, false);
                }
            } else {
                // A user name containing "@" is handled as a room page: rows are matched by
                // UnionId and saved through saveSnsObjects with status 5. Any other name is
                // matched by UserName and saved with moment type 4.
                if (!TextUtils.isEmpty(userName) && userName.contains("@")) {
                    MomentDataManager snsDb = momentDb;
                    WhereCondition minCond = MomentDao.Properties.Timestamp.ge(String.valueOf(minTime));
                    WhereCondition maxCond = MomentDao.Properties.Timestamp.lt(String.valueOf(maxTime));
                    // Only stored moments of types 1, 2 and 3 in the range are candidates for
                    // replacement.
                    WhereCondition typeCond = MomentDao.Properties.IMomentType.in(1, 2, 3);
                    QueryBuilder<Moment> queryBuilder = snsDb.getMomentDao().queryBuilder();
                    queryBuilder.where(minCond, maxCond, typeCond);
                    if (!TextUtils.isEmpty(unionId)) {
                        queryBuilder.where(MomentDao.Properties.UnionId.eq(unionId));
                    }
                    queryBuilder.orderDesc(MomentDao.Properties.MomentId);
                    List<Moment> oldMoments = queryBuilder.build().list();
                    List<SnsObject> snsObjList = data.getSnsObjList();
                    List<SnsObject> sentList = removeSentMoments(snsObjList);
                    if (sentList != null && sentList.size() > 0) {
                        snsObjList.removeAll(sentList);
                    }
                    // With iType 3 the old rows are kept and the page is only added, so the cached
                    // moments of that range are not cleared first.
                    if (iType != 3) {
                        momentDb.deleteMoments(oldMoments);
                    }
                    momentDb.saveSnsObjects(snsObjList, 5);
                } else {
                    MomentDataManager snsDb = momentDb;
                    WhereCondition minCond = MomentDao.Properties.Timestamp.ge(String.valueOf(minTime));
                    WhereCondition maxCond = MomentDao.Properties.Timestamp.lt(String.valueOf(maxTime));
                    WhereCondition typeCond = MomentDao.Properties.IMomentType.in(1, 2, 3);
                    QueryBuilder<Moment> queryBuilder = snsDb.getMomentDao().queryBuilder();
                    queryBuilder.where(minCond, maxCond, typeCond);
                    if (!TextUtils.isEmpty(userName)) {
                        queryBuilder.where(MomentDao.Properties.UserName.eq(userName));
                    }
                    queryBuilder.orderDesc(MomentDao.Properties.MomentId);
                    List<Moment> oldMoments = queryBuilder.build().list();
                    List<SnsObject> snsObjList = data.getSnsObjList();
                    List<SnsObject> sentList = removeSentMoments(snsObjList);
                    if (sentList != null && sentList.size() > 0) {
                        snsObjList.removeAll(sentList);
                    }
                    if (iType != 3) {
                        momentDb.deleteMoments(oldMoments);
                    }
                    // The personal page stores its moments as type 4, which the type filter above
                    // (1, 2, 3) does not select for later replacement.
                    momentDb.saveSnsObjectsWithType(snsObjList, 5, 4);
                }
                // As in the other page handlers, a stored page reports code 0, so isAllData stays
                // true only for the empty-207 case.
                data.mRetCode = 0;
            }
        }
        SnsUserPageResult result = new SnsUserPageResult();
        result.iCode = iCode;
        result.isSuccess = data.mRetCode == 0 || 207 == data.mRetCode;
        result.userName = userName;
        result.strMaxId = strMaxId;
        result.isRefresh = isRefresh;
        result.iTotalCount = data.iObjectTotalCount;
        result.isAllData = 207 == data.mRetCode;
        result.iType = iType;
        return result;
    }

    /**
     * Both the stored status and the listener notice come from SnsPostTask, which runs on the
     * single executor after any response tasks queued earlier.
     */
    void onPostResponse(int iRet, String strClientId, final SnsObject snsObject) {
        final N2ASNSPost post = new N2ASNSPost();
        post.iRet = iRet;
        post.strClientId = strClientId;
        post.snsObject = snsObject;
        submitTask(new SnsPostTask(this, this, post, snsObject));
    }

    /**
     * The listener receives the moment as currently stored, read on the executor thread after
     * earlier queued tasks have run. It is null if the moment id is not stored, together with the
     * server code and the comment type.
     */
    void onCommentResponse(int iRet, String strClientMsgId, String strMomentId, int iType, SnsObject snsObject,
                           long iCommentId, MomentComment comment) {
        LogUtils.debug("SnsModule", "N2A_SNS_Comment");
        final SNSComment snsComment = new SNSComment();
        snsComment.iRet = iRet;
        snsComment.strClientMsgId = strClientMsgId;
        snsComment.strMomentId = strMomentId;
        snsComment.iType = iType;
        snsComment.snsObject = snsObject;
        snsComment.iCommentId = iCommentId;
        submitTask(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Moment moment = momentDb.getMoment(snsComment.strMomentId, true);
                dispatchToListeners(new AsyncCallbackTask() {
                    @Override
                    public void notifyListener(CallbackMarker listener) throws Exception {
                        ((MomentCallback) listener).onMomentChanged(snsComment.iRet, snsComment.iType, moment);
                    }
                });
                return true;
            }
        });
    }

    /**
     * Nothing is stored here. The detail is only handed to the listeners' onSnsObjectDetail on the
     * executor thread, which keeps it in order with other queued responses.
     */
    void onObjectDetailResponse(int mRet, String mErrorMsg, String strId, SnsObject mSnsObject) {
        final N2ASNSDetail detail = new N2ASNSDetail();
        detail.mRet = mRet;
        detail.mErrorMsg = mErrorMsg;
        detail.strId = strId;
        detail.mSnsObject = mSnsObject;
        submitTask(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                dispatchToListeners(new AsyncCallbackTask() {
                    @Override
                    public void notifyListener(CallbackMarker listener) throws Exception {
                        ((MomentCallback) listener).onSnsObjectDetail(detail);
                    }
                });
                return true;
            }
        });
    }

    /**
     * The request's max id goes back with the page so the task can tell a first page ("0" or
     * empty) from a later one. iFlags is passed through unchanged.
     */
    void onTimeLineResponse(int iRet, String errMsg, String strReqMaxId, SnsTimeLineResponse response,
                            final long iFlags) {
        LogUtils.debug("SnsModule", "N2A_SNS_TimeLine_strReqMaxId:" + strReqMaxId + ",iRet:" + iRet);
        final N2ASNSTimeLine timeLine = N2ASNSTimeLine.createSNSTimeLine(iRet, errMsg, strReqMaxId, response);
        // The page is merged into the local store and handed to the listeners (onMomentsLoaded).
        submitTask(new TimelineTask(this, this, timeLine, iFlags));
    }

    /**
     * The ranking is not stored. The arrays and codes go straight to onTopGamers, through the
     * executor so they arrive in order with other responses.
     */
    void onTopGamerResponse(final int iRet, final String errMsg, final TopGamer[] gamers) {
        submitTask(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                dispatchToListeners(new AsyncCallbackTask() {
                    @Override
                    public void notifyListener(CallbackMarker listener) throws Exception {
                        ((MomentCallback) listener).onTopGamers(iRet, errMsg, gamers);
                    }
                });
                return true;
            }
        });
    }

    /** How a moment's post (SnsPostTask) and an upload that ended without its post (SnsModule$38, $40) report to the listeners. */
    @SuppressWarnings("unchecked")
    void dispatchUploadResult(Collection listeners, boolean success, int code, Moment moment) {
        // The raw collection is cast to CallbackMarker and then to MomentCallback, so any element
        // of another type throws ClassCastException partway through the loop.
        for (CallbackMarker listener : (Collection<CallbackMarker>) listeners) {
            ((MomentCallback) listener).onMomentPublished(success, code, moment);
        }
    }

    /**
     * After a successful post, checks whether the same client id was stored more than once
     * and marks the removable duplicate as deleted on the server.
     */
    boolean checkMomentRepeatBySendOK(final String clientId, String momentId) {
        // Returns true when two or more stored moments of the current user share the client id,
        // whether or not one of them could be removed. It returns false for empty ids or for zero
        // or one match.
        boolean result = true;
        if (!TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(momentId)) {
            List<Moment> moments = momentDb.getMomentsByClientIdForUser(clientId);
            if (moments != null && !moments.isEmpty() && moments.size() != 1) {
                LogUtils.error("SnsModule", "checkMomentRepeatBySendOK_clientId:" + clientId);
                for (Moment moment : moments) {
                    LogUtils.error("SnsModule", "checkMomentRepeatBySendOK_momentId:" + moment.getMomentId());
                    if (MomentUtils.isMomentRemovable(moment)) {
                        // The first removable copy gets status 16, the new server id and the
                        // current time in seconds. A delete (op 1) is then requested for that id,
                        // pending moments are resent, and listeners hear onMomentRepeatRemoved. At
                        // most one copy is handled per call.
                        moment.setStatus(16);
                        moment.setMomentId(momentId);
                        moment.setTimestamp(System.currentTimeMillis() / 1000L);
                        momentDb.updateMoment(moment);
                        requestSnsObjectOpt(momentId, 1, 0L, "", 0L);
                        resendMoments();
                        dispatchToListeners(new AsyncCallbackTask() {
                            @Override
                            public void notifyListener(CallbackMarker listener) throws Exception {
                                MomentCallback cb = (MomentCallback) listener;
                                if (cb != null) {
                                    cb.onMomentRepeatRemoved(clientId);
                                }
                            }
                        });
                        return result;
                    }
                }
                return result;
            }
            result = false;
        } else {
            result = false;
        }
        return result;
    }

    void onObjectDetailRefresh(int mRet, String mErrorMsg, String strId, SnsObject mSnsObject) {
        final N2ASNSDetail detail = new N2ASNSDetail();
        detail.mRet = mRet;
        detail.mErrorMsg = mErrorMsg;
        detail.strId = strId;
        detail.mSnsObject = mSnsObject;
        submitTask(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                dispatchToListeners(new AsyncCallbackTask() {
                    @Override
                    public void notifyListener(CallbackMarker listener) throws Exception {
                        ((MomentCallback) listener).onSnsObjectDetail(detail);
                    }
                });
                return true;
            }
        });
    }

    /**
     * Double-checked locking builds the executor once and rebuilds it if it has been shut down.
     * Because it is single-threaded, all submitted tasks run one after another in submission
     * order.
     */
    private static ExecutorService getSingleExecutor() {
        if (executor == null || executor.isShutdown()) {
            synchronized (SnsModule.class) {
                if (executor == null || executor.isShutdown()) {
                    executor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return executor;
    }

    /**
     * The Future from submit is dropped, so an exception thrown by a task is kept in that Future
     * and is never logged or rethrown.
     */
    static <TResult> void submitTask(java.util.concurrent.Callable<TResult> cable) {
        getSingleExecutor().submit(cable);
    }

    /**
     * Records the upload start time and the total size of an image upload,
     * so that it can be checked when the server responds.
     *
     * @param clientMsgId
     * @param nTotalLen
     */
    public final synchronized void updateUploadFileSize(String clientMsgId, long nTotalLen) {
        LogUtils.debug("SnsModule", "N2A_Begin_Upload_pcClientMsgId:" + clientMsgId + ",nTotalLen:" + nTotalLen);
        MomentDataManager snsDb = this.momentDb;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            WebproxyUploadimg uploadimg = snsDb.getUploadImg(clientMsgId);
            if (uploadimg != null) {
                uploadimg.setTime(currentTimeMillis);
                uploadimg.setFileSize(nTotalLen);
                snsDb.getWebproxyUploadimgDao().update(uploadimg);
            }
        } catch (Exception e) {
            LogUtils.debug("SnsModule", "updateWebproxyUploadimg_exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Only building the bean and choosing a route happen under the lock; the store updates run
     * later on the executor. Three routes exist: videos (qualityType 4), comment pictures, and all
     * other media.
     */
    public final synchronized void onMediaUploaded(final int iRet, final String clientMediaID,
                                                   String strOrgUrl, String strUrl, final String strThumbUrl, int qualityType) {

        LogUtils.debug("SnsModule", "N2A_SNS_Upload clientMediaID:" + clientMediaID
                + ",iRet:" + iRet + ",strUrl:" + strUrl);
        final SNSUploadBean snsUploadBean = new SNSUploadBean();
        snsUploadBean.iRet = iRet;
        snsUploadBean.clientMediaID = clientMediaID;
        snsUploadBean.strOrgUrl = strOrgUrl;
        snsUploadBean.strUrl = strUrl;
        snsUploadBean.strThumbUrl = strThumbUrl;
        if (qualityType == 4) {
            // video upload / transcoding result
            SnsModule.submitTask(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    // On success the original and output URLs are stored for the video found by
                    // this client id. On failure only its status is set to 13, which leaves the
                    // moment unsent.
                    if (snsUploadBean.iRet == 0) {
                        momentDb.updateVideoSnsUrl(snsUploadBean.clientMediaID, snsUploadBean.strOrgUrl, snsUploadBean.strUrl);
                    } else {
                        momentDb.updateMomentVideoStatus(snsUploadBean.clientMediaID, 13);
                    }
                    return true;
                }
            });
        } else if (!TextUtils.isEmpty(clientMediaID) && clientMediaID.indexOf("_comment") > 0) {
            // picture of a comment: the comment is sent after the upload
            snsUploadBean.clientMediaID = clientMediaID.substring(0, clientMediaID.indexOf("_comment"));
            SnsModule.submitTask(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    momentDb.updateCommentUpload(snsUploadBean);
                    return true;
                }
            });

        } else {
            // Every other media result goes, with the bean, to SnsModule$38 on the same executor.
            SnsModule.submitTask(new SnsModule$38(this, this, snsUploadBean));
        }
    }

    public final SyncKey handleSyncResponse(final int resultCode, SnsSyncResponse response, SyncKey requestKey) {
        final List<MomentCommentMine> list = new ArrayList<>();
        final int actionGroupSize;
        final int initFlag;
        final boolean isMore;
        final SyncKey nextKey;
        // Codes 0 and 207 are both processed. For any other code, nothing is stored, the returned
        // key is null, and listeners still receive the code with zero counts and an empty list.
        if (resultCode == 0 || resultCode == 207) {
            final List<CmdItem> listSnsObject = new ArrayList<>();
            final List<CmdItem> listSnsActionGroup = new ArrayList<>();
            //Based on the type of the returned data to add to their relevant lists
            for (CmdItem cmdItem : response.tCmdList.ptList) {
                // Command items with any other id are ignored.
                if (cmdItem.iCmdId == 45) {
                    listSnsObject.add(cmdItem);
                } else if (cmdItem.iCmdId == 46) {
                    listSnsActionGroup.add(cmdItem);
                }
            }

            initFlag = (int) response.iInitFlag;

            // isMore is true only when iInitFlag is 0. It is passed to syncActionGroups as its
            // isSync flag, so unread counting and the returned comment list happen only in that
            // mode.
            isMore = response.iInitFlag == 0L ? true : false;
            actionGroupSize = listSnsActionGroup.size();

            // Objects are stored before the new key is saved, so an interruption at that point
            // leaves the old key and the same data is synced again.
            saveSnsObjects(listSnsObject);

            //Get the eventual syncKey
            nextKey = (SyncKey) JavaCallC.BufferToObject("SyncKey", response.tKeyBuf.pcBuff);
            long nextKeyVal = getSyncKeyValue(nextKey);

            if (AppConfig.debug) {
                LogUtils.info("SnsSync", "syncKeyResponse,iInitFlag:" + initFlag + ",nextKey:" + nextKeyVal
                        + ",actionGroupSize: " + actionGroupSize + ",requestKey:" + getSyncKeyValue(requestKey)
                        + "," + ValueUtils.hasFlag(256L, response.iContinueFlag));
            }

            // With flag 0 the key goes to SyncDispatcher. In addition, when the request was made
            // with key value 0 and the answer has a non-zero one, that value is kept per account
            // under "sns_sync_key_first", which getSyncKey falls back to.
            if (initFlag == 0) {
                SyncDispatcher.saveSyncKey(nextKey);
                if (getSyncKeyValue(requestKey) == 0L && nextKeyVal != 0L) {
                    String universalUserName = core.getCurrentAccount().getUserName();
                    MingleConfig.getInstance().putLong2(universalUserName + "sns_sync_key_first", nextKeyVal);
                    MingleConfig.getInstance().commit();
                }
            } else {
                // For other flags a non-zero key is kept as text: flag 1 under
                // "<user>sns_sync_key_more", any other flag under "<user>sns_sync_user_key_more".
                // Example: flag 2 with key 42 stores "42" under the user key, which getSyncKey(2)
                // reads back as 42.
                if (nextKeyVal != 0L) {
                    String key_value = String.valueOf(nextKeyVal);

                    String universalUserName = core.getCurrentAccount().getUserName();
                    //Need to identify whether you have more data
                    if (initFlag == 1) {
                        MingleConfig.getInstance().putString2(universalUserName + "sns_sync_key_more", key_value);
                    } else {
                        MingleConfig.getInstance().putString2(universalUserName + "sns_sync_user_key_more", key_value);
                    }
                    MingleConfig.getInstance().commit();
                }

            }

            //SnsActionGroup Data processing
            List<MomentCommentMine> snsActions = syncActionGroups(listSnsActionGroup, isMore);
            if (!snsActions.isEmpty()) {
                list.addAll(snsActions);
            }
        } else {
            nextKey = null;
            actionGroupSize = 0;
            initFlag = 0;
            isMore = false;
        }

        // continueSync tells listeners that this round carried action groups, which they use to
        // decide whether to sync again.
        final boolean continueSync = actionGroupSize > 0;
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                ((MomentCallback) listener).onMineCommentsLoaded(resultCode, actionGroupSize, initFlag, isMore, continueSync, list);
            }
        });
        // The caller gets the decoded next key, or null when the code was neither 0 nor 207.
        return nextKey;
    }

    private static long getSyncKeyValue(SyncKey syncKey) {
        // Only the first entry of the key array counts. A null key, an empty array or a null first
        // entry gives 0, which handleSyncResponse treats as no key.
        if (syncKey != null && syncKey.ptKey.length > 0 && syncKey.ptKey[0] != null) {
            return syncKey.ptKey[0].iVal;
        }

        return 0;
    }

    /**
     * Handle Sns Objects data
     *
     * @param cmdItems data list
     */
    private void saveSnsObjects(List<CmdItem> cmdItems) {
        // The lookup combines the Status condition on 5 or 16 with the moment id. With no match the
        // object is stored with status 5 and the unread flag is raised by user name and room id. A
        // match whose status is not 16 only raises the flag for its union, and a status 16 match
        // is left alone.
        for (CmdItem cmdItem : cmdItems) {
            // Each item's buffer is decoded into an SnsObject, whose llId is the moment id looked
            // up below.
            SnsObject snsObject = (SnsObject) JavaCallC.BufferToObject("SnsObject", cmdItem.tCmdBuf.pcBuff);
            String momentId = snsObject.llId;
            WhereCondition cond = MomentDao.Properties.Status.in(5, 16);
            WhereCondition cond2 = MomentDao.Properties.MomentId.eq(momentId);

            Moment moment = momentDb.getMomentDao()
                    .queryBuilder().where(cond, cond2).build().unique();
            if (moment == null) {
                momentDb.saveSnsObject(snsObject, 5);
                momentDb.setUnreadFlag(snsObject.pcUsername, String.valueOf(snsObject.iRoomId));
            } else if (moment.getStatus().intValue() != 16) {
                momentDb.setUnreadFlag(null, moment.getUnionId());
            }
        }
    }

    /**
     * Handles the Action Groups data synchronized from the server
     *
     * @param cmdItems data list
     * @param isSync whether this is the initial sync
     */
    private List<MomentCommentMine> syncActionGroups(List<CmdItem> cmdItems, boolean isSync) {
        List<MomentCommentMine> resultSnsActions = new ArrayList<>();
        for (CmdItem cmdItem : cmdItems) {
            SnsActionGroup snsActionGroup = (SnsActionGroup) JavaCallC.BufferToObject("SnsActionGroup", cmdItem.tCmdBuf.pcBuff);
            // The same decoded description is read twice: newID is only tested for emptiness
            // before a moment is built, and strXml is parsed as the moment.
            String newID = ValueUtils.decodeUtf8(snsActionGroup.tObjectDesc.pcBuff, "");
            String strXml = ValueUtils.decodeUtf8(snsActionGroup.tObjectDesc.pcBuff, "");
            String strRefer = "";
            // Without a referred-object buffer, strRefer stays empty and its parse result decides
            // whether the old fields stay null.
            if(snsActionGroup.tReferObject.tObjectDesc.pcBuff!=null)
                strRefer = ValueUtils.decodeUtf8(snsActionGroup.tReferObject.tObjectDesc.pcBuff, "");
            Moment newObj = MomentXmlUtil.parseMoment(strXml);
            Moment oldObj = MomentXmlUtil.parseMoment(strRefer);

            String newMovementSmallURL = null;
            String newContent = null;
            String newUserName = null;
            String newNickName = null;
            String oldMomentID = null;
            String oldMomentImg = null;
            String oldContent = null;
            String oldUserName = null;
            String oldNickName = null;
            if (newObj != null) {
                newMovementSmallURL = newObj.getFirstImageSmallUrl();
                newContent = newObj.getContent();
                newUserName = newObj.getUserName();
                newNickName = newObj.getNickName();
            }

            if (oldObj != null) {
                oldMomentID = oldObj.getMomentId();
                oldMomentImg = oldObj.getFirstImageSmallUrl();
                oldContent = oldObj.getContent();
                oldUserName = oldObj.getUserName();
                oldNickName = oldObj.getNickName();
            }

            // Every record from sync is built with status 4, which deleteObjectOpt and
            // resendOptions later handle like a stored state.
            int status = 4;
            MomentCommentMine mainCm = MomentDataManager.buildCommentMine(snsActionGroup.llId, newMovementSmallURL, newContent, newUserName, newNickName,
                    oldMomentID, oldMomentImg, oldContent, oldUserName, oldNickName, snsActionGroup, status);

            // If the action's moment is not stored yet and a description came with it, a moment
            // built from the action is saved, so the record does not point to a missing moment.
            if (!momentDb.hasMoment(mainCm.getMomentId()) && !TextUtils.isEmpty(newID)) {
                Moment moment = MomentDataManager.buildMomentFromAction(snsActionGroup, newID, mainCm);
                if (moment != null) {
                    ArrayList<Moment> moments = new ArrayList<>();
                    moments.add(moment);
                    momentDb.saveMoments(moments);
                }
            }
            // 1 when the action does not belong to a union
            int noUnion = 0;
            String unionId = mainCm.getUnionId();
            // noUnion is 1 when the union id is empty or "0", and it chooses which unread counter
            // is read and written below.
            if (TextUtils.isEmpty(unionId) || "0".equals(unionId)) {
                noUnion = 1;
            }
            // Records missing user name, type, timestamp or client id are skipped completely: not
            // counted, not stored, not returned. A moment saved just above for them stays saved.
            if (mainCm.getUserName() == null || mainCm.getType() == null || mainCm.getTimestamp() == null || mainCm.getPcClientId() == null) {
                LogUtils.error("SnsModule", "syncSnsActionGroup Server Exception Id = " + snsActionGroup.llId + "  ClientId = " + snsActionGroup.pcClientId);
                continue;
            }

            // The count query looks for a stored record with the same user, type, timestamp and
            // client id. Because the record is inserted further down in this loop, the same action
            // delivered again is not counted twice.
            if (isSync) {
                String userName = mainCm.getUserName();
                int type = mainCm.getType();
                long timestamp = mainCm.getTimestamp();
                String pcClientId = mainCm.getPcClientId();
                WhereCondition userNameCon = MomentCommentMineDao.Properties.UserName.eq(userName);
                WhereCondition typeCon = MomentCommentMineDao.Properties.Type.eq(type);
                WhereCondition timestampCon = MomentCommentMineDao.Properties.Timestamp.eq(timestamp);
                WhereCondition pcClientIdCon = MomentCommentMineDao.Properties.PcClientId.eq(pcClientId);
                if (momentDb.getMomentCommentMineDao()
                        .queryBuilder().where(userNameCon, typeCon, timestampCon, pcClientIdCon).buildCount().count() == 0L) {
                    // Types 1, 4, 6 and 7 keep their own counter key, and every other type is
                    // counted under "2". Example: type 3 raises counter "2" of its union by one.
                    int messageType = 2;
                    if (mainCm.getType().intValue() == 1) {
                        messageType = 1;
                    } else if (mainCm.getType().intValue() == 7) {
                        messageType = 7;
                    } else if (mainCm.getType().intValue() == 6) {
                        messageType = 6;
                    } else if (mainCm.getType().intValue() == 4) {
                        messageType = 4;
                    }
                    String messageTypeKey = String.valueOf(messageType);
                    int unreadCount = momentDb.getUnreadNewCount(unionId, messageTypeKey, noUnion) + 1;
                    momentDb.setUnreadNewCount(unreadCount, unionId, messageTypeKey, noUnion);
                }
            }

            //Save to the database CommentMine table
            MomentDataManager snsDb = this.momentDb;
            if (mainCm != null) {
                // A reply to a comment (non-zero reply id) that has no nickname gets one in this
                // order: the contact's remark, the contact's nickname, the nickname on the stored
                // comment, and finally the reply user name.
                if (0L != mainCm.getReplyId().longValue() && TextUtils.isEmpty(mainCm.getReplyNickName())) {
                    UserInfo info = snsDb.core.getContactListModule().getUserInfo(mainCm.getReplyUserName());
                    if (info != null) {
                        snsDb.core.getContactModule();
                        String remarkName = ContactModule.getRemark(info.getUserName());
                        if (!TextUtils.isEmpty(remarkName)) {
                            mainCm.setReplyNickName(remarkName);
                        } else {
                            mainCm.setReplyNickName(info.getNickName());
                        }
                    } else {
                        MomentComment comment = snsDb.getCommentById(mainCm.getMomentId(), mainCm.getReplyId());
                        if (comment != null && !TextUtils.isEmpty(comment.getNickName())) {
                            mainCm.setReplyNickName(comment.getNickName());
                        } else {
                            mainCm.setReplyNickName(mainCm.getReplyUserName());
                        }
                    }
                }
                // insertOrReplace overwrites a record with the same key, so a redelivered action
                // updates the record instead of adding a second one.
                snsDb.getMomentCommentMineDao().insertOrReplace(mainCm);
            }
            // Records go back to the caller only in the initial-sync mode; otherwise they are just
            // stored.
            if(isSync)resultSnsActions.add(mainCm);
        }
        return resultSnsActions;
    }

    /**
     * Reminder Moment upload status to change
     *
     * @param clientId Moment ID
     */
    private void notifyUploadFinished(final String clientId) {
        // Tells listeners by client id that the moment's stored status changed. uploadMomentMedia
        // and sendMoment call this after a send starts.
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                MomentCallback cb = (MomentCallback) listener;
                if (cb != null) {
                    cb.onMomentStatusChanged(clientId);
                }
            }
        });
    }

    /**
     * Reminding that the publication failed
     *
     * @param moment
     */
    private void notifyMomentFailed(final Moment moment) {
        // Always reports with code -65535, which lets listeners tell this failure apart from
        // server codes passed to onMomentPublished.
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                MomentCallback cb = (MomentCallback) listener;
                if (cb != null) {
                    cb.onMomentPublished(false, -65535, moment);
                }
            }
        });
    }

    /**
     * resend committed comment
     * 重发 评论
     */
    public final int resendComments() {
        int commentStatus = 0;
        // Only comments at status 15 are retried. If there are none, 0 is returned.
        List<MomentComment> list = momentDb.getCommentsByStatus(15);
        if (!list.isEmpty()) {
            commentStatus = 0;
            for (int i = 0; i < list.size(); i++) {
                final MomentComment comment = list.get(i);
                // comments are only resent within 480 seconds of their creation
                if (comment.getTimestamp() + 480L > System.currentTimeMillis() / 1000L) {
                    LogUtils.debug("SnsModule", "resend sns comment clientMsgID:" + comment.getClientId());
                    // The return value is the result of the last comment actually resent;
                    // timed-out comments do not change it. For example, a failed resend followed
                    // by a timed-out comment returns that resend's -1.
                    commentStatus = resendComment(comment);
                } else {
                    LogUtils.debug("SnsModule", "resend sns comment timeout! clientMsgID:" + comment.getClientId());
                    // A timed-out comment gets status 13. The full moment is then read in the
                    // background, and listeners receive it with code -1 and the comment's type.
                    momentDb.updateCommentStatus(comment.getClientId(), 13);
                    dispatchTask(new Callable() {
                        @Override
                        public Object call() throws Exception {
                            return momentDb.getMomentFull(comment.getMomentId());
                        }

                    }, new AsyncTaskContinuation() {
                        @Override
                        public void notifyListener(Object resultFromThread, CallbackMarker listener) throws Exception {
                            Moment m = (Moment) resultFromThread;
                            MomentCallback cb = (MomentCallback) listener;
                            cb.onMomentChanged(-1, comment.getType().intValue(), m);
                        }

                    });
                }
            }

        }
        return commentStatus;
    }

    public final int resendOptions() {
        //重发 动态opt
        List<Moment> list = momentDb.queryMomentsByStatus(16);
        if (list != null) {
            AccountInfo user = core.getCurrentAccount();
            int userId = core.getAccountModule().getCurrentUserId();
            String userName = user.getUserName();
            for (Moment moment : list) {
                // Only moments posted by the current account are retried.
                if(moment.getUserName().equals(userName)) {
                    //只有当本人才执行
                    boolean isOptTag = true;
                    // A moment whose moment id still equals its client id, as createActivityMoment
                    // sets it before the server answers, and begins with the current user id gets
                    // no delete request.
                    if(moment.getMomentId().equals(moment.getClientId()) && moment.getMomentId().startsWith(String.valueOf(userId))) {
                        isOptTag = false;
                    }
                    if(isOptTag) {
                        LogUtils.error("SnsModule", "resendOpt_SNSObjectOpt_momentId:" + moment.getMomentId() + ",clientId:" + moment.getClientId() + ",userId:" + userId);
                        requestSnsObjectOpt(moment.getMomentId(), 1, 0L, "", 0L);
                    }
                }
            }
        }

        // Comments at 16 without a client id are deleted on the server again: type 2 through op 4
        // and type 1 through op 5, both via snsObjectOpt and deleteComment. Other types are left
        // as they are.
        List<MomentComment> commentList = momentDb.getCommentsByStatus(16);
        if (commentList.size() > 0) {
            for (MomentComment comment : commentList) {
                if (TextUtils.isEmpty(comment.getClientId())) {
                    if (2 == comment.getType().intValue()) {
                        snsObjectOpt(comment.getMomentId(), 4, comment.getCommentId().longValue());
                    } else if (1 == comment.getType().intValue()) {
                        snsObjectOpt(comment.getMomentId(), 5, comment.getCommentId().longValue());
                    }

                }
            }
        }

        MomentDataManager snsDb = this.momentDb;
        WhereCondition statusCon = MomentCommentMineDao.Properties.Status.eq(16);
        List<MomentCommentMine> mineList = snsDb.getMomentCommentMineDao().queryBuilder().where(statusCon).build().list();
        // Comment-mine records at 16 that have a client id are deleted again through op 6, with
        // delete type 0 for union records and 1 for records with no union ("0" or empty). The
        // method always returns 0.
        if (!mineList.isEmpty()) {
            for (MomentCommentMine commentMine : mineList) {
                if (!TextUtils.isEmpty(commentMine.getClientId())) {
                    if (!"0".equals(commentMine.getUnionId()) && !TextUtils.isEmpty(commentMine.getUnionId())) {
                        deleteObjectOpt(commentMine.getMomentId(), 6, commentMine.getCommentId().longValue(), commentMine.getPcClientId(), 0L);
                    } else {
                        deleteObjectOpt(commentMine.getMomentId(), 6, commentMine.getCommentId().longValue(), commentMine.getPcClientId(), 1L);

                    }
                }
            }
        }
        return 0;
    }

    public final void saveMoment(Moment moment) {
        // Derived fields are filled before saving, and the activities row stored with the moment
        // is the one attached to moment.momentActivities.
        MomentUtils.fillMomentInfo(moment);
        momentDb.saveMoment(moment);
        momentDb.saveMomentActivities(moment.momentActivities);
    }

    /**
     * Create the activities in progress moment
     *
     * @param unionId    group id
     * @param activityId activities id
     * @param content    content format, filled with the group name
     */
    public final void createActivityMoment(String unionId, String activityId, String content) {
        final String pUnionId = unionId;
        final String pContent = content;
        final String pActivityId = activityId;

        // Runs on a bolts background thread. Nothing is saved or sent unless both the activity
        // detail and the union are found, in which case the task yields -1.
        bolts.Task.callInBackground(new ResultTask(pActivityId) {
            @Override
            protected Object doInBackground(Object activityId) {
                String aid = (String) activityId;
                ActivitiesDetail aDetail = CoreModuleHolder.getInstance().getActivityModule().getDetail(aid);
                UnionInfo uInfo = MomentUtils.getUnionById(pUnionId);
                Integer iRet;
                if(aDetail != null && uInfo != null) {
                    String temClientId = MomentUtils.newClientId();

                    Moment moment = new Moment();
                    moment.setClientId(temClientId);
                    // Until the server answers, the moment id is the locally made client id;
                    // resendOptions relies on this when it skips unsent moments.
                    moment.setMomentId(temClientId);
                    moment.setUnionId(pUnionId);
                    // content is used as a format string with the union's chat-room name as its
                    // only argument.
                    moment.setContent(String.format(pContent, uInfo.getPcChatRoomName()));
                    moment.setType(1);
                    moment.setPrivacy(0);

                    moment.setActivityId(aid);

                    MomentActivities activities = new MomentActivities();
                    activities.setActivityId(aid);
                    activities.setMomentid(moment.getMomentId());
                    activities.setType(1);
                    activities.setBeginTime(aDetail.getIBeginTime());
                    activities.setTitle(aDetail.getTTopic());

                    moment.momentActivities = activities;

                    saveMoment(moment);

                    // Saved before it is sent, so sendMoment finds the stored row by client id.
                    // Any media step is skipped because this moment has none.
                    sendMoment(moment);

                    iRet = 0;
                } else {
                    iRet = -1;
                }

                return iRet;
            }
        });
    }

    /**
     * Upload media of moment
     *
     * @param moment Moment Object
     *
     * @return 0: success, -1: failed, 207: flow control
     */
    public final int uploadMomentMedia(Moment moment) {
        int iRet = 0;
        if (null == moment) {
            return -1;
        }
        // This flag becomes false as soon as any image or the video still needs uploading. The
        // moment is then stored at status 11, and the post waits for the upload callbacks instead
        // of being sent now.
        boolean continueSend = true;
        //Upload image data and modify the url
        List<MomentMedia> mImages = momentDb.getMomentMedias(moment.getMomentId());
        if (mImages != null && !mImages.isEmpty()) {
            for (MomentMedia m : mImages) {
                // Media at status 12, or with no client id, count as uploaded. Any other item is
                // set to 11 and uploaded again. Example: three images at statuses 12, 12 and 13
                // upload only the third and keep the post waiting.
                if (12 != m.getStatus().intValue() && !TextUtils.isEmpty(m.getClientId())) {
                    continueSend = false;
                    momentDb.updateMediaStatus(m.getMediaId(), 11);
                    String sourceFilePath = m.getUrlBig();
                    LogUtils.debug("SnsModule", "snsUploadMedia filePath:" + m.getFilePath() + ",sourceFilePath:" + sourceFilePath);
                    Log.i("N2A_SNSUpload", "N2A_SNSUploadStart -- pcClientMsgId = " + m.getMediaId());
                    WebProxyManager.uploadImage(m.getMediaId(), m.getFilePath(), sourceFilePath, null, m.getType().intValue(), m.getQualityType().intValue());
                }
            }
            if (continueSend) {
                // The media list is attached to the moment only when every image is done, so the
                // post XML built in sendMoment includes their URLs.
                moment.medias = mImages;
            }
        }
        //Upload video data and modify the url
        final MomentVideo mVideo = momentDb.getMomentVideo(moment.getMomentId());
        // An unsent video is set to status 11 with a fresh timestamp before its uploads start;
        // either upload's failure callback sets it to 13 by client id.
        if (mVideo != null && !mVideo.isSendOK()) {
            continueSend = false;
            mVideo.setStatus(11);
            mVideo.setTimestamp(System.currentTimeMillis() / 1000L);
            momentDb.updateMomentVideo(mVideo);
            // The thumbnail is uploaded only when its local file exists and no thumbnail URL is
            // stored yet, so a retry does not upload it twice.
            if (FileUtils.existsByPath(mVideo.getThumbpath()) && TextUtils.isEmpty(mVideo.getThumburl())) {
                LogUtils.debug("SnsModule", "snsUploadVideo_thumbByStart");
                Log.i("N2A_SNSUpload", "N2A_SNSUploadVideo_thumbStart -- Thumbpath = " + mVideo.getThumbpath() + "momentId:" + mVideo.getMomentid());
                AwsUploadRequester.requestAndUpload(mVideo.getMomentid(), new File(mVideo.getThumbpath()), 13, new AwsUploadRequester.SnsUploadRequestCallback() {
                    @Override
                    public void onResponse(int retCode, int retType, String url, String clientId) {
                        boolean bRet = retCode == 0;
                        if (bRet) {
                            //Upload small picture success
                            momentDb.updateVideoSnsUrl(clientId, null, url);
                            mVideo.setTimestamp(System.currentTimeMillis() / 1000);
                            momentDb.updateMomentVideo(mVideo);
                        } else {
                            //Upload small picture failure
                            momentDb.updateMomentVideoStatus(clientId, 13);
                        }
                    }
                });
            }
            // A video that already has an uploaded URL skips the upload and goes straight to
            // transcoding; otherwise the file is uploaded first.
            if (!TextUtils.isEmpty(mVideo.getUrl())) {
                //Call Transcoder
                createTranscodeJob(mVideo.getMomentid(), mVideo.getUrl());
            } else {
                LogUtils.debug("SnsModule", "snsUploadVideo_videoByStart");
                Log.i("N2A_SNSUpload", "N2A_SNSUploadVideoStart -- Filepath = " + mVideo.getFilepath() + "momentId:" + mVideo.getMomentid());
                AwsUploadRequester.requestAndUpload(mVideo.getMomentid(), new File(mVideo.getFilepath()), 15, new AwsUploadRequester.SnsUploadRequestCallback() {
                    @Override
                    public void onResponse(int retCode, int retType, String url, String clientId) {
                        boolean bRet = retCode == 0;
                        if (bRet) {
                            momentDb.updateVideoSnsUrl(clientId, url, null);
                            mVideo.setTimestamp(System.currentTimeMillis() / 1000);
                            momentDb.updateMomentVideo(mVideo);
                        } else {
                            momentDb.updateMomentVideoStatus(clientId, 13);
                        }
                    }
                });
            }
        }

        //The data upload is complete, so you can send the moment
        if (continueSend) {
            iRet = sendMoment(moment);
        } else {
            moment.setStatus(11);
            // The moment's own timestamp is kept, so the 480-second resend window in resendMoments
            // still counts from its creation.
            momentDb.updateMomentByClientId(moment.getClientId(), moment.getStatus().intValue(), moment.getTimestamp().longValue());
        }

        notifyUploadFinished(moment.getClientId());
        // Returns 0 while uploads are still running, or sendMoment's code when the post was sent.
        return iRet;
    }

    /**
     * Send moment Request
     *
     * @param moment Moment Object
     * @return 0: success, -1: failed, 207: flow control
     */
    final int sendMoment(Moment moment) {
        if (null == moment) {
            return -1;
        }
        int iRet = -1;
        boolean enablePush = true;
        if (pendingMoments == null) {
            pendingMoments = new ArrayList<>();
        }
        // A moment id already in the list means its post is in flight; the call returns -1 without
        // touching the store.
        for (int idx = 0, size = pendingMoments.size(); idx < size; idx++) {
            Moment m = pendingMoments.get(idx);
            //Check whether the moment is already being sent
            if (!TextUtils.isEmpty(m.getMomentId()) && m.getMomentId().equals(moment.getMomentId())) {
                enablePush = false;
                break;
            }
        }
        if (enablePush) {
            pendingMoments.add(moment);
        }

        if (!enablePush) { //重复发送
            return -1;
        }

        String strXml = MomentXmlUtil.buildPostXml(moment);
        if (TextUtils.isEmpty(strXml)) {
            // If no post XML can be built, the moment is stored as 13 with the current time and
            // reported through the failure notice.
            momentDb.updateMomentByClientId(moment.getClientId(), 13, System.currentTimeMillis() / 1000L);
            notifyMomentFailed(moment);
            return -1;
        }
        Moment oldMoment = momentDb.getMomentByClientId(moment.getClientId());
        //If the moment has already been deleted, drop it locally
        if (oldMoment != null && 16 == oldMoment.getStatus().intValue()) {
            momentDb.deleteMomentData(oldMoment);
            iRet = -1;
        } else {
            // When the user is not logged in, iRet stays -1 and the failure branch below records
            // it.
            if (MomentUtils.isLogined()) {
                iRet = postMomentRequest(moment, strXml);
            }
            // On 0 the status is set to 11 only on the object, since postMomentRequest already
            // stored 11; the moment stays pending until its answer is handled. On 207 nothing is
            // changed and the moment stays pending.
            if (0 == iRet) {
                moment.setStatus(11);
                notifyUploadFinished(moment.getClientId());
                return iRet;
            } else if (207 == iRet) {
                return iRet;
            } else {
                // Any other code is mapped to a stored status by MomentUtils.mapUploadStatus. The
                // moment is taken out of the pending list so it can be sent again, and listeners
                // get the failure notice.
                moment.setStatus(MomentUtils.mapUploadStatus(iRet));
                //删除 pendingMoment
                removeFromPending(moment.getMomentId());
                notifyMomentFailed(moment);
            }
            momentDb.updateMomentByClientId(moment.getClientId(), moment.getStatus().intValue(), System.currentTimeMillis() / 1000L);
        }
        return iRet;
    }

    private int postMomentRequest(final Moment moment, String strXml) {
        int iRet;
        if (TextUtils.isEmpty(strXml)) {
            iRet = -1;
        } else {
            final String pClientId = moment.getClientId();

            // When two or more stored moments share this client id, one removable copy is deleted
            // and 207 is returned without sending, so sendMoment leaves the moment pending.
            if (checkMomentRepeatBySending(pClientId)) {
                return 207;
            }

            String[] userlist = moment.atUserArr;
            SnsPostRequest snsPostRequest = new SnsPostRequest();
            // getBytes uses the platform default charset, which is UTF-8 on Android, and iLen must
            // match the byte count, not the string length.
            snsPostRequest.tObjectDesc.pcBuff = strXml.getBytes();
            snsPostRequest.tObjectDesc.iLen = snsPostRequest.tObjectDesc.pcBuff.length;
            if (userlist != null && userlist.length > 0) {
                int length = userlist.length;
                snsPostRequest.iWithUserListCount = (length);
                SKBuiltinString_t[] at_str_t = new SKBuiltinString_t[length];
                for (int idx = 0; idx < length; idx++) {
                    at_str_t[idx] = new SKBuiltinString_t();
                    at_str_t[idx].pcBuff = userlist[idx];
                }
                snsPostRequest.ptWithUserList = (at_str_t);
            }
            snsPostRequest.iViewPrice = moment.getIViewPrice().intValue();
            snsPostRequest.llReferId = moment.getIReferId();
            snsPostRequest.pcClientId = (pClientId);
            snsPostRequest.iPrivacy = (moment.getPrivacy().intValue());
            // Tag ids and tag JSON are joined with "⑥" and split by position. A custom tag has id
            // "0" and sends its JSON, while a known tag sends an empty string with its id.
            // Example: ids "0⑥57" with two JSON entries send the first JSON and "".
            if (moment.getITagCount().intValue() > 0) {
                String[] tagids = moment.getPllTagId().split("⑥"); //标签id列表
                String[] tagjsons = moment.getPcTagJson().split("⑥"); //标签json列表

                SKBuiltinString_t[] tags = new SKBuiltinString_t[tagids.length];
                for (int idx = 0; idx < tagids.length; idx++) {
                    tags[idx] = new SKBuiltinString_t();
                    if ("0".equals(tagids[idx])) {//无标签id则为 自定义tag
                        tags[idx].pcBuff = tagjsons[idx];
                    } else {
                        tags[idx].pcBuff = "";
                    }
                }
                snsPostRequest.iTagCount = (moment.getITagCount().intValue());
                snsPostRequest.pllTagId = (tagids);
                snsPostRequest.ptTag = (tags);
            } else if (!TextUtils.isEmpty(moment.getUnionId())) {
                snsPostRequest.iRoomId = (Long.parseLong(moment.getUnionId()));
            }

            if(!TextUtils.isEmpty(moment.getActivityId())) {
                snsPostRequest.llActivityId = (moment.getActivityId());
            }
            if(!TextUtils.isEmpty(moment.getGroupId())) {
                // Several group ids are joined with "\r" and each becomes one SnsGroup entry.
                String[] groupIds = moment.getGroupId().split("\r");
                if(groupIds.length > 0) {
                    SnsGroup[] snsGroups = new SnsGroup[groupIds.length];
                    for(int idx = 0; idx < groupIds.length; idx++) {
                        SnsGroup item_group = new SnsGroup();
                        item_group.llGroupId = (groupIds[idx]);
                        snsGroups[idx] = item_group;
                    }
                    snsPostRequest.iGroupCount = (snsGroups.length);
                    snsPostRequest.ptGroupIds = (snsGroups);
                }
            }

            LogUtils.error("SnsModule", "snsPostRequest.llReferId:"+snsPostRequest.llReferId);
            // Stored as sending before the request goes out: the answer is handled on another
            // thread, may come before sendRequest returns, and stores the outcome.
            momentDb.updateMomentByClientId(pClientId, 11, System.currentTimeMillis() / 1000L);
            // The value returned by sendRequest is what sendMoment checks. The answer goes to
            // onPostResponse, and a null response is reported as -1 with the request's client id
            // and an empty SnsObject.
            iRet = ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsPost, snsPostRequest, new ResponseCallback() {
                @Override
                public void onResponse(int retCode, String errMsg, int cmdId, Object response) {
                    SnsPostResponse userResponse = (SnsPostResponse) response;
                    if (userResponse != null) {
                        onPostResponse(retCode, userResponse.pcClientId, userResponse.tSnsObject);
                    } else {
                        onPostResponse(-1, pClientId, new SnsObject());
                    }

                }
            });
        }
        return iRet;
    }

    /**
     * 图片上传，评论中的图片
     *
     * @param comment
     */
    static int uploadCommentPic(MomentComment comment) {
        CommentPicBean commentPicBean = null;
        try {
            // Malformed picture JSON leaves the bean null, and the method then returns -1 without
            // uploading anything.
            commentPicBean = parseCommentPic(comment.getPcImg());
        } catch (Exception e) {
        }

        int iRet = -1;
        if (commentPicBean != null) {
            String sourceFilePath = commentPicBean.url;
            LogUtils.debug("SnsModule", "snsUploadMedia filePath:" + commentPicBean.thumburl + ",sourceFilePath:" + sourceFilePath);
            // The "_comment" suffix lets onMediaUploaded route the result to the comment instead
            // of to a moment's media.
            String strClientId = comment.getClientId() + "_comment";
            int type = 2;
            // The type defaults to 2 when the bean's type text is not a number.
            try {
                type = Integer.parseInt(commentPicBean.type);
            } catch (Exception e) {
            }
            Log.i("N2A_SNSUpload", "N2A_SNSUploadStart -- pcClientMsgId = " + strClientId);
            WebProxyManager.uploadImage(strClientId, commentPicBean.thumburl, sourceFilePath, null, type, commentPicBean.qualityType.intValue());
            iRet = 0;
        }
        return iRet;
    }

    /**
     * 调用转码服务
     *
     * @return false if no source path is given, true once the request was sent
     */
    final boolean createTranscodeJob(final String clientId, String sourceFilePath) {
        if (TextUtils.isEmpty(sourceFilePath)) {
            return false;
        }
        LogUtils.debug("SnsModule", "snsCreateTranscoderJobRequest");
        // The URL prefix is removed so the transcoder gets the object name.
        String path = MomentUtils.stripUrlPrefix(sourceFilePath);

        CreateTranscoderJobRequest createTranscoderJobRequest = new CreateTranscoderJobRequest();
        createTranscoderJobRequest.pcInputObjectName = (path);
        ApiManager.getInstance().sendRequest(NetCmd.MM_CreateTranscoderJob, createTranscoderJobRequest, new ResponseCallback() {
            @Override
            public void onResponse(int retCode, String errMsg, int cmdId, Object response) {
                CreateTranscoderJobResponse createTranscoderResponse = (CreateTranscoderJobResponse) response;
                // A null response is reported as a video failure (status 13 through
                // onMediaUploaded). An already-transcoded answer stores the returned output URL.
                if (createTranscoderResponse == null) {
                    onMediaUploaded(-1, clientId, null, null, null, 4);
                } else if (createTranscoderResponse.iIsTransed == 1L) {
                    //Already transcoded, the output address is returned
                    LogUtils.debug("SnsModule", "CreateTranscoder_iIsTransed:" + createTranscoderResponse.iIsTransed
                            + ",url:" + createTranscoderResponse.pcOutPutUrl);
                    onMediaUploaded(retCode, clientId, null, createTranscoderResponse.pcOutPutUrl, null, 4);
                } else {
                    LogUtils.debug("SnsModule", "CreateTranscoder_iIsTransed:" + createTranscoderResponse.iIsTransed
                            + ",ObjectName:" + createTranscoderResponse.pcInputObjectName);
                    // Otherwise the returned input object name is stored as the video's URL, and
                    // the output arrives later.
                    momentDb.updateMomentVideoUrls(clientId, createTranscoderResponse.pcInputObjectName, null, null);
                }
            }
        });
        // Returns true as soon as the request is handed to ApiManager; the code sendRequest
        // returns is not checked.
        return true;
    }

    /**
     * Request the details of a sns object
     *
     * @param snsObjectId
     */
    public final int requestSnsObjectDetail(final String snsObjectId) {
        // Returns -1 without sending when the user is not logged in; otherwise it returns
        // sendRequest's code, and the answer reaches listeners through onObjectDetailResponse.
        if (!MomentUtils.isLogined()) {
            return -1;
        }
        SnsObjectDetailRequest request = new SnsObjectDetailRequest();
        request.llId = snsObjectId;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsObjectDetail, request, new ResponseCallback() {
            @Override
            public void onResponse(int retCode, String errMsg, int cmdId, Object response) {
                SnsObjectDetailResponse userResponse = (SnsObjectDetailResponse) response;
                onObjectDetailResponse(retCode, errMsg, snsObjectId, userResponse != null ? userResponse.tObject : null);
            }
        });
    }

    /**
     * moment refresh
     *
     * @param maxId
     * @param iFlag
     * @return -1:未登录
     */
    public final int requestTimeLine(final String maxId, final long iFlag) {
        if (!MomentUtils.isLogined()) {
            return -1;
        }

        SnsTimeLineRequest request = new SnsTimeLineRequest();
        // Only the max id and flags vary: the first-page hash is empty, the min filter is "0" and
        // the last request time is 0 on every request.
        request.pcFirstPageMd5 = ("");

        request.llMaxId = (maxId);
        request.llMinFilterId = ("0");
        request.iLastRequestTime = (0L);
        request.iFlags = (iFlag);

        return ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsTimeLine, request, new ResponseCallback() {
            @Override
            public void onResponse(int retCode, String errMsg, int cmdId, Object response) {
                // maxId and iFlag are captured so the handler knows which page this answer belongs
                // to.
                onTimeLineResponse(retCode, errMsg, maxId, (SnsTimeLineResponse) response, iFlag);
            }
        });
    }

    /**
     * Resend error state moment comment
     *
     * @param comment
     * @return <0 failed,0 success
     */
    public final int resendComment(final MomentComment comment) {
        int commentStatus = -1;
        // A like, or an award comment that also likes (type 7 with iAwardLike 1), first removes
        // the user's stored like on the moment, so saving it again does not leave two.
        if (1 == comment.getType().intValue()
                || (comment.getType().intValue() == 7 && comment.getIAwardLike().intValue() == 1)) {//点赞或者打赏
            AccountInfo user = core.getAccountModule().getCurrentAccount();
            if (user == null) {
                return commentStatus;
            }
            MomentComment mc = momentDb.getCommentByUser(comment.getMomentId(), user.getUserName());
            if (mc != null) {
                momentDb.deleteCommentsByUser(comment.getMomentId(), user.getUserName());
            }
        }
        if (MomentUtils.isLogined()) {
            // sendComment is called with isThumb true, so a picture comment at status 11, 13 or 15
            // starts its upload and counts as 0.
            commentStatus = sendComment(comment, true);
        }

        if (commentStatus == 0) {
            // The status is set on the comment object that saveCommentByClientId stores below.
            comment.setStatus(11);
        } else {
            comment.setStatus(15);
        }

        final Moment moment = momentDb.getMoment(comment.getMomentId(), true);
        if (null != moment) {
            if (1 == comment.getType().intValue()
                    || (comment.getType().intValue() == 7 && comment.getIAwardLike().intValue() == 1)) {
                // The number returned by saveCommentByClientId is added to the like count, and the
                // like flag is set. A type 2 comment adds it to the comment count instead. If the
                // moment is not stored, the comment is not saved here.
                moment.setLikeCount(momentDb.saveCommentByClientId(comment) + moment.getLikeCount().intValue());
                moment.setLikeFlag(1);
                momentDb.updateMomentLike(moment.getMomentId(), moment.getLikeCount(), moment.getLikeFlag());
            } else if (2 == comment.getType().intValue()) {
                moment.setCommentCount(momentDb.saveCommentByClientId(comment) + moment.getCommentCount().intValue());
                momentDb.updateMomentCommentCount(moment.getMomentId(), moment.getCommentCount());
            }
        }
        return commentStatus;
    }

    /**
     * 发送评论请求
     *
     * @param comment
     * @param isThumb
     * @return 0成功 -1失败
     */
    private int sendComment(final MomentComment comment, final boolean isThumb) {
        int commentStatus = 0;

        // A picture comment in one of these statuses is not sent here. Its picture is uploaded in
        // the background, the call returns 0, and the comment is handled after the upload through
        // onMediaUploaded.
        if (!TextUtils.isEmpty(comment.getPcImg()) && isThumb &&
                (comment.getStatus().intValue() == 11
                || comment.getStatus().intValue() == 13
                || comment.getStatus().intValue() == 15)) {
            //上传图片中评论
            bolts.Task.callInBackground(new java.util.concurrent.Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    return uploadCommentPic(comment);
                }
            });
        } else if (comment == null) {
            commentStatus = -1;
        } else {
            SnsCommentRequest request = new SnsCommentRequest();
            if (comment.getAtUser() != null && comment.atUsers.length > 0) {
                int length = comment.atUsers.length;
                SKBuiltinString_t[] at_str_t = new SKBuiltinString_t[length];
                for (int idx = 0; idx < length; idx++) {
                    SKBuiltinString_t item_str = new SKBuiltinString_t();
                    item_str.pcBuff = (comment.atUsers[idx]);
                    at_str_t[idx] = item_str;
                }
                request.ptWithUserList = at_str_t;
                request.iWithUserListCount = (length);
            }
            SnsAction snsAction = new SnsAction();

            snsAction.pcFromUsername = (comment.getUserName());
            snsAction.pcFromNickname = (comment.getNickName());
            snsAction.iReplyCommentId = (comment.getReplyId().intValue());
            snsAction.pcToUsername = (comment.getReplyUserName());
            snsAction.pcToNickname = (comment.getReplyNickName());
            // An award comment that also likes is sent with action type 1, the like type; other
            // comments keep their own type.
            if(comment.getType().intValue() == 7 && comment.getIAwardLike().intValue() == 1){
                snsAction.iType =(1L);
            }else{
                snsAction.iType =(comment.getType().intValue());
            }
            snsAction.iSource =(0L);
            snsAction.iCreateTime =(comment.getTimestamp());
            snsAction.pcContent =(comment.getContent());
            snsAction.iCommentId =(comment.getCommentId().intValue());
            snsAction.cIsNotRichText =(0);//0 富文本 1 非富文本
            snsAction.pcImg = (comment.getPcImg());//图片

            SnsActionGroup snsActionGroup = new SnsActionGroup();
            snsActionGroup.llId =(comment.getMomentId());
            snsActionGroup.llParentId =("0");
            snsActionGroup.pcClientId =(comment.getClientId());
            snsActionGroup.tCurrentAction =(snsAction);

            request.tAction =(snsActionGroup);
            request.pcClientId =(comment.getClientId());

            // These values are captured for the response handler, which re-reads the moment and
            // notifies listeners through onCommentResponse.
            final String clientId = comment.getClientId();
            final String momentId = comment.getMomentId();
            final int commentType = comment.getType();
            // The return value is sendRequest's code; the comment's stored status is set by the
            // caller.
            commentStatus = ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsComment, request, new ResponseCallback() {
                @Override
                public void onResponse(int retCode, String errMsg, int cmdId, Object response) {
                    SnsCommentResponse userResponse = (SnsCommentResponse) response;
                    if (userResponse != null) {
                        onCommentResponse(retCode, clientId, momentId, commentType, userResponse.tSnsObject,
                                comment.getCommentId(), comment);
                    } else {
                        onCommentResponse(-1, clientId, momentId, commentType, new SnsObject(),
                                comment.getCommentId(), comment);
                    }
                }
            });
        }
        return commentStatus;
    }

    /**
     * 发表评论
     * @param comment  评论对象
     * @param snsCommentCallback  回调
     * @return
     */
    public final int sendCommentWithCallback(final MomentComment comment, final ResultCallback<SnsCommentResponse> snsCommentCallback){
        // Builds the same action as sendComment, plus the award count. It does not check login or
        // store the comment, and the result reaches the given ResultCallback instead of the
        // listeners.
        SnsCommentRequest request = new SnsCommentRequest();
        if (comment.getAtUser() != null && comment.atUsers.length > 0) {
            int length = comment.atUsers.length;
            SKBuiltinString_t[] at_str_t = new SKBuiltinString_t[length];
            for (int idx = 0; idx < length; idx++) {
                SKBuiltinString_t item_str = new SKBuiltinString_t();
                item_str.pcBuff = (comment.atUsers[idx]);
                at_str_t[idx] = item_str;
            }
            request.ptWithUserList = at_str_t;
            request.iWithUserListCount = length;
        }
        SnsAction snsAction = new SnsAction();
        snsAction.pcFromUsername = (comment.getUserName());
        snsAction.pcFromNickname = (comment.getNickName());
        snsAction.iReplyCommentId =(comment.getReplyId().intValue());
        snsAction.pcToUsername =(comment.getReplyUserName());
        snsAction.pcToNickname =(comment.getReplyNickName());
        if(comment.getType().intValue() == 7 && comment.getIAwardLike().intValue() == 1){
            snsAction.iType =(1L);
        } else{
            snsAction.iType =(comment.getType().intValue());
        }
        snsAction.iSource =(0L);
        snsAction.iCreateTime =(comment.getTimestamp());
        snsAction.pcContent =(comment.getContent());
        snsAction.iCommentId =(comment.getCommentId().intValue());
        snsAction.cIsNotRichText =(0);//0 富文本 1 非富文本
        snsAction.pcImg =(comment.getPcImg());//图片
        snsAction.iAwardCount = (comment.getIAwardCount().intValue());//打赏数

        SnsActionGroup snsActionGroup = new SnsActionGroup();
        snsActionGroup.llId =(comment.getMomentId());
        snsActionGroup.llParentId =("0");
        snsActionGroup.pcClientId =(comment.getClientId());
        snsActionGroup.tCurrentAction =(snsAction);

        request.tAction =(snsActionGroup);
        return ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsComment, request, new TransferCallback(snsCommentCallback) {
            @Override
            protected Object transfer(int retCode, String errMsg, int cmdId, Object response) {
                SnsCommentResponse snsCommentResponse = (SnsCommentResponse) response;
                // On success the returned object is stored as a moment with status 5. If the
                // stored copy has moment type 2, the new row keeps type 2 instead of the type
                // built from the server object.
                if (retCode == 0){
                    Moment momentFromServer = momentDb.buildMoment(snsCommentResponse.tSnsObject, 5);
                    if (momentFromServer != null ){
                        Moment old = momentDb.getMoment(momentFromServer.getMomentId(), true);
                        if (old != null && old.getIMomentType().intValue() == 2){
                            momentFromServer.setIMomentType(2);
                        }
                        momentDb.updateMoment(momentFromServer);
                    }
                }
                return snsCommentResponse;
            }
        });
    }

    /**
     * 操作请求
     * opType：操作
     * moment删除：1
     * 删除评论：4
     * 取消赞：5
     */
    public final int snsObjectOpt(String strId, int opType, long commentId) {
        int iRet = 0;
        // The id may be a moment id or a client id, so both lookups are tried before it is treated
        // as a media id.
        if (1 == opType) {
            Moment moment = momentDb.getMoment(strId, true);
            if (moment == null) {
                moment = momentDb.getMomentByClientId(strId);
            }
            if (null != moment) {
                String momentId = moment.getMomentId();
                // Moments at 13, 15 or 16, or removable ones, are only deleted locally, and no
                // request is sent.
                if (13 == moment.getStatus().intValue()
                        || 15 == moment.getStatus().intValue()
                        || 16 == moment.getStatus().intValue()
                        || MomentUtils.isMomentRemovable(moment)) {
                    momentDb.deleteMomentData(moment);
                } else {
                    // Moments at 12, 0, 5 or 4 lose their media files, comments and media rows and
                    // are stored at 16 before the request, so resendOptions can repeat it. Other
                    // statuses such as 11 skip this cleanup but still send the request.
                    if (12 == moment.getStatus().intValue()
                            || moment.getStatus().intValue() == 0
                            || 5 == moment.getStatus().intValue() || 4 == moment.getStatus().intValue()) {
                        List<MomentMedia> mediaList = momentDb.getMomentMedias(moment.getMomentId());
                        MomentVideo videoList = momentDb.getMomentVideo(moment.getMomentId());
                        MomentUtils.deleteMediaAsync(core.getDataCenter(), mediaList, videoList);
                        momentDb.deleteCommentsByMoment(moment.getMomentId());
                        momentDb.deleteMomentMedias(moment.getMomentId());
                        moment.setStatus(16); // 待操作状态
                        momentDb.saveMoment(moment);
                    }
                    LogUtils.error("SnsModule", "snsObjectOptDelMoment_SNSObjectOpt:" + momentId);
                    iRet = requestSnsObjectOpt(momentId, opType, commentId, "", 0L);
                }
            } else {
                LogUtils.error("SnsModule", "snsObjectOpt moment is null,momentId:" + strId + ",operatorType:" + opType + ",commentId:"
                        + commentId);
                // With no moment found, the id is treated as a media id. Media at 11 returns -1,
                // and media at 13 or 15 is deleted locally with no request. Any other status sends
                // op 1 for the media id, first storing status 16 for 12, 0, 5 or 4.
                MomentMedia media = momentDb.getMomentMediaByMediaId(strId);
                if (null == media) {// 删除的可能是媒体文件
                    LogUtils.error("SnsModule", "snsObjectOptDelMedia msg not found! strMediaID:" + strId);
                } else if (11 == media.getStatus().intValue()) {
                    iRet = -1;
                } else if (13 == media.getStatus().intValue()
                        || 15 == media.getStatus().intValue()) {
                    MomentDataManager snsDb = momentDb;
                    if (!TextUtils.isEmpty(strId)) {
                        WhereCondition mediaCon = MomentMediaDao.Properties.MediaId.eq(strId);
                        snsDb.getMomentMediaDao().queryBuilder().where(mediaCon).buildDelete().executeDeleteWithoutDetachingEntities();
                    }
                    ArrayList<MomentMedia> list = new ArrayList<MomentMedia>();
                    list.add(media);
                    MomentUtils.deleteMediaAsync(core.getDataCenter(), list, null);
                } else {
                    if (12 == media.getStatus().intValue() || media.getStatus().intValue() == 0
                            || 5 == media.getStatus().intValue() || 4 == media.getStatus().intValue()) {
                        media.setStatus(16);
                        momentDb.getMomentMediaDao().insertOrReplace(media);

                        ArrayList<MomentMedia> list = new ArrayList<MomentMedia>();
                        list.add(media);
                        MomentUtils.deleteMediaAsync(core.getDataCenter(), list, null);
                    }
                    LogUtils.debug("SnsModule", "snsObjectOptDelMedia_SNSObjectOpt:" + strId);
                    iRet = requestSnsObjectOpt(strId, opType, commentId, "", 0L);
                }
            }
        } else if (4 == opType || 5 == opType) {
            // 删除评论|点赞 strId为momentId  取消点赞只用于本人
            iRet = deleteComment(strId, opType, commentId, "");
        }
        return iRet;
    }

    /**
     * 删除评论|取消点赞
     */
    public final int deleteComment(String strId, int opType, long commentId, String clientId) {
        int iRet = -1;
        Moment moment = momentDb.getMoment(strId, true);
        if (moment == null) {
            moment = momentDb.getMomentByClientId(strId);
        }
        if (null != moment) {
            if (4 == opType) {
                // 删除评论操作
                MomentComment comment = momentDb.getCommentById(strId, commentId);
                if (null == comment) {
                    return 0;
                }
                // 更新Moment 评论数
                // The comment count is lowered before the status check, so it also drops for
                // comments removed only locally; a comment already at status 16 was counted off
                // when it was first deleted. A missing comment returns 0 with the count unchanged.
                if (16 != comment.getStatus().intValue()) {
                    moment.setCommentCount(moment.getCommentCount().intValue() - 1);
                    momentDb.updateMomentCommentCount(moment.getMomentId(), moment.getCommentCount());
                }
                // A comment at 13 or 15 never reached the server, so only its row is deleted and
                // no request is sent.
                if (13 == comment.getStatus().intValue() || 15 == comment.getStatus().intValue()) {
                    MomentDataManager snsDb = momentDb;
                    WhereCondition clientIdCon = MomentCommentDao.Properties.ClientId.eq(comment.getClientId());
                    snsDb.getMomentCommentDao().queryBuilder().where(clientIdCon).buildDelete().executeDeleteWithoutDetachingEntities();
                    return 0;
                }
                // A comment that reached the server or is still sending is marked 16 before the
                // request, so resendOptions can retry it. A comment already at 16 sends the
                // request again as it is.
                if (12 == comment.getStatus().intValue() || comment.getStatus().intValue() == 0
                        || 5 == comment.getStatus().intValue() || 4 == comment.getStatus().intValue()
                        || 11 == comment.getStatus().intValue()) {
                    comment.setStatus(16);
                    momentDb.updateComment(comment);
                }
            } else if (5 == opType) {
                // 取消赞操作
                moment.setLikeCount(moment.getLikeCount().intValue() - 1);
                moment.setLikeFlag(0);// 取消赞状态
                momentDb.updateMomentLike(moment.getMomentId(), moment.getLikeCount(), moment.getLikeFlag());
                AccountInfo user = core.getAccountModule().getCurrentAccount();
                if (user == null) {
                    return iRet;
                }
                MomentComment comment = momentDb.getCommentByUser(strId, user.getUserName());
                if (comment != null) {
                    // A like still being sent (status 11) returns -1 without a request.
                    if (11 == comment.getStatus().intValue()) {
                        return iRet;
                    }
                    if (13 == comment.getStatus().intValue() || 15 == comment.getStatus().intValue()) {
                        // For an award comment that never reached the server, the row is kept with
                        // status 12 and the like part cleared, because the award remains. A plain
                        // like is deleted.
                        if (comment.getType().intValue() == 7) {
                            comment.setStatus(12);
                            comment.setIAwardLike(0);
                            momentDb.replaceComment(comment);
                        } else {
                            momentDb.deleteCommentsByUser(comment.getMomentId(), user.getUserName());
                        }
                        return 0;
                    }
                    // For an award comment only the like part is cleared and the status stays; a
                    // plain like is marked 16.
                    if(comment.getType().intValue() == 7 && comment.getIAwardLike().intValue() == 1){
                        comment.setIAwardLike(0);
                    } else{
                        comment.setStatus(16);
                    }
                    MomentDataManager snsDb = momentDb;
                    if (comment != null && !TextUtils.isEmpty(comment.getMomentId())) {
                        WhereCondition momentIdCon = MomentCommentDao.Properties.MomentId.eq(comment.getMomentId());
                        WhereCondition userNameCon = MomentCommentDao.Properties.UserName.eq(comment.getUserName());
                        WhereCondition typeCon = MomentCommentDao.Properties.Type.eq(comment.getType());
                        // The stored row is found by moment, user and type, and its id is copied
                        // so update overwrites that row.
                        MomentComment storedComment = snsDb.getMomentCommentDao().queryBuilder().where(momentIdCon, userNameCon, typeCon).build().unique();
                        if (storedComment != null) {
                            comment.setId(storedComment.getId());
                            snsDb.getMomentCommentDao().update(comment);
                        }
                    }
                }
                LogUtils.debug("SnsModule", "snsObjectOptDelComment_cancel like_strId:" + strId);
            }
            // The request is sent only when no client id is given; otherwise the change stays
            // local and 0 is returned. If no moment is found, -1 is returned.
            if (TextUtils.isEmpty(clientId)) {
                iRet = requestSnsObjectOpt(strId, opType, commentId, clientId, 0L);
            } else {
                iRet = 0;
            }
        }
        return iRet;
    }

    /**
     * 删除所操作对象 【活动moment删除】
     */
    public final int deleteObjectOpt(String strId, int opType, long commentId, String clientId, long deleteType) {
        int iRet = 0;
        // With a client id, one comment-mine record is handled. A missing record returns 0, status
        // 11 returns -1, and 13 or 15 is deleted locally with no request. States 12, 0, 5 and 4
        // become 16 before the request.
        if (!TextUtils.isEmpty(clientId)) {//本地操作
            MomentCommentMine commentMine = momentDb.getCommentMineByClientId(clientId);
            if (null == commentMine) {
                return iRet;
            }
            if (11 == commentMine.getStatus().intValue()) {
                return -1;
            }
            if (13 == commentMine.getStatus().intValue()
                    || 15 == commentMine.getStatus().intValue()) {
                // 删除
                momentDb.deleteCommentMineByClientId(clientId);
                return iRet;
            }
            if (12 == commentMine.getStatus().intValue() || commentMine.getStatus().intValue() == 0
                    || 5 == commentMine.getStatus().intValue()
                    || 4 == commentMine.getStatus().intValue()) {
                momentDb.updateCommentMineStatus(clientId, 16);
            }
        } else {//网络操作类型
            QueryBuilder<MomentCommentMine> queryBuilder = momentDb.getMomentCommentMineDao().queryBuilder();
            // Without a client id every stored record of one kind is cleared: delete type 0
            // removes union records (id not "0") and any other type removes records with id "0".
            if (deleteType == 0L) {
                queryBuilder.where(MomentCommentMineDao.Properties.UnionId.notEq("0"));
            } else {
                queryBuilder.where(MomentCommentMineDao.Properties.UnionId.eq("0"));
            }
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        }
        // The request always uses op type 6, whatever opType was passed, and carries the delete
        // type.
        iRet = requestSnsObjectOpt(strId, 6, commentId, clientId, deleteType);
        return iRet;
    }

    /**
     * 请求 snsObject Op-网络请求
     */
    public final int requestSnsObjectOpt(final String strId, final int opType, final long commentId, final String clientId, final long deleteType) {
        int iRet = -1;
        if (!MomentUtils.isLogined()) {
            return iRet;
        }

        LogUtils.error("SnsModule", "requestSnsObjectOpt_momentId:" + strId
                + ",opType:" + opType + ",commentId:" + commentId + ",delType:" + deleteType);
        SnsObjectOpRequest request = new SnsObjectOpRequest();
        // Each request carries exactly one operation, so only the first result code is read from
        // the answer.
        SnsObjectOp[] ptOpList = new SnsObjectOp[1];
        SnsObjectOp item = new SnsObjectOp();
        item.llId = (strId);
        item.iOpType = (opType);
        // Op 6 sends the client id and delete type, and op 4 sends the comment id cast to int
        // together with the client id. Both are encoded by JavaCallC.ObjectToBuffer. Other op
        // types carry no extra data.
        if (opType == 6) {//删除操作,带上特殊的key标签
            SnsObjectOpDeleteActivity deleteActivity = new SnsObjectOpDeleteActivity();
            deleteActivity.pcClientId = clientId;
            deleteActivity.iType = deleteType;

            item.tExt.pcBuff = JavaCallC.ObjectToBuffer("SnsObjectOpDeleteActivity", deleteActivity);
            item.tExt.iLen = item.tExt.pcBuff.length;
        } else if (opType == 4) {//删除操作,带上特殊的key标签
            SnsObjectOpDeleteComment deleteComment = new SnsObjectOpDeleteComment();
            deleteComment.iCommentId = (int) commentId;
            deleteComment.pcClientId = (clientId);
            item.tExt.pcBuff = JavaCallC.ObjectToBuffer("SnsObjectOpDeleteComment", deleteComment);
            item.tExt.iLen = item.tExt.pcBuff.length;
        }

        ptOpList[0] = item;
        request.ptOpList = (ptOpList);
        request.iOpCount = (request.ptOpList.length);
        iRet = ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsObjectOp, request, new ResponseCallback() {
            @Override
            public void onResponse(int retCode, String errMsg, int cmdId, Object response) {
                SnsObjectOpResponse userResponse = (SnsObjectOpResponse) response;
                if (userResponse != null) {
                    int[] piOpRetList = userResponse.piOpRetList;
                    if (piOpRetList != null && piOpRetList.length > 0) {
                        int opRet = piOpRetList[0];
                        LogUtils.error("SnsModule", "N2A_SNS_ObjectOpt_strId:" + strId + ",iRet:" + opRet + ",iOpType:" + opType + ",nDelId:" + commentId
                                + ",pcClientId:" + clientId);
                        // Bulk op 6 deletes without a client id are not announced. Every other
                        // answer with a result code reaches onSnsObjectOpt through the executor,
                        // while a null response or empty result list reaches no listener.
                        if (opType != 6 || !TextUtils.isEmpty(clientId)) {
                            final SNSObjectOpt snsObjectOpt = new SNSObjectOpt();
                            snsObjectOpt.iRet = opRet;
                            snsObjectOpt.strId = strId;
                            snsObjectOpt.iOpType = opType;
                            snsObjectOpt.nDelId = commentId;
                            snsObjectOpt.pcClientId = clientId;

                            submitTask(new Callable<Boolean>() {
                                @Override
                                public Boolean call() {
                                    dispatchToListeners(new AsyncCallbackTask() {
                                        @Override
                                        public void notifyListener(CallbackMarker listener) throws Exception {
                                            ((MomentCallback) listener).onSnsObjectOpt(snsObjectOpt, opType);
                                        }
                                    });
                                    return true;
                                }
                            });
                        }
                    }
                }
            }
        });

        return iRet;
    }

    public final void loadSnsStatus(long nFlag, final boolean background) {
        List<UnionInfo> unionList = CoreModuleHolder.getInstance().getUnionModule().getAllUnions();
        List<GameRoomInfo> gameList = CoreModuleHolder.getInstance().getGameRoomModule().getAllGameRooms();
        // isTrue is true when the account has neither unions nor game rooms.
        final boolean isTrue = unionList.isEmpty() && gameList.isEmpty();
        // The unread flag is raised for the key given by nFlag before listeners hear the same
        // value as the session string.
        momentDb.updateUnreadFlagByTime(String.valueOf(nFlag), true);
        final String session = String.valueOf(nFlag);
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                MomentCallback cb = (MomentCallback) listener;
                if (cb != null) {
                    cb.onSnsStatusLoaded(session, isTrue, background);
                }

            }
        });

    }

    /**
     * Refresh Moment data cache
     */
    public final void refreshMomentCache() {
        // Only notifies; no stored data changes.
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                MomentCallback cb = (MomentCallback) listener;
                if (cb != null) {
                    cb.onMomentCacheRefresh();
                }
            }
        });
    }

    public final void saveTopPhotos(final List<String> paths) {
        if (paths == null || paths.size() == 0) {
            return;
        }
        for (String path : paths) {
            MomentDataManager snsDb = momentDb;
            // Empty paths and paths already stored are skipped. An insert error is logged for that
            // path only, and the loop goes on with the rest.
            if (!TextUtils.isEmpty(path) && !snsDb.hasTopPhoto(path)) {
                try {
                    MomentTopPhoto photo = new MomentTopPhoto();
                    photo.setImgPath(path);
                    photo.setTime(System.currentTimeMillis());
                    snsDb.getMomentTopPhotoDao().insert(photo);
                } catch (Exception e) {
                    LogUtils.error("SnsDBMng", "saveTopPhoto:" + e.getMessage());
                }
            }
        }
    }

    public final void removeFromPending(String momentId) {
        if (pendingMoments == null || TextUtils.isEmpty(momentId)) {
            return;
        }
        // The index loop keeps the size it read at the start, so the break after removal is needed
        // to avoid running past the shortened list.
        for (int idx = 0, size = pendingMoments.size(); idx < size; idx++) {
            if (momentId.equals(pendingMoments.get(idx).getMomentId())) {
                pendingMoments.remove(idx);
                break;
            }
        }
    }

    /**
     * resend the commit moment
     * 重发 提交moment
     */
    public final void resendMoments() {
        // The stack from momentDb.getMoments() is drained by pop, and the id array is sized to its
        // starting count, which is enough because each popped moment adds at most one id.
        if (momentDb.getMoments() == null || momentDb.getMoments().isEmpty()) {
            return;
        }
        int networkType = DeviceUtil.getNetworkType2(getAppContext());
        final String[] feedsIdsBack = new String[momentDb.getMoments().size()];
        int resendedCount = 0;
        while (!momentDb.getMoments().isEmpty()) {
            Moment bkMoment = momentDb.getMoments().pop();
            // Popped moments that are null, at status 16, or need a better network than the
            // current one are dropped without being put back.
            if (null == bkMoment || 16 == bkMoment.getStatus().intValue() || networkType < bkMoment.getNetwork().intValue()) {
                continue;
            }
            MomentDataManager snsDb = momentDb;
            Moment moment = snsDb.getMomentByClientId(bkMoment.getClientId());
            if (moment != null) {
                // The stored copy's read count is raised by one on each attempt, and the limit
                // check below uses it.
                moment.setReadCount(moment.getReadCount().intValue() + 1);
                snsDb.getMomentDao().update(moment);
            }
            momentDb.removeMoment(bkMoment);
            // -1：失败，0：成功 207流控
            int iRet = -1;
            // Only moments younger than 480 seconds are uploaded again, and older ones are stored
            // as 13. Example: created at 1000 and retried at 1450, 1480 > 1450, so it is sent.
            if ((bkMoment.getTimestamp() + 480L) > System.currentTimeMillis() / 1000L) {
                if (MomentUtils.isLogined()) {
                    iRet = uploadMomentMedia(bkMoment);
                }
            } else {
                LogUtils.debug("SnsModule", "resend sns moment timeout! clientMsgID:" + bkMoment.getClientId());
                momentDb.updateMomentByClientId(bkMoment.getClientId(), 13,
                        bkMoment.getTimestamp().longValue());
            }

            if (iRet == 0) {
                feedsIdsBack[resendedCount] = bkMoment.getClientId();
                resendedCount++;
            } else if (iRet < 0 && 6 <= (bkMoment.getReadCount().intValue() + 1)) {
                momentDb.updateMomentByClientId(bkMoment.getClientId(), 13, bkMoment.getTimestamp().longValue());
            }
        }
        // Listeners are notified only when a moment was resent, with the ids of those resent.
        if (resendedCount > 0) {
            final String[] resendedIds = Arrays.copyOf(feedsIdsBack, resendedCount);
            dispatchToListeners(new AsyncCallbackTask() {
                @Override
                public void notifyListener(CallbackMarker listener) throws Exception {
                    MomentCallback cb = (MomentCallback) listener;
                    if (cb != null) {
                        cb.onMomentsResending(resendedIds);
                    }
                }
            });
        }
    }

    /**
     * Checks the received moments against the own moments awaiting deletion;
     * matches are deleted on the server again and returned.
     *
     * @param deleteList
     */
    final List<SnsObject> removeSentMoments(List<SnsObject> deleteList) {
        // Returns null when there is no user name or no moment at status 16, and the page handlers
        // check for that before removing anything.
        String userName = core.getAccountModule().getCurrentAccount().getUserName();
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        List<Moment> cacheList = momentDb.queryMomentsByStatus(16);
        if (cacheList == null || cacheList.size() == 0) {
            return null;
        }
        List<SnsObject> list = new ArrayList<>();
        for (int idx = 0, size = deleteList.size(); idx < size; idx++) {
            SnsObject snsObject = deleteList.get(idx);
            String strXml = ValueUtils.decodeUtf8(snsObject.tObjectDesc.pcBuff, "");
            Moment moment = MomentXmlUtil.parseMoment(strXml);
            if (moment == null) {
                continue;
            }
            // Only objects posted by the current user that findMomentMatch pairs with a status 16
            // moment are acted on, and -1 means no pair.
            int retCode = MomentUtils.findMomentMatch(moment.getMomentId(), moment.getClientId(), cacheList);
            if (userName.equals(moment.getUserName()) && retCode != -1) {
                // For result 2 the local row found by client id takes the server's moment id and
                // stays at 16 with a fresh time, so later retries send the right id.
                if (retCode == 2) {
                    //Gets the momentId and preservation
                    Moment oldMoment = momentDb.getMomentByClientId(moment.getClientId());
                    if (oldMoment != null) {
                        oldMoment.setStatus(16);
                        oldMoment.setMomentId(moment.getMomentId());
                        momentDb.updateMomentByClientIdAndMomentId(oldMoment.getClientId(),
                                oldMoment.getMomentId(), oldMoment.getStatus().intValue(), System.currentTimeMillis() / 1000L);
                    }
                }
                LogUtils.debug("SnsModule", "checkExistDeleteMoment_SNSObjectOpt:" + snsObject.llId);
                // Each match gets a new delete request (op 1) and is returned, so the caller
                // leaves it out of the saved page.
                requestSnsObjectOpt(snsObject.llId, 1, 0L, "", 0L);
                list.add(snsObject);
            }
        }
        return list;
    }

    public final void putStringCache(String key, String value) {
        // Writes only to the in-memory map on momentDb, while getStringCache reads through
        // getSettingValue with a session.
        momentDb.translationCache.put(key, value);
    }

    public final String getStringCache(String key, String session) {
        return momentDb.getSettingValue(key, session);
    }

    public final long getMomentCount(long unionId) {
        org.greenrobot.greendao.query.CountQuery<Moment> query = null;
        // Only moments at status 13 or 15 are counted.
        WhereCondition statusCon = MomentDao.Properties.Status.in(13, 15);

        // A negative id counts all of them, 1 counts personal ones (UnionId 0), and 0 counts union
        // ones. Any other positive id returns 0 without a query, for example 5 gives 0.
        if (unionId >= 0L) {
            WhereCondition unionCon;
            if (unionId == 1L) {//Personal
                unionCon = MomentDao.Properties.UnionId.eq(0);
            } else if (unionId == 0L) {
                unionCon = MomentDao.Properties.UnionId.notEq(0);
            } else {
                unionCon = null;
            }
            if (unionCon != null) {
                query = momentDb.getMomentDao().queryBuilder().where(statusCon, unionCon).buildCount();
            }
        } else {//全部
            query = momentDb.getMomentDao().queryBuilder().where(statusCon).buildCount();
        }
        if (query != null) {
            return query.count();
        }
        return 0L;
    }

    public final String getMomentTag(long unionId) {
        return momentDb.getUnreadCount(unionId);
    }

    /**
     * Save the image has been successfully uploaded index
     *
     * @param clientId clientId
     * @param type     type
     */
    public final void saveUploadImage(String clientId, int type) {
        MomentDataManager snsDb = this.momentDb;
        try {
            WebproxyUploadimg uploadimg = snsDb.getUploadImg(clientId);
            // A missing record is created with its client id and type, while an existing one only
            // has its time refreshed in milliseconds; updateUploadFileSize later fills in the
            // size.
            if (uploadimg == null) {
                uploadimg = new WebproxyUploadimg();
                uploadimg.setClientId(clientId);
                uploadimg.setType(type);
            }
            uploadimg.setTime(System.currentTimeMillis());
            snsDb.getWebproxyUploadimgDao().insertOrReplace(uploadimg);
        } catch (Exception e) {
            LogUtils.debug("SnsModule", "saveWebproxyUploadimg_exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    public final WebproxyUploadimg removeUploadImage(String clientId){
        // The record is read before the delete, so the caller gets it as it was, or null if none
        // existed. Delete errors are only logged.
        WebproxyUploadimg img = momentDb.getUploadImg(clientId);
        MomentDataManager snsDb = this.momentDb;
        try {
            WhereCondition clientIdCon = WebproxyUploadimgDao.Properties.ClientId.eq(clientId);
            snsDb.getWebproxyUploadimgDao().queryBuilder().where(clientIdCon).buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            LogUtils.debug("SnsDBMng", "deleteWebproxyUploadimg_exception:" + e.getMessage());
            e.printStackTrace();
        }
        return img;
    }

    public final long getSyncKey(int source) {
        String universalUserName = core.getCurrentAccount().getUserName();
        String value;
        // Source 1 reads the "more" key, and any other source reads the user key; both are written
        // by handleSyncResponse.
        if (source == 1) {
            value = MingleConfig.getInstance().getString(universalUserName + "sns_sync_key_more", "");
        } else {
            value = MingleConfig.getInstance().getString(universalUserName + "sns_sync_user_key_more", "");
        }

        long syncKey;
        // With no stored text, the first-sync key is used, and -1 is returned when that was never
        // stored either.
        if (!TextUtils.isEmpty(value)) {
            syncKey = Long.parseLong(value);
        } else {
            String universalUserName2 = core.getCurrentAccount().getUserName();
            syncKey = MingleConfig.getInstance().getLong(universalUserName2 + "sns_sync_key_first", -1L);
        }
        return syncKey;
    }

    public final GameTagsDao getGameTagsDao() {
        return core.getSystemModule().sysModule.getDaoSet().gameTagsDao;
    }

    public final void saveGameTags(List<GameTags> list){
        for (GameTags gameTags : list) {
            // Each tag is first deleted by type and content, so a tag stored again under a
            // different key does not leave an old copy. Insert then runs in one transaction.
            deleteGameTag(gameTags);
        }
        getGameTagsDao().insertOrReplaceInTx(list);
    }

    public final void deleteGameTag(GameTags gameTags) {

        if (gameTags != null) {
            getGameTagsDao()
                    .queryBuilder().where(GameTagsDao.Properties.TagType.eq(gameTags.getTagType()),
                    GameTagsDao.Properties.TagContent.eq(gameTags.getTagContent()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Searches game tags; the recommended tags are only filled for the first page
     * @param keyWord  users input
     * @param skip
     * @param take
     * @param gameBelongId id
     * @param gameTagsCallback callback
     * @return
     */
    public final int searchGameTags(String keyWord, final long skip, int take, final long gameBelongId, ResultCallback<GameTagsWrapper> gameTagsCallback){
        SnsSearchTagRequest request = new SnsSearchTagRequest();
        request.pcKeyword = keyWord;
        request.iSkip = skip;
        // The page size sent is always 20. The method returns 0 at once, and the result comes
        // through the callback.
        request.iTake = 20L;
        request.iGameBelongId = gameBelongId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_SnsSearchTag, request, new TransferCallback(gameTagsCallback) {
            @Override
            protected Object transfer(int retCode, String errMsg, int tag, Object result) {
                SnsSearchTagResponse response = (SnsSearchTagResponse) result;
                GameTagsWrapper wrapper = null;
                // The wrapper stays null on failure or an empty response.
                if (retCode == 0 && response != null){
                    List<GameTags> gameTagses = null;
                    List<GameTags> recommendGameTags = null;
                    if (response.ptList != null){
                        gameTagses = new ArrayList<>(response.ptList.length);
                        String language = MingleConfig.getLanguageOrDefault();
                        JsonParser parser = new JsonParser();
                        for (SnsUserTag userTag: response.ptList){
                            GameTags gameTags = new GameTags();
                            // A tag with a game id is typed 1 and others 0, while recommended tags
                            // are typed 2. JSON parse errors leave a tag's id and content unset,
                            // but the tag is still added.
                            gameTags.setTagType(userTag.iGameBelongId != 0L ? 1 : 0);
                            gameTags.setTagIcon(userTag.pcImg);
                            gameTags.pContentJson = userTag.pcJson;
                            gameTags.iHighLightFlag = userTag.iHighLightFlag;
                            try {
                                JsonObject jsonObject = parser.parse(userTag.pcJson).getAsJsonObject();
                                JsonArray content = jsonObject.get("content").getAsJsonArray();
                                gameTags.setTagId(jsonObject.get("id").getAsString());
                                gameTags.setTagContent(pickLocalizedContent(content, language));
                            }catch (Exception e){}
                            gameTagses.add(gameTags);
                        }
                        // Recommended tags are filled only for the first page (skip 0); later
                        // pages pass null.
                        if (skip == 0L){
                            recommendGameTags = new ArrayList<>();
                            for (SnsUserTag userTag: response.ptRecommedTagList){
                                GameTags recommondTag = new GameTags();
                                recommondTag.setTagType(2);
                                recommondTag.setTagIcon(userTag.pcImg);
                                recommondTag.pContentJson = userTag.pcJson;//标签json
                                try {
                                    JsonObject jsonObject = parser.parse(userTag.pcJson).getAsJsonObject();
                                    JsonArray content = jsonObject.get("content").getAsJsonArray();
                                    recommondTag.setTagId(jsonObject.get("id").getAsString());
                                    recommondTag.setTagContent(pickLocalizedContent(content, language ));
                                }catch (Exception e){}
                                recommendGameTags.add(recommondTag);
                            }
                        }
                    }
                    wrapper = new GameTagsWrapper();
                    wrapper.iSkip = response.iNextSkip;
                    wrapper.list = gameTagses;
                    wrapper.totalCount =response.iHitCount;
                    wrapper.hottaglist = recommendGameTags;
                }
                return wrapper;
            }
        });
        return 0;
    }

    /**
     * Get the localized content of the string sent form json, json string is as follows:
     * </p></p>
     * json sample/json串示例:
     * {"id":"ddd234fdsafsdgse", "content":[{"language":"en", "content":"winer"},{"language":"zh-cn","content":"赢家"}]}
     *
     * @param json Json
     * @param language language
     * @return
     */
    public static String getLocalizedContent(String json, String language){
        String result = null;
        // Returns null for empty input or JSON that cannot be read.
        if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(language)) {
            try {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                JsonArray content = jsonObject.get("content").getAsJsonArray();
                return pickLocalizedContent(content, language);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Select a localized content based on the given jsonarray and the given language,
     * falling back to an entry without language or with "en".
     *
     * @param content json array
     * @param language language
     * @return  content
     */
    public static String pickLocalizedContent(JsonArray content, String language){
        String result = null;
        String contentDefault = null;
        try {
            int localizedSize = content.size();
            for (int i = 0; i < localizedSize; i++){
                JsonObject localizedContent = content.get(i).getAsJsonObject();
                String json_language = localizedContent.get("language").getAsString();
                // A case-insensitive match of the language wins at once. Otherwise the first entry
                // with an empty language or "en" is the fallback. Example: "fr" against entries
                // zh-cn and en returns the en text.
                if (language.equalsIgnoreCase(json_language)){
                    result = localizedContent.get("content").getAsString();
                    break;
                }else if ((contentDefault == null && TextUtils.isEmpty(json_language)) || (contentDefault == null && json_language.equals("en"))){
                    contentDefault = localizedContent.get("content").getAsString();
                }
            }
            if (result == null){
                result = contentDefault;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Get the list of top offerings
     * 获取顶礼榜单列表
     */
    public static void getTopGamerList(long gameId, long skip, int take, final ResultCallback<GetTopGamerListResp> resultCallback) {
        GetTopGamerListReq req = new GetTopGamerListReq();
        req.iSkip = skip;
        // The take argument is not sent; the page size is always 20.
        req.iTake = 20L;
        req.iGameId = gameId;
        // The response is passed to resultCallback through IdentityCallback.
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetTopGamerList, req, new IdentityCallback<GetTopGamerListResp>(resultCallback));
    }

    /**
     * 获取最新的顶礼榜单
     */
    public static void getLatestTopGamer(final ResultCallback<GetLatestTopGamerResp> resultCallback) {
        GetLatestTopGamerReq req = new GetLatestTopGamerReq();
        // The request carries no fields; the response is passed to the callback through
        // IdentityCallback.
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetLatestTopGamer,req, new IdentityCallback<GetLatestTopGamerResp>(resultCallback));
    }

    /**
     * 获取顶礼榜资格
     */
    public static void getTopGamerQualification(final ResultCallback<TopGamerQualificationResp> resultCallback) {
        TopGamerQualificationReq req = new TopGamerQualificationReq();
        // Same pattern: an empty request, with the response passed to the callback.
        ApiManager.getInstance().sendRequest(NetCmd.MM_TopGamerQualification, req, new IdentityCallback<TopGamerQualificationResp>(resultCallback));

    }

    /********************** comment pitures *************************/

    /**
     * convert the comment pic bean into json
     * @param commentPic
     * @return
     */
    public static String commentPicToJson(CommentPicBean commentPic) {
        String comment = "";
        try {
            Gson gson = new Gson();
            // Returns an empty string if serialization throws.
            comment = gson.toJson(commentPic);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return comment;
    }

    /**
     * analyze comment pic  json
     * @param json json
     * @return bean
     */
    public static CommentPicBean parseCommentPic(String json){
        CommentPicBean picBean = null;
        try {
            Gson gson = new Gson();
            // Returns null if the JSON cannot be parsed, and Gson also returns null for a null
            // string.
            picBean = gson.fromJson(json, CommentPicBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return picBean;
    }
    final boolean checkMomentRepeatBySending(final String clientId){
        boolean result = false;
        if (!TextUtils.isEmpty(clientId)) {
            List<Moment> moments = momentDb.getMomentsByClientIdForUser(clientId);
            // Returns true whenever two or more stored moments share the client id, even if none
            // is removable. At most one removable copy is deleted, and listeners are told through
            // onMomentRepeatRemoved.
            if (moments != null && !moments.isEmpty() && moments.size() != 1) {
                LogUtils.error("SnsModule", "checkMomentRepeatBySending_clientId:" + clientId);
                for (Moment moment : moments) {
                    LogUtils.error("SnsModule", "checkMomentRepeatBySending_momentId:" + moment.getMomentId());
                    if (MomentUtils.isMomentRemovable(moment)) {
                        momentDb.deleteMomentData(moment);
                        dispatchToListeners(new AsyncCallbackTask() {
                            @Override
                            public void notifyListener(CallbackMarker listener) throws Exception {
                                MomentCallback cb =  (MomentCallback)listener;
                                if (cb != null) {
                                    cb.onMomentRepeatRemoved(clientId);
                                }
                            }
                        });
                        break;
                    }
                }
                result = true;
            }
        }
        return result;
    }

    /**
     * Union and timeline whose moments were last requested; the union sync sets the first union
     * of a new batch here, and the timeline screen refreshes when it shows that id.
     */
    public String lastUnionId = null;
    public String lastTimelineId = null;

    /**
     * The upload result of a moment's media, reported with the upload record it was started with
     * (size and time) before onMediaUploaded stores it.
     */
    public final void onSnsUpload(int iRet, String clientMediaId, String md5, String orgUrl) {
        // Only the upload error report is made; nothing is stored here.
        MomentUtils.reportUploadError(clientMediaId, iRet, orgUrl);
    }

    /** Leaves out of the recent-images strip the images already posted (saveTopPhotos stored them). */
    public final ImageFilter imageFilter = new ImageFilter();

    /**
     * An inner class, so it reads the outer module's momentDb.
     */
    public final class ImageFilter {
        public boolean isFiltered(String path) {
            // True when saveTopPhotos has already stored exactly this path string.
            return momentDb.hasTopPhoto(path);
        }
    }
}
