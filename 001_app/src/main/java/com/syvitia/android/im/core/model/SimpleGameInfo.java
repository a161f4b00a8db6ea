/*
 * Four longs at 0, ptAttrList null until set, and two string wrappers created at construction.
 */
package com.syvitia.android.im.core.model;

public class SimpleGameInfo {
    public long iGameId;
    public long iIsFollowed;
    public long iSnsAddCount;
    public long iSnsCount;
    public GameCategoryByLang[] ptAttrList;
    public SKBuiltinString_t tDefaultName = new SKBuiltinString_t();
    public SKBuiltinString_t tIcon = new SKBuiltinString_t();
}
