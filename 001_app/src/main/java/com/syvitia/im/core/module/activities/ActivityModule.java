/*
 * Keeps group activity and activity center data in step between server requests and the local
 * greenDAO tables. Request methods build a request object and send it through ApiManager with a
 * command id, wrapping the caller's ResultCallback; several of them write the tables before that
 * callback runs. Group activities are cached per chat room as ActivitiesDetail rows, and a
 * separate ActivitiesReadStatus table records which activity ids were viewed; read and unread
 * state comes from combining the two. The activity center list and the game cards are each
 * replaced as a whole on every save.
 */
package com.syvitia.im.core.module.activities;

import com.syvitia.android.im.core.response.GetActivityBoxContentResp;
import com.syvitia.android.im.core.request.GetActivityBoxContentReq;
import com.syvitia.android.im.core.model.BoxMessage;
import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.ActivityCenterItem;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SimpleGroupActivityInfo;
import com.syvitia.android.im.core.request.ApplyActivityRequest;
import com.syvitia.android.im.core.request.DeleteActivityRequest;
import com.syvitia.android.im.core.request.GetActivityCenterReq;
import com.syvitia.android.im.core.request.GetGroupActivityListRequest;
import com.syvitia.android.im.core.request.UpdateGroupActivityRequest;
import com.syvitia.android.im.core.request.UpdateUserActivityExtInfoRequest;
import com.syvitia.android.im.core.response.ApplyActivityResponse;
import com.syvitia.android.im.core.response.DeleteActivityResponse;
import com.syvitia.android.im.core.response.GetActivityCenterResp;
import com.syvitia.android.im.core.response.GetGroupActivityListResponse;
import com.syvitia.android.im.core.response.UpdateGroupActivityResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.api.a.RetCodeCallback;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.ActivitiesDetailDao;
import com.syvitia.im.core.dao.ActivitiesReadStatusDao;
import com.syvitia.im.core.dao.ActivitiesTemplateDao;
import com.syvitia.im.core.dao.ActivityCenterInfoDao;
import com.syvitia.im.core.dao.GameCardInfoDao;
import com.syvitia.im.core.dao.model.ActivitiesDetail;
import com.syvitia.im.core.dao.model.ActivitiesReadStatus;
import com.syvitia.im.core.dao.model.ActivitiesTemplate;
import com.syvitia.im.core.dao.model.ActivityCenterInfo;
import com.syvitia.im.core.dao.model.GameCardInfo;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.activities.model.ActivityCenterInfoBean;
import com.syvitia.im.core.module.system.ConfigUtil;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 群活动模块
 */
public class ActivityModule extends ListenerModule {

    /**
     * Calls refresh on the DAO first, then returns all stored template rows with no filter and no
     * ordering.
     */
    public final List<ActivitiesTemplate> getActivityTemplates() {
        final ActivitiesTemplateDao dao = core.getSystemModule().sysModule.getDaoSet().activitiesTemplateDao;
        dao.refresh();
        return dao.queryBuilder().build().list();
    }

    /**
     * Inserts or replaces the whole list in one transaction, so a row whose key already exists is
     * overwritten rather than duplicated.
     */
    public final void saveTemplates(final List<ActivitiesTemplate> templates) {
        core.getSystemModule().sysModule.getDaoSet().activitiesTemplateDao.insertOrReplaceInTx(templates);
    }

    /**
     * A null template is ignored; otherwise the row is inserted or replaces the stored row with
     * the same key.
     */
    public final void saveTemplate(final ActivitiesTemplate template) {
        if (template != null) {
            core.getSystemModule().sysModule.getDaoSet().activitiesTemplateDao.insertOrReplace(template);
        }
    }

    public final void deleteTemplate(final ActivitiesTemplate template) {
        core.getSystemModule().sysModule.getDaoSet().activitiesTemplateDao.delete(template);
    }

    /**
     * Same insert-or-replace rule as saveTemplates, in one transaction, applied to activity detail
     * rows.
     */
    public final void saveDetails(final List<ActivitiesDetail> details) {
        core.getSystemModule().sysModule.getDaoSet().activitiesDetailDao.insertOrReplaceInTx(details);
    }
    /**
     * Deletes every cached detail of the chat room with one delete query; entities already loaded
     * stay in the DAO's identity scope because they are not detached.
     */
    public final void deleteDetailsByChatRoom(long id) {
        core.getSystemModule().sysModule.getDaoSet().activitiesDetailDao.queryBuilder()
                .where(ActivitiesDetailDao.Properties.IChatRoomId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
    /**
     * Removes the read marks of the given activity ids with one IN query. A null array is ignored,
     * which is what collectActiveIds returns when no activity has status 1.
     */
    public final void deleteReadStatuses(final Object[] ids) {
        if (ids != null) {
            core.getSystemModule().sysModule.getDaoSet().activitiesReadStatusDao.queryBuilder()
                    .where(ActivitiesReadStatusDao.Properties.LlActivityId.in(ids)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }
    /**
     * Returns at most 20 cached details of the chat room; the query sets no ordering.
     */
    public final List<ActivitiesDetail> queryDetailsByChatRoom(long id, long lastActivityId) {
        final ActivitiesDetailDao activitiesDetailDao = core.getSystemModule().sysModule.getDaoSet().activitiesDetailDao;
        final WhereCondition condition = ActivitiesDetailDao.Properties.IChatRoomId.eq(id);
        return activitiesDetailDao.queryBuilder().where(condition)
                .limit(20).build().list();
    }
    /**
     * Counts by loading every matching row and taking the list size, so the cost grows with the
     * number of cached activities in the room.
     */
    public final int countDetailsByChatRoom(long id) {
        final ActivitiesDetailDao activitiesDetailDao = core.getSystemModule().sysModule.getDaoSet().activitiesDetailDao;
        final WhereCondition condition = ActivitiesDetailDao.Properties.IChatRoomId.eq(id);
        return activitiesDetailDao.queryBuilder().where(condition).build().list().size();
    }

    /**
     * 查询群聊天室的群活动列表
     * @param startActivityId	获取活动的起始位置，首次获取时为"0"
     * @param charRoomId		群聊天室ID
     * @param pageSize			此包拉取数据的大小
     */
    public final void getGroupActivityList(final String startActivityId, final long charRoomId, final long pageSize
            , final ResultCallback<GetGroupActivityListResponse> callback) {
        // startActivityId must not be null: the response handler calls equals on it.
        GetGroupActivityListRequest request = new GetGroupActivityListRequest();
        request.llCurActivityId = startActivityId;
        request.iChatRoomId = charRoomId;
        request.iPageSize = pageSize;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetGroupActivityList, request, new IdentityCallback<GetGroupActivityListResponse>(callback) {
            @Override
            public void onResponse(int errCode, String errMsg, int responseCmdId, GetGroupActivityListResponse data) {
                // On success, read marks of activities with status 1 are removed first. Then, only
                // for the first page ("0"), the chat room's cache is cleared and refilled from
                // this response. Later pages reach the callback but are not cached.
                if (errCode == 0 && data != null) {
                    deleteReadStatuses(collectActiveIds(data));
                    if (startActivityId.equals("0")) {
                        deleteDetailsByChatRoom(charRoomId);
                        final List<ActivitiesDetail> details = toDetails(data, charRoomId);
                        if (details != null) {
                            saveDetails(details);
                        }
                    }
                }
                // Runs after the cache writes, so the caller's callback already sees the updated
                // tables. It also runs on failure, with the original error code and data.
                super.onResponse(errCode, errMsg, responseCmdId, data);
            }
        });
    }
    /**
     * Gathers the ids of activities whose status is 1 into a String array for an IN query. It
     * returns null when the response or its list is null, or when no entry has status 1. Example:
     * ids a, b, c with statuses 1, 0, 1 give {a, c}.
     */
    public static Object[] collectActiveIds(final GetGroupActivityListResponse response) {
        Object[] ids = null;
        if (response != null && response.ptActivityInfoList != null) {
            final List<Object> list = new ArrayList<>();
            for (final SimpleGroupActivityInfo info : response.ptActivityInfoList) {
                if (info.iActivityStatus == 1) {
                    list.add(info.llActivityId);
                }
            }
            if (list.size() > 0) {
                ids = list.toArray(new String[list.size()]);
            }
        }
        return ids;
    }
    /**
     * Maps each listed activity to a new detail row bound to the given chat room. It returns null,
     * not an empty list, when the response or its list is null. Every entry's tTopic must be
     * non-null. The introduction, remind time and addition fields are not copied from this
     * summary.
     */
    public static List<ActivitiesDetail> toDetails(final GetGroupActivityListResponse response, final long charRoomId) {
        List<ActivitiesDetail> list = null;
        if (response != null && response.ptActivityInfoList != null) {
            list = new ArrayList<>();
            for (final SimpleGroupActivityInfo info : response.ptActivityInfoList) {
                final ActivitiesDetail detail = new ActivitiesDetail();
                detail.setLlActivityId(info.llActivityId);
                detail.setIActivityStatus(info.iActivityStatus);
                detail.setIMyApplyFlag(info.iMyApplyFlag);
                detail.setIBeginTime(info.iBeginTime);
                detail.setIGroupId(info.iGroupId);
                detail.setMemberCount(info.iApplyCount);
                detail.setTTopic(info.tTopic.pcBuff);
                detail.setIChatRoomId(charRoomId);
                detail.setIMemberLimit(info.iApplyLimitCount);
                list.add(detail);
            }
        }
        return list;
    }
    /**
     * Sets the read flag on each detail in place and returns the same objects in a new list, in
     * the same order. A detail counts as read when a read-status row exists for its id or its
     * activity status is 1; for example, status 0 with no row stays unread. It runs one query per
     * detail. Details and their activity status must be non-null, because the status's string form
     * is parsed as an int.
     */
    public final List<ActivitiesDetail> markRead(final List<ActivitiesDetail> details) {
        final List<ActivitiesDetail> datas = new ArrayList<>();
        final ActivitiesReadStatusDao dao = core.getSystemModule().sysModule.getDaoSet().activitiesReadStatusDao;
        for (ActivitiesDetail detail : details) {
            final ActivitiesReadStatus status = dao.queryBuilder()
                    .where(ActivitiesReadStatusDao.Properties.LlActivityId.eq(detail.getLlActivityId()))
                    .build().unique();
            if (status != null ||
                    Integer.valueOf(detail.getIActivityStatus().toString()).intValue() == 1) {
                detail.setRead(true);
            } else {
                detail.setRead(false);
            }
            datas.add(detail);
        }
        return datas;
    }
    /**
     * Applies the inverse of markRead's rule: it counts details that have no read-status row and a
     * status other than 1. Null or empty input gives 0. Example: statuses 0, 0, 1 where only the
     * first has a read row give 1.
     */
    public final int countUnread(final List<ActivitiesDetail> details) {
        int count = 0;
        if (details != null && !details.isEmpty()) {
            final ActivitiesReadStatusDao dao = core.getSystemModule().sysModule.getDaoSet().activitiesReadStatusDao;
            for (ActivitiesDetail detail : details) {
                if (dao.queryBuilder()
                        .where(ActivitiesReadStatusDao.Properties.LlActivityId.eq(detail.getLlActivityId()))
                        .build().unique() == null &&
                        Integer.valueOf(detail.getIActivityStatus().toString()).intValue() != 1) {
                    ++count;
                }
            }

        }
        return count;
    }
    /**
     * A null or empty id is ignored; otherwise a read-status row is stored for it, which markRead
     * and countUnread look up by activity id.
     */
    public final void markActivityRead(final String activityId) {
        if (!TextUtils.isEmpty(activityId)) {
            final ActivitiesReadStatus status = new ActivitiesReadStatus();
            final ActivitiesReadStatusDao dao = core.getSystemModule().sysModule.getDaoSet().activitiesReadStatusDao;
            status.setLlActivityId(activityId);
            dao.insertOrReplaceInTx(status);
        }
    }

    /**
     * 更新群活动
     * @param activityId	活动id
     * @param topic			活动主题
     * @param introduce		活动简介
     * @param startTime		活动开始时间
     * @param remindTime	活动提醒时间
     * @param memberLimit	未使用，报名上限固定为 0
     * @param opType		操作类型，为 1 时同步更新本地活动详情
     * @param charRoomId	群聊天室ID
     * @param iExtFlag		未使用
     * @param blExtFlag		是否添加附言
     * @param txtExtContent	附言内容
     */
    public final void updateGroupActivity(final String activityId, final String topic, final String introduce
            , final long startTime, final long remindTime, final long memberLimit, final long opType
            , final long charRoomId, final int iExtFlag, final boolean blExtFlag, final String txtExtContent
            , final ResultCallback<UpdateGroupActivityResponse> callback) {
        // Sends activity type 1 and turns blExtFlag into 1 or 0 for the extension flag. An empty
        // string holder is still created for each text, even when the text is null.
        final UpdateGroupActivityRequest request = new UpdateGroupActivityRequest();
        request.llActivityId = activityId;
        request.iActivityType = 1;
        request.iBeginTime = startTime;
        request.iRemindTime = remindTime;
        request.tTopic = new SKBuiltinString_t();
        request.tTopic.pcBuff = topic;
        request.tIntroduce = new SKBuiltinString_t();
        request.tIntroduce.pcBuff = introduce;
        request.iOpType = opType;
        request.iChatRoomId = charRoomId;
        request.iApplyLimitCount = 0;
        request.iExtFlag = blExtFlag ? 1 : 0;
        request.tExtContent = new SKBuiltinString_t();
        request.tExtContent.pcBuff = txtExtContent;
        ApiManager.getInstance().sendRequest(NetCmd.MM_UpdateGroupActivity, request, new IdentityCallback<UpdateGroupActivityResponse>(callback) {
            @Override
            public void onResponse(int errCode, String errMsg, int responseCmdId, final UpdateGroupActivityResponse data) {
                // The cached row changes only when opType is 1 and a detail with this id is
                // already cached. Its status, member counts and group id keep their cached values;
                // only the edited fields are overwritten.
                if (errCode == 0 && data != null) {
                    final ActivitiesDetail detail = opType == 1 ? getDetail(activityId) : null;
                    if (detail != null) {
                        detail.setLlActivityId(activityId);
                        detail.setIChatRoomId(charRoomId);
                        detail.setIBeginTime(startTime);
                        detail.setTIntroduce(introduce);
                        detail.setTTopic(topic);
                        detail.setIRemindTime(remindTime);
                        detail.setHasAddition(blExtFlag);
                        detail.setAdditionText(txtExtContent);
                        core.getSystemModule().sysModule.getDaoSet().activitiesDetailDao.insertOrReplaceInTx(detail);
                    }
                }
                super.onResponse(errCode, errMsg, responseCmdId, data);
            }

            @Override
            protected UpdateGroupActivityResponse transfer(int errCode, String errMsg, int responseCmdId, UpdateGroupActivityResponse data) {
                // Callers get null instead of a partly filled response when the update fails or no
                // data arrives.
                return errCode == 0 && data != null ? data : null;
            }
        });
    }
    /**
     * Sends the apply request without touching local tables, so the cached apply flag and member
     * count stay as they are until the list or detail is fetched again.
     */
    public static void applyActivity(final String activityId, final long opType, final long charRoomId
            , final String txtExtContent, final ResultCallback<ApplyActivityResponse> callback) {
        final ApplyActivityRequest request = new ApplyActivityRequest();
        request.llActivityId = activityId;
        request.iOpType = opType;
        request.iChatRoomId = charRoomId;
        request.tExtContent = new SKBuiltinString_t();
        request.tExtContent.pcBuff = txtExtContent;
        ApiManager.getInstance().sendRequest(NetCmd.MM_ApplyActivity, request, new IdentityCallback<>(callback));
    }

    /**
     * Looks up the cached detail by activity id. greenDAO's unique returns null when none is
     * cached and throws when more than one row matches.
     */
    public final ActivitiesDetail getDetail(final String activityId) {
        final ActivitiesDetailDao activitiesDetailDao = core.getSystemModule().sysModule.getDaoSet().activitiesDetailDao;
        final WhereCondition condition = ActivitiesDetailDao.Properties.LlActivityId.eq(activityId);
        return activitiesDetailDao.queryBuilder().where(condition).build().unique();
    }

    /**
     * Only the start time is scaled: startTime is multiplied by 1000, so 60 becomes 60000, while
     * reminderTime is stored as given.
     */
    public static ActivitiesTemplate buildTemplate(final String activiteTitle, final String activityDescription
            , final long startTime, final long reminderTime, final boolean isSendMoment) {
        final ActivitiesTemplate template = new ActivitiesTemplate();
        template.setActiveTitle(activiteTitle);
        template.setActiveDiscription(activityDescription);
        template.setActiveTime(startTime * 1000);
        template.setRemindTime(reminderTime);
        template.setIsSendMoment(isSendMoment);
        return template;
    }
    /**
     * A null detail is ignored; otherwise the row is inserted or replaces the one with the same
     * key.
     */
    public final void saveDetail(final ActivitiesDetail detail) {
        if (detail != null) {
            core.getSystemModule().sysModule.getDaoSet().activitiesDetailDao.insertOrReplaceInTx(detail);
        }
    }

    /**
     * The callback gets an Integer return code built by RetCodeCallback, not a response object. No
     * local table is changed.
     */
    public static void updateUserActivityExtInfo(final long charRoomId, final String activityId
            , final String txtExtContent, final ResultCallback<Integer> callback) {
        final UpdateUserActivityExtInfoRequest request = new UpdateUserActivityExtInfoRequest();
        request.iChatRoomId = charRoomId;
        request.llActivityId = activityId;
        request.tExtContent = new SKBuiltinString_t();
        request.tExtContent.pcBuff = txtExtContent;
        ApiManager.getInstance().sendRequest(NetCmd.MM_UpdateUserActivityExtInfo, request, new RetCodeCallback<>(callback));
    }
    /**
     * Sends the ids of all given details in list order, with the count set to the list size; an
     * empty list sends an empty array. The list must be non-null. Cached detail rows are not
     * removed here.
     */
    public static void deleteActivities(final long charRoomId, final List<ActivitiesDetail> list
            , final ResultCallback<DeleteActivityResponse> callback) {
        final DeleteActivityRequest request = new DeleteActivityRequest();
        request.iChatRoomId = charRoomId;
        request.iCount = list.size();
        request.pllActivityList = new String[(int) request.iCount];
        for (int i = 0; i < request.iCount; ++i) {
            final ActivitiesDetail detail = list.get(i);
            request.pllActivityList[i] = detail.getLlActivityId();
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_DeleteActivity, request, new IdentityCallback<>(callback));
    }


    /**
     * Reaches the DAO through the static CoreModuleHolder rather than the instance's core field,
     * so static methods can use it. It goes through sysDaoSession, while the other DAOs here come
     * from sysModule.getDaoSet().
     */
    public static ActivityCenterInfoDao getActivityCenterInfoDao() {
        return CoreModuleHolder.getInstance().getSystemModule().sysDaoSession.activityCenterInfoDao;
    }
    public static GameCardInfoDao getGameCardInfoDao() {
        return CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().gameCardInfoDao;
    }

    /**
     * With a callback, the response is saved inside transfer and turned into a bean for the
     * caller. Without one, it is saved in a plain response handler and nothing is reported. Either
     * way, the keyword string is committed to config under activity_key_words and the item list
     * replaces the stored activity center.
     */
    public final void loadActivityCenter(final int type, final int lastSkipNum, final ResultCallback<ActivityCenterInfoBean> callback) {
        GetActivityCenterReq getActivityCenterReq = new GetActivityCenterReq();
        getActivityCenterReq.iGetType = type;
        getActivityCenterReq.iSkip = 0;
        getActivityCenterReq.pcLang = MingleConfig.getLanguageCode();
        if (callback != null) {
            ApiManager.getInstance().sendRequest(NetCmd.MM_GetActivityCenter, getActivityCenterReq, new TransferCallback<GetActivityCenterResp, ActivityCenterInfoBean>(callback) {
                @Override
                protected ActivityCenterInfoBean transfer(int errCode, String errMsg, int responseCmdId, GetActivityCenterResp data) {
                    // On a nonzero error code the bean comes back as constructed, not null, so
                    // callers must check its fields rather than the reference.
                    final ActivityCenterInfoBean bean = new ActivityCenterInfoBean();
                    List<ActivityCenterInfo> activityCenterInfos = new ArrayList<>();
                    if (errCode == 0) {
                        ConfigUtil config = MingleConfig.getInstance();
                        config.putString2("activity_key_words", data.pcKeywords);
                        config.commit();
                        // The saved rows, with their carried-over read state, are what the caller
                        // receives, so the list matches the table.
                        activityCenterInfos = saveActivityCenterItems(data.ptActivityList, true, true);
                        bean.iNextSkip = data.iNextSkip;
                        bean.activityCenterInfos = activityCenterInfos;
                    }
                    return bean;

                }
            });
        } else {
            ApiManager.getInstance().sendRequest(NetCmd.MM_GetActivityCenter, getActivityCenterReq, new ResponseCallback<GetActivityCenterResp>() {
                @Override
                public void onResponse(int errCode, String errMsg, int responseCmdId, GetActivityCenterResp data) {
                    if (errCode == 0) {
                        // Any exception while saving is caught and dropped, so this handler never
                        // throws back into the request layer.
                        try {
                            ConfigUtil config = MingleConfig.getInstance();
                            config.putString2("activity_key_words", data.pcKeywords);
                            config.commit();
                            saveActivityCenterItems(data.ptActivityList, true, true);
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the filter from two codes, where a negative value means no filter. iStatus 4 matches
     * status 1 or 2, and any other non-negative value matches that exact status; isRead matches
     * the read flag. Both conditions are combined with AND. Example: (0, -1) returns every unread
     * entry; (1, 4) returns read entries with status 1 or 2.
     */
    public static List<ActivityCenterInfo> queryActivityCenterInfos(int isRead, int iStatus) {

        final QueryBuilder<ActivityCenterInfo> activityCenterInfoDao = getActivityCenterInfoDao().queryBuilder();

        if (iStatus >= 0) {
            if (iStatus == 4) {
                activityCenterInfoDao.whereOr(ActivityCenterInfoDao.Properties.IStatus.eq(1), ActivityCenterInfoDao.Properties.IStatus.eq(2));
            } else {
                activityCenterInfoDao.where(ActivityCenterInfoDao.Properties.IStatus.eq(iStatus));
            }
        }

        if (isRead >= 0) {
            activityCenterInfoDao.where(ActivityCenterInfoDao.Properties.IsRead.eq(isRead));
        }


        return activityCenterInfoDao.build().list();


    }

    /**
     * Carries read state across refreshes. It first loads the stored entries that are read and
     * have status 1 or 2, then builds a new entry for each server item, marked read when such a
     * stored entry has the same id or the item's status is 0. Example: a stored read entry 7 and
     * an incoming item 7 with status 1 give read 1; an item 8 with status 1 and no stored match
     * gives 0. ptActivityList must be non-null.
     */
    public static List<ActivityCenterInfo> saveActivityCenterItems(final ActivityCenterItem[] ptActivityList, final boolean isPull, final boolean isNotify) {

        List<ActivityCenterInfo> allActivity = queryActivityCenterInfos(1, 4);
        int isRead;
        List<ActivityCenterInfo> activityCenterInfos = new ArrayList<>();
        for (ActivityCenterItem activityCenterItem : ptActivityList) {
            isRead = 0;
            // the first stored entry with the same id decides the read state
            for (ActivityCenterInfo activityCenterInfo : allActivity) {

                if (activityCenterInfo.getIActivityId().equals(String.valueOf(activityCenterItem.iActivityId))) {
                    if (activityCenterInfo.getIsRead() == 1) {
                        isRead = 1;
                    }
                    break;
                }
            }
            ActivityCenterInfo activityCenterInfo = new ActivityCenterInfo();
            activityCenterInfo.setIActivityId(String.valueOf(activityCenterItem.iActivityId));
            // The stored status is parsed with ValueUtils, while the read check below compares the
            // raw item status with 0.
            activityCenterInfo.setIStatus(ValueUtils.parseInt(activityCenterItem.iStatus));
            activityCenterInfo.setPcContent(activityCenterItem.pcContent);
            activityCenterInfo.setPcImgUrl(activityCenterItem.pcImgUrl);
            activityCenterInfo.setPcTitle(activityCenterItem.pcTitle);
            activityCenterInfo.setPcJumpText(activityCenterItem.pcJumpText);
            // A null or empty jump parameter is stored as an empty string, so rows saved here
            // never hold null there.
            if (TextUtils.isEmpty(activityCenterItem.pcJumpParam)) {
                activityCenterInfo.setPcJumpParam("");
            } else {
                activityCenterInfo.setPcJumpParam(activityCenterItem.pcJumpParam);
            }
            if (isRead == 1 || activityCenterItem.iStatus == 0) {
                activityCenterInfo.setIsRead(1);
            } else {
                activityCenterInfo.setIsRead(0);
            }
            activityCenterInfos.add(activityCenterInfo);

        }
        // Clearing the whole table before inserting makes the stored list exactly the incoming
        // list, so entries missing from it disappear. The read state of those entries is lost with
        // them.
        getActivityCenterInfoDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        getActivityCenterInfoDao().insertOrReplaceInTx(activityCenterInfos);
        return activityCenterInfos;

    }

    /**
     * Replaces all stored game cards: one delete of every row, then one transaction inserting the
     * given list.
     */
    public static void saveGameCards(final List<GameCardInfo> gameCardItems, final boolean isPull, final boolean isNotify) {
        getGameCardInfoDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        getGameCardInfoDao().insertOrReplaceInTx(gameCardItems);
    }

    /**
     * The box of the first entry of the activity center stored here (of the unread entries when
     * unreadOnly is set), fetched from the server and handed to the callback; with no such entry
     * the callback is not called.
     */
    public final void loadBoxMessages(final ResultCallback<BoxMessage> callback, final boolean unreadOnly) {
        // -1 switches off the status filter, and also the read filter unless unreadOnly is set.
        // The query has no ordering, so the first row returned decides which box is fetched.
        List<ActivityCenterInfo> infos = queryActivityCenterInfos(unreadOnly ? 0 : -1, -1);
        if (infos == null || infos.isEmpty()) {
            return;
        }
        GetActivityBoxContentReq req = new GetActivityBoxContentReq();
        // The stored id is kept as a string, so it is parsed back to a long with ValueUtils for
        // the request.
        req.iActivityId = ValueUtils.parseLong(infos.get(0).getIActivityId());
        req.pcLang = MingleConfig.getLanguageCode();
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetActivityBoxContent, req,
                new TransferCallback<GetActivityBoxContentResp, BoxMessage>(callback) {
                    @Override
                    protected BoxMessage transfer(int errCode, String errMsg, int responseCmdId, GetActivityBoxContentResp data) {
                        // The callback gets only the box message inside the response, or null on
                        // any error or missing data.
                        return errCode == 0 && data != null ? data.tBoxMsg : null;
                    }
                });
    }

    /**
     * Writes one stored activity back, such as after its topic or introduction was translated.
     */
    public final void updateActivity(final ActivitiesDetail detail) {
        // greenDAO's update changes an existing row by its key and does not insert a row that is
        // not stored.
        core.getSystemModule().sysModule.getDaoSet().activitiesDetailDao.update(detail);
    }
}
