package com.syvitia.im.core.callback.setting;

import com.syvitia.im.core.callback.CallbackMarker;

/**
 * 
 * 设置事件回调处理类
 * 
 */
public class SettingCallbackAdapter implements CallbackMarker {

    /**
     * Empty default; subclasses override it to react after settings are restored.
     */
    public void onSettingsRestored(){
        
    }

    /**
     * Empty default; subclasses override it to react after a new red-dot (dravavik) list was
     * stored.
     */
    public void onDravavikListUpdated() {

    }
}
