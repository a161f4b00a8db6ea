/*
 * Concrete listener for card events (card lists, unread counts and request failures) whose methods
 * are all empty, so subclasses override only the events they need and the rest do nothing.
 */
package com.syvitia.im.core.callback.card;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.module.card.model.CardInfoModel;

import java.util.ArrayList;

public class CardCallbackAdapter implements CallbackMarker {
    
    public void onCardListLoaded(ArrayList<CardInfoModel> m_list){
        
    }

    public void onCardsLoaded(String password, ArrayList<CardInfoModel> m_list){
        
    }
    
    public void onUnreadCountChanged(int unReadCount){
        
    }
    
    
    public void onRequestFailed(int errCode){

    }
}
