/*
 * Listener task that passes the packet's objTemp, cast to SimpleVoipRoomInfo, to
 * ChatListenerBase.onSimpleRoomUpdated. A null objTemp passes through the cast, but an object of
 * any other type throws ClassCastException.
 */
package app.chat.send;

import com.syvitia.android.im.core.model.SimpleVoipRoomInfo;
import com.syvitia.android.im.msg.DataPacket;

import app.listener.chat.ChatListenerBase;
import app.task.listener.ListenerTask;

public class RoomInfoSaveTask extends ListenerTask<ChatListenerBase> {

    public final VoipMsgManager voipMsgManager;
    public final DataPacket packet;

    public RoomInfoSaveTask(VoipMsgManager voipMsgManager, DataPacket packet) {
        this.voipMsgManager = voipMsgManager;
        this.packet = packet;
    }

    @Override
    public void notifyListener(ChatListenerBase chatListenerBase) throws Exception {
        chatListenerBase.onSimpleRoomUpdated((SimpleVoipRoomInfo)packet.objTemp);
    }
}
