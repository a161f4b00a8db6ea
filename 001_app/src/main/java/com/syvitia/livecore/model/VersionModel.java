/*
 * Plain data holder with four fields; Lombok @Data generates accessors, equals, hashCode and
 * toString.
 */
package com.syvitia.livecore.model;

import lombok.Data;

@Data
public class VersionModel {
    private String memo;
    private String download;
    private int isupdate;
    private String vercode;
}
