/*
 * Pairs a studio ID with a status code. Both ChangeLiveStatusRequest and ChangeLiveStatusResponse
 * embed it.
 */
package com.syvitia.livecore.im.bean.model;

public class LiveStatus {
    public int StudioId;	    //直播间号
    public int LiveStatus;
}
