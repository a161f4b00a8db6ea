/*
 * Go-live data holding an event id, an RTMP address list, Agora info and SDK type; Lombok @Data
 * generates the accessors.
 */
package com.syvitia.livecore.model;

import java.util.List;

import lombok.Data;

@Data
public class RequestGoLiveRtmpModel {
    private int eventid;
    private List<String> rtmps;
    private AgoraInfo agora;
    private int sdk_type;//SDK的类型  1：Agora
}
