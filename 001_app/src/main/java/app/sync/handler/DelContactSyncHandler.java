/*
 * Applies contact deletions from a sync batch, collecting and logging every decoded name. When an
 * entry's status has flag 2, the matching stored union, game room or big room record takes that
 * status and is saved. The collected names then go to the logger's syncContacts with false.
 */
package app.sync.handler;

import com.syvitia.util2.LogUtils;
import app.resources.strings.CoreHolder;
import app.im.sync.SyncContext;
import app.chat.room.ChatRoomUtils;
import com.syvitia.im.core.util.ValueUtils;

import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.DelContact;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.im.core.dao.model.ChatRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理“联系人删除的用户”
 */
public class DelContactSyncHandler extends SyncContext {
    /**
     * Filled by checkComplete and never cleared in this class, so a second call on the same
     * instance passes the earlier names along as well.
     */
    public List<String> userNames = new ArrayList<>();

    @Override
    public boolean checkComplete() {
        if (!cmdItems.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (CmdItem cmdItem : cmdItems) {
                DelContact delContact = (DelContact) JavaCallCHelper.BufferToObject("DelContact", cmdItem.tCmdBuf.pcBuff);
                String userName = delContact.tUserName.pcBuff;
                // Every name is recorded whatever its status, and the log string keeps a trailing
                // comma, for example "a,b,".
                sb.append(userName + ",");
                userNames.add(userName);

                //联系人被删除
                if (ValueUtils.hasFlag(delContact.iStatus, 2L)) {
                    // These checks run in this order and the first match wins; a name of none of
                    // these kinds is only logged and passed on.
                    if (ChatRoomUtils.isChatRoom(userName)) {
                        //删除群聊会话
                        UnionInfo unionInfo = CoreHolder.getOrCreate().getUnionModule().getUnionInfoByName(userName);
                        // A record that is not found is skipped without error.
                        if (unionInfo != null) {
                            unionInfo.setIStatus((long) delContact.iStatus);
                            unionInfo.update();
                        }

                    } else if (ChatRoomUtils.isGameRoom(userName)) {
                        //删除游戏房间会话
                        GameRoomInfo gameRoomInfo = CoreHolder.getOrCreate().getGameRoomModule()
                                .queryRoomInfo(ChatRoomUtils.parseRoomId(userName));
                        if (gameRoomInfo != null) {
                            gameRoomInfo.setIStatus((long) delContact.iStatus);
                            gameRoomInfo.update();
                        }

                    } else if (ChatRoomUtils.isBigRoom(userName)) {
                        //删除大群聊会话
                        ChatRoomInfo roomInfo = CoreHolder.getOrCreate().getChatRoomModule().queryChatRoomInfoByName(userName);
                        if (roomInfo != null) {
                            roomInfo.setIStatus((long) delContact.iStatus);
                            roomInfo.update();
                        }
                    }
                }
            }

            LogUtils.errorLink("DataDelContact handleData userNames: " + sb);
            CoreHolder.getOrCreate().getLogger().syncContacts(userNames, false);
        }
        return true;
    }
}
