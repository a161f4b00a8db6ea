/*
 * Two long values and a SKBuiltinBuffer_t array that starts null until assigned.
 */
package com.syvitia.android.im.core.model;

public class GameHomePageData {

    public long iDataType;

    public long iCount;

    public SKBuiltinBuffer_t ptList[];

    public GameHomePageData() {
    }
}
