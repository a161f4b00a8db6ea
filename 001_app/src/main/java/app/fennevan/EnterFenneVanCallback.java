/*
 * Handles the server's reply to entering a room. A failure may drop the room locally and is passed
 * only to the extra callback. Success marks the room current, refreshes its member count, status
 * and heartbeat list, and then either fetches history (for a newly created room) or stores a tip
 * message. After that the base class is notified and a heartbeat reset is scheduled.
 */
package app.fennevan;

import app.listener.CacheHolder;
import app.chat.msg.helper.MessageHelper;
import app.db.convert.IdentityResultCallback;
import app.chat.room.ChatRoomUtils;

import com.syvitia.android.im.core.response.EnterFenneVanResponse;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.FenneVanInfo;

public class EnterFenneVanCallback extends IdentityResultCallback<EnterFenneVanResponse> {
    /**
     * Receives failures only, through onEvent2; results that get past the error check go to the
     * holder handed to the base class.
     */
    public final CacheHolder callback;
    public final String userName;
    public final boolean isCreate;
    public final FenneVanInfo fenneVanInfo;
    public final FenneVanModule fenneVanModule;

    public EnterFenneVanCallback(FenneVanModule fenneVanModule, CacheHolder cacheHolder, CacheHolder callback
            , String userName, boolean isCreate, FenneVanInfo roomInfo) {
        super(cacheHolder);
        this.fenneVanModule = fenneVanModule;
        this.callback = callback;
        this.userName = userName;
        this.isCreate = isCreate;
        this.fenneVanInfo = roomInfo;
    }

    @Override
    public void onResponse(int xError, String strErrMsg, int iResuExtra, EnterFenneVanResponse response) {
        if (xError != 0) {
            // On -137 the room is deleted locally, using the id from the reply when one exists and
            // userName as it stands otherwise.
            if (xError == -137) {
                fenneVanModule.deleteFenneVan(response != null ? ChatRoomUtils.makeFenneVanId(response.iFenneVanId) : userName);
            }

            if (callback != null) {
                callback.onEvent2(xError, response);
            }
            // Returning here skips the base onResponse and the heartbeat reset for every failure.
            return;
        }

        //加入成功
        FenneVanModule.setCurrentFenneVanId(fenneVanModule, ChatRoomUtils.parseRoomId(userName));
        if (response != null) {
            //更新群人数
            fenneVanModule.updateMemberCount(response.iFenneVanId, (int) response.iMemberCount);
            fenneVanModule.updateMemberStatus(response.iFenneVanId, 1);
            fenneVanModule.rebuildHeartBeatList();

            if (isCreate) {
                //获取语聊室历史消息
                fenneVanModule.requestFenneVanHistory(ChatRoomUtils.parseRoomId(userName));
            } else {
                // Only this branch reads fenneVanInfo, so it must be non-null whenever isCreate is
                // false.
                String content = MessageHelper.getInstance().getGameInfoStore().getTextWithArg(8000, fenneVanInfo.getPcFenneVanName());
                fenneVanModule.host.getChatDBHelper().insertTipMsg(userName, content);
            }
        }

        super.onResponse(xError, strErrMsg, iResuExtra, response);
        fenneVanModule.scheduleHeartBeatReset();
    }
}
