/*
 * Response echoing gift count, gift ID and studio, plus an index, over the JniResponse header.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.bean.base.JniResponse;

public class SendGiftResponse extends JniResponse {
    public int GiftCount;
    public int GiftId;
    public int StudioId;	                //直播间号
    public int index;

}
