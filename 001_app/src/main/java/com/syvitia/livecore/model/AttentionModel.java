/*
 * Flat record of user, studio and display fields; Lombok @Data generates accessors, and equals and
 * hashCode compare all thirteen fields.
 */
package com.syvitia.livecore.model;

import lombok.Data;

@Data
public class AttentionModel {

    private int userid;
    private int studioid;
    private String nickname;
    private String avtal;
    private String lvicon;
    private String thumb;
    private String title;
    private int viewer;
    private int olstatus;
    private int airtime;
    private int neartime;
    private String tags;
    private int feed;
}
