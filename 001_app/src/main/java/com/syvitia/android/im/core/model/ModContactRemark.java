/*
 * Two eagerly built string wrappers; each pcBuff stays null until set.
 */
package com.syvitia.android.im.core.model;

public class ModContactRemark {
    public SKBuiltinString_t tRemark = new SKBuiltinString_t();
    public SKBuiltinString_t tUserName = new SKBuiltinString_t();
}
