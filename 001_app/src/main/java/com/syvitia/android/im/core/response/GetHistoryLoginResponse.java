package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

import com.syvitia.android.im.core.model.GameCategoryByLang;

/**
 * Earlier login details: register type, account, game belong id, icon and thumb, default name,
 * fans count, a simple-server flag, and an attribute list with its count.
 */
public class GetHistoryLoginResponse extends Response {
    /**
     * A single byte, unlike the long fields below it.
     */
    public byte cRegType;
    /**
     * All four SKBuiltinString_t fields start as empty instances; the ptAttrList array starts
     * null.
     */
    public SKBuiltinString_t tAccount = new SKBuiltinString_t();
    public long iGameBelongId;
    public SKBuiltinString_t tIcon = new SKBuiltinString_t();
    public SKBuiltinString_t tDefaultName = new SKBuiltinString_t();
    public SKBuiltinString_t tIconThumb = new SKBuiltinString_t();
    public long iAttrCount;
    public long iFansCount;
    public long iIsSimpleServer;
    public GameCategoryByLang[] ptAttrList;
}
