/*
 * Two longs and two string wrappers built at construction, whose pcBuff starts null.
 */
package com.syvitia.android.im.core.model;

public class ServiceCategoryItem {
    public long iCategoryId;
    public SKBuiltinString_t tCategoryName = new SKBuiltinString_t();
    public SKBuiltinString_t tCategoryDesc = new SKBuiltinString_t();
    public long iType;
}
