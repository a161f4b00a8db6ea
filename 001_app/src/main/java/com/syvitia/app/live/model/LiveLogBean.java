/*
 * Serializable holder of four strings: date, ua, log and uid.
 */
package com.syvitia.app.live.model;

import java.io.Serializable;

public class LiveLogBean implements Serializable {
    public String date;
    public String ua;
    public String log;
    public String uid;
}
