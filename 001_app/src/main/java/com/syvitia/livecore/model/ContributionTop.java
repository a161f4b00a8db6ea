/*
 * Lombok @Data record of one ranked contributor: userid, nickname, lv, lvicon, avtar and coin
 * total.
 */
package com.syvitia.livecore.model;

import lombok.Data;

@Data
public class ContributionTop {
    private int userid;
    private String nickname;
    private int lv;
    private String lvicon;
    private String avtar;
    private int coin;
}
