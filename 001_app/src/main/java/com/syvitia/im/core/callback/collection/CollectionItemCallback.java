/*
 * Declares the collection data listener: image paths with the collected messages, or a single item
 * event carrying error code, time, data and type.
 */
package com.syvitia.im.core.callback.collection;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.ArrayList;

/**
 * 
 * 收藏数据回调
 * 
 */
public interface CollectionItemCallback extends CallbackMarker {

    void onItemsChanged(ArrayList<String> imagePathList, ArrayList<ChatMsg> collectionInfoList);

    void onItemEvent(int errorCode,String createTime, String data, int type);
    
}
