/*
 * Location message data: a place description and a map address.
 */
package com.syvitia.im.core.module.chat.model;

public class LocInfo {
    public String map_location_name;         // 位置信息描述
    public String map_url;
}
