/*
 * A Plugin array with a count and a new sequence value.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.Plugin;

public class GetPluginListResp extends Response {
    public long iCount;
    public long iNewSeq;
    public Plugin[] ptList;
}
