/*
 * Callback bound to a group chat fragment that reacts to dice game and war channel events. Each
 * event is checked against the room id parsed from the fragment's chat friend name. A dice update
 * for this room reloads the game through the presenter, a channel end for this room hides the
 * small voice window if it is shown, and a forbidden name is stored in shared preferences.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.app.NotificationManager;
import android.content.Context;

import com.syvitia.android.fenbevo.ui.widget.assist.FloatWindowWarVoiceManager;
import com.syvitia.android.im.core.model.DiceGameMemberInfo;
import com.syvitia.im.core.callback.chat.DiceGameCallback;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.livecore.util.SharedPreferencesUtils;

final class ChatGroupFragment$16 implements DiceGameCallback {
    final /* synthetic */ ChatGroupFragment chatFragment;

    ChatGroupFragment$16(ChatGroupFragment chatGroupFragment) {
        this.chatFragment = chatGroupFragment;
    }

    @Override
    public final void onDiceGameUpdate(long roomId, String roomName, String businessId, String gameUrl, String gameId, long expireTime, String creatorId, DiceGameMemberInfo costInfo) {
        // Dice updates for other rooms are ignored.
        if (ChatIdUtil.parseRoomId(this.chatFragment.getParamBean().chatFriendName) == roomId) {
            this.chatFragment.getChatPresenter().loadDiceGame(roomId);
        }
    }

    @Override
    public final void onWarChannelEnd(String businessId, String roomId) {
        long chatFriendId = ChatIdUtil.parseRoomId(this.chatFragment.getParamBean().chatFriendName);
        long currentRoomID = ChatIdUtil.parseRoomId(roomId);
        // chatFriendId must be positive, so a name that parses to zero or less never hides the
        // window.
        if (chatFriendId > 0 && chatFriendId == currentRoomID && FloatWindowWarVoiceManager.isSmallWindowShowing()) {
            FloatWindowWarVoiceManager.hideSmallWindow();
        }
        NotificationManager systemService = (NotificationManager) this.chatFragment.getSafeActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        if (systemService != null) {
            // The notification whose id is the ended room's id is cancelled whichever room ended,
            // with the long id narrowed to int.
            systemService.cancel((int) currentRoomID);
        }
    }

    @Override
    public final void onWarVoiceForbidden(String warForbiddenName) {
        SharedPreferencesUtils.setWarVoiceForbiddenName(this.chatFragment.getSafeActivity(), warForbiddenName);
    }
}
