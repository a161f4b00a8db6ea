/*
 * Response carrying a single server time value as a long.
 */
package com.syvitia.android.im.core.response;

public class GetServerTimeResponse extends Response {
    public long iServerTime;
}
