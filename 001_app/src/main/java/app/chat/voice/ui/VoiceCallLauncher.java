/*
 * Static helpers that open the voice screens. One blocks voice use while a war channel exists, and
 * one builds the create-video-group intent from room details. launchVoiceChat either starts a new
 * call setup or returns to the current ringing call.
 */
package app.chat.voice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.syvitia.android.fenbevo.ui.chat.voice.CreateVideoGroupActivity;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;
import com.syvitia.android.pelvobex.R;

import app.call.ChatVoicePresenter;
import app.chat.room.ChatRoomUtils;
import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;
import app.voip.warchannel.callback.WarChannelPresenter;

/**
 * Voice Call Launch Helper
 */

public class VoiceCallLauncher {

    /**
     * If is created
     * @param context context
     * @return true if is created
     */
    public static boolean checkVoiceAvailable(Context context) {
        // Returns true, after showing a one-button notice, when the war channel is already
        // created; callers stop when it returns true.
        if (WarChannelPresenter.getInstance().isCreated()) {
            DialogFactory.createMessageResSingleButtonDialog(context, R.string.groupchat_warchannel_txt_usvoicetips, R.string.btn_ok,null).show();
            return true;
        }
        return false;
    }

    /**
     * Create and start Video Group
     *
     * @param context context
     * @param chatRoomId  room Id
     * @param unionTye  union
     */
    public static void startCreateVideoGroup(Context context, int type, String groupName, long chatRoomId, int unionTye) {
        // All four values go in as extras for CreateVideoGroupActivity to read back under these
        // keys.
        Intent intent = new Intent();
        intent.setClass(context, CreateVideoGroupActivity.class);
        intent.putExtra("chat_room_id", chatRoomId);
        intent.putExtra("union_type", unionTye);
        intent.putExtra("chat_type", type);
        intent.putExtra("online_name", groupName);
        context.startActivity(intent);
    }


    /**
     * Launch Voice Chat
     *
     * @param context context
     * @param groupName String
     * @param chatType chat type
     */
    public static void launchVoiceChat(Context context, String groupName, int chatType) {
        if (checkVoiceAvailable(context)) {
            return;
        }

        // Below Android 4.0 (API 14) a toast is shown and nothing opens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ToastUtil.showResShort(R.string.chat_voicesim_msg_myoslowtips);
            return;
        }

        Intent intent = new Intent();
        // With no call ringing, the group name and chat type open the create-video-group screen.
        if(!ChatVoicePresenter.getInstance().isRinging()) {
            intent.setClass(context, CreateVideoGroupActivity.class);
            intent.putExtra("chat_group_name", groupName);
            intent.putExtra("chat_type", chatType);
            context.startActivity(intent);
        } else {
            boolean isAdminChannel = ChatRoomUtils.isAdminChannel(groupName);
            // Admin channel names are first mapped to their room user name, so the parsed id can
            // be compared with the current call's group id.
            long conId = ChatRoomUtils.parseRoomId(isAdminChannel ? ChatRoomUtils.getRoomUserName(groupName) : groupName);
            if (ChatVoicePresenter.getInstance().getGroupId() == conId) {
                intent.setClass(context, VoiceActivity.class);
                // NEW_TASK lets a non-activity context start it; CLEAR_TOP brings an existing
                // VoiceActivity forward by closing activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else {
                // A call for another room is ringing, so the presenter's minimize tip is shown
                // instead.
                ChatVoicePresenter.getInstance().showMinimizeTip();
            }
        }
    }

}
