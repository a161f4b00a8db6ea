/*
 * Listener task that casts the packet's objTemp to VoipRoomInfo and reports it through
 * ChatListenerBase.onVoipRoomUpdated. A null objTemp is passed on as null; an object of another
 * type throws ClassCastException.
 */
package app.chat.send;

import com.syvitia.android.im.core.model.VoipRoomInfo;
import com.syvitia.android.im.msg.DataPacket;

import app.listener.chat.ChatListenerBase;
import app.task.listener.ListenerTask;

public class VoipRoomSaveTask extends ListenerTask<ChatListenerBase> {

    public final VoipMsgManager voipMsgManager;
    public final DataPacket packet;

    public VoipRoomSaveTask(VoipMsgManager voipMsgManager, DataPacket packet) {
        this.voipMsgManager = voipMsgManager;
        this.packet = packet;
    }

    @Override
    public void notifyListener(ChatListenerBase chatListenerBase) throws Exception {
        chatListenerBase.onVoipRoomUpdated((VoipRoomInfo)packet.objTemp);
    }
}
