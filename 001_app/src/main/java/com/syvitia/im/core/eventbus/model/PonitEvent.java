/*
 * Event with an int action; the only value defined here is 1000.
 */
package com.syvitia.im.core.eventbus.model;

public class PonitEvent {

    public static final int POINT_ONLINE_REFRESH = 1000;
    public int action;
}
