/*
 * Listener task that casts the packet's objTemp to SimpleVoipRoomInfo and reports it to
 * ChatListenerBase.onSimpleRoomAdded. A null objTemp passes through the cast; any other type
 * throws ClassCastException.
 */
package app.chat.send;

import com.syvitia.android.im.core.model.SimpleVoipRoomInfo;
import com.syvitia.android.im.msg.DataPacket;

import app.listener.chat.ChatListenerBase;
import app.task.listener.ListenerTask;

public class SimpleRoomLoadTask extends ListenerTask<ChatListenerBase> {

    public final VoipMsgManager voipMsgManager;
    public final DataPacket packet;

    public SimpleRoomLoadTask(VoipMsgManager voipMsgManager, DataPacket packet) {
        this.voipMsgManager = voipMsgManager;
        this.packet = packet;
    }

    @Override
    public void notifyListener(ChatListenerBase chatListenerBase) throws Exception {
        chatListenerBase.onSimpleRoomAdded((SimpleVoipRoomInfo)packet.objTemp);
    }
}
