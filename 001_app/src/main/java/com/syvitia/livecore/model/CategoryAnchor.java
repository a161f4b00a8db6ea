/*
 * Profile data for one user, with int-coded flags and an album list; Lombok's @Data generates
 * accessors, equals, hashCode and toString.
 */
package com.syvitia.livecore.model;

import java.util.List;

import lombok.Data;

@Data
public class CategoryAnchor {
    private int userid;
    private int xfans;
    private String nickname;
    private String avtar;
    private String lvicon;
    private int isfollow;
    private int olstatus;
    private List<Album> album;
    private int type;
    private String sign;
    private int studioid;
    private int iscurated;
    private int roler;

}
