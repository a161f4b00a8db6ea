/*
 * Request bean for sending a count of one gift to a studio.
 */
package com.syvitia.livecore.im.bean.request;

import com.syvitia.livecore.im.bean.base.JniRequest;

public class SendGiftRequest extends JniRequest {
    public int StudioId;	    //直播间号
    public int GiftId;	        //礼物Id
    public int GiftCount;	        //礼物数量
}
