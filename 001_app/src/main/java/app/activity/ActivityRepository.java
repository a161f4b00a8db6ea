/*
 * Bridges a chat app's activity features between server requests and local greenDAO tables for
 * activity details, read marks, templates and the activity center. Request methods build a request
 * object from their arguments and pass it to the shared ApiManager, together with a response
 * handler that receives this repository and, in most cases, the caller's CacheHolder. Local
 * methods read and write through the account's DAO session, reached via the inherited host, while
 * activity center rows go through a game session obtained from CoreHolder. Read state is stored
 * apart from details: a detail counts as read when a read-status row with its id exists or when
 * its own status is 1, and applyReadStatus and countUnread share that rule.
 */
package app.activity;

import app.chat.room.ChatRoomUtils;
import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.ActivityCenterItem;
import com.syvitia.android.im.core.model.Birthday;
import com.syvitia.android.im.core.model.GroupActivityStatInfo;
import com.syvitia.android.im.core.model.MemberResp;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SimpleGroupActivityInfo;
import com.syvitia.android.im.core.model.StartPage;
import com.syvitia.android.im.core.request.ApplyActivityRequest;
import com.syvitia.android.im.core.request.DeleteActivityRequest;
import com.syvitia.android.im.core.request.EnterActivityGroupRequest;
import com.syvitia.android.im.core.request.GetActivityBoxContentReq;
import com.syvitia.android.im.core.request.GetActivityCenterReq;
import com.syvitia.android.im.core.request.GetActivityInfoRequest;
import com.syvitia.android.im.core.request.GetGroupActivityListRequest;
import com.syvitia.android.im.core.request.GetGroupActivityStatRequest;
import com.syvitia.android.im.core.request.PostGroupActivityRequest;
import com.syvitia.android.im.core.request.UpdateGroupActivityRequest;
import com.syvitia.android.im.core.request.UpdateUserActivityExtInfoRequest;
import com.syvitia.android.im.core.response.ApplyActivityResponse;
import com.syvitia.android.im.core.response.DeleteActivityResponse;
import com.syvitia.android.im.core.response.EnterActivityGroupResponse;
import com.syvitia.android.im.core.response.GetActivityBoxContentResp;
import com.syvitia.android.im.core.response.GetActivityInfoResponse;
import com.syvitia.android.im.core.response.GetGroupActivityListResponse;
import com.syvitia.android.im.core.response.UpdateGroupActivityResponse;
import com.syvitia.im.core.dao.ActivitiesDetailDao;
import com.syvitia.im.core.dao.ActivitiesReadStatusDao;
import com.syvitia.im.core.dao.ActivitiesTemplateDao;
import com.syvitia.im.core.dao.ActivityCenterInfoDao;
import com.syvitia.im.core.dao.model.ActivitiesDetail;
import com.syvitia.im.core.dao.model.ActivitiesReadStatus;
import com.syvitia.im.core.dao.model.ActivitiesTemplate;
import com.syvitia.im.core.dao.model.ActivityCenterInfo;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.activities.model.ActivityCenterInfoBean;

import app.chat.room.ConvertUtil;
import app.db.convert.IdentityResultCallback;
import app.db.convert.ResultCodeCallback;
import app.game.storage.MingleConfig;
import app.listener.CacheHolder;
import app.net.api.ApiManager;
import app.presenter.CallbackPresenter;
import app.presenter.PresenterBase;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends CallbackPresenter, whose host field supplies the account manager for the DAO-backed
 * methods and whose addCallback is used after entering a group.
 */
public class ActivityRepository extends CallbackPresenter {
    /**
     * Sets the read flag on each given detail in place and returns those same objects in a new
     * list, in input order. It runs one unique() query per detail, and greenDAO throws if more
     * than one read-status row matches an id.
     */
    public List<ActivitiesDetail> applyReadStatus(List<ActivitiesDetail> activitiesDetails) {
        List<ActivitiesDetail> details = new ArrayList<>();
        ActivitiesReadStatusDao readStatusDao = host.getAccountManager().getDaoSession().getActivitiesReadStatusDao();
        for (ActivitiesDetail detail : activitiesDetails) {
            WhereCondition condition = ActivitiesReadStatusDao.Properties.LlActivityId.eq(detail.getLlActivityId());
            QueryBuilder<ActivitiesReadStatus> queryBuilder = readStatusDao.queryBuilder();
            queryBuilder.where(condition);
            ActivitiesReadStatus unique = queryBuilder.unique();
            boolean read = false;
            if (unique == null) {
                // The status is parsed from its string form, so a null status throws here. With no
                // read-status row, status 1 gives read true and status 2 gives false.
                int status = Integer.valueOf(detail.getIActivityStatus().toString());
                if (status != 1) {
                    read = false;
                } else {
                    read = true;
                }
            } else {
                read = true;
            }
            detail.setRead(read);
            details.add(detail);
        }
        return details;
    }

    /**
     * Applies the same read rule as applyReadStatus but leaves the details unchanged, and counts
     * the ones that stay unread. Null or empty input returns 0 without touching the database. For
     * example, statuses 1, 2 and 3 with a read-status row only for the third give 1.
     */
    public int countUnread(List<ActivitiesDetail> activitiesDetails) {
        int count = 0;
        if (activitiesDetails != null && !activitiesDetails.isEmpty()) {
            ActivitiesReadStatusDao readStatusDao = host.getAccountManager().getDaoSession().getActivitiesReadStatusDao();
            for (ActivitiesDetail detail : activitiesDetails) {
                WhereCondition condition = ActivitiesReadStatusDao.Properties.LlActivityId.eq(detail.getLlActivityId());
                QueryBuilder<ActivitiesReadStatus> queryBuilder = readStatusDao.queryBuilder();
                queryBuilder.where(condition);
                ActivitiesReadStatus unique = queryBuilder.unique();
                boolean read = false;
                if (unique == null) {
                    int status = Integer.valueOf(detail.getIActivityStatus().toString());
                    if (status == 1) {
                        read = true;
                    }
                } else {
                    read = true;
                }
                if (!read) {
                    ++count;
                }
            }
            return count;
        } else {
            return 0;
        }
    }

    /**
     * Inserts or replaces all details in one transaction, so rows whose key already exists are
     * overwritten with the given values.
     */
    public void saveDetails(List<ActivitiesDetail> activitiesDetails) {
        ActivitiesDetailDao detailDao = host.getAccountManager().getDaoSession().getActivitiesDetailDao();
        detailDao.insertOrReplaceInTx(activitiesDetails);
    }

    public void saveTemplates(List<ActivitiesTemplate> activitiesTemplates) {
        ActivitiesTemplateDao templateDao = host.getAccountManager().getDaoSession().getActivitiesTemplateDao();
        templateDao.insertOrReplaceInTx(activitiesTemplates);
    }

    /**
     * Returns at most count details of one chat room, in no defined order because no ordering is
     * set. The long limit is cast to int before use.
     */
    public List<ActivitiesDetail> getDetailsByRoom(long roomId, long count) {
        ActivitiesDetailDao detailDao = host.getAccountManager().getDaoSession().getActivitiesDetailDao();
        WhereCondition condition = ActivitiesDetailDao.Properties.IChatRoomId.eq(roomId);
        QueryBuilder<ActivitiesDetail> queryBuilder = detailDao.queryBuilder();
        queryBuilder.where(condition);
        queryBuilder.limit((int) count);
        return queryBuilder.list();
    }

    /**
     * Deletes by query without detaching, so detail objects already held in the session's identity
     * scope stay in memory after their rows are gone.
     */
    public void deleteDetailsByRoom(long chatId) {
        QueryBuilder<ActivitiesDetail> queryBuilder = host.getAccountManager().getDaoSession().getActivitiesDetailDao().queryBuilder();
        queryBuilder.where(ActivitiesDetailDao.Properties.IChatRoomId.eq(chatId));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteTemplate(ActivitiesTemplate activitiesTemplate) {
        host.getAccountManager().getDaoSession().getActivitiesTemplateDao().delete(activitiesTemplate);
    }

    /**
     * Looks a detail up by activity id. It returns null when none matches and throws when several
     * rows match.
     */
    public ActivitiesDetail findDetail(String linkId) {
        ActivitiesDetailDao detailDao = host.getAccountManager().getDaoSession().getActivitiesDetailDao();
        WhereCondition condition = ActivitiesDetailDao.Properties.LlActivityId.eq(linkId);
        QueryBuilder<ActivitiesDetail> queryBuilder = detailDao.queryBuilder();
        queryBuilder.where(condition);
        return queryBuilder.unique();
    }

    /**
     * Marks an activity as read by writing a read-status row that holds only the id. Null or empty
     * ids are ignored.
     */
    public void insertReadStatus(String linkId) {
        if (TextUtils.isEmpty(linkId)) {
            return;
        }
        ActivitiesReadStatus activitiesReadStatus = new ActivitiesReadStatus();
        ActivitiesReadStatusDao readStatusDao = host.getAccountManager().getDaoSession().getActivitiesReadStatusDao();
        activitiesReadStatus.setLlActivityId(linkId);
        readStatusDao.insertOrReplaceInTx(new ActivitiesReadStatus[]{activitiesReadStatus});
    }

    public void saveTemplate(ActivitiesTemplate activitiesTemplate) {
        if (activitiesTemplate == null) {
            return;
        }
        ActivitiesTemplateDao templateDao = host.getAccountManager().getDaoSession().getActivitiesTemplateDao();
        templateDao.insertOrReplace(activitiesTemplate);
    }

    /**
     * Builds an unsaved template from a fetched activity. createTemplate scales the begin time to
     * milliseconds, the remind time is kept as given, and the moment flag is always false.
     */
    public ActivitiesTemplate toTemplate(GetActivityInfoResponse activityInfoResponse) {
        return createTemplate(activityInfoResponse.tTopic.pcBuff, activityInfoResponse.tIntroduce.pcBuff, activityInfoResponse.iBeginTime, activityInfoResponse.iRemindTime, false);
    }

    /**
     * Removes the read marks for the given ids in one delete, and a null array does nothing. The
     * array from collectActivityIds fits this parameter, including the null it returns when
     * nothing matches.
     */
    public void deleteReadStatus(Object[] activityIds) {
        if (activityIds == null) {
            return;
        }
        QueryBuilder<ActivitiesReadStatus> queryBuilder = host.getAccountManager().getDaoSession().getActivitiesReadStatusDao().queryBuilder();
        queryBuilder.where(ActivitiesReadStatusDao.Properties.LlActivityId.in(activityIds));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Counts by loading every matching detail and taking the list size rather than running a count
     * query.
     */
    public int countDetailsByRoom(long chatRoomId) {
        ActivitiesDetailDao detailDao = host.getAccountManager().getDaoSession().getActivitiesDetailDao();
        WhereCondition condition = ActivitiesDetailDao.Properties.IChatRoomId.eq(chatRoomId);
        QueryBuilder<ActivitiesDetail> queryBuilder = detailDao.queryBuilder();
        queryBuilder.where(condition);
        return queryBuilder.list().size();
    }

    /**
     * Only the begin time is multiplied by 1000: a beginTime of 1700 becomes an active time of
     * 1700000, while remindTime is stored unchanged.
     */
    public ActivitiesTemplate createTemplate(String topic, String desc, long beginTime, long remindTime, boolean sendMoment) {
        ActivitiesTemplate template = new ActivitiesTemplate();
        template.setActiveTitle(topic);
        template.setActiveDiscription(desc);
        template.setActiveTime(beginTime * 1000);
        template.setRemindTime(remindTime);
        template.setIsSendMoment(sendMoment);
        return template;
    }

    /**
     * Ignores null; otherwise inserts or replaces the single detail in its own transaction.
     */
    public void saveDetail(ActivitiesDetail detail) {
        if (detail == null) return;
        ActivitiesDetailDao detailDao = host.getAccountManager().getDaoSession().getActivitiesDetailDao();
        detailDao.insertOrReplaceInTx(new ActivitiesDetail[]{detail});
    }

    /**
     * Copies a fetched activity into a new detail row and stores it, replacing any row with the
     * same key. Topic, introduction and extra text are read through pcBuff, so a null wrapper in
     * the response throws. An ext flag of 1 sets hasAddition, and any other value clears it.
     */
    public final void saveActivityInfo(GetActivityInfoResponse response) {
        if (response == null) {
            return;
        }
        ActivitiesDetail detail = new ActivitiesDetail();
        detail.setLlActivityId(response.llActivityId);
        detail.setIActivityStatus(response.iActivityStatus);
        detail.setIBeginTime(response.iBeginTime);
        detail.setIChatRoomId(response.iChatRoomId);
        detail.setIGroupId(response.iGroupId);
        detail.setMemberCount(response.iMemberCount);
        detail.setTIntroduce(response.tIntroduce.pcBuff);
        detail.setIRemindTime(response.iRemindTime);
        detail.setTTopic(response.tTopic.pcBuff);
        detail.setIMemberLimit(response.iApplyLimitCount);
        detail.setHasAddition(response.iExtFlag == 1);
        detail.setAdditionText(response.tExtContent.pcBuff);
        host.getAccountManager().getDaoSession().getActivitiesDetailDao().insertOrReplaceInTx(new ActivitiesDetail[]{detail});
    }

    /**
     * Returns every stored template after calling the DAO's refresh.
     */
    public List<ActivitiesTemplate> getTemplates() {
        ActivitiesTemplateDao detailDao = host.getAccountManager().getDaoSession().getActivitiesTemplateDao();
        detailDao.refresh();
        return detailDao.queryBuilder().list();
    }

    /**
     * Sends a new activity with type 1. The extra text is attached with ext flag 1 only when
     * sendMoment is true; otherwise the flag is 0 and tExtContent stays unset. All the creation
     * arguments also go to the handler, together with this repository.
     */
    public void postGroupActivity(long toId, String title, String description, long beginTime, long remindTime, boolean sendMoment, String additionText, int limitedCount, CacheHolder<String> callback) {
        PostGroupActivityRequest request = new PostGroupActivityRequest();
        request.iActivityType = 1;
        request.iBeginTime = beginTime;
        request.iRemindTime = remindTime;
        request.tTopic = new SKBuiltinString_t();
        request.tTopic.pcBuff = title;
        request.tIntroduce = new SKBuiltinString_t();
        request.tIntroduce.pcBuff = description;
        request.iChatRoomId = toId;
        request.iApplyLimitCount = limitedCount;
        if (sendMoment) {
            request.iExtFlag = 1;
            request.tExtContent = new SKBuiltinString_t();
            request.tExtContent.pcBuff = additionText;
        } else {
            request.iExtFlag = 0;
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_PostGroupActivity, request, new GroupActivityCreator(this, callback, toId, beginTime, description, title, remindTime, sendMoment, additionText));
    }

    /**
     * Requests one page of a room's activities, starting from curActivityId. The handler also
     * receives that id and the room id.
     */
    public void loadGroupActivityList(String curActivityId, long chatId, long pageSize, CacheHolder<GetGroupActivityListResponse> callback) {
        GetGroupActivityListRequest request = new GetGroupActivityListRequest();
        request.llCurActivityId = curActivityId;
        request.iChatRoomId = chatId;
        request.iPageSize = pageSize;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetGroupActivityList, request, new GroupActivityListLoader(this, callback, curActivityId, chatId));
    }

    // Ids of the listed activities whose status is 1, or null if there are none.
    public Object[] collectActivityIds(GetGroupActivityListResponse response) {
        if (response != null && response.ptActivityInfoList != null) {
            List<String> ids = new ArrayList<>();
            for (SimpleGroupActivityInfo info : response.ptActivityInfoList) {
                if (info.iActivityStatus == 1) {
                    ids.add(info.llActivityId);
                }
            }
            if (ids.size() > 0) {
                return ids.toArray(new String[ids.size()]);
            }
        }
        return null;
    }

    /**
     * Turns list entries into unsaved details tagged with the given room. The list carries no
     * introduction or remind time, so those fields stay unset. It returns null when the response
     * or its list is null, and an empty list for an empty array.
     */
    public List<ActivitiesDetail> toActivityDetails(GetGroupActivityListResponse response, long chatRoomId) {
        if (response != null && response.ptActivityInfoList != null) {
            List<ActivitiesDetail> details = new ArrayList<>();
            for (SimpleGroupActivityInfo info : response.ptActivityInfoList) {
                ActivitiesDetail detail = new ActivitiesDetail();
                detail.setLlActivityId(info.llActivityId);
                detail.setIActivityStatus(info.iActivityStatus);
                detail.setIMyApplyFlag(info.iMyApplyFlag);
                detail.setIBeginTime(info.iBeginTime);
                detail.setIGroupId(info.iGroupId);
                detail.setMemberCount(info.iApplyCount);
                detail.setTTopic(info.tTopic.pcBuff);
                detail.setIChatRoomId(chatRoomId);
                detail.setIMemberLimit(info.iApplyLimitCount);
                details.add(detail);
            }
            return details;
        }
        return null;
    }

    /**
     * Unlike posting, this always attaches the extra text and takes the activity type from
     * activityScene. withMoment only chooses ext flag 1 or 0. The handler receives opType and the
     * edited values.
     */
    public void updateGroupActivity(String activityId, String topic, String intro, long begin, long remind, long activityScene, long opType, long chatId, int limited, boolean withMoment, String additionText, CacheHolder<UpdateGroupActivityResponse> callback) {
        UpdateGroupActivityRequest request = new UpdateGroupActivityRequest();
        request.llActivityId = activityId;
        request.iActivityType = activityScene;
        request.iBeginTime = begin;
        request.iRemindTime = remind;
        request.tTopic = new SKBuiltinString_t();
        request.tTopic.pcBuff = topic;
        request.tIntroduce = new SKBuiltinString_t();
        request.tIntroduce.pcBuff = intro;
        request.iOpType = opType;
        request.iChatRoomId = chatId;
        request.iApplyLimitCount = limited;
        request.iExtFlag = withMoment ? 1 : 0;
        request.tExtContent = new SKBuiltinString_t();
        request.tExtContent.pcBuff = additionText;
        ApiManager.getInstance().sendRequest(NetCmd.MM_UpdateGroupActivity, request, new GroupActivityUpdater(this, callback, opType, activityId, chatId, begin, intro, topic, remind, withMoment, additionText));
    }

    /**
     * Converts the id string with ConvertUtil.toInt and sends it along with the localized
     * language.
     */
    public void loadActivityBox(String moment, CacheHolder<GetActivityBoxContentResp> callback) {
        GetActivityBoxContentReq activityBoxContentReq = new GetActivityBoxContentReq();
        activityBoxContentReq.iActivityId = ConvertUtil.toInt(moment);
        activityBoxContentReq.pcLang = MingleConfig.getLocalizedLanguage();
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetActivityBoxContent, activityBoxContentReq, new ActivityBoxParser(this, callback));
    }

    /**
     * The invitedMembers string is carried in the extension content, and IdentityResultCallback
     * handles the reply.
     */
    public void applyActivity(String activityId, long opType, long toId, String invitedMembers, CacheHolder<ApplyActivityResponse> callback) {
        ApplyActivityRequest request = new ApplyActivityRequest();
        request.llActivityId = activityId;
        request.iOpType = opType;
        request.iChatRoomId = toId;
        request.tExtContent = new SKBuiltinString_t();
        request.tExtContent.pcBuff = invitedMembers;
        ApiManager.getInstance().sendRequest(NetCmd.MM_ApplyActivity, request, new IdentityResultCallback(callback));
    }

    public void updateExtInfo(long chatRoomId, String activityId, String postText, CacheHolder<Integer> callback) {
        UpdateUserActivityExtInfoRequest request = new UpdateUserActivityExtInfoRequest();
        request.iChatRoomId = chatRoomId;
        request.llActivityId = activityId;
        request.tExtContent = new SKBuiltinString_t();
        request.tExtContent.pcBuff = postText;
        ApiManager.getInstance().sendRequest(NetCmd.MM_UpdateUserActivityExtInfo, request, new ResultCodeCallback(callback));
    }

    /**
     * Sends one request holding the ids of all given details, in list order, with the count set to
     * the list size. A null list throws before anything is sent.
     */
    public void deleteActivities(long chatRoomId, List<ActivitiesDetail> details, CacheHolder<DeleteActivityResponse> callback) {
        DeleteActivityRequest request = new DeleteActivityRequest();
        request.iChatRoomId = chatRoomId;
        request.iCount = details.size();
        request.pllActivityList = new String[(int) request.iCount];
        for (int i = 0; i < request.iCount; i++) {
            ActivitiesDetail detail = details.get(i);
            request.pllActivityList[i] = detail.getLlActivityId();
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_DeleteActivity, request, new IdentityResultCallback(callback));
    }

    /**
     * The handler also receives activityId, alongside this repository and the callback.
     */
    public void loadActivityInfo(String activityId, long chatId, CacheHolder<GetActivityInfoResponse> callback) {
        GetActivityInfoRequest activityInfoRequest = new GetActivityInfoRequest();
        activityInfoRequest.llActivityId = activityId;
        activityInfoRequest.iChatRoomId = chatId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetActivityInfo, activityInfoRequest, new ActivityInfoLoader(this, callback, activityId));
    }

    /**
     * Sends the join request for the activity's group; GroupIdParser receives the reply.
     */
    public void enterActivityGroup(String activityId, long chatId, CacheHolder<Long> callback) {
        EnterActivityGroupRequest enterActivityGroupRequest = new EnterActivityGroupRequest();
        enterActivityGroupRequest.llActivityId = activityId;
        enterActivityGroupRequest.iChatRoomId = chatId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_EnterActivityGroup, enterActivityGroupRequest, new GroupIdParser(this, callback));
    }

    /**
     * Activity center rows live in the game session of the account reached through CoreHolder, not
     * in the DAO session behind host that the other tables use.
     */
    public ActivityCenterInfoDao getActivityCenterInfoDao() {
        return CoreHolder.getOrCreate()
                .getAccountManager()
                .getGameSession()
                .getActivityCenterInfoDao();
    }

    /**
     * Writes through raw SQL with executeUpdate, so entities already loaded are not updated. A
     * null activityId becomes the text null through String.valueOf.
     */
    public void updateReadStatus(String activityId, int isRead) {
        // Quotes are doubled so the id cannot end the SQL string literal.
        String sql = "update " + ActivityCenterInfoDao.TABLENAME + " set "
                + ActivityCenterInfoDao.Properties.IsRead.columnName
                + "=" + isRead + " where "
                + ActivityCenterInfoDao.Properties.IActivityId.columnName
                + "='" + String.valueOf(activityId).replace("'", "''") + "'";
        getActivityCenterInfoDao().executeUpdate(sql);
    }

    /**
     * A negative status or readStatus drops that filter, and the remaining conditions are combined
     * with AND. For example, queryActivityCenter(1, 4) returns read items with status 1 or 2,
     * which is what saveActivityCenterItems loads.
     */
    public List<ActivityCenterInfo> queryActivityCenter(int readStatus, int status) {
        QueryBuilder<ActivityCenterInfo> qb = getActivityCenterInfoDao().queryBuilder();
        if (status >= 0) {
            // Status 4 selects the items with status 1 or 2.
            if (status == 4) {
                qb.whereOr(ActivityCenterInfoDao.Properties.IStatus.eq(1),
                        ActivityCenterInfoDao.Properties.IStatus.eq(2)
                );
            } else {
                qb.where(ActivityCenterInfoDao.Properties.IStatus.eq(status));
            }
        }
        if (readStatus >= 0) {
            qb.where(ActivityCenterInfoDao.Properties.IsRead.eq(readStatus));
        }
        return qb.build().list();
    }

    /**
     * Stores the group returned after entering an activity: first the group info, then the member
     * and user rows, then it sets groupCheking and registers an ActivityDialogRefresher. Any
     * exception silently ends the method at that step, and steps already done stay in place.
     */
    public final void saveEnteredGroup(EnterActivityGroupResponse response) {
        try {
            String userName = ChatRoomUtils.makeGroupId(response.iGroupId);
            GroupInfo group = new GroupInfo();
            group.setGroupId(response.iGroupId);
            group.setGroupUserName(userName);
            group.setGroupNickName(response.tIntroDuce.pcBuff);
            group.setGroupType(1);
            group.setTPYInitial(response.tPYInitial.pcBuff);
            group.setQuanPin(response.tQuanPin.pcBuff);
            group.setPcChatRoomOwner(response.tOwnerUserName.pcBuff);
            CoreProvider.getInstance().getOptionsStore().updateGroupInfo(group);
            List<GroupMemberInfo> memberInfoList = new ArrayList<>();
            List<UserInfo> userInfoList = new ArrayList<>();
            // Walks iMemberCount entries of ptMemberList, so that count must not exceed the array
            // length. A user found by name is updated in place; otherwise a new UserInfo is
            // filled.
            for (int i = 0; i < response.iMemberCount; i++) {
                MemberResp memberResp = response.ptMemberList[i];
                GroupMemberInfo member = buildGroupMember(response, memberResp);
                memberInfoList.add(member);

                UserInfo userInfo = CoreProvider.getInstance().getContactModule().findUserByName(response.ptMemberList[i].tMemberName.pcBuff);
                if (userInfo == null) userInfo = new UserInfo();
                fillUserInfo(userInfo, response.ptMemberList[i]);
                userInfoList.add(userInfo);
            }
            // The room's members are reset before the fresh member and user rows are written in
            // their own transactions.
            CoreProvider.getInstance().getOptionsStore().resetRoomMember(response.iGroupId);
            host.getAccountManager().getDaoSession().getGroupMemberInfoDao().insertOrReplaceInTx(memberInfoList);
            host.getAccountManager().getDaoSession().getUserInfoDao().insertOrReplaceInTx(userInfoList);
            CoreProvider.getInstance().getOptionsStore().groupCheking = true;
            addCallback(new ActivityDialogRefresher(this));
        } catch (Exception e) {

        }
    }

    /**
     * Builds a member row with fixed flag 0, mod type 1 and type 1, using the group id as the room
     * id.
     */
    public final GroupMemberInfo buildGroupMember(EnterActivityGroupResponse response, MemberResp memberResp) {
        GroupMemberInfo member = new GroupMemberInfo();
        member.setFlag(0);
        member.setModType(1);
        member.setRoomId(response.iGroupId);
        member.setType(1);
        member.setUserName(memberResp.tMemberName.pcBuff);
        member.setIJoinTime(memberResp.iJoinTime);
        member.setPcDisPlayName(memberResp.tNickName.pcBuff);
        return member;
    }

    /**
     * Overwrites name, birthday, nickname, avatar, sex, name spellings, signature and link id on
     * the given user. The birthday parts and sex are cast to int.
     */
    public final void fillUserInfo(UserInfo userInfo, MemberResp response) {
        userInfo.setUserName(response.tMemberName.pcBuff);
        Birthday birthday = response.tBirthday;
        userInfo.setBirthDay((int) birthday.iDay);
        userInfo.setBirthMonth((int) birthday.iMonth);
        userInfo.setBirthYear((int) birthday.iYear);
        userInfo.setNickName(response.tNickName.pcBuff);
        userInfo.setPcSmallHeadImgUrl(response.tSmallHeadImgUrl.pcBuff);
        userInfo.setSex((int) response.iSex);
        userInfo.setPyInitial(response.tPYInitial.pcBuff);
        userInfo.setQuanPin(response.tQuanPin.pcBuff);
        userInfo.setPcSignature(response.pcSignature);
        userInfo.setPcLinkId(response.tMemberLinkId.pcBuff);
    }

    /**
     * Passes the filter values straight into the request; GroupActivityStatParser handles the
     * reply.
     */
    public void loadGroupActivityStat(long chatRoomId, long postDays, long createFlag, CacheHolder<GroupActivityStatInfo> callback) {
        GetGroupActivityStatRequest request = new GetGroupActivityStatRequest();
        request.iChatRoomId = chatRoomId;
        request.iPostDays = postDays;
        request.iCreatorFlag = createFlag;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetGroupActivityStat, request, new GroupActivityStatParser(this, callback));
    }

    /**
     * Hands the caching to a StartPageCacheTask through PresenterBase.wrapTask instead of doing it
     * in this call.
     */
    public void cacheStartPages(long chatRoomId, StartPage[] activityList) {
        PresenterBase.wrapTask(new StartPageCacheTask(this, chatRoomId, activityList));
    }

    /**
     * Loads the first page with no caller callback, so loadActivityCenter takes its
     * ActivityCenterListener branch.
     */
    public void reloadActivityCenter() {
        loadActivityCenter(0, 0, null);
    }

    /**
     * A non-null callback gets an ActivityCenterConverter, which also receives skip; a null
     * callback gets an ActivityCenterListener that receives only this repository.
     */
    public void loadActivityCenter(int getType, int skip, CacheHolder<ActivityCenterInfoBean> callback) {
        GetActivityCenterReq request = new GetActivityCenterReq();
        request.iGetType = getType;
        request.iSkip = skip;
        request.pcLang = MingleConfig.getLocalizedLanguage();
        if (callback != null) {
            ApiManager.getInstance().sendRequest(NetCmd.MM_GetActivityCenter, request, new ActivityCenterConverter(this, callback, skip));
        } else {
            ApiManager.getInstance().sendRequest(NetCmd.MM_GetActivityCenter, request, new ActivityCenterListener(this));
        }
    }

    /**
     * Converts server items into activity center rows and keeps read marks from the cached read
     * items with status 1 or 2. An item is read if it was read in that cache or its status is 0.
     * For example, item 7 with status 1 and a cached read row 7 stays read, but with no cached row
     * it is stored unread. deleteOld clears the whole table before save writes the new rows, and
     * the list is returned either way.
     */
    public List<ActivityCenterInfo> saveActivityCenterItems(ActivityCenterItem[] items, boolean deleteOld, boolean save) {
        List<ActivityCenterInfo> originList = queryActivityCenter(1, 4);
        List<ActivityCenterInfo> infoList = new ArrayList<>();
        for (ActivityCenterItem info : items) {
            // The first cached item with the same id decides whether it was already read.
            boolean readStatus = false;
            for (ActivityCenterInfo cache : originList) {
                if (cache.getIActivityId().equals(String.valueOf(info.iActivityId))) {
                    readStatus = cache.getIsRead() == 1;
                    break;
                }
            }
            ActivityCenterInfo activityCenterInfo = new ActivityCenterInfo();
            activityCenterInfo.setIActivityId(String.valueOf(info.iActivityId));
            activityCenterInfo.setIStatus(ConvertUtil.toInt(info.iStatus));
            activityCenterInfo.setPcContent(info.pcContent);
            activityCenterInfo.setPcImgUrl(info.pcImgUrl);
            activityCenterInfo.setPcTitle(info.pcTitle);
            activityCenterInfo.setPcJumpText(info.pcJumpText);
            activityCenterInfo.setLlTagId(info.llTagId);
            activityCenterInfo.setPcTagName(info.pcTagName);
            // A missing jump parameter is stored as an empty string rather than null.
            if (TextUtils.isEmpty(info.pcJumpParam)) {
                activityCenterInfo.setPcJumpParam("");
            } else {
                activityCenterInfo.setPcJumpParam(info.pcJumpParam);
            }
            if (readStatus || info.iStatus == 0) {
                activityCenterInfo.setIsRead(1);
            } else {
                activityCenterInfo.setIsRead(0);
            }
            infoList.add(activityCenterInfo);
        }
        if (deleteOld) {
            getActivityCenterInfoDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        }
        if (save) {
            getActivityCenterInfoDao().insertOrReplaceInTx(infoList);
        }
        return infoList;
    }

    /**
     * Static entry point that forwards to the instance method on the given repository.
     */
    public static void saveActivityInfo(ActivityRepository o, GetActivityInfoResponse response) {
        o.saveActivityInfo(response);
    }
}
