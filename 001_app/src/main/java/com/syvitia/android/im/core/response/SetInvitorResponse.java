/*
 * Response subclass that carries an InviteUser, tInvitor, and a points value, iPoints.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.InviteUser;

public class SetInvitorResponse extends Response {
    public InviteUser tInvitor;
    public long iPoints;
}
