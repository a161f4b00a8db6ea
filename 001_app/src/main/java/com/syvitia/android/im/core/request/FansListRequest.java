/*
 * Asks for a fans list, narrowed by iSelectBy.
 */
package com.syvitia.android.im.core.request;

public class FansListRequest extends Request {
    public long iSelectBy;
}
