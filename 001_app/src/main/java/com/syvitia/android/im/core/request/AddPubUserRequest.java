/*
 * Carries a user name and an op code for a pub user operation.
 */
package com.syvitia.android.im.core.request;

public class AddPubUserRequest extends Request {
    public String pcUserName;
    public long iOpCode;
}
