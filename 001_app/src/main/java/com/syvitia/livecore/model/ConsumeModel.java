/*
 * Names an anchor and a referenced item, with coin price, count and int time; Lombok adds
 * accessors.
 */
package com.syvitia.livecore.model;

import lombok.Data;

@Data
public class ConsumeModel {
    private int anchorid;
    private String nickname;
    private int reftype;
    private int refid;
    private String refname;
    private String iconsrc;
    private int coinprice;
    private int nums;
    private int stime;
}
