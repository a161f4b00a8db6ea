/*
 * Serializable holder of appid, channelid and a numeric uid, all public fields.
 */
package com.syvitia.livecore.model;

import java.io.Serializable;

/**
 *
 * @detail 声网信息
 */
public class AgoraInfo implements Serializable {

    public String appid;
    public String channelid;
    public int uid;

}
