/*
 * Response wrapping a SimpleVipUserInfo array, null until assigned.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SimpleVipUserInfo;

public class QueryLastBirthVipUsersResponse extends Response {
    public SimpleVipUserInfo[] ptList;
}
