/*
 * Response wrapping a UserScoreItem array, null until assigned.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.UserScoreItem;

public class GetUserPointsDetailsResponse extends Response {
    public UserScoreItem[] ptList;
}
