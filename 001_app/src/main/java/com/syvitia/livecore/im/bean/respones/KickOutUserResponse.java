/*
 * Response bean echoing the kicked account and the studio over the JniResponse header.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.bean.base.JniResponse;

public class KickOutUserResponse extends JniResponse {
    public int OutUin;	        //被踢用户账号
    public int StudioId;	    //直播间号
}
