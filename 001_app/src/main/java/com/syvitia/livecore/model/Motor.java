/*
 * Record of an int id with swf and icon strings.
 */
package com.syvitia.livecore.model;

public class Motor {
    public int id;
    public String swf;
    public String icon;
}
