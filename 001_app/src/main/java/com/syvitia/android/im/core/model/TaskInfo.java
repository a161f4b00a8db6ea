/*
 * Public-field holder of six strings and six long values; the empty constructor leaves the strings
 * null and the numbers 0, and llTagId is stored as a String.
 */
package com.syvitia.android.im.core.model;

public class TaskInfo {

    public long iRewardType;

    public String pcTaskDesc;

    public String pcPointDesc;

    public String pcTaskImgUrl;

    public long iIsFinish;

    public long iSignDays;

    public String pcOtherDesc;

    public String pcProcessDesc;

    public String llTagId;

    public long iShowType;

    public long iGameId;

    public long iSignPoints;

    public TaskInfo() {
    }
}
