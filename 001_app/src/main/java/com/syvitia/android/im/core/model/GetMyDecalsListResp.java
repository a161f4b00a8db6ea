/*
 * Describes one decal package as public fields; ptEmojiMD5B starts null, and iCountOfMD5B is a
 * separate value that nothing here keeps equal to the array's length.
 */
package com.syvitia.android.im.core.model;

public class GetMyDecalsListResp {
    public long iCountOfMD5B;
    public long iCreateTime;
    public long iID;
    public long iPkgSize;
    public long iSource;
    public long iStatus;
    public String pcAuthorName;
    public String pcDepict;
    public String pcDetailDepict;
    public String pcEmojiIconUrlPrefix;
    public String pcIconChosenUrl;
    public String pcIconUnChosenUrl;
    public String pcName;
    public String pcPkgVersion;
    public String pcPrice;
    public String pcReserve;
    public String pcTimeLimit;
    public String pcURL;
    public String pcURL_background;
    public SKBuiltinString_t[] ptEmojiMD5B;
}
