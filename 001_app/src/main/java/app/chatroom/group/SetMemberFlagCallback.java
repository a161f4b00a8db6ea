/*
 * Applies a member room-flag update reply to local data. Each requested member found by user name
 * in the reply is loaded, changed according to the flag type and collected. All collected members
 * are then saved in one transaction, and a MemberListTask is queued so listeners receive them. The
 * result is 0 when every matched entry succeeded, the last nonzero per-member code otherwise, and
 * -1 when the request failed or the reply lists no rooms.
 */
package app.chatroom.group;

import app.im.engine.core.module.gameroom.GroupRoomManager;
import java.util.ArrayList;

import com.syvitia.android.im.core.model.MemberRoomRet;
import com.syvitia.android.im.core.response.SetMemberRoomFlagResponse;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.module.union.model.UnionMemberReq;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

public class SetMemberFlagCallback extends AbstractResultCallback<SetMemberRoomFlagResponse, Integer> {
    private final GroupRoomManager manager;
    /**
     * Holds UnionMemberReq items. Their order decides which per-member error code wins, and index
     * 0 supplies the flag bit used for flag type 32.
     */
    final ArrayList memberReqs;
    final long flagType;

    public SetMemberFlagCallback(GroupRoomManager manager, CacheHolder pcache, ArrayList request, long flagType) {
        super(pcache);
        this.manager = manager;
        this.memberReqs = request;
        this.flagType = flagType;
    }

    @Override
    public Integer transform(int code, String msg, int requestType, SetMemberRoomFlagResponse rsp) {
        int ret = -1;
        if (code == 0 && rsp != null && rsp.ptRoomList != null && rsp.ptRoomList.length != 0) {
            ret = 0;
            final ArrayList members = new ArrayList();
            for (int c = memberReqs.size(), i = 0; i < c; ++i) {
                final UnionMemberReq req = (UnionMemberReq) memberReqs.get(i);

                boolean found = false;
                MemberRoomRet res = null;
                // Linear search by user name, where the first match wins. A requested member
                // missing from the reply is skipped and leaves the result unchanged.
                for (MemberRoomRet item : rsp.ptRoomList) {
                    if (item.tMemberName.pcBuff.equals(req.userName)) {
                        res = item;
                        found = true;
                        break;
                    }
                }
                if (found && res != null) {
                    final GameRoomMemberInfo memberInfo = GroupRoomManager.queryMemberByUserName(manager, rsp.iChatRoomId, res.tMemberName.pcBuff);
                    if (memberInfo != null) {
                        // Flag type 4 copies both head image URLs from the request, 16 copies the
                        // status, and 32 changes the room's contact type. Any other type stores
                        // the member unchanged.
                        if (flagType == 4) {
                            memberInfo.setPcGroupBigHeadImgUrl(req.bigHeadUrl);
                            memberInfo.setPcGroupSmallHeadImgUrl(req.smallHeadUrl);
                        } else if (flagType == 16L) {
                            memberInfo.setIStatus(req.iStatus);
                        } else if (flagType == 32L) {
                            GameRoomInfo roomInfo = manager.getRoomInfo(rsp.iChatRoomId);
                            if (roomInfo != null) {
                                ContactType contactType = roomInfo.getContactType();
                                if (contactType != null && memberReqs != null && memberReqs.size() >= 1) {
                                    long typeVal = contactType.getBitVal();
                                    // Bit 8 of the first request's flag sets bit 0x800 of the
                                    // room's contact type, and its absence clears it; for example,
                                    // iFlag 9 sets it and iFlag 4 clears it. The contact row is
                                    // saved at once, apart from the member batch, and this repeats
                                    // for each matched member.
                                    if ((((UnionMemberReq) memberReqs.get(0)).iFlag & 8L) != 0L) {
                                        typeVal |= 0x800L;
                                    } else {
                                        typeVal &= 0xfffffffffffff7ffL;
                                    }
                                    contactType.setBitVal(typeVal);
                                    GroupRoomManager.contactDaoOf(manager).insertOrReplaceInTx(new ContactType[]{contactType});
                                }
                            }
                        }
                        members.add(memberInfo);
                    }
                    if (res.iRet != 0) {
                        ret = res.iRet;
                    }
                }
            }
            if (members.size() > 0) {
                GroupRoomManager.memberDaoOf(manager).insertOrReplaceInTx(members);
                GroupRoomManager.initWithCallback(manager, new MemberListTask(this, members));
            }
            return ret;
        }
        return ret;
    }

}
