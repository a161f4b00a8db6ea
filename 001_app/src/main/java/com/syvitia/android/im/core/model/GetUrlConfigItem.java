/*
 * Holds one URL configuration entry; every level and limit field is a long, so only whole numbers
 * fit.
 */
package com.syvitia.android.im.core.model;

public class GetUrlConfigItem {
    public long iType;
    public long fAntiPornLevel;
    public long fHenTaiLevel;
    public long fMinAntiPornLevel;
    public long fMinPornSexyLevel;
    public long iGrade;
    public long iMsgLimitCount;
    public long iMsgSimilarity;
    public long iVersion;
    public String pcUrl;
}
