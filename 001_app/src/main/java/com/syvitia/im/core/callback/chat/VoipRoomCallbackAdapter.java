/*
 * Abstract VOIP room listener whose methods all have empty bodies. Having no abstract methods, it
 * is created only through a subclass, possibly anonymous, that overrides the events it handles:
 * room info, call errors, interruptions, reconnects and per-user message sync on and off.
 */
package com.syvitia.im.core.callback.chat;

import com.syvitia.android.im.core.model.SimpleVoipRoomInfo;
import com.syvitia.android.im.core.model.VoipRoomInfo;
import com.syvitia.im.core.callback.CallbackMarker;

/**
 * 
 * VOIP房间回调处理类
 * 
 */
public abstract class VoipRoomCallbackAdapter implements CallbackMarker {

    public void onRoomInfo(VoipRoomInfo roomInfo) {
        
    }
    
    public void onSimpleRoomCancelled(SimpleVoipRoomInfo info) {
        
    }
    
    public void onSimpleRoomSync(SimpleVoipRoomInfo info) {
        
    }
    
    public void onRoomJson(String roomJson) {
        
    }

    public void onReconnect() {
        
    }

    public void onCallError(int errorCode) {
        
    }

    public void onCallInterrupt(boolean isAVCall, boolean isNetwork) {
        
    }

    public void onMsgSyncOn(String username) {
        
    }

    public void onUserAbort() {
        
    }

    public void onMsgSyncOff(String username) {
        
    }
}
