/*
 * Declares the contact listener: an error code with a message, or a data-change signal.
 */
package com.syvitia.im.core.callback.chat;

import com.syvitia.im.core.callback.CallbackMarker;

/**
 * 
 * 通訊录界面回调
 * 
 */
public interface ContactCallback extends CallbackMarker {

    void onError(int ret, String errorMsg);
    
    void onDataChanged();
}
