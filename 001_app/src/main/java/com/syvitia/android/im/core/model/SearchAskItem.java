package com.syvitia.android.im.core.model;

public class SearchAskItem {
    public int iCommentCount;
    public long llId;
    public SKBuiltinString_t tContent = new SKBuiltinString_t();
}
