package com.syvitia.android.im.core.request;

/**
 * Email setting payload holding an email address and a password as Strings.
 */
public class SetEmailRequest extends Request {
    public String pcEmail;
    public String pcPwd;
}
