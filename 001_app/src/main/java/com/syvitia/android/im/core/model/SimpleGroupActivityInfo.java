/*
 * Six longs at 0, llActivityId as a String null until set, and tTopic built at construction.
 */
package com.syvitia.android.im.core.model;

public class SimpleGroupActivityInfo {
    public long iActivityStatus;
    public long iApplyCount;
    public long iApplyLimitCount;
    public long iBeginTime;
    public long iGroupId;
    public long iMyApplyFlag;
    public String llActivityId;
    public SKBuiltinString_t tTopic = new SKBuiltinString_t();
}
