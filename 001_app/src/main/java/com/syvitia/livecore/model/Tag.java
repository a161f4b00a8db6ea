/*
 * Serializable tag with an int id and a name; LiveRoomModel.tags and MainListModel.tags use this
 * class.
 */
package com.syvitia.livecore.model;

import java.io.Serializable;

public class Tag implements Serializable {
    public int id;
    public String name;
}
