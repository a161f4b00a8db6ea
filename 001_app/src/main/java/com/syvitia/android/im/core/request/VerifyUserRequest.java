/*
 * Request holding an opcode, verify text, and a VerifyUser array with its own separate size count.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.VerifyUser;

public class VerifyUserRequest extends Request {
    public long iOpcode;
    public long iVerifyUserListSize;
    public String pcVerifyContent;
    public VerifyUser[] ptVerifyUserList;
}
