/*
 * Holds one country entry read by Gson, where JSON "code" fills zoneCode and "ename" fills enName;
 * id starts at 1 when the JSON has no id.
 */
package com.syvitia.im.core.module.system.model;

import com.google.gson.annotations.SerializedName;

/**
 * "code":"63", "region":"EU",“id”:”1” , "name":"中国", "ename":"China ”
 */
public class Country {
    @SerializedName("code")
    public String zoneCode;
    public String region;
    public int    id = 1;
    public String name;
    @SerializedName("ename")
    public String enName;
}
