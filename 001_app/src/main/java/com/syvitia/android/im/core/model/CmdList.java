/*
 * A command array with a separate count; the array starts null.
 */
package com.syvitia.android.im.core.model;

public class CmdList {
    public long iCount;
    public CmdItem[] ptList;

}
