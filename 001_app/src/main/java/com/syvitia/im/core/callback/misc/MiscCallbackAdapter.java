/*
 * Concrete listener with an empty method for one result: code, error text, file path, URL and MD5.
 */
package com.syvitia.im.core.callback.misc;

import com.syvitia.im.core.callback.CallbackMarker;

/**
 * 
 * 杂项事件回调处理类
 * 
 */
public class MiscCallbackAdapter implements CallbackMarker {
    
    public void onResult(int result, String error, String filePath, String url, String md5){
        
    }
    
}
