/*
 * Checks a user's operate count for one operate type in a group.
 */
package com.syvitia.android.im.core.request;

public class CheckUserOperateTimesRequest extends Request {
    public long iGroupId;
    public long iOperateType;
}
