/*
 * Binding result: a long flag and an email string.
 */
package com.syvitia.android.im.core.response;

public class BindGameResponse extends Response {
    public long iFlag;
    public String pcEmail;
}
