/*
 * Request bean naming a target account and a studio on top of the JniRequest header.
 */
package com.syvitia.livecore.im.bean.request;

import com.syvitia.livecore.im.bean.base.JniRequest;

public class KickOutUserRequest extends JniRequest {
    public int OutUin;	        //被踢用户账号
    public int StudioId;	    //直播间号

}
