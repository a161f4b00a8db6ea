/*
 * Creates an admin channel under the room iParentRoomId.
 */
package com.syvitia.android.im.core.request;

public class CreateAdminChannelRequest extends Request {
    public long iParentRoomId;
}
