/*
 * Opens the war voice screen either from a list of user names or from a channel id. Both entry
 * points check the shared WarChannelPresenter singleton first. The screen opens only when no
 * channel has been created, or when the room parsed from chatGroupName is already the current one;
 * otherwise a repeat-entry toast is shown instead.
 */
package com.syvitia.android.fenbevo.ui.chat.warchannel;

import android.content.Context;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.util.ChatIdUtil;

public final class WarVoiceLauncher {

    // Only one war channel can be active; entering it from another room is refused with a toast.
    public static void startWithUserList(Context context, String userNameList, String chatGroupName) {
        if (!WarChannelPresenter.getInstance().isCreated || WarChannelPresenter.getInstance().isCurrentRoom(ChatIdUtil.parseRoomId(chatGroupName))) {
            Intent intent = new Intent(context, WarVoiceActivity.class)
                    .putExtra("user_name_list", userNameList)
                    .putExtra("chat_group_name", chatGroupName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            ToastUtil.showToast(R.string.groupchat_warchannel_txt_repeattips);
        }
    }

    /**
     * Same gate as startWithUserList, but the screen is identified by channel id, and the intent
     * is built by buildIntent.
     */
    public static void startWithChannelId(Context context, String channelId, String chatGroupName) {
        if (!WarChannelPresenter.getInstance().isCreated || WarChannelPresenter.getInstance().isCurrentRoom(ChatIdUtil.parseRoomId(chatGroupName))) {
            context.startActivity(buildIntent(context, channelId, chatGroupName));
        } else {
            ToastUtil.showToast(R.string.groupchat_warchannel_txt_repeattips);
        }
    }

    /**
     * Builds the intent without the presenter check, so a caller that starts it directly bypasses
     * the one-channel gate. NEW_TASK lets a non-Activity context start it, and CLEAR_TOP clears
     * activities above an existing instance in the task.
     */
    public static Intent buildIntent(Context context, String channelId, String chatGroupName) {
        return new Intent(context, WarVoiceActivity.class)
                .putExtra("channel_id", channelId)
                .putExtra("chat_group_name", chatGroupName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

}
