/*
 * Two public strings, left null by the empty constructor.
 */
package com.syvitia.android.im.core.model;

public class NameItem {

    public String pcLang;

    public String pcRoomName;

    public NameItem() {
    }
}
