/*
 * GroupVoipInfo entries with a group count.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GroupVoipInfo;

public class QueryUserGroupsVoipResp extends Response {
    public long iGroupCount;
    public GroupVoipInfo[] ptGroupList;
}
