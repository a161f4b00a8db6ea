/*
 * Public-field record of a guard entry: id, name, icon and level1Price.
 */
package com.syvitia.livecore.model;

public class Guard {

    public int id;
    public String name;
    public String icon;
    public int level1Price;
}
