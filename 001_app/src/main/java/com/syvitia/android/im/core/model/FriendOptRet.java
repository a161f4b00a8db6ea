/*
 * Return code of a friend operation for one user name.
 */
package com.syvitia.android.im.core.model;

public class FriendOptRet {
    public String pcUserName;
    public int iRet;

}
