/*
 * Refreshes the member panel when a member request finishes: ignoring status and userData, it
 * reloads members by the panel's type and filter into the adapter, then sets the header from the
 * label plus onlineCount and totalCount. The counts are read after loading because the load
 * methods rewrite them.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import com.android.igg.rtl.a_2;
import com.syvitia.android.fenbevo.adapter.ChatConstants;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class MemberListResultCallback extends ResultCallback {
    final ChatMemberPanel panel;

    public MemberListResultCallback(ChatMemberPanel panel, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.panel = panel;
    }

    @Override
    public void onResult(int status, Object userData) {
        ChatMemberPanel p = panel;
        // If the type is neither, the adapter keeps its items but the header is still rewritten.
        if (p.resolveMemberType() == 0) {
            p.memberAdapter.setItems(p.loadUnionMembers(p.chatId, p.permissionFilter));
        } else if (p.resolveMemberType() == ChatConstants.TYPE_GAMEROOM) {
            p.memberAdapter.setItems(p.loadGameRoomMembers(p.chatId, p.permissionFilter));
        }
        p.memberCountView.setText(p.mContext.getString(R.string.group_profile_txt_gmember) + "(" + a_2.ag(p.onlineCount, p.totalCount) + ")");
    }
}
