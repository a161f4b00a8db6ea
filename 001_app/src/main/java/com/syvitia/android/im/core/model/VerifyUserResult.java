/*
 * Pairs a return code with the user name it applies to.
 */
package com.syvitia.android.im.core.model;

public class VerifyUserResult {
    public long iRet;
    public String pcUserName;
}
