/*
 * Response subclass that carries an object count and an SnsObject array, ptObjectList.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsObject;

public class SnsTagPageResponse extends Response {
    public long iObjectCount;
    public SnsObject[] ptObjectList;
}
