/*
 * Describes one head image frame with its status, validity, unlock type and two unlock parameters,
 * all 0 or null until set.
 */
package com.syvitia.android.im.core.model;

public class HeadImgFrame {
    public String pcUnLockParam1;
    public long iHeadImgFrameId;
    public String pcHeadImgFrameName;
    public String pcHeadImgFrameImg;
    public long iStatus;
    public long iValidTime;
    public long iUnLockType;
    public String pcUnLockParam2;
}
