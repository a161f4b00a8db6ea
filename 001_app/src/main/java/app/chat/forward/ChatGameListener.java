/*
 * Dice game event listener tied to one chat fragment. Join events refresh the presenter only for
 * the room parsed from the fragment's chatFriendName. Roll events hide the floating voice window
 * when the rolled room matches, and they cancel a notification keyed by the rolled room id.
 * Notices are stored in MingleConfig as the forbidden name, and reset events do nothing.
 */
package app.chat.forward;

import android.app.NotificationManager;
import android.content.Context;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.android.im.core.model.DiceGameMemberInfo;

import app.assist.floatwindow.WarVoiceFloatManager;
import app.chat.room.ChatRoomUtils;
import app.game.storage.MingleConfig;
import app.listener.chat.DiceGameListener;

public class ChatGameListener implements DiceGameListener {
    public final ChatGroupFragment chatFragment;

    public ChatGameListener(ChatGroupFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onDiceJoin(long roomId, String gameType, String gameId, String gameName, String gameBanner, long countdown, String data, DiceGameMemberInfo diceGameNotifyInfo) {
        // An event for any other room is ignored, so refreshDiceJoin only ever gets this
        // conversation's room id.
        if (ChatRoomUtils.parseRoomId(chatFragment.getParamBean().chatFriendName) == roomId) {
            chatFragment.getPresenter().refreshDiceJoin(roomId);
        }
    }

    @Override
    public void onDiceReset() {

    }

    @Override
    public void onDiceRolled(String diceId, String roomId) {
        long roomIdLong = ChatRoomUtils.parseRoomId(chatFragment.getParamBean().chatFriendName);
        long roomIdLong2 = ChatRoomUtils.parseRoomId(roomId);
        // The window is hidden only for a positive room id that matches, so two names that both
        // parse to 0 or less never count as a match.
        if (roomIdLong > 0 && roomIdLong == roomIdLong2) {
            if(WarVoiceFloatManager.isSmallWindowShowing()){
                WarVoiceFloatManager.hideSmallWindow();
            }
        }
        // The cast keeps only the low 32 bits of the rolled room id, and the cancel below runs for
        // every roll, whichever room it came from.
        int notifyId = (int) roomIdLong2;
        // The cancel is tried only when the fragment has a notify helper, and getSystemService can
        // return null, so that result is checked as well.
        if (ChatGroupFragment.getNotifyHelper(chatFragment) != null) {
            NotificationManager mNotificationManager = (NotificationManager) ChatGroupFragment.getActivityContext(chatFragment).getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                mNotificationManager.cancel(notifyId);
            }
        }
    }

    @Override
    public void onDiceNotice(String notice) {
        MingleConfig.getInstance().setWarChannelForbiddenName(notice);
    }
}
