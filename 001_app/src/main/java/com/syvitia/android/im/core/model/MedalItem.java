/*
 * A medal id with its image URL wrapper, allocated on construction.
 */
package com.syvitia.android.im.core.model;

public class MedalItem {
    public long iMedalId;
    public SKBuiltinString_t tImgUrl;

    public MedalItem() {
        tImgUrl = new SKBuiltinString_t();
    }
}
