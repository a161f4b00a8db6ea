/*
 * Stores union join requests and invitations that arrive as messages and keeps them queryable.
 * addRequestMsg parses a message into a UnionMemberRequest and filters it by the current account's
 * membership and role. If no matching request is stored yet, it inserts it and raises a chat
 * listener event for opcode 1. It also bumps the unread count of the chat-type-3 recent entry and
 * posts a RequestEvent. The other methods query, update and delete stored requests by union id and
 * user name through the same DAO.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.android.im.core.model.AddMsg;
import app.util.Logger;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.UnionMemberRequestDao;
import com.syvitia.im.core.dao.model.RecentMsg;
import com.syvitia.im.core.dao.model.UnionMemberRequest;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.eventbus.model.RequestEvent;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.chat.ChatListenerBuss;
import com.syvitia.im.core.module.chat.RecentMsgModule;
import com.syvitia.im.core.module.chat.helper.AddMsgParser;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class UnionMemberRequestManager extends ListenerModule
{

    public final void addRequestMsg(AddMsg addMsg, boolean isInvite)
    {
        UnionMemberRequest request = AddMsgParser.parseUnionMemberRequest(addMsg);
        request.setCreateTime(addMsg.iCreateTime);
        request.setIsInvite(isInvite);
        request.setUnionId(ChatIdUtil.parseRoomId(addMsg.tFromUserName.pcBuff));
        // An invitation is dropped when its union is known locally and its user is already a
        // member; every other case goes on to the checks below.
        if (!isInvite || core.getUnionManager().getUnion(request.getUnionId()) == null || !core.getUnionManager().isUnionMember(request.getUnionId(), request.getPcUserName()))
        {
            // For join requests the current account's own member record decides: no record means
            // members are still syncing, so the request is kept but silent; a record without
            // owner/admin role, or without membership, drops it.
            if (!isInvite)
            {
                String userName = ImCore.getInstance().getAccountInfo().getUserName();
                if (ImCore.getInstance().getUnionManager().getUnionMember(request.getUnionId().longValue(), userName) == null)
                {
                    request.isNotify = false;
                    Logger.log("union request msg  return -- > member syncing");
                } else
                if (!core.getUnionManager().isOwnerOrAdmin(request.getUnionId().longValue(), userName))
                {
                    Logger.log("union request msg  return -- > not OwnerOrAdmin");
                    return;
                } else
                if (!core.getUnionManager().isUnionMember(request.getUnionId(), userName))
                {
                    Logger.log("union request msg  return -- > OwnerOrAdmin Not in the group");
                    return;
                }
            }
            // The duplicate check comes before the insert, so the same request arriving twice
            // raises the unread count only once.
            if (!core.getUnionMemberRequestManager().hasRequest(request))
            {
                getRequestDao().insertOrReplaceInTx(new UnionMemberRequest[] {
                    request
                });
                // Only opcode 1 with notification enabled raises event 60 for invitations or 61
                // for requests; other stored requests are counted silently.
                if (request.getOpcode().intValue() == 1 && request.isNotify)
                {
                    ChatListenerBuss listenerBuss = core.getChatListenerBuss();
                    if (request.getIsInvite())
                    {
                        listenerBuss.dispatchEvent(60, request.getNickName(), request.getChatroomNickName(), 1);
                    } else
                    {
                        listenerBuss.dispatchEvent(61, request.getNickName(), request.getChatroomNickName(), 1);
                    }
                }
                RecentMsgModule recentMsgModule = core.getRecentMsgModule();
                // One shared recent entry of chat type 3 counts all new requests; it is created
                // when absent, its content is reset to empty, and its count rises by one per
                // stored request.
                RecentMsg recentMsg = recentMsgModule.getRecentMsgByChatType(3);
                if (recentMsg == null)
                {
                    recentMsg = new RecentMsg();
                }
                recentMsg.setNewCount(recentMsg.getNewCount().intValue() + 1);
                recentMsg.setContent("");
                recentMsg.setChatType(3);
                recentMsgModule.getRecentMsgDao().insertOrReplace(recentMsg);
                EventBus.getDefault().post(new RequestEvent());
            }
        }
    }

    /**
     * Removes every row for the union and user, invitations and requests alike, without detaching
     * cached entities.
     */
    public final void deleteRequest(long unionId, String userName)
    {
        WhereCondition unionCondition = UnionMemberRequestDao.Properties.UnionId.eq(unionId);
        WhereCondition userCondition = UnionMemberRequestDao.Properties.PcUserName.eq(userName);
        getRequestDao().queryBuilder().where(unionCondition, userCondition).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public final UnionMemberRequestDao getRequestDao()
    {
        return core.getSystemModule().sysModule.getDaoSet().unionMemberRequestDao;
    }

    /**
     * For invitations only the union id and invite flag are matched, so one stored invitation
     * blocks later ones for that union whatever their user; requests also match the user name.
     * greenDAO's unique() throws if several rows match.
     */
    public final boolean hasRequest(UnionMemberRequest request)
    {
        boolean exists = true;
        QueryBuilder builder = getRequestDao().queryBuilder();
        if (request.getIsInvite())
        {
            if (builder.where(UnionMemberRequestDao.Properties.UnionId.eq(request.getUnionId()),
                    UnionMemberRequestDao.Properties.IsInvite.eq(request.getIsInvite())).build().unique() == null)
            {
                exists = false;
            }
        } else
        if (builder.where(UnionMemberRequestDao.Properties.UnionId.eq(request.getUnionId()),
                UnionMemberRequestDao.Properties.PcUserName.eq(request.getPcUserName()),
                UnionMemberRequestDao.Properties.IsInvite.eq(request.getIsInvite())).build().unique() == null)
        {
            exists = false;
        }
        return exists;
    }

    public final List<UnionMemberRequest> loadAllRequests()
    {
        // Returns all stored requests, newest first by creation time.
        return core.getSystemModule().sysModule.getDaoSet().unionMemberRequestDao.queryBuilder().orderDesc(UnionMemberRequestDao.Properties.CreateTime).build().list();
    }

    public final void updateRequest(long unionId, String userName, int opcode, String adminUserName, String adminNickName)
    {
        WhereCondition unionCondition = UnionMemberRequestDao.Properties.UnionId.eq(unionId);
        WhereCondition userCondition = UnionMemberRequestDao.Properties.PcUserName.eq(userName);
        try
        {
            // The filter ignores isInvite; if several rows match, unique() throws and the catch
            // below leaves them all unchanged.
            UnionMemberRequest request = (UnionMemberRequest)getRequestDao().queryBuilder().where(unionCondition, userCondition).build().unique();
            request.setAdminNickName(adminNickName);
            request.setAdminUserName(adminUserName);
            request.setOpcode(opcode);
            getRequestDao().insertOrReplace(request);
        }
        catch (Exception e)
        {
            // ignored, e.g. when no matching request is stored
        }
    }
}
