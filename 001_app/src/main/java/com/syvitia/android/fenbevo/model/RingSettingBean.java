/*
 * One selectable ringtone entry with id, title and sound Uri. The constructor always starts it
 * unselected.
 */
package com.syvitia.android.fenbevo.model;

import android.net.Uri;

public class RingSettingBean {
    public String title;
    public int id;
    public boolean isSelect;
    public Uri uri;

    public RingSettingBean(final int id, final String title, final Uri uri) {
        this.id = id;
        this.title = title;
        this.uri = uri;
        this.isSelect = false;
    }
}
