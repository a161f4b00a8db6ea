/*
 * Wraps one user that is either an anchor or a normal user; each getter reads the anchor first,
 * then the normal user, else returns null or 0.
 */
package com.syvitia.im.core.module.live.model;

import com.syvitia.android.im.core.model.LiveAnchorsUserInfo;
import com.syvitia.android.im.core.model.LiveNormalUserInfo;

public class LiveUserBean {

    public LiveAnchorsUserInfo anchor;
    public LiveNormalUserInfo normal;

    public String getUsename() {
        if(anchor != null){
            return anchor.pcUserName;
        }else if(normal != null){
            return normal.pcUserName;
        }else{
            return null;
        }
    }

    public String getAvatar() {
        if(anchor != null){
            return anchor.pcUserHeadImg;
        }else if(normal != null){
            return normal.pcUserHeadImg;
        }else{
            return null;
        }
    }

    public String getNickName() {
        if(anchor != null){
            return anchor.pcUserNickName;
        }else if(normal != null){
            return normal.pcUserNickName;
        }else{
            return null;
        }
    }

    public int getLevel() {
        if(anchor != null){
            // Anchors report their wealth level and normal users their user level.
            return (int) anchor.iWealthLevel;
        }else if(normal != null){
            return (int) normal.iUserLevel;
        }else{
            return 0;
        }
    }

    public int getViewCount() {
        if(anchor != null){
            // Only anchors have a count, their fan count; normal users and empty beans give 0.
            return (int) anchor.iFansCount;
        }else if(normal != null){
            return 0;
        }else{
            return 0;
        }
    }
}
