package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.MemberResp;
import com.syvitia.android.im.core.model.ModGroup;

/**
 * Group profile: a ModGroup created empty, a member count, and a MemberResp list that starts null.
 */
public class GetGroupProfileResponse extends Response {
    public long iMemberCount;
    public MemberResp[] ptMemberList;
    public ModGroup tGroupInfo = new ModGroup();
}
