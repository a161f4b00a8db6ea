/*
 * Request payload carrying a single sequence number, zero until the caller sets it.
 */
package com.syvitia.android.im.core.request;

public class GetPluginListReq extends Request {
    public long iSeq;
}
