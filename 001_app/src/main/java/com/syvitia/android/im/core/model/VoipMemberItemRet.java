/*
 * Reports a per-member int result code with the member's uid and user name.
 */
package com.syvitia.android.im.core.model;

public class VoipMemberItemRet {
    public int iRet;
    public long iUId;
    public String pcUserName;
}
