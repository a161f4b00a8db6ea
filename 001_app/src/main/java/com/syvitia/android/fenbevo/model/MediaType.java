/*
 * Plain data holder with public type, text, icon and red-dot fields.
 */
package com.syvitia.android.fenbevo.model;

public class MediaType {
    public int mType;
    public int txtId;
    public int iconId;
    public boolean isRedots;
    public long redotsId;
}
