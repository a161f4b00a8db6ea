/*
 * Stores and updates union join requests and invitations in the UnionMemberRequest table. Incoming
 * add messages are parsed and filtered by the current user's membership and ownership. A request
 * is saved only when no matching pending one exists, and then an optional chat notification and
 * two EventBus events follow. Update messages change the opcode and admin fields of a pending
 * request. Other methods delete requests by union and user, and list all requests newest first.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.im.core.eventbus.model.RedCnt;
import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.UnionMemberRequestDao;
import com.syvitia.im.core.dao.model.UnionMemberRequest;
import com.syvitia.im.core.eventbus.model.RequestEvent;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.chat.ChatNotifyManager;
import com.syvitia.im.core.module.chat.helper.AddMsgParser;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class UnionRequestManager extends ListenerModule {
    public final UnionMemberRequestDao getMemberRequestDao() {
        return this.core.getSystemModule().sysModule.getDaoSet().unionMemberRequestDao;
    }

    /**
     * isInvite separates invitations from join requests and is stored on the row. The union id is
     * parsed from the sender name.
     */
    public final void handleAddRequestMsg(AddMsg addMsg, boolean isInvite) {
        UnionMemberRequest request = AddMsgParser.parseUnionMemberRequest(addMsg);
        request.setCreateTime(addMsg.iCreateTime);
        request.setIsInvite(isInvite);
        request.setUnionId(ChatIdUtil.parseRoomId(addMsg.tFromUserName.pcBuff));
        // an invite for someone already in the union is ignored
        if (isInvite && this.core.getUnionModule().getUnionById(request.getUnionId().longValue()) != null && this.core.getUnionModule().isInUnion(request.getUnionId().longValue(), request.getPcUserName())) {
            return;
        }
        if (!isInvite) {
            String userName = CoreModuleHolder.getInstance().getAccount().getUserName();
            // When the current user is not yet a local member, the request is still stored but
            // raises no chat notification.
            if (CoreModuleHolder.getInstance().getUnionModule().findUnionMember(request.getUnionId(), userName) == null) {
                request.isNotify = false;
                LogUtils.debugLink("union request msg  return -- > member syncing");
            } else if (!this.core.getUnionModule().isUnionOwner(request.getUnionId().longValue(), userName)) {
                LogUtils.debugLink("union request msg  return -- > not OwnerOrAdmin");
                return;
            } else if (!this.core.getUnionModule().isInUnion(request.getUnionId(), userName)) {
                LogUtils.debugLink("union request msg  return -- > OwnerOrAdmin Not in the group");
                return;
            }
        }
        // A request that is already pending is dropped without events, so a repeated message does
        // not raise the badge count twice.
        if (!this.core.getUnionRequestManager().existsPendingRequest(request)) {
            getMemberRequestDao().insertOrReplaceInTx(new UnionMemberRequest[]{request});
            // A notification is raised only for opcode 1 with isNotify set. Event 60 is used for
            // invites and 61 for join requests.
            if (request.getOpcode().intValue() == 1 && request.isNotify) {
                int eventType;
                ChatNotifyManager notifyManager = this.core.getChatNotifyManager();
                if (request.getIsInvite()) {
                    eventType = 60;
                } else {
                    eventType = 61;
                }
                notifyManager.dispatchEvent(eventType, request.getNickName(), request.getChatroomNickName(), 1);
            }
            // The badge count grows by one for each stored request, whatever its opcode.
            RedCnt redCnt = new RedCnt();
            redCnt.action = RedCnt.UNION_REQUEST;
            redCnt.cnt = 1;
            EventBus.getDefault().post(redCnt);
            EventBus.getDefault().post(new RequestEvent());
        }
    }

    public final void handleRequestUpdateMsg(AddMsg addMsg) {
        UnionMemberRequest request = AddMsgParser.parseUnionMemberRequest(addMsg);
        request.setCreateTime(addMsg.iCreateTime);
        request.setUnionId(ChatIdUtil.parseRoomId(addMsg.tFromUserName.pcBuff));
        // Only a pending request is updated; an update for an unknown request is ignored and posts
        // no event.
        if (this.core.getUnionRequestManager().existsPendingRequest(request)) {
            updateRequestOpcode(request.getUnionId().longValue(), request.getPcUserName(), request.getOpcode().intValue(), request.getAdminUserName(), request.getAdminNickName());
            EventBus.getDefault().post(new RequestEvent());
        }
    }

    /**
     * An invite matches any stored invite for the same union, whatever its user or opcode. A join
     * request must match union, user and opcode 1. greenDAO's unique() throws if more than one row
     * matches.
     */
    private boolean existsPendingRequest(UnionMemberRequest unionMemberRequest) {
        QueryBuilder<UnionMemberRequest> queryBuilder = getMemberRequestDao().queryBuilder();
        if (unionMemberRequest.getIsInvite().booleanValue()) {
            if (queryBuilder.where(UnionMemberRequestDao.Properties.UnionId.eq(unionMemberRequest.getUnionId()), UnionMemberRequestDao.Properties.IsInvite.eq(unionMemberRequest.getIsInvite())).build().unique() == null) {
                return false;
            }
            return true;
        } else if (queryBuilder.where(UnionMemberRequestDao.Properties.UnionId.eq(unionMemberRequest.getUnionId()), UnionMemberRequestDao.Properties.PcUserName.eq(unionMemberRequest.getPcUserName()), UnionMemberRequestDao.Properties.IsInvite.eq(unionMemberRequest.getIsInvite()), UnionMemberRequestDao.Properties.Opcode.eq(Integer.valueOf(1))).build().unique() == null) {
            return false;
        } else {
            return true;
        }
    }

    public final void deleteRequest(long unionId, String userName) {
        WhereCondition unionCondition = UnionMemberRequestDao.Properties.UnionId.eq(Long.valueOf(unionId));
        WhereCondition userCondition = UnionMemberRequestDao.Properties.PcUserName.eq(userName);
        // Removes every request of that user in that union, invites and join requests alike,
        // without detaching cached entities.
        getMemberRequestDao().queryBuilder().where(unionCondition, userCondition).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Issues one delete per element, so entries that share union and user delete the same rows
     * again.
     */
    public final void deleteRequests(List<UnionMemberRequest> list) {
        for (UnionMemberRequest unionMemberRequest : list) {
            deleteRequest(unionMemberRequest.getUnionId().longValue(), unionMemberRequest.getPcUserName());
        }
    }

    /**
     * The request is selected by union and user only. If no row matches, the exception from using
     * the null result is caught and nothing changes.
     */
    public final void updateRequestOpcode(long unionId, String userName, int opcode, String adminUserName, String adminNickName) {
        WhereCondition unionCondition = UnionMemberRequestDao.Properties.UnionId.eq(Long.valueOf(unionId));
        WhereCondition userCondition = UnionMemberRequestDao.Properties.PcUserName.eq(userName);
        try {
            UnionMemberRequest unionMemberRequest = getMemberRequestDao().queryBuilder().where(unionCondition, userCondition).build().unique();
            unionMemberRequest.setAdminNickName(adminNickName);
            unionMemberRequest.setAdminUserName(adminUserName);
            unionMemberRequest.setOpcode(Integer.valueOf(opcode));
            getMemberRequestDao().insertOrReplace(unionMemberRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the same DAO as getMemberRequestDao and returns every request, newest createTime
     * first.
     */
    public final List<UnionMemberRequest> listRequestsByCreateTime() {
        return this.core.getSystemModule().sysModule.getDaoSet().unionMemberRequestDao.queryBuilder().orderDesc(UnionMemberRequestDao.Properties.CreateTime).build().list();
    }
}
