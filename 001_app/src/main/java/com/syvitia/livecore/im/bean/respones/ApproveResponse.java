/*
 * Plain holder of approval fields. It does not extend JniResponse, so it has no BaseResponse
 * header.
 */
package com.syvitia.livecore.im.bean.respones;

public class ApproveResponse {
    public int h5sign; //审批结果
    public int gameid; //审批区key
    public String gamename;
    public int h5flag;
}
