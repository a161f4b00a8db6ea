package com.syvitia.im.core.callback.profile;

import com.syvitia.im.core.callback.CallbackMarker;

/**
 * 
 * 个人事件回调处理类
 * 
 */
public class ProfileCallbackAdapter implements CallbackMarker {

    /**
     * Empty defaults for profile events; subclasses override what they observe.
     */
    public void onCardChanged(String userName, long cardId){

    }
    
	public void onProfileChanged() {
	}
    
    public void onAchieveChanged(long achieve){
        
    }

}
