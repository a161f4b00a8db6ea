/*
 * Declares the notification and session listener: float and notify windows, unread and notify
 * counts, refresh, connection, login, re-auth and logout. The nine abstract methods must be
 * implemented, while the three default methods do nothing unless overridden.
 */
package com.syvitia.im.core.callback.notify;

import com.syvitia.im.core.callback.CallbackMarker;

/**
 * 
 * 通知事件回调处理类
 * 
 */
public interface NotifyCallback extends CallbackMarker {

    void onFloatWindow(int nFloatWinType, String windowMsg);
    
    void onNotifyWindow(int entity_type, String close_id, int is_auto, String win_msg);
    
    void onUnreadChanged(int unReadCount, String notifyId);
    
    void onNotifyCount(int notifyCount);
    
    void onNotifyRefresh();

    void onConnectResult(int code, String msg);

    void onLogin(int result);

    void onReAuth(int result, String errMsg);

    void onLogout();
    

    default void onLoginResult(int errcode, String giveTime) {
    }

    default void onReconnected(int buddyCount) {
    }

    default void onGcmSetting(int errCode, String errMsg, int flag, String registrationId) {
    }
}
