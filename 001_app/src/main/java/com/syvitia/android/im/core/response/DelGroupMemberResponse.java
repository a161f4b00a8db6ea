/*
 * DelMemberResp results and a long member count.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.DelMemberResp;

public class DelGroupMemberResponse extends Response {
    public long iMemberCount;
    public DelMemberResp[] ptMemberList;
}
