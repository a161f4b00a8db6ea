package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.PermissionItem;

/**
 * Permission update payload: chat room id and a PermissionItem array with a count set apart from
 * it.
 */
public class UpdateGroupPermissionRequest extends Request {
    public long iChatRoomId;
    public long iCount;
    public PermissionItem[] ptList;
}
