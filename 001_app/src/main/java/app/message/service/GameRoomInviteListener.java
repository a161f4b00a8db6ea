/*
 * Turns a game-room join event into an alarm for the current user. onGameRoomJoined passes a chain
 * of gates: not suppressed, service present, chat ready, alarm setting on, user known, allowed to
 * invite in the room, and no-disturb allowed only when the night-alarm setting is on. It then ends
 * any 1v1 call and war-channel session and asks MsgService2 to show the alarm with the room's
 * group name.
 */
package app.message.service;

import android.content.Context;

import com.syvitia.im.core.dao.model.GameRoomInfo;

import album.media.AppUtil;
import app.call.ChatVoicePresenter;
import app.chat.room.ChatRoomUtils;
import app.im.engine.core.module.gameroom.GroupRoomManager;
import app.listener.gameroom.GameRoomListener;
import app.notify.NotifyCenter;
import app.parse.util.ChatUtil;
import app.resources.strings.CoreProvider;
import app.voip.warchannel.callback.WarChannelPresenter;

public class GameRoomInviteListener extends GameRoomListener {
    public final MsgService2 service;

    public GameRoomInviteListener(MsgService2 service) {
        this.service = service;
    }

    @Override
    public void onGameRoomJoined(int iActionType, String pcRoomKey, String creator, long llCreateTime, String param1, String param2, String param3) {
        GameRoomInfo roomInfo;
        Context context = MsgService2.getAppContext(this.service, MsgService2.getService(this.service));
        String currentUser = CoreProvider.getInstance().getUserInfo().getUserName();
        boolean isAlarmEnabled = CoreProvider.getInstance().getUserInfo().isAlarmEnabled();
        // Any failed gate returns before the room lookup or the call teardown, so nothing is hung
        // up.
        if (AppUtil.isSuppressed(context) || MsgService2.getService(this.service) == null ||
                !ChatUtil.isChatReady(MsgService2.getService(this.service)) || !isAlarmEnabled || currentUser == null) {
            return;
        }

        GroupRoomManager gameRoomModule = CoreProvider.getInstance().getGameRoomModule();
        long roomId = ChatRoomUtils.parseRoomId(pcRoomKey);
        if (!gameRoomModule.canInviteMember(roomId, currentUser)) {
            return;
        }
        boolean isInNightAlarmEnabled = CoreProvider.getInstance().getUserInfo().isNightAlarmEnabled();
        boolean isNoDisturb = NotifyCenter.getChatHelper(context).isNotifyDisabled();
        //开启强语音以及闹钟 ， 根据设备是否夜间模式对呼叫中心的强语音特殊处理

        if (isNoDisturb && !isInNightAlarmEnabled) return;

        ChatVoicePresenter.getInstance().onCallEnd(false, true);//远程挂断1V1
        WarChannelPresenter.getInstance().closeVoipChannel();//远程挂断war channel
        WarChannelPresenter.getInstance().leaveChannel(true);//远程挂断频道

        // Calls are already ended before this lookup, so a null room still leaves them hung up but
        // shows no alarm.
        roomInfo = gameRoomModule.getRoomByName(pcRoomKey);
        if (roomInfo != null) {
            MsgService2.showAlarm(this.service, iActionType, llCreateTime, pcRoomKey, roomInfo.getTGroupName(),
                    param1, param2, param3, creator);
        }
    }
}
