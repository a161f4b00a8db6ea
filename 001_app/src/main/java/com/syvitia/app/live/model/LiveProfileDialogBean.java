/*
 * Serializable holder of user image, name and level, plus room id, title, cover and type.
 */
package com.syvitia.app.live.model;

import java.io.Serializable;

public class LiveProfileDialogBean implements Serializable {
    public String userImg;
    public String userName;
    public int roomid;
    public String roomTitle;
    public String roomCover;
    public int userLevel;
    public String type;
}
