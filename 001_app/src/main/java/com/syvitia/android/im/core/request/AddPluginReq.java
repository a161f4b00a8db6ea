/*
 * Carries a plugin id and a delete flag.
 */
package com.syvitia.android.im.core.request;

public class AddPluginReq extends Request {
    public long iId;
    public long iDeleteFlag;
}
