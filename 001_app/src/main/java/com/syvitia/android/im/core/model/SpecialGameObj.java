/*
 * Element type of SpecialInfoObject.ptGameList: a long game id starting at 0 and nine Strings,
 * each null until set.
 */
package com.syvitia.android.im.core.model;

public class SpecialGameObj {
    public long iGameId;
    public String pcBigCoverUrl;
    public String pcDownloadUrl;
    public String pcGameDesc;
    public String pcGameName;
    public String pcPackageName;
    public String pcSmallCoverUrl;
    public String pcSmallIconUrl;
    public String pcVideoThumb;
    public String pcVideoUrl;
}
