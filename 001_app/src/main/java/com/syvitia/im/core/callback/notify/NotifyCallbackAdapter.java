/*
 * Empty implementation of NotifyCallback's nine abstract methods. The three default methods are
 * inherited unchanged, and onConnectStateChanged and onNotify are extra methods outside the
 * interface.
 */
package com.syvitia.im.core.callback.notify;

/**
 * 
 * 通知事件回调处理类
 * 
 */
public class NotifyCallbackAdapter implements NotifyCallback {

    /**
     * The parameter names differ from the interface's, but the signature matches, so this still
     * overrides onFloatWindow.
     */
    @Override
    public void onFloatWindow(int nBusinesType, String strShowMsg){
        
    }

    
    @Override
    public void onNotifyRefresh() {
        
    }


	@Override
	public void onNotifyWindow(int entity_type, String close_id, int is_auto, String win_msg) {
		
	}


	@Override
	public void onUnreadChanged(int unReadCount, String notifyId) {
		
	}


	@Override
	public void onNotifyCount(int notifyCount) {
	}

	@Override
	public void onConnectResult(int code, String msg) {
	}

	public void onConnectStateChanged(int state) {
	}

	@Override
	public void onLogin(int result) {
	}

	@Override
	public void onReAuth(int result, String errMsg) {
	}

	@Override
	public void onLogout() {
	}

	/** A notification with its id and the name it concerns; the union profile reloads on id 101. */
	public void onNotify(int notifyId, String name) {
	}

}
