/*
 * Handles the reply to leaving a room. A failure only notifies the base class. Success removes the
 * room's chat data and recent-chat entry, then, when a body is present, resets status and switch
 * to zero and stores the new member count. Finally it rebuilds the heartbeat list, notifies the
 * base class and schedules a heartbeat reset.
 */
package app.fennevan;

import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.db.convert.IdentityResultCallback;

import com.syvitia.android.im.core.response.QuitFenneVanResponse;

public class QuitFenneVanCallback extends IdentityResultCallback<QuitFenneVanResponse> {
    public final String fenneVanId;
    public final FenneVanModule fenneVanModule;

    public QuitFenneVanCallback(FenneVanModule fenneVanModule, CacheHolder cacheHolder, String fenneVanId) {
        super(cacheHolder);
        this.fenneVanModule = fenneVanModule;
        this.fenneVanId = fenneVanId;
    }

    @Override
    public void onResponse(int xError, String strErrMsg, int iResuExtra, QuitFenneVanResponse response) {
        if (xError != 0) {
            super.onResponse(xError, strErrMsg, iResuExtra, response);
            return;
        }

        // Chat data and the recent entry are removed by the string id given at construction, while
        // the module updates below use the numeric id from the reply.
        CoreProvider.getInstance().getChatDBHelper().deleteChatData(fenneVanId);
        CoreProvider.getInstance().getRecentChatPresenter().removeFenneVan(fenneVanId);
        if (response != null) {
            fenneVanModule.updateMemberStatus(response.iFenneVanId, 0);
            fenneVanModule.updateFuncSwitchStatus(response.iFenneVanId, 0L);
            fenneVanModule.updateMemberCount(response.iFenneVanId, (int) response.iMemberCount);
        }
        fenneVanModule.rebuildHeartBeatList();

        super.onResponse(xError, strErrMsg, iResuExtra, response);
        fenneVanModule.scheduleHeartBeatReset();

    }
}
