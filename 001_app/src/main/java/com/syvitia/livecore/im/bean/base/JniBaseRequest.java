/*
 * Header fields whose names become JSON keys under the "BaseRequest" key of JniRequest.
 */
package com.syvitia.livecore.im.bean.base;

public class JniBaseRequest {
    public int ClientVersion;
    public int DeviceID;
    public int DeviceType;
    public long Scene;
    public long Uin;
    public long Seq;
}
