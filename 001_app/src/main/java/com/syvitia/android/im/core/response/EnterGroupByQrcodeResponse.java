package com.syvitia.android.im.core.response;

/**
 * Only the group's maximum member count is returned here.
 */
public class EnterGroupByQrcodeResponse extends Response {
    public long iMaxMemberCount;
}
