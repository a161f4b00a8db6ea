/*
 * Response subclass that carries an opcode, a user name and a VerifyUserResult array.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.VerifyUserResult;

public class VerifyUserResponse extends Response {
    public long iOpcode;
    public String pcUserName;
    public VerifyUserResult[] ptVerifyUserResultList;
}
