/*
 * Invite statistics: open and invitor-set flags, a page of InviteUser invitees with next skip and
 * total count, points, a flag, the invitor and an invite code.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.InviteUser;

public class GetInviteStatsResponse extends Response {
    public long iIsOpen;
    public long iIsInvitorSet;
    public long iNextSkip;
    public long iFlag;
    public InviteUser[] ptInviteeList;
    public long iInviteeTotalCount;
    public long iPoints;
    public InviteUser tInvitor;
    public String pcInviteCode;
}
