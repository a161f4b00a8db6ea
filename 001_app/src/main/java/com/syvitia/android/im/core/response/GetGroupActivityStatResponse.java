package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GroupActivityStatInfo;

/**
 * One GroupActivityStatInfo, created as an empty instance, so it is not null at construction.
 */
public class GetGroupActivityStatResponse extends Response {
    public GroupActivityStatInfo tStatInfo = new GroupActivityStatInfo();
}
