/*
 * Applies a wartime meeting reply to locally cached union data. A reply whose iOptType is not 3
 * changes the union's own status bit 0x40. Type 3 updates members: each request is matched by user
 * name to a reply entry, and the cached member's status bit 8 is set or cleared. Changed members
 * are saved in one transaction and sent to listeners. The result is -1 for a failed or empty
 * reply, the reply code for union changes, and otherwise the last non-zero member code or 0.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.android.im.core.model.WartimeMemberStatusResp;
import com.syvitia.android.im.core.response.WartimeMeetingResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.module.union.model.UnionMemberReq;

import java.util.ArrayList;

final class WartimeMemberStatusCallback extends TransferCallback {
    final UnionModule unionModule;
    final ArrayList reqs;
    final long flag;

    WartimeMemberStatusCallback(UnionModule unionModule, ResultCallback resultCallback, ArrayList arrayList, long flag) {
        super(resultCallback);
        this.unionModule = unionModule;
        this.reqs = arrayList;
        this.flag = flag;
    }

    @Override
    protected final Object transfer(int code, String msg, int responseCmdId, Object data) {
        WartimeMeetingResponse wartimeMeetingResponse = (WartimeMeetingResponse) data;
        if (code != 0 || wartimeMeetingResponse == null) {
            return Integer.valueOf(-1);
        }
        // Types other than 1, 2 and 3 leave the union unchanged and return the code, which is 0
        // here. This method does not write the edited UnionInfo to a DAO.
        if (wartimeMeetingResponse.iOptType != 3) {
            UnionInfo unionById = this.unionModule.getUnionById(wartimeMeetingResponse.iChatRoomId);
            if (wartimeMeetingResponse.iOptType == 1) {
                // For example, status 0x3 becomes 0x43 for type 1, and 0x43 becomes 0x3 for type
                // 2.
                unionById.setIStatus(unionById.getIStatus() | 0x40L);
            } else if (wartimeMeetingResponse.iOptType == 2) {
                unionById.setIStatus(unionById.getIStatus() & ~0x40L);
            }
            return Integer.valueOf(code);
        } else if (wartimeMeetingResponse.ptMemberList == null || wartimeMeetingResponse.ptMemberList.length == 0) {
            return Integer.valueOf(-1);
        } else {
            // last non-zero member result, 0 if all succeeded
            int lastError = 0;
            ArrayList arrayList = new ArrayList();
            int size = this.reqs.size();
            for (int index = 0; index < size; index++) {
                UnionMemberReq unionMemberReq = (UnionMemberReq) this.reqs.get(index);
                WartimeMemberStatusResp wartimeMemberStatusResp = null;
                boolean found = false;
                for (WartimeMemberStatusResp candidate : wartimeMeetingResponse.ptMemberList) {
                    if (candidate.pcUserName.equals(unionMemberReq.userName)) {
                        found = true;
                        wartimeMemberStatusResp = candidate;
                        break;
                    }
                }
                if (found && wartimeMemberStatusResp != null) {
                    UnionMemberInfo findUnionMember = this.unionModule.findUnionMember(wartimeMeetingResponse.iChatRoomId, wartimeMemberStatusResp.pcUserName);
                    if (findUnionMember != null) {
                        // Only flag 3 changes the status; with any other flag, matched members are
                        // still saved and dispatched unchanged.
                        if (this.flag == 3) {
                            // iStatus 1 sets bit 8 and any other value clears it, so 0x1 becomes
                            // 0x9, or 0x9 becomes 0x1.
                            if (unionMemberReq.iStatus == 1) {
                                findUnionMember.setIStatus(findUnionMember.getIStatus() | 8L);
                            } else {
                                findUnionMember.setIStatus(findUnionMember.getIStatus() & ~8L);
                            }
                        }
                        arrayList.add(findUnionMember);
                    }
                    if (wartimeMemberStatusResp.iRet != 0) {
                        lastError = wartimeMemberStatusResp.iRet;
                    }
                }
            }
            if (arrayList.size() > 0) {
                this.unionModule.getMemberDao().insertOrReplaceInTx(arrayList);
                this.unionModule.dispatchToListeners(new WartimeMemberListNotifyTask(this, arrayList));
            }
            return Integer.valueOf(lastError);
        }
    }
}
