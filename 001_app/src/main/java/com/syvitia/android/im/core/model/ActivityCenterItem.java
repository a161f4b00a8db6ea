/*
 * Holds one activity-center entry as public fields with no behaviour; each number starts at 0 and
 * each String at null until filled.
 */
package com.syvitia.android.im.core.model;

public class ActivityCenterItem {
    public long iActivityId;
    public long iStatus;
    public String llTagId;
    public String pcContent;
    public String pcImgUrl;
    public String pcJumpParam;
    public String pcJumpText;
    public String pcTagName;
    public String pcTitle;
}
