/*
 * Request for a studio's member list. The values FetchType and SpecifyUin accept are not defined
 * here.
 */
package com.syvitia.livecore.im.bean.request;

import com.syvitia.livecore.im.bean.base.JniRequest;

public class MemberRequest extends JniRequest {
    public int StudioId;	    //直播间号
    public int FetchType;
    public long SpecifyUin;

}
