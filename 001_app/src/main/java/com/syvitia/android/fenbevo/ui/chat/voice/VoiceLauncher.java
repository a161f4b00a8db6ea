/*
 * Decides what a voice-chat request for a chat opens. A running war channel blocks it with a
 * dialog, and devices below Ice Cream Sandwich get a toast. With no call in progress, the member
 * picker opens with the chat id and call type. If the current call already belongs to this chat's
 * room, the call screen is brought forward; any other running call shows the minimize tip instead.
 */
package com.syvitia.android.fenbevo.ui.chat.voice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.util.ChatIdUtil;

import app.call.ChatVoicePresenter;

public final class VoiceLauncher {

    public static void startVoiceChat(Context context, String chatGroupName, int chatType) {
        boolean isHandled = false;
        if (WarChannelPresenter.getInstance().isCreated) {
            DialogUtils.createResMessageDialog(context, R.string.groupchat_warchannel_txt_usvoicetips, R.string.btn_ok, null).show();
            isHandled = true;
        }
        Intent intent;
        if (isHandled == false) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                ToastUtil.showTextRes(R.string.chat_voicesim_msg_myoslowtips);
                return;
            }
            intent = new Intent();
            if (!ChatVoicePresenter.getInstance().inCall) {
                intent.setClass(context, CreateVideoGroupActivity.class);
                intent.putExtra("chat_group_name", chatGroupName);
                intent.putExtra("chat_type", chatType);
                context.startActivity(intent);
                return;
            }
            // Admin channel ids are first mapped to their room user name, so the parsed room id
            // can be compared with the call's group id.
            String roomUserName = ChatIdUtil.isAdminChannelId(chatGroupName) ? ChatIdUtil.getRoomUserName(chatGroupName) : chatGroupName;
            long roomId = ChatIdUtil.parseRoomId(roomUserName);
            if (ChatVoicePresenter.getInstance().getGroupId() == roomId) {
                intent.setClass(context, VoiceActivity.class);
                // The new task flag lets a non-activity context start the screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // CLEAR_TOP removes screens above an existing VoiceActivity instead of stacking a
                // second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                return;
            }
            ChatVoicePresenter.getInstance().showMinimizeTip();
        }
    }
}
