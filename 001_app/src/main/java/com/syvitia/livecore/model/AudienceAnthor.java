/*
 * Holds userid, nickname, avtar, coin and lvicon; Lombok @Data generates accessors and field-based
 * equality.
 */
package com.syvitia.livecore.model;

import lombok.Data;

@Data
public class AudienceAnthor {

    private int userid;
    private String nickname;
    private String avtar;
    private int coin;
    private String lvicon;


}
