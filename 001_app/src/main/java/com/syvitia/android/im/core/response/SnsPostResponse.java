/*
 * Response subclass with a client id and an SnsObject that starts as a new instance rather than
 * null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsObject;

public class SnsPostResponse extends Response {
    public String pcClientId;
    public SnsObject tSnsObject = new SnsObject();
}
