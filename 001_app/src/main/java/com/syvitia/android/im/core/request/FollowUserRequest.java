/*
 * Follows one user or a counted list of users, with flags.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class FollowUserRequest extends Request {
    public long iFlags;
    public long iUserCount;
    public String pcUserName;
    public SKBuiltinString_t[] ptUserNameList;
}
