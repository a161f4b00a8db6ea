/*
 * A single long count is all this reply adds.
 */
package com.syvitia.android.im.core.response;

public class CheckNewInfosResponse extends Response {
    public long iCount;
}
