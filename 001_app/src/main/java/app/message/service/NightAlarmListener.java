/*
 * Reacts to union events for the current user. Union creation runs the same gate chain as the
 * game-room alarm, with speaking permission in place of invite permission, then ends ongoing calls
 * and shows an alarm. onApply ends calls and opens the speaker alarm dialog directly. Batch
 * results make the user leave the war channel when its group was reported and the user is no
 * longer a member, and removed members only reset the small floating war icon.
 */
package app.message.service;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.alarm.AlarmDialogActivity;
import com.syvitia.im.core.dao.model.UnionInfo;

import album.media.AppUtil;
import app.assist.floatwindow.FloatWindowManager;
import app.call.ChatVoicePresenter;
import app.callback.union.UnionAdapter;
import app.chat.room.ChatRoomUtils;
import app.chatroom.union.UnionModule;
import app.notify.NotifyCenter;
import app.parse.util.ChatUtil;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;
import app.voip.warchannel.callback.WarChannelPresenter;

import java.util.ArrayList;
import java.util.List;

public class NightAlarmListener extends UnionAdapter {
    public final MsgService2 service;

    public NightAlarmListener(MsgService2 service) {
        this.service = service;
    }

    @Override
    public void onMemberRemoved(String pcRoomKey, String pcUsername) {
        // Only a visible small floating window of view type 1 has its war icon cleared; the
        // removed member and room are not checked.
        if (FloatWindowManager.isSmallVisible() &&
                FloatWindowManager.getSmallViewType() == 1) {
            FloatWindowManager.setSmallWarIcon(false);
        }
    }

    @Override
    public void onUnionCreatedDetail(int iActionType, String pcRoomKey, String creator, long llCreateTime, String param1, String param2, String param3) {
        UnionInfo roomInfo;
        Context context = MsgService2.getAppContext(this.service, MsgService2.getService(this.service));
        String currentUser = CoreProvider.getInstance().getUserInfo().getUserName();
        boolean isAlarmEnabled = CoreProvider.getInstance().getUserInfo().isAlarmEnabled();
        // Unlike the game-room path, an empty user name also stops here, not just a null one.
        if (AppUtil.isSuppressed(context) || MsgService2.getService(this.service) == null
                || !ChatUtil.isChatReady(MsgService2.getService(this.service))
                || !isAlarmEnabled
                || TextUtils.isEmpty(currentUser)) {
            return;
        }

        UnionModule unionModule = CoreProvider.getInstance().getUnionModule();
        long roomId = ChatRoomUtils.parseRoomId(pcRoomKey);
        if (!unionModule.canSpeak(roomId, currentUser)) {
            return;
        }
        boolean isInNightAlarmEnabled = CoreProvider.getInstance().getUserInfo().isNightAlarmEnabled();
        boolean isNoDisturb = NotifyCenter.getChatHelper(context).isNotifyDisabled();
        //开启强语音以及闹钟 ， 根据设备是否夜间模式对呼叫中心的强语音特殊处理

        if (isNoDisturb && !isInNightAlarmEnabled) return;
        // Logged only after the no-disturb gate passes, so a blocked alarm leaves no line here.
        LogUtils.debugLink(" isNoDisturb = " + isNoDisturb + " isInNightAlarmEnabled = " + isInNightAlarmEnabled);

        ChatVoicePresenter.getInstance().onCallEnd(false, true);//远程挂断1V1
        WarChannelPresenter.getInstance().closeVoipChannel();//远程挂断war channel
        WarChannelPresenter.getInstance().leaveChannel(true);//远程挂断频道

        roomInfo = unionModule.getUnionByName(pcRoomKey);
        if (roomInfo != null) {
            MsgService2.showAlarm(this.service, iActionType, llCreateTime, pcRoomKey, roomInfo.getPcChatRoomName(),
                    param1, param2, param3, creator);
        }
    }

    @Override
    public void onApply() {
        Context context = MsgService2.getAppContext(this.service, MsgService2.getService(this.service));
        // There is no chat-ready, alarm-setting or permission check here: only suppression, a
        // present service and a non-null user name gate the teardown and dialog.
        if (!AppUtil.isSuppressed(context)
                && MsgService2.getService(this.service) != null
                && CoreProvider.getInstance().getUserInfo().getUserName() != null) {
            ChatVoicePresenter.getInstance().onCallEnd(false, true);//远程挂断1V1
            WarChannelPresenter.getInstance().closeVoipChannel();//远程挂断war channel
            WarChannelPresenter.getInstance().leaveChannel(true);//远程挂断频道
            AlarmDialogActivity.openSpeakerAlarm(MsgService2.getService(this.service));
        }
    }

    @Override
    public void onBatchResult(ArrayList<Long> pRoomIDList, List<Boolean> pResultList) {
        // Without a created war channel there is nothing to leave, and the loop is skipped
        // entirely.
        if (WarChannelPresenter.getInstance().isCreated()) {
            // leave only when the current channel's group is in the list and the user is no longer a member
            boolean isExitChannel = false;
            for (long id : pRoomIDList) {
                // pResultList is not consulted. A match needs the id to equal the channel's group
                // id and isInUnion to be false for the current user; for example, ids [5, 9] with
                // group 9 and no membership leave the channel.
                if (id == WarChannelPresenter.getInstance().getGroupId()
                        && !CoreProvider.getInstance().getUnionModule().isInUnion(WarChannelPresenter.getInstance().getGroupId(),
                        CoreProvider.getInstance().getUserInfo().getUserName())) {
                    isExitChannel = true;
                    break;
                }
            }
            if (isExitChannel) {
                WarChannelPresenter.getInstance().leaveChannel(true);
            }
        }
        // The superclass handler runs after any leave, in both branches.
        super.onBatchResult(pRoomIDList, pResultList);
    }
}
