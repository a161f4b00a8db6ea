/*
 * Turns a VoIP sync reply into a VoipRoomInfo and passes it as JSON to
 * VoipMsgManager.requestRoomInfo. The native helper decodes each command buffer in the reply into
 * a VoipStatusItem. The decoded members and the room fields from the reply are then packed into
 * the room info.
 */
package app.chat.send;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.VoipRoomInfo;
import com.syvitia.android.im.core.model.VoipStatusItem;
import com.syvitia.android.im.core.response.VoipSyncResp;
import com.syvitia.android.im.jni.JavaCallCHelper;

import app.net.api.ResponseListener;

import java.util.ArrayList;
import java.util.List;

public class VoipSyncCallback implements ResponseListener<VoipSyncResp> {
    public final VoipMsgManager owner;

    public VoipSyncCallback(VoipMsgManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(int code, String errMsg, int data, VoipSyncResp resp) {
        final Gson gson = new Gson();
        // A non-zero code ends here and nothing is passed on.
        if (code != 0) {
            return;
        }

        List<VoipStatusItem> memberList = new ArrayList<>();
        // Walks the first iCount command entries and skips those with a null buffer, so the member
        // count can be below iCount; for example, three commands with one empty buffer give two
        // members.
        for (int i = 0; i < resp.tCmdList.iCount; i++) {
            CmdItem item = resp.tCmdList.ptList[i];
            if (item.tCmdBuf.pcBuff != null) {
                VoipStatusItem member = (VoipStatusItem) JavaCallCHelper.BufferToObject("VoipStatusItem", item.tCmdBuf.pcBuff);
                memberList.add(member);
            }
        }
        VoipStatusItem[] memberStatus = memberList.toArray(new VoipStatusItem[memberList.size()]);

        VoipRoomInfo roomInfo = new VoipRoomInfo();
        roomInfo.iRoomId = resp.iRoomId;
        roomInfo.pcRoomKey = resp.pcRoomKey;
        // The count comes from the decoded array, not from the reply, so it matches
        // ptMemberStatus.
        roomInfo.iMemberCount = memberStatus.length;
        roomInfo.ptMemberStatus = memberStatus;
        // The reply's room type is narrowed to int for the invite type.
        roomInfo.iInviteType = (int) resp.iRoomType;
        roomInfo.pcSdkKey = resp.pcSdkKey;
        roomInfo.pcCallerUserName = resp.pcCallerUserName;
        roomInfo.iGroupType = resp.iGroupType;
        try {
            String json = gson.toJson(roomInfo);
            owner.requestRoomInfo(json);
        } catch (JsonSyntaxException e) {
            // 解析异常
        }
    }
}
