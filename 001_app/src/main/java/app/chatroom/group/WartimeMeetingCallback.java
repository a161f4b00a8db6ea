/*
 * Applies a wartime meeting reply to local state. Reply types 1 and 2 set or clear bit 0x40 of the
 * room's status and return the code. Type 3 matches requested members by user name and saves the
 * matched members in one transaction. It then queues a WartimeMemberListTask for listeners. The
 * result is -1 on a failed request or an empty type-3 member list.
 */
package app.chatroom.group;

import app.im.engine.core.module.gameroom.GroupRoomManager;
import java.util.ArrayList;

import com.syvitia.android.im.core.model.WartimeMemberStatusResp;
import com.syvitia.android.im.core.response.WartimeMeetingResponse;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.module.union.model.UnionMemberReq;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

public class WartimeMeetingCallback extends AbstractResultCallback<WartimeMeetingResponse, Integer> {
    private final GroupRoomManager manager;
    final ArrayList memberReqs;
    final long optType;

    public WartimeMeetingCallback(GroupRoomManager manager, CacheHolder pcache, ArrayList request, long optType) {
        super(pcache);
        this.manager = manager;
        this.memberReqs = request;
        this.optType = optType;
    }

    @Override
    public Integer transform(int code, String msg, int requestType, WartimeMeetingResponse rsp) {
        int ret = -1;
        if (code == 0 && rsp != null) {
            // Any reply type other than 3 takes this branch. Types besides 1 and 2 change nothing
            // but still return the zero code.
            if (rsp.iOptType != 3) {
                final GameRoomInfo roomInfo = manager.getRoomInfo(rsp.iChatRoomId);
                if (rsp.iOptType == 1L) {
                    // For example, status 0x05 becomes 0x45 for type 1, and 0x45 returns to 0x05
                    // for type 2. The room object is changed but not written to a DAO in this
                    // method.
                    roomInfo.setIStatus(roomInfo.getIStatus() | 0x40L);
                } else if (rsp.iOptType == 2L) {
                    roomInfo.setIStatus(roomInfo.getIStatus() & 0xffffffffffffffbfL);
                }
                ret = code;
            } else if (rsp.ptMemberList != null && rsp.ptMemberList.length != 0) {
                ret = 0;
                final ArrayList members = new ArrayList();
                for (int c = memberReqs.size(), i = 0; i < c; ++i) {
                    final UnionMemberReq req = (UnionMemberReq) memberReqs.get(i);

                    boolean found = false;
                    WartimeMemberStatusResp res = null;
                    for (WartimeMemberStatusResp item : rsp.ptMemberList) {
                        if (item.pcUserName.equals(req.userName)) {
                            res = item;
                            found = true;
                            break;
                        }
                    }
                    if (found && res != null) {
                        final GameRoomMemberInfo memberInfo = GroupRoomManager.queryMemberByUserName(manager, rsp.iChatRoomId, res.pcUserName);
                        if (memberInfo != null) {
                            // The member bit changes only when this callback was built with type
                            // 3, not merely when the reply says 3.
                            if (optType == 3) {
                                // Status 1 in the request sets bit 0x8, and any other value clears
                                // it. The value is read from the request, not from the reply.
                                if (req.iStatus == 1L) {
                                    memberInfo.setIStatus(memberInfo.getIStatus() | 0x8L);
                                } else {
                                    memberInfo.setIStatus(memberInfo.getIStatus() & 0xfffffffffffffff7L);
                                }
                            }
                            members.add(memberInfo);
                        }
                        // The last nonzero per-member code, in request order, becomes the result.
                        if (res.iRet != 0) {
                            ret = res.iRet;
                        }
                    }
                }
                if (members.size() > 0) {
                    GroupRoomManager.memberDaoOf(manager).insertOrReplaceInTx(members);
                    GroupRoomManager.initWithCallback(manager, new WartimeMemberListTask(this, members));
                }
            }
        }
        return ret;
    }

}
