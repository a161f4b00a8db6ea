/*
 * Two longs at 0 and a title wrapper built at construction.
 */
package com.syvitia.android.im.core.model;

public class TitleItem {
    public long iTitleType;
    public SKBuiltinString_t tTitleInfo = new SKBuiltinString_t();
    public long iSortIndex;
}
