/*
 * Concrete listener with empty methods for showing and hiding a receiving-message state and for
 * union name changes.
 */
package com.syvitia.im.core.callback.collection;

import com.syvitia.im.core.callback.CallbackMarker;

/**
 * 
 * 收藏事件回调处理类
 * 
 */
public class CollectionCallback implements CallbackMarker {

    public void onShowRecvingMsg(){
        
    }

    public void onUnionChanged(String unionName){

    }

    public void onHideRecvingMsg(){

    }

}
