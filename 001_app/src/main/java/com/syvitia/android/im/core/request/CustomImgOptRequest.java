/*
 * Applies operation code iOpt to custom images, by one id or a list of ids with its count.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class CustomImgOptRequest extends Request {
    public long iCount;
    public long iOpt;
    public String pcCustomImgId;
    public SKBuiltinString_t[] ptList;
}
