/*
 * Applies a reply to setting member flags in a union room. Each request is matched by user name
 * against the returned room entries, the matching member's stored record is changed according to
 * flagType, and all changed records are saved in one transaction and announced through a
 * MemberListUpdateTask. The result is -1 for a failed or empty reply, otherwise the overall code,
 * replaced by any non-zero per-member code.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.model.MemberRoomRet;
import com.syvitia.android.im.core.response.SetMemberRoomFlagResponse;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.module.union.model.UnionMemberReq;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import java.util.ArrayList;

public class SetMemberRoomFlagCallback extends AbstractResultCallback<SetMemberRoomFlagResponse, Integer> {

    public final UnionModule unionModule;
    /**
     * Holds UnionMemberReq items; each element is cast, so any other element type throws
     * ClassCastException.
     */
    public final ArrayList requests;
    /**
     * Selects the single field to apply; values are compared one by one, so a combined value such
     * as 3 matches no branch and the record is saved unchanged.
     */
    public final long flagType;

    public SetMemberRoomFlagCallback(UnionModule unionModule, CacheHolder cacheHolder, ArrayList requests, long flagType) {
        super(cacheHolder);
        this.unionModule = unionModule;
        this.requests = requests;
        this.flagType = flagType;
    }

    @Override
    public Integer transform(int iRet, String pcErrMsg, int iSendDataLen, SetMemberRoomFlagResponse result) {
        if (iRet == 0 && result != null && result.ptRoomList != null && result.ptRoomList.length != 0) {
            ArrayList<UnionMemberInfo> memberList = new ArrayList<>();
            // 判断返回结果
            for (int i = 0, size = requests.size(); i < size; ++i) {
                UnionMemberReq request = (UnionMemberReq) requests.get(i);
                MemberRoomRet memberRoomRet = null;
                boolean result_flag = false;
                for (MemberRoomRet roomRet : result.ptRoomList) {
                    // The first entry with a matching name wins; requests with no match are
                    // skipped and do not affect the return code.
                    if (roomRet.tMemberName.pcBuff.equals(request.userName)) {
                        memberRoomRet = roomRet;
                        result_flag = true;
                        break;
                    }
                }
                if (result_flag && memberRoomRet != null) {
                    // The room id comes from the response, not from the requests.
                    UnionMemberInfo memberInfo = UnionModule.getMemberInfo(unionModule, result.iChatRoomId, memberRoomRet.tMemberName.pcBuff);
                    if (memberInfo != null) {
                        if (flagType == 8L) {
                            memberInfo.setIFlag(request.iFlag);
                        } else if (flagType == 4L) {
                            memberInfo.setPcGroupBigHeadImgUrl(request.bigHeadUrl);
                            memberInfo.setPcGroupSmallHeadImgUrl(request.smallHeadUrl);
                        } else if (flagType == 1L) {
                            memberInfo.setITitleType(request.titleType);
                            // A title type of 0 clears the title text; any other type looks the
                            // text up for this room.
                            if (request.titleType != 0) {
                                memberInfo.setPcTitleInfo(unionModule.getTitleInfo(result.iChatRoomId, request.titleType));
                            } else {
                                memberInfo.setPcTitleInfo(null);
                            }
                        } else if (flagType == 2L) {
                            memberInfo.setTDisplayName(request.displayName);
                        } else if (flagType == 16L) {
                            memberInfo.setIStatus(request.iStatus);
                        } else if (flagType == 32L) {
                            // Type 32 changes the room's contact type rather than the member: bit
                            // 0x800 follows bit 8 of the first request's iFlag. For example iFlag
                            // 9 has bit 8 set, so 0x800 is set; iFlag 1 clears it. It is
                            // recomputed for each matched member with the same outcome.
                            UnionInfo unionInfo = unionModule.getUnionInfo(result.iChatRoomId);
                            if (unionInfo != null) {
                                ContactType contactType = unionInfo.getContactType();
                                if (contactType != null && requests != null && requests.size() >= 1) {
                                    long lVal = contactType.getBitVal();
                                    if ((((UnionMemberReq) requests.get(0)).iFlag & 8L) != 0) {
                                        lVal |= 0x800L;
                                    } else {
                                        lVal &= ~0x800L;
                                    }
                                    contactType.setBitVal(lVal);
                                    unionModule.getContactDao().insertOrReplaceInTx(new ContactType[]{contactType});
                                }
                            }
                        }
                        // Added for every branch, including flag types that match none.
                        memberList.add(memberInfo);
                    }
                    // Checked even when no local record exists; the last non-zero per-member code
                    // becomes the result, so codes 0, 5, 7 give 7.
                    if (memberRoomRet.iRet != 0) {
                        iRet = memberRoomRet.iRet;
                    }
                }
            }

            // Nothing is saved or announced when no matched member had a local record.
            if (memberList.size() > 0) {
                unionModule.getMemberDao().insertOrReplaceInTx(memberList);
                unionModule.notifyCallbacks(new MemberListUpdateTask(SetMemberRoomFlagCallback.this, memberList));
            }
            return iRet;
        }
        return -1;
    }
}
