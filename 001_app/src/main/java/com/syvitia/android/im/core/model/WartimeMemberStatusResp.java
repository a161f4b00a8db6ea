/*
 * Pairs a member's user name with an int return code.
 */
package com.syvitia.android.im.core.model;

public class WartimeMemberStatusResp {
    public int iRet;
    public String pcUserName;
}
