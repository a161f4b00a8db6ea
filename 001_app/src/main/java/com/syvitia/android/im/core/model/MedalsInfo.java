/*
 * A medal array with a separate count; the array starts null.
 */
package com.syvitia.android.im.core.model;

public class MedalsInfo {
    public long iCount;
    public MedalItem[] ptMedalList;

}
