/*
 * Concrete listener with empty methods for collection events: a collect result with its id, a
 * single item result, a range change with a finish flag, and list changes.
 */
package com.syvitia.im.core.callback.collection;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.dao.model.CollectionItem;

/**
 * 
 * 收藏事件回调处理类
 * 
 */
public class CollectionCallbackAdapter implements CallbackMarker {
    
    public void onCollectResult(int ret, long collectId){
        
    }

    public void onItemResult(int ret, CollectionItem item){
        
    }

    public void onItemRangeChanged(int type, int ret, int isFinished){
        
    }

    public void onCollectionListChanged(){
        
    }
}
