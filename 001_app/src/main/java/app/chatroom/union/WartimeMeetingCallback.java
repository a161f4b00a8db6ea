/*
 * Interprets the reply to a wartime-meeting operation as an Integer result. When the reply's
 * operation type is not 3, bit 0x40 of the status is toggled on the UnionInfo from getUnionInfo
 * and 0 is returned. For type 3, each requested member is matched by user name against the reply's
 * member list; when optType is 3, each matched member's bit 0x8 is updated. Matched members that
 * have local records are saved, and a MemberListTask is queued for listeners. Errors and a null or
 * empty member list give -1.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.model.WartimeMemberStatusResp;
import com.syvitia.android.im.core.response.WartimeMeetingResponse;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.module.union.model.UnionMemberReq;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

import java.util.ArrayList;

public class WartimeMeetingCallback extends AbstractResultCallback<WartimeMeetingResponse, Integer> {
    public final UnionModule unionModule;
    /**
     * Raw list of UnionMemberReq objects from the request, read back by index to match against
     * reply entries.
     */
    public final ArrayList reqList;
    /**
     * The requested operation; the 0x8 bit is changed below only when this is 3.
     */
    public final long optType;

    public WartimeMeetingCallback(UnionModule unionModule, CacheHolder callback, ArrayList reqList, long optType) {
        super(callback);
        this.unionModule = unionModule;
        this.reqList = reqList;
        this.optType = optType;
    }

    @Override
    public Integer transform(int errorCode, String error, int authType, WartimeMeetingResponse response) {
        int r = -1;
        if (errorCode == 0 && response != null) {
            if (response.iOptType != 3) {
                UnionInfo info = unionModule.getUnionInfo(response.iChatRoomId);
                // Type 1 sets bit 0x40 and type 2 clears it, so status 0x05 becomes 0x45 and back;
                // any other type leaves the status as it is.
                if (response.iOptType == 1) {
                    info.setIStatus(info.getIStatus() | 0x40);
                } else if (response.iOptType == 2) {
                    info.setIStatus(info.getIStatus() & ~0x40);
                }
                return errorCode;
            }
            if (response.ptMemberList != null && response.ptMemberList.length != 0) {
                int iRet = 0;
                boolean exist;
                ArrayList memberList = new ArrayList();
                // For each request, the first reply entry with the same user name is used;
                // requests with no matching entry are skipped.
                for (int i = 0, s = reqList.size(); i < s; i++) {
                    UnionMemberReq req = (UnionMemberReq) reqList.get(i);
                    exist = false;
                    WartimeMemberStatusResp status = null;
                    for (WartimeMemberStatusResp e : response.ptMemberList) {
                        if (e.pcUserName.equals(req.userName)) {
                            exist = true;
                            status = e;
                            break;
                        }
                    }
                    if (exist && status != null) {
                        UnionMemberInfo memberInfo = unionModule.getMemberInfo(response.iChatRoomId, status.pcUserName);
                        if (memberInfo != null) {
                            if (optType == 3) {
                                // iStatus 1 sets bit 0x8 and any other value clears it, so status
                                // 0x1 becomes 0x9 or stays 0x1.
                                if (req.iStatus == 1) {
                                    memberInfo.setIStatus(memberInfo.getIStatus() | 0x8);
                                } else {
                                    memberInfo.setIStatus(memberInfo.getIStatus() & ~0x8);
                                }
                            }
                            memberList.add(memberInfo);
                        }
                        // A found member's non-zero iRet replaces the earlier one even when its
                        // local record is missing, so the result is the last failure in request
                        // order, or 0.
                        if (status.iRet != 0) {
                            iRet = status.iRet;
                        }
                    }
                }
                // Nothing is saved or announced when no matched member has a local record.
                if (memberList.size() > 0) {
                    unionModule.getMemberDao().insertOrReplaceInTx(memberList);
                    unionModule.addCallback(new MemberListTask(WartimeMeetingCallback.this, memberList));
                }
                return iRet;
            }
        }
        return r;
    }
}
