package com.syvitia.im.core.callback.collection;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.dao.model.CollectionItem;

/**
 * 
 * 收藏事件回调处理类
 * 
 */
public class CollectionCallbackAdapter implements CallbackMarker {
    
    /**
     * All four handlers are empty defaults, so a subclass that overrides nothing ignores every
     * collection event.
     */
    public void onCollectionAdded(int ret, long collectId){
        
    }

    public void onCollectionDeleted(int ret, CollectionItem item){
        
    }

    public void onCollectionListLoaded(int type, int ret, int isFinished){
        
    }

    public void onLocalCollectionsChanged(){
        
    }
}
