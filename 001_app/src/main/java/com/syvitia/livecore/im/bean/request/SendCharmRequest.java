/*
 * Request bean for sending a like count to a studio, with a CheckOnly int field.
 */
package com.syvitia.livecore.im.bean.request;

import com.syvitia.livecore.im.bean.base.JniRequest;

public class SendCharmRequest extends JniRequest {
    public int StudioId;	    //直播间号
    public int CheckOnly;	    //确认
    public int CharmCount;	    //点赞数量
}
