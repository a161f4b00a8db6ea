/*
 * Holds uin and username strings; Lombok @Data generates accessors, equals and toString.
 */
package com.syvitia.livecore.model;

import lombok.Data;

@Data
public class WgUserInfo {
    private String uin;
    private String username;
}
