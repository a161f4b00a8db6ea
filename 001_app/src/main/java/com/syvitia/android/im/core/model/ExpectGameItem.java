/*
 * Public-field holder of three long values and two strings, all left at Java defaults by the
 * constructor.
 */
package com.syvitia.android.im.core.model;

public class ExpectGameItem {

    public long iExpectGameId;

    public long iExpectCount;

    public long iIsExpected;

    public String pcGameIcon;

    public String pcGameName;

    public ExpectGameItem() {
    }
}
