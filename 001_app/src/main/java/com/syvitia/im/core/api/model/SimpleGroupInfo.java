/*
 * Plain holder for a group's name, room type and topic.
 */
package com.syvitia.im.core.api.model;

public class SimpleGroupInfo {
    public String GroupName;
    public long RoomType;
    public String Topic;
}
