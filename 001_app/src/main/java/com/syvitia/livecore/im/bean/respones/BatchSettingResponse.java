/*
 * Response bean adding a studio ID and a switch status to the JniResponse header.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.bean.base.JniResponse;

public class BatchSettingResponse extends JniResponse {
    public int StudioId;	    //直播间号
    public int SwitchStatus;

}
