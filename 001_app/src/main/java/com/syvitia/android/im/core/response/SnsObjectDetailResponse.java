/*
 * Response subclass that holds one SnsObject, which starts as a new instance rather than null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsObject;

public class SnsObjectDetailResponse extends Response {
    public SnsObject tObject = new SnsObject();
}
