/*
 * Turns the server reply to a member-room-flag change into a numeric result and applies the change
 * to locally stored members. For each member request it finds the reply entry with the same user
 * name. It then updates the stored member field chosen by val$type. All changed records are saved
 * in one batch and handed to MemberRoomFlagCallback$1 for dispatch. The result is -1 when the call
 * failed or the reply has no entries; otherwise it is the last non-zero per-member iRet, or 0.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.android.im.core.model.MemberRoomRet;
import com.syvitia.android.im.core.response.Response;
import com.syvitia.android.im.core.response.SetMemberRoomFlagResponse;
import com.syvitia.im.core.api.callback.ResponseDispatcher;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.listener.ResultListener;
import com.syvitia.im.core.module.union.model.UnionMemberReq;

import java.util.ArrayList;

final class MemberRoomFlagCallback extends ResponseDispatcher {
    final UnionManager this$0;
    /**
     * The member requests sent in the call; each is cast to UnionMemberReq and matched to reply
     * entries by user name.
     */
    final ArrayList val$members;
    /**
     * Selects what is copied from each request: 8 the flag, 4 both head image URLs, 1 the title, 2
     * the display name, 16 the status, 32 a bit of the union's contact type; any other value
     * changes no field but still counts the member as changed.
     */
    final long val$type;

    MemberRoomFlagCallback(UnionManager manager, ResultListener listener, ArrayList members, long type)
    {
        super(listener);
        this$0 = manager;
        val$members = members;
        val$type = type;
    }

    @Override
    protected final Object convertResponse(int retCode, String errMsg, int errCode, Response response)
    {
        SetMemberRoomFlagResponse flagResponse = (SetMemberRoomFlagResponse)response;
        int result;
        // A failing ret code, missing reply or empty room list short-circuits to -1 without
        // touching the store.
        if (retCode != 0 || flagResponse == null || flagResponse.ptRoomList == null || flagResponse.ptRoomList.length == 0)
        {
            result = -1;
        } else
        {
            // Only the most recent non-zero iRet survives, so entries returning 0, 5, 0, 7 give a
            // result of 7.
            int lastError = 0;
            ArrayList<UnionMemberInfo> changedList = new ArrayList<UnionMemberInfo>();
            for (int i = 0; i < val$members.size(); i++)
            {
                UnionMemberReq req = (UnionMemberReq)val$members.get(i);
                boolean found = false;
                MemberRoomRet ret = null;
                MemberRoomRet[] roomList = flagResponse.ptRoomList;
                int count = roomList.length;
                // Linear search where the first entry whose name equals the request's userName
                // wins, so later duplicates in the reply are ignored.
                for (int k = 0; k < count; k++)
                {
                    MemberRoomRet item = roomList[k];
                    if (!item.tMemberName.pcBuff.equals(req.userName))
                    {
                        continue;
                    }
                    found = true;
                    ret = item;
                    break;
                }

                // Requests with no matching reply entry are skipped entirely and do not affect
                // lastError.
                if (found && ret != null)
                {
                    // The lookup uses the reply's room id and name; without a stored record
                    // nothing is added to changedList, but ret.iRet still counts below.
                    UnionMemberInfo info = this$0.getUnionMember(flagResponse.iChatRoomId, ret.tMemberName.pcBuff);
                    if (info != null)
                    {
                        if (val$type == 8L)
                        {
                            info.setIFlag(req.iFlag);
                        } else
                        if (val$type == 4L)
                        {
                            info.setPcGroupBigHeadImgUrl(req.bigHeadUrl);
                            info.setPcGroupSmallHeadImgUrl(req.smallHeadUrl);
                        } else
                        if (val$type == 1L)
                        {
                            info.setITitleType(req.titleType);
                            // A title type of 0 clears the title text; otherwise the text is
                            // resolved through the manager for this room.
                            if (req.titleType != 0L)
                            {
                                info.setPcTitleInfo(this$0.getTitleInfo(flagResponse.iChatRoomId, req.titleType));
                            } else
                            {
                                info.setPcTitleInfo(null);
                            }
                        } else
                        if (val$type == 2L)
                        {
                            info.setTDisplayName(req.displayName);
                        } else
                        if (val$type == 16L)
                        {
                            info.setIStatus(req.iStatus);
                        } else
                        if (val$type == 32L)
                        {
                            // Type 32 changes the union's contact type rather than the member
                            // record, yet the member still joins changedList.
                            UnionInfo union = this$0.getUnion(flagResponse.iChatRoomId);
                            if (union != null)
                            {
                                ContactType contactType = union.getContactType();
                                // Only the first request decides the bit, so every matching member
                                // applies the same value, and the contact type is written back
                                // once per matching member.
                                if (contactType != null && val$members != null && val$members.size() > 0)
                                {
                                    long bitVal = contactType.getBitVal();
                                    // flag 8 of the first request switches bit 0x800 of the contact type
                                    if ((((UnionMemberReq)val$members.get(0)).iFlag & 8L) != 0L)
                                    {
                                        bitVal |= 2048L;
                                    } else
                                    {
                                        bitVal &= -2049L;
                                    }
                                    contactType.setBitVal(bitVal);
                                }
                                this$0.getContactTypeDao().e(new ContactType[] {
                                    contactType
                                });
                            }
                        }
                        changedList.add(info);
                    }
                    // Runs whether or not a local record was found, so errors for unknown members
                    // still reach the result.
                    if (ret.iRet != 0)
                    {
                        lastError = ret.iRet;
                    }
                }
            }

            result = lastError;
            // The batch save runs before the dispatch, and both are skipped when no local record
            // changed.
            if (changedList.size() > 0)
            {
                this$0.core.getSystemModule().sysModule.getDaoSet().unionMemberInfoDao.a(changedList);
                this$0.dispatch(new MemberRoomFlagCallback$1(this, changedList));
            }
        }
        return Integer.valueOf(result);
    }
}
