/*
 * Opens the voice call screen for a chat or a VoIP room invitation, or declines. A running group
 * channel blocks the direct-call entry. When a call is already running, the screen is reopened
 * only for the same person or the same room; otherwise the presenter shows its minimize tip. Room
 * invitations are ignored while any call has started. They map the invite type and the room state
 * to a chatType code that is passed to VoiceActivity.
 */
package com.syvitia.android.fenbevo.ui.chat.voice;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.VoipRoomInfoBean;
import com.syvitia.android.fenbevo.ui.chat.voice.call2.VoipCallPresenter;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.android.im.core.model.VoipRoomInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.im.core.util.ChatIdUtil;

import java.util.ArrayList;
import java.util.List;

public final class VoiceLauncher2 {
    public static void launchVoice(Context context, int chatType, String chatUserName, String chatId) {
        boolean isBusy;
        // The group channel takes precedence: the dialog is shown and the method returns before
        // the floating window or the call state is touched.
        isBusy = WarChannelPresenter.getInstance().isCreated;
        if (isBusy) {
            // 群组语音举办中
            DialogUtils.createResMessageDialog(context, R.string.groupchat_warchannel_txt_usvoicetips, R.string.btn_ok, null).show();
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // system version is Lower than ICE_CREAM_SANDWICH
            ToastUtil.show(R.string.chat_voicesim_msg_myoslowtips);
        } else {
            // system version is not Lower than ICE_CREAM_SANDWICH
            if (FloatWindowVoiceManager.isWindowShowing()) {
                // Any floating voice window is removed before the activity opens.
                FloatWindowVoiceManager.removeWindow(context);
            }
            int roomType = ChatIdUtil.getRoomType(chatId);
            long roomId = ChatIdUtil.parseRoomId(chatId);
            // An unparsable chat id (-1) is treated as room 0, a direct call, which is then
            // matched by user name.
            if (roomId == -1) {
                roomId = 0;
            }
            if (!VoipCallPresenter.getInstance().started) {
                // 检查 通话 是否已经在运行
                VoiceActivity.start(context, chatType, chatUserName, roomId, roomType);
            } else {
                // 通话已经在运行
                String mChatUserName = VoipCallPresenter.getInstance().otherUserNames;
                // For example, room 0 with chatUserName equal to otherUserNames reopens the
                // screen, while room 0 with any other name gets the minimize tip.
                if (roomId == 0 && !TextUtils.isEmpty(mChatUserName) && chatUserName.equals(mChatUserName)) {
                    // 同一个人 重新打开
                    VoiceActivity.start(context, chatType, chatUserName, roomId, roomType);
                } else if (roomId > 0 && roomId == VoipCallPresenter.getInstance().roomId) {
                    // 同一条可加入的语音房间
                    VoiceActivity.start(context, chatType, chatUserName, roomId, roomType);
                } else {
                    // 不是同一个人 或者 不是同一条语音房间
                    VoipCallPresenter.getInstance().onMinimizeTip();
                }
            }
        }
    }

    public static void launchVoipRoom(Context context, VoipRoomInfo roomInfo) {
        if (!VoipCallPresenter.getInstance().started) {
            VoipRoomInfoBean voipRoomInfoBean = new VoipRoomInfoBean();
            voipRoomInfoBean = voipRoomInfoBean.voipToBean(roomInfo);
            // 发起
            if (roomInfo.iRoomId == 0) {
                if (roomInfo.iInviteType == 1) {
                    VoiceActivity.start(context, 2, voipRoomInfoBean);
                } else if (roomInfo.iInviteType == 2) {
                    VoiceActivity.start(context, 22, voipRoomInfoBean);
                }
                // 加入
            } else if (roomInfo.iRoomId > 0) {
                // 判断房间是否有人，如果有人则加入房间
                List<String> userList = new ArrayList<>();
                // ptMemberStatus must be non-null here, because its length is read directly.
                for (int i = 0; i < roomInfo.ptMemberStatus.length; i++) {
                    userList.add(roomInfo.ptMemberStatus[i].pcUsername);
                }
                // The room is joined only if at least one member is listed. Invite type 1 starts
                // chatType 12 and type 2 starts chatType 32.
                if (userList.size() > 0 || roomInfo.iRoomId == 0) {
                    if (roomInfo.iInviteType == 1) {
                        VoiceActivity.start(context, 12, voipRoomInfoBean);
                    } else if (roomInfo.iInviteType == 2) {
                        VoiceActivity.start(context, 32, voipRoomInfoBean);
                    }
                }
            }
        }
    }

}
