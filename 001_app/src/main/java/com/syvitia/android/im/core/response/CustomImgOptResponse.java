/*
 * Image list, newest time and a message XML string; the XML field starts as an empty instance.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class CustomImgOptResponse extends Response {
    public long iNewestTime;
    public SKBuiltinString_t[] ptList;
    public SKBuiltinString_t tMsgXml = new SKBuiltinString_t();
}
