/*
 * Plain holder for one search hit; two longs start at 0 and three Strings at null, and the four
 * SKBuiltinString_t name wrappers are built at construction with a null pcBuff.
 */
package com.syvitia.android.im.core.model;

public class SearchContactItem {
    public long iIdentityFlag;
    public long iSex;
    public String pcBigImgUrl;
    public String pcSignature;
    public String pcSmallImgUrl;
    public SKBuiltinString_t tNickName = new SKBuiltinString_t();
    public SKBuiltinString_t tPYInitial = new SKBuiltinString_t();
    public SKBuiltinString_t tQuanPin = new SKBuiltinString_t();
    public SKBuiltinString_t tUserName = new SKBuiltinString_t();
}
