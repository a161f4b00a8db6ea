/*
 * Handles the reply to a room quit request. An error is only passed to IdentityCallback. On
 * success it clears the room's chat history and recent message, resets the stored member status
 * and function switch to 0, stores the new member count, rebuilds the heartbeat list and notifies
 * listeners.
 */
package com.syvitia.im.core.module.fennevan;

import com.syvitia.android.im.core.response.QuitFenneVanResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.FenneVanInfoDao;

/**
 * 
 * 聊天室: 退出
 *
 */
public final class FenneVanQuitCallback extends IdentityCallback<QuitFenneVanResponse> {
    final FenneVanModule fenneVanModule;
    final String userName;
    
    public FenneVanQuitCallback(FenneVanModule module, ResultCallback<QuitFenneVanResponse> callback, String userName) {
        super(callback);
        this.fenneVanModule = module;
        this.userName = userName;
    }

    @Override
    public final void onResponse(int errCode, String errMsg, int cmdId, QuitFenneVanResponse response) {
        final QuitFenneVanResponse resp = response;
        if (errCode != 0) {
            super.onResponse(errCode, errMsg, cmdId, response);
        } else {
            CoreModuleHolder.getInstance().getChatModule().clearChatHistory(userName);
            CoreModuleHolder.getInstance().getRecentMsgModule().deleteRecentMsg(userName);
            // With a null reply no row is changed, but history is still cleared and the heartbeat
            // list rebuilt.
            if (resp != null) {
                // Status 0 makes isActiveMember false and makes the next enterFenneVan send an
                // enter request.
                fenneVanModule.updateMemberStatus(resp.iFenneVanId, 0);
                // 清除成员功能开关状态
                StringBuilder sql = new StringBuilder();
                sql.append("update ").append(FenneVanInfoDao.TABLENAME).append(" set ")
                    .append(FenneVanInfoDao.Properties.IMemberFuncSwitchStatus.columnName).append("=").append(0)
                    .append(" where ").append(FenneVanInfoDao.Properties.IFenneVanId.columnName).append("=").append(resp.iFenneVanId);
                fenneVanModule.getFenneVanInfoDao().update(sql.toString());

                fenneVanModule.updateMemberCount(resp.iFenneVanId, (int) resp.iMemberCount);
            }
            fenneVanModule.resetHeartBeatList();
            super.onResponse(errCode, errMsg, cmdId, response);
            fenneVanModule.refreshFenneVanCache();
        }
    }

}
