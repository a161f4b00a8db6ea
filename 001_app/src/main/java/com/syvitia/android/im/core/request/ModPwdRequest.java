package com.syvitia.android.im.core.request;

/**
 * Password change payload holding the old and new password as plain Strings.
 */
public class ModPwdRequest extends Request {
    public String pcOldPwd;
    public String pcNewPwd;
}
