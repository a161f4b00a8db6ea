/*
 * Level entry with public lv, icon, a boxed Long exp that may be null, and reftype; id_db is
 * private with no accessor.
 */
package com.syvitia.livecore.model;

public class Level {
    private int id_db;
    public int lv;
    public String icon;
    public Long exp;
    public int reftype;
}
