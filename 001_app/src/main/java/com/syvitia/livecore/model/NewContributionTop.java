/*
 * Contribution-ranking entry with private fields; Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString.
 */
package com.syvitia.livecore.model;

import lombok.Data;

@Data
public class NewContributionTop {
    private int userid;
    private String nickname;
    private int lv;
    private String lvicon;
    private String avtar;
    private int coin;
    private int followed;
    private int uin;//是否为粉丝
    private String username;
    private int topgamer;
}
