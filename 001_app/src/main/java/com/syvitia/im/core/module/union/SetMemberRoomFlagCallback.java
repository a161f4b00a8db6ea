/*
 * Applies a batch of member setting changes to the local store once the server answers. The
 * request list and a flag choosing which setting changed are fixed at construction. transfer
 * matches each request to the reply entry with the same member name and copies the chosen field
 * onto the cached member. It then saves all updated members in one transaction and dispatches them
 * to listeners. The result is -1 for a failed or empty reply, otherwise the last non-zero
 * per-member code or 0.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.android.im.core.model.MemberRoomRet;
import com.syvitia.android.im.core.response.SetMemberRoomFlagResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.module.union.model.UnionMemberReq;

import java.util.ArrayList;

final class SetMemberRoomFlagCallback extends TransferCallback {
    final UnionModule unionModule;
    /**
     * Requests are matched by userName, so their order need not follow the reply's order.
     */
    final ArrayList reqs;
    /**
     * Selects the single setting copied from each request. A value with no branch below still
     * saves and dispatches the matched members unchanged.
     */
    final long flag;

    SetMemberRoomFlagCallback(UnionModule unionModule, ResultCallback resultCallback, ArrayList arrayList, long flag) {
        super(resultCallback);
        this.unionModule = unionModule;
        this.reqs = arrayList;
        this.flag = flag;
    }

    @Override
    protected final Object transfer(int code, String msg, int responseCmdId, Object data) {
        SetMemberRoomFlagResponse setMemberRoomFlagResponse = (SetMemberRoomFlagResponse) data;
        if (code != 0 || setMemberRoomFlagResponse == null) {
            return Integer.valueOf(-1);
        }
        if (setMemberRoomFlagResponse.ptRoomList == null || setMemberRoomFlagResponse.ptRoomList.length == 0) {
            return Integer.valueOf(-1);
        }
        // last non-zero member result, 0 if all succeeded
        int lastError = 0;
        ArrayList arrayList = new ArrayList();
        int size = this.reqs.size();
        for (int index = 0; index < size; index++) {
            UnionMemberReq unionMemberReq = (UnionMemberReq) this.reqs.get(index);
            MemberRoomRet memberRoomRet = null;
            boolean found = false;
            // Linear search where the first entry with an equal name wins. n requests and m
            // entries cost up to n times m comparisons.
            for (MemberRoomRet candidate : setMemberRoomFlagResponse.ptRoomList) {
                if (candidate.tMemberName.pcBuff.equals(unionMemberReq.userName)) {
                    found = true;
                    memberRoomRet = candidate;
                    break;
                }
            }
            if (found && memberRoomRet != null) {
                UnionInfo unionInfo;
                ContactType contactType;
                UnionMemberInfo unionMemberInfo = this.unionModule.getUnionMemberInfo(setMemberRoomFlagResponse.iChatRoomId, memberRoomRet.tMemberName.pcBuff);
                // A member missing from the local store is skipped, but its iRet still counts
                // toward the result.
                if (unionMemberInfo != null) {
                    if (this.flag == 8) {
                        unionMemberInfo.setIFlag(unionMemberReq.iFlag);
                    } else if (this.flag == 4) {
                        unionMemberInfo.setPcGroupBigHeadImgUrl(unionMemberReq.bigHeadUrl);
                        unionMemberInfo.setPcGroupSmallHeadImgUrl(unionMemberReq.smallHeadUrl);
                    } else if (this.flag == 1) {
                        unionMemberInfo.setITitleType(unionMemberReq.titleType);
                        if (unionMemberReq.titleType != 0) {
                            // A non-zero title type stores the title text looked up for this room
                            // and type; type 0 clears the text.
                            unionMemberInfo.setPcTitleInfo(this.unionModule.getMemberTitleText(setMemberRoomFlagResponse.iChatRoomId, unionMemberReq.titleType));
                        } else {
                            unionMemberInfo.setPcTitleInfo(null);
                        }
                    } else if (this.flag == 2) {
                        unionMemberInfo.setTDisplayName(unionMemberReq.displayName);
                    } else if (this.flag == 16) {
                        unionMemberInfo.setIStatus(unionMemberReq.iStatus);
                    } else if (this.flag == 32) {
                        long bitVal;
                        // This case edits the union's contact type, not the member, and reads only
                        // the first request. It therefore repeats the same change once per matched
                        // member.
                        unionInfo = this.unionModule.getUnionById(setMemberRoomFlagResponse.iChatRoomId);
                        if (unionInfo != null) {
                            contactType = unionInfo.getContactType();
                            if (!(contactType == null || this.reqs == null || this.reqs.size() <= 0)) {
                                bitVal = contactType.getBitVal();
                                // Bit 8 of that request's iFlag sets or clears 0x800 in the
                                // contact bits. For example, 0x1 with iFlag 8 becomes 0x801, and
                                // 0x801 with iFlag 0 becomes 0x1.
                                if ((((UnionMemberReq) this.reqs.get(0)).iFlag & 8) != 0) {
                                    bitVal |= 0x800L;
                                } else {
                                    bitVal &= ~0x800L;
                                }
                                contactType.setBitVal(bitVal);
                                this.unionModule.getContactTypeDao().insertOrReplaceInTx(new ContactType[]{contactType});
                            }
                        }
                    }
                    arrayList.add(unionMemberInfo);
                }
                if (memberRoomRet.iRet != 0) {
                    lastError = memberRoomRet.iRet;
                }
            }
        }
        // When no member matched locally, nothing is saved or dispatched, yet the result can still
        // be 0.
        if (arrayList.size() > 0) {
            this.unionModule.getMemberDao().insertOrReplaceInTx(arrayList);
            this.unionModule.dispatchToListeners(new MemberRoomNotifyTask(this, arrayList));
        }
        return Integer.valueOf(lastError);
    }
}
