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

    /**
     * The class is abstract yet declares no abstract method. It cannot be created directly;
     * callers must subclass it, often anonymously, and may override none or any of these handlers.
     */
    public void onRoomInfo(VoipRoomInfo roomInfo) {
        
    }
    
    public void onSimpleRoomInfo(SimpleVoipRoomInfo info) {
        
    }
    
    public void onSimpleRoomUpdated(SimpleVoipRoomInfo info) {
        
    }
    
    public void onCallStarted(String imRoomId) {
        
    }

    public void onSessionChanged() {
        
    }

    public void onOrientationChanged(int deviceOrientation) {
        
    }

    public void onControlStateChanged(boolean isInit, boolean isController) {
        
    }

    public void onCallEnded(String imRoomId) {
        
    }

    public void onControlInterrupted() {
        
    }

    public void onTextInput(String textDesc) {
        
    }
}
