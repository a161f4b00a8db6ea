/*
 * Lombok @Data record of one gift income entry, with a sender nickname and gift name next to the
 * numeric ids, count, earning and time.
 */
package com.syvitia.livecore.model;

import lombok.Data;

@Data
public class GiftIncome {
    /**
     * 用户ID
     */
    private String userid;

    /**
     * 礼物类型
     */
    private int reftype;

    /**
     * 礼物ID
     */
    private int refid;

    /**
     * 礼物个数
     */
    private int nums;

    private String refname;

    private String nickname;

    /**
     * 礼物Icon
     */
    private String iconsrc;

    /**
     * 收入
     */
    private float earning;

    /**
     * 收入时间
     */
    private int stime;
}
