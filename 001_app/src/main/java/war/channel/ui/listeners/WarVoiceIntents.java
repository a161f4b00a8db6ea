/*
 * Static helpers for entering the war voice screen. The two join methods guard the launch. If a
 * different channel is already created, a tip naming it is shown. Otherwise, if the local user is
 * muted in the room, a muted tip is shown. Only then is an intent built and started. The intent
 * carries either a channel id or a user name list, which the load task later reads to decide how
 * to join. A lookup maps a room id to its war channel id.
 */
package war.channel.ui.listeners;

import android.content.Context;
import android.content.Intent;

import app.chat.room.ChatRoomUtils;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import app.voip.warchannel.callback.WarChannelPresenter;

public class WarVoiceIntents {

    public static Intent createChannelIntent(Context context, String channelId, String gameRoomName) {
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TOP reuses an existing
        // instance instead of stacking another. The presence of channel_id is what makes the load
        // task join by id.
        return new Intent(context, WarVoiceActivity.class)
                .putExtra("channel_id", channelId)
                .putExtra("chat_group_name", gameRoomName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public static Intent createUserListIntent(Context context, String userNames, String gameRoomName) {
        return new Intent(context, WarVoiceActivity.class)
                .putExtra("user_name_list", userNames)
                .putExtra("chat_group_name", gameRoomName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public static void joinWarChannel(Context context, String channelId, String gameRoomName) {
        // The block applies only when a channel is created and it is not the one parsed from this
        // room name; rejoining the current channel goes on to the mute check.
        if (WarChannelPresenter.getInstance().isCreated() && !WarChannelPresenter.getInstance().isCurrentChannel(ChatRoomUtils.parseRoomId(gameRoomName))) {
            ToastUtil.showShort(String.format(context.getResources().getString(R.string.groupchat_warchannel_txt_existtips), ChatRoomUtils.getRoomDisplayName(WarChannelPresenter.getInstance().getChannelId())));
        } else {
            if (isMutedInChannel(gameRoomName)) {
                ToastUtil.showResShort(R.string.chatroom_txt_mutedtips);
            } else {
                context.startActivity(WarVoiceIntents.createChannelIntent(context, channelId, gameRoomName));
            }
        }
    }

    public static void joinWarChannelByUsers(Context context, String userNames, String gameRoomName) {
        if (WarChannelPresenter.getInstance().isCreated() && !WarChannelPresenter.getInstance().isCurrentChannel(ChatRoomUtils.parseRoomId(gameRoomName))) {
            ToastUtil.showShort(String.format(context.getResources().getString(R.string.groupchat_warchannel_txt_existtips), ChatRoomUtils.getRoomDisplayName(WarChannelPresenter.getInstance().getChannelId())));
        } else {
            if (isMutedInChannel(gameRoomName)) {
                ToastUtil.showResShort(R.string.chatroom_txt_mutedtips);
            } else {
                context.startActivity(WarVoiceIntents.createUserListIntent(context, userNames, gameRoomName));
            }
        }
    }

    /**
     * Only room type 0 can be muted here, using the local user's union member record; any other
     * type returns false. Times are in seconds: with a shut-up time of 1000 and 600 seconds, now
     * 1500 is muted (500 < 600) and now 1600 is not.
     */
    public static boolean isMutedInChannel(String gameRoomName) {
        int roomType = ChatRoomUtils.getRoomType(gameRoomName);
        String selfUserName = CoreProvider.getInstance().getUserInfo().getUserName();
        long now = System.currentTimeMillis() / 1000;
        if(roomType == 0) {
            UnionMemberInfo info = CoreProvider.getInstance().getUnionManager().getMemberInfo(ChatRoomUtils.parseRoomId(gameRoomName), selfUserName);
            // A missing member record counts as not muted.
            if(info != null && now - info.getIShutUpTime() < info.getIShutUpSeconds()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Game rooms read the id from game room info and chat rooms from union info; both look up the
     * id parsed from roomId.
     */
    public static String getWarChannelId(String roomId) {
        if (ChatRoomUtils.isGameRoom(roomId)) {
            GameRoomInfo gameRoomInfo = CoreProvider.getInstance().getGameRoomManager().getRoomInfo(ChatRoomUtils.parseRoomId(roomId));
            if (gameRoomInfo != null) {
                return gameRoomInfo.getLlWarChannelId();
            }
        } else if (ChatRoomUtils.isChatRoom(roomId)) {
            UnionInfo unionInfo = CoreProvider.getInstance().getUnionManager().getUnionInfo(ChatRoomUtils.parseRoomId(roomId));
            if (unionInfo != null) {
                return unionInfo.getLlWarChannelId();
            }
        }

        // Rooms of neither kind, or with missing info, yield an empty string rather than null.
        return "";
    }
}
