/*
 * Album entry whose accessors, equals and hashCode Lombok @Data generates.
 */
package com.syvitia.livecore.model;

import lombok.Data;

@Data
public class Album {

    private int id;
    private String src;
    private String note;
    private int prise;
    private String smsrc;
    private int isprise;
}
