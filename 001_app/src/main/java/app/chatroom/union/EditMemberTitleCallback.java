/*
 * Applies a member-title edit reply to the union module's local title data and returns the titles
 * built from it.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.model.MemberTitleReq;
import com.syvitia.android.im.core.response.EditMemberTitleListResponse;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import java.util.ArrayList;
import java.util.List;

public class EditMemberTitleCallback extends AbstractResultCallback<EditMemberTitleListResponse, ArrayList<UnionMemberTitle>> {

    public final UnionModule unionModule;

    public EditMemberTitleCallback(UnionModule unionModule, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.unionModule = unionModule;
    }

    @Override
    public ArrayList<UnionMemberTitle> transform(int iRet, String pcErrMsg, int iSendDataLen, EditMemberTitleListResponse result) {
        ArrayList<UnionMemberTitle> titleList = new ArrayList<>();
        if (iRet == 0) {
            long chatRoomId = result.iChatRoomId;
            long iEditType = result.iEditType;
            // Edit type 2 deletes: each listed title type is first passed to updateTitleInfo with
            // an empty string, then all of them are removed in one call, and the returned list
            // stays empty.
            if (iEditType == 2L) {
                List<Long> list = new ArrayList<>();
                for (int i = 0; i < result.ptTitleList.length; i++) {
                    MemberTitleReq memberTitleReq = result.ptTitleList[i];
                    list.add(memberTitleReq.iTitleType);
                    unionModule.updateTitleInfo(chatRoomId, memberTitleReq.iTitleType, "", true);
                }
                unionModule.deleteTitlesByType(chatRoomId, list);
            } else {
                for (int i = 0; i < result.ptTitleList.length; i++) {
                    MemberTitleReq memberTitleReq = result.ptTitleList[i];
                    titleList.add(new UnionMemberTitle(0L, chatRoomId, memberTitleReq.tTitleInfo.pcBuff, memberTitleReq.iTitleType, 0, 0L));
                    if (iEditType == 3L) {
                        unionModule.updateTitleInfo(chatRoomId, memberTitleReq.iTitleType, memberTitleReq.tTitleInfo.pcBuff, false);
                    }
                }
                unionModule.saveTitles(titleList);
            }
        }
        // Empty when iRet is non-zero or after a delete.
        return titleList;
    }
}
