/*
 * Stores union invites and join requests as records in the greenDAO request table and announces
 * new ones. handleRequest converts an incoming message into a record and filters it by membership
 * and role. A record that is not stored yet is saved, passed to notifyRequest, and followed by a
 * red-count event and a RequestEvent. handleRequestResult only rewrites a record that already
 * exists with the admin's decision. Updates and deletes find records by union id and user name,
 * and host supplies the database, union module and message manager.
 */
package app.chatroom.union;

import com.syvitia.im.core.eventbus.model.RedCnt;
import org.greenrobot.greendao.query.Join;
import android.text.TextUtils;

import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.im.core.dao.UnionMemberRequestDao;
import com.syvitia.im.core.dao.UnionMemberRequestDao.Properties;
import com.syvitia.im.core.dao.model.UnionMemberRequest;
import com.syvitia.im.core.eventbus.model.RequestEvent;

import app.resources.strings.CoreProvider;
import app.presenter.CallbackPresenter;
import app.chat.send.PubMsgManager;
import app.chat.msgxml.RequestMsgConverter;
import app.net.error.ServerErrorReport;
import app.chat.room.ChatRoomUtils;
import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/**
 * 群邀请/申请
 */
public class UnionMemberRequestManager extends CallbackPresenter {

    public UnionMemberRequestDao getRequestDao() {
        return host.getDatabaseModule().getDaoSession().getUnionMemberRequestDao();
    }

    /**
     * Returns every stored record, newest CreateTime first, with no filter on opcode or on invite
     * versus request.
     */
    public List<UnionMemberRequest> loadRequests() {
        QueryBuilder<UnionMemberRequest> queryBuilder = host.getDatabaseModule().getDaoSession().getUnionMemberRequestDao().queryBuilder();
        queryBuilder.orderDesc(UnionMemberRequestDao.Properties.CreateTime);
        return queryBuilder.list();
    }

    /**
     * isInvite picks the filter. An invite is dropped if the user is already in the union or if it
     * has no room nickname. A join request is dropped if the current user does not manage the
     * union or is not in it, unless member data has not arrived yet.
     */
    public void handleRequest(AddMsg addMsg, boolean isInvite) {
        UnionMemberRequest member = RequestMsgConverter.toUnionMemberRequest(addMsg);
        if (member == null) {
            return;
        }
        // Create time and union id are set from the raw message; the id is parsed from the
        // sender's name.
        member.setCreateTime(addMsg.iCreateTime);
        member.setIsInvite(isInvite);
        member.setUnionId(ChatRoomUtils.parseRoomId(addMsg.tFromUserName.pcBuff));

        if (isInvite) {
            // Both checks must hold to skip an invite; with no local union info the invite is
            // kept.
            if (host.getUnionModule().getUnionInfo(member.getUnionId()) != null
                    && host.getUnionModule().isInUnion(member.getUnionId(), member.getPcUserName())) {
                // already in union
                return;
            }

            // An invite without a room nickname is logged and reported at level 3, then discarded
            // without being stored.
            if (TextUtils.isEmpty(member.getChatroomNickName())) {
                String key = "resolveUnionRequest xml content = " + addMsg.tContent.pcBuff;
                LogUtils.errorLink(key);
                ServerErrorReport.reportErrorWithLevel(-1, key, null, 3);
                return;
            }
        }

        if (!isInvite) {
            // check owner
            String userName = CoreProvider.getInstance().getAccountModule().getUserName();
            // With no member entry for the current user, the role checks are skipped: the record
            // is still saved, but with isNotify false, so notifyRequest stays silent.
            if (CoreProvider.getInstance().getUnionModule().getMemberInfo(member.getUnionId(), userName) == null) {
                // 成员信息还没有同步，先不提示
                member.isNotify = false;
                LogUtils.debugLink("union request msg  return -- > member syncing");
            } else {
                if (!host.getUnionModule().isMemberManager(member.getUnionId(), userName)) {
                    // not OwnerOrAdmin
                    LogUtils.debugLink("union request msg  return -- > not OwnerOrAdmin");
                    return;
                }

                if (!host.getUnionModule().isInUnion(member.getUnionId(), userName)) {
                    // OwnerOrAdmin Not in the group
                    LogUtils.debugLink("union request msg  return -- > OwnerOrAdmin Not in the group");
                    return;
                }
            }
        }

        // A record that hasRequest finds already stored is neither saved nor announced again; a
        // new one is saved first, then announced with a red count of 1 and a RequestEvent.
        if (!host.getUnionMemberRequestManager().hasRequest(member)) {
            saveRequest(member);
            notifyRequest(member);
            RedCnt redCnt = new RedCnt();
            redCnt.action = RedCnt.UNION_REQUEST;
            redCnt.cnt = 1;
            EventBus.getDefault().post(redCnt);
            EventBus.getDefault().post(new RequestEvent());
        }
    }

    /**
     * Applies an admin's decision. Only opcode and the admin's user name and nickname are written
     * into the stored record; the message's other fields are used just to find it.
     */
    public void handleRequestResult(AddMsg addMsg) {
        UnionMemberRequest member = RequestMsgConverter.toUnionMemberRequest(addMsg);
        if (member == null) {
            return;
        }
        member.setCreateTime(addMsg.iCreateTime);
        member.setUnionId(ChatRoomUtils.parseRoomId(addMsg.tFromUserName.pcBuff));
        if (!host.getUnionMemberRequestManager().hasRequest(member)) {// 只有曾经收过请求才需要update
            return;
        }
        updateRequest(member.getUnionId(), member.getPcUserName(),
                member.getOpcode(), member.getAdminUserName(), member.getAdminNickName());
        EventBus.getDefault().post(new RequestEvent());
    }

    /**
     * Finds the single record for this union and user and rewrites its opcode and admin fields.
     * With no match, unique returns null and the dereference that follows throws; with several
     * matches, unique throws. Both exceptions are caught, and nothing is written.
     */
    public void updateRequest(long unionId, String pcUserName, int opcode, String adminUserName, String adminNickName) {
        WhereCondition outWhere = Properties.UnionId.eq(unionId);
        WhereCondition innerWhere = Properties.PcUserName.eq(pcUserName);
        try {
            QueryBuilder<UnionMemberRequest> where = getRequestDao().queryBuilder();
            where.where(outWhere, innerWhere);
            UnionMemberRequest unionMemberRequest = where.unique();
            unionMemberRequest.setAdminNickName(adminNickName);
            unionMemberRequest.setAdminUserName(adminUserName);
            unionMemberRequest.setOpcode(opcode);
            getRequestDao().insertOrReplace(unionMemberRequest);
        } catch (Exception ignore) {
        }
    }

    /**
     * Only records with opcode 1 and isNotify set produce a notice, carrying the sender's
     * nickname, the room nickname and a count of 1.
     */
    public final void notifyRequest(UnionMemberRequest unionMemberRequest) {
        if (unionMemberRequest.getOpcode() == 1 && unionMemberRequest.isNotify) {
            PubMsgManager pubMsgManager = host.getPubMsgManager();
            if (unionMemberRequest.getIsInvite()) {
                // 收到群邀请
                pubMsgManager.notifyListeners(60, unionMemberRequest.getNickName(), unionMemberRequest.getChatroomNickName(), 1);
            } else {
                // 收到加群申请
                pubMsgManager.notifyListeners(61, unionMemberRequest.getNickName(), unionMemberRequest.getChatroomNickName(), 1);
            }
        }
    }

    public void saveRequest(UnionMemberRequest unionMemberRequest) {
        getRequestDao().insertOrReplaceInTx(unionMemberRequest);
    }

    /**
     * Deletes every record for this union and user, invites and requests alike, in one delete
     * query; entities already loaded are not detached from the session.
     */
    public void deleteRequest(long unionId, String pcUserName) {
        WhereCondition outWhere = Properties.UnionId.eq(unionId);
        WhereCondition innerWhere = Properties.PcUserName.eq(pcUserName);
        QueryBuilder<UnionMemberRequest> where = getRequestDao().queryBuilder();
        where.where(outWhere, innerWhere);
        where.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除群邀请/申请
     */
    public void deleteRequests(List<UnionMemberRequest> requests) {
        // Runs one delete query per entry; entries that share union id and user name are all
        // removed by the first of them.
        for (UnionMemberRequest requestEntry : requests) {
            deleteRequest(requestEntry.getUnionId(), requestEntry.getPcUserName());
        }
    }

    /**
     * An invite matches on union id alone, so any stored invite for a union blocks every later
     * invite to that union, whoever sent it. A join request must match union, user and opcode 1.
     * unique throws if more than one row matches.
     */
    public final boolean hasRequest(UnionMemberRequest unionMemberRequest) {
        QueryBuilder<UnionMemberRequest> queryBuilder = getRequestDao().queryBuilder();
        if (unionMemberRequest.getIsInvite()) {
            queryBuilder.where(
                    Properties.UnionId.eq(unionMemberRequest.getUnionId()),
                    Properties.IsInvite.eq(unionMemberRequest.getIsInvite())
            );
            return queryBuilder.build().unique() != null;
        } else {
            queryBuilder.where(
                    Properties.UnionId.eq(unionMemberRequest.getUnionId()),
                    Properties.PcUserName.eq(unionMemberRequest.getPcUserName()),
                    Properties.IsInvite.eq(unionMemberRequest.getIsInvite()),
                    Properties.Opcode.eq(1)
            );
            return queryBuilder.build().unique() != null;
        }
    }

    /**
     * The condition is notEq(1), so this deletes every record whose opcode is not 1 and keeps the
     * opcode-1 records.
     */
    public void deleteOpcodeOneRequests() {
        WhereCondition opcodeCondition = Properties.Opcode.notEq(1);
        QueryBuilder<UnionMemberRequest> query = getRequestDao().queryBuilder();
        query.where(opcodeCondition, opcodeCondition);
        query.buildDelete().executeDeleteWithoutDetachingEntities();
    }

}
