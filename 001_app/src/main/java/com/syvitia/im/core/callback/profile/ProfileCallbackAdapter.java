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

    /** The comment count of information item informationId changed (comment commentId). */
    public void onInfoCommentCountChanged(String informationId, long commentId) {
    }

    /** Information item infoId changed or went away (timelineId: its timeline entry). */
    public void onInformationChanged(String infoId, long timelineId) {
    }

    /** The counts of new comments and likes on the user's notes were loaded. */
    public void finishLoading() {
    }

}
