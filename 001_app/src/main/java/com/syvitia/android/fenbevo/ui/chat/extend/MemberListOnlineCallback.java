package com.syvitia.android.fenbevo.ui.chat.extend;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.fenbevo.adapter.ChatConstants;
import com.syvitia.android.im.core.response.BatchGetOnlineInfoResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

/**
 * Result of the member panel's online-state request. The module has stored the new online
 * states by the time this runs, so the panel's list and its online/total count are rebuilt from
 * the module data; the response body is not read.
 */
public class MemberListOnlineCallback extends ResultCallback<BatchGetOnlineInfoResponse> {

    private final ChatMemberPanel panel;

    public MemberListOnlineCallback(ChatMemberPanel panel, ApiRecycler recycler) {
        super(recycler);
        this.panel = panel;
    }

    @Override
    public void onResult(int errCode, BatchGetOnlineInfoResponse resp) {
        if (panel.memberAdapter == null) {
            return;
        }
        // The load call sets the counts shown below, so it runs first.
        if (panel.resolveMemberType() == 0) {
            panel.memberAdapter.setItems(panel.loadUnionMembers(panel.chatId, panel.permissionFilter));
        } else if (panel.resolveMemberType() == ChatConstants.TYPE_GAMEROOM) {
            panel.memberAdapter.setItems(panel.loadGameRoomMembers(panel.chatId, panel.permissionFilter));
        }
        if (panel.memberCountView != null) {
            panel.memberCountView.setText(panel.mContext.getString(R.string.group_profile_txt_gmember) + "("
                    + RtlHelper.formatIntPair(panel.onlineCount, panel.totalCount) + ")");
        }
    }
}
