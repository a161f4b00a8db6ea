/*
 * Plain holder; iSequence and iStatus are ints while the other numbers are longs. Four Strings
 * start null, and ptItemList starts null with nothing tying it to iItemCount.
 */
package com.syvitia.android.im.core.model;

public class SimpleGameAttr {
    public long iFocusGame;
    public long iGameBeloneId;
    public long iIsSimpleServer;
    public long iItemCount;
    public long iPlatForm;
    public long iRecommendWeight;
    public int iSequence;
    public int iStatus;
    public String pcBundleId;
    public String pcGameDownloadUrl;
    public String pcGameId;
    public String pcGamePkg;
    public SimpleGameAttrItem[] ptItemList;
}
