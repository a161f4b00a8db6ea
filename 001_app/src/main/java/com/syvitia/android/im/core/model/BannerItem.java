/*
 * Public-field holder whose constructor pre-creates tExt so it starts non-null, while the two
 * strings start null and iType at 0.
 */
package com.syvitia.android.im.core.model;

public class BannerItem {

    public long iType;

    public SKBuiltinString_t tExt;

    public String pcCoverImgUrl;

    public String pcTitle;

    public BannerItem() {
        tExt = new SKBuiltinString_t();
    }
}
