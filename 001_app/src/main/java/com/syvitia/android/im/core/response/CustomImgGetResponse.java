/*
 * Page of custom images as strings, with a count, the newest time and flag, and an int next skip.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class CustomImgGetResponse extends Response {
    public long iCount;
    public long iIsNewestFlag;
    public long iNewestTime;
    public int iNextSkip;
    public SKBuiltinString_t[] ptList;
}
