/*
 * Serializable request holder with public ids, type, tagid, limit and offset fields.
 */
package com.syvitia.livecore.model.request;

import java.io.Serializable;

public class MainStudioRequest implements Serializable {
    public String ids;
    public String type;
    public int limit;
    public int offset;
    public int tagid;
}
