/*
 * Routes VoIP callbacks to ChatVoicePresenter for 1v1 calls and to the war-channel presenter,
 * keeping VoipNotifyHelper.isVoipShowing and the VoIP manager's room records in step. A room
 * update starts the voice room through VoiceLauncher, sets a room state, or, while ringing, hands
 * the invite reply with both member names and the user's uid to the call presenter. Start and end
 * events resume or pause the session, and member join and leave events raise war-channel
 * notifications.
 */
package app.message.service;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.receiver.PhoneStateReceiver;
import com.syvitia.android.im.core.model.SimpleVoipRoomInfo;
import com.syvitia.android.im.core.model.VoipRoomInfo;
import com.syvitia.android.im.core.model.VoipStatusItem;

import app.call.ChatVoicePresenter;
import app.chat.room.ConvertUtil;
import app.chat.voice.ui.VoiceLauncher;
import app.listener.chat.ChatListenerBase;
import app.notify.NotifyCenter;
import app.notify.VoipNotifyHelper;
import app.resources.strings.CoreProvider;
import app.voip.warchannel.callback.WarChannelPresenter;

import java.util.Arrays;
import java.util.List;

public class VoipEventListener extends ChatListenerBase {
    public final MsgService2 service;

    public VoipEventListener(MsgService2 service) {
        this.service = service;
    }

    @Override
    public void onSimpleRoomUpdated(SimpleVoipRoomInfo roomInfo) {
        if (roomInfo != null) {
            // Room type 3 selects the war channel; every other type, 0 included, goes to the 1v1
            // presenter.
            if (roomInfo.iRoomType == 3L) {
                //warchannel
                WarChannelPresenter.getInstance().enterVoipChannel(roomInfo.iRoomId, roomInfo.pcRoomKey);
            } else {
                //1v1
                ChatVoicePresenter.getInstance().enterVoipRoom(roomInfo.iRoomId, roomInfo.pcRoomKey);
            }
        }
    }

    @Override
    public void onSettingChanged(boolean enableVoipCall, boolean acceptMobileVoipCall) {
        // The two setting flags are passed straight into onCallEnd, and the war channel is paused
        // whatever their values.
        ChatVoicePresenter.getInstance().onCallEnd(enableVoipCall, acceptMobileVoipCall);//语音接听设置改变，退出语音本次对话
        WarChannelPresenter.getInstance().onVoipPaused();//掉线相关的接听设置改变，退出当前语音会议
    }

    @Override
    public void onVoipStart() {
        // Ringing takes priority: a ringing 1v1 call is resumed, and the war channel is resumed
        // only when nothing rings and it has been created.
        if (ChatVoicePresenter.getInstance().isRinging()) {
            ChatVoicePresenter.getInstance().onResume2();
        } else if (WarChannelPresenter.getInstance().isCreated()) {
            WarChannelPresenter.getInstance().resumeVoip();//语音电话结束重新接通war channel
        }
    }

    @Override
    public void onVoipEnd() {
        ChatVoicePresenter.getInstance().cancelCall();
        WarChannelPresenter.getInstance().onVoipPaused();
    }

    @Override
    public void onVoipState(int state) {
        ChatVoicePresenter.getInstance().showErrorTip(state);
    }

    @Override
    public void onSimpleRoomAdded(SimpleVoipRoomInfo simpleVoipRoomInfo) {
        // The flag is reset before any check, so a new simple room always clears it; the room is
        // recorded with a fixed 1L and true, and iGroupType narrowed to int.
        VoipNotifyHelper.isVoipShowing = false;
        if (ChatVoicePresenter.getInstance().isRinging()) {
            ChatVoicePresenter.getInstance().onVoipSync(simpleVoipRoomInfo.iRoomId, simpleVoipRoomInfo.pcRoomKey);
        }
        CoreProvider.getInstance().getVoipManager().addRoom(simpleVoipRoomInfo.pcRoomKey, 1L, true, (int) simpleVoipRoomInfo.iGroupType);
    }


    @Override
    public void onVoipRoomUpdated(VoipRoomInfo voipRoomInfo) {
        if (MsgService2.getService(this.service) == null) {
            return;
        }
        if (voipRoomInfo == null) {
            return;
        }
        String ownPcUserName = "";
        // A room whose creation time fails the manager's validity check is ignored entirely: no
        // record, no UI and no state update.
        boolean validCreate = CoreProvider.getInstance().getVoipManager().isCreateTimeValid(ConvertUtil.toLong(voipRoomInfo.llCreateTime));
        String currentUser = CoreProvider.getInstance().getUserInfo().getUserName();
        if (validCreate) {
            // For room id 0 the owner is the first member whose name differs from the current
            // user; for example, members [me, bob, ann] give bob, and with no other member
            // ownPcUserName stays empty.
            if (voipRoomInfo.iRoomId == 0) {
                List<VoipStatusItem> voipStatusItems = Arrays.asList(voipRoomInfo.ptMemberStatus);
                if (voipStatusItems != null && voipStatusItems.size() > 0) {
                    for (VoipStatusItem item : voipStatusItems) {
                        if (!item.pcUsername.equals(currentUser)) {
                            ownPcUserName = item.pcUsername;
                            break;
                        }
                    }
                }

            } else {
                // For a nonzero id the owner comes from the room-info cache instead.
                ownPcUserName = CoreProvider.getInstance().getRoomInfoCache().getRoomOwner(voipRoomInfo.iRoomId);
            }

            CoreProvider.getInstance().getVoipManager()
                    .addRoom(voipRoomInfo.iRoomId, voipRoomInfo.pcRoomKey, ConvertUtil.toLong(voipRoomInfo.llCreateTime), true,
                            (int) voipRoomInfo.iInviteType, ownPcUserName, (int) voipRoomInfo.iGroupType);
            // Below API 14 no UI is started; the room is set to state 4 straight away.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                CoreProvider.getInstance().getVoipManager().updateRoomState(voipRoomInfo.iRoomId, 4, voipRoomInfo.pcRoomKey, null);
            } else {
                if (!ChatVoicePresenter.getInstance().isRinging()) {
                    Context context = MsgService2.getAppContext(this.service, MsgService2.getService(this.service));
                    // The UI starts only when no 1v1 call rings, no phone call is in progress and
                    // no war channel exists; isVoipShowing is set just before launching.
                    if (!ChatVoicePresenter.getInstance().isRinging() && !PhoneStateReceiver.callInProgress && !WarChannelPresenter.getInstance().isCreated()) {
                        //判断是否在打电话、音频会议
                        VoipNotifyHelper.isVoipShowing = true;
                        VoiceLauncher.startVoiceRoomFromInfo(context, voipRoomInfo);
                    } else if (PhoneStateReceiver.callInProgress || WarChannelPresenter.getInstance().isCreated()) {
                        // Reached when a phone call or war channel is active; the room is recorded
                        // with state 3 instead of opening UI.
                        CoreProvider.getInstance().getVoipManager().updateRoomState(voipRoomInfo.iRoomId, 3, voipRoomInfo.pcRoomKey, null);
                    }
                } else {
                    // While ringing, members are split into the current user (member1) and the
                    // others (member2). uid is the current user's iUId, whatever the order: it is
                    // the uid this user joins the room's channel with.
                    String member1 = null;
                    String member2 = null;
                    long uid = 0;
                    List<VoipStatusItem> voipStatusItems = Arrays.asList(voipRoomInfo.ptMemberStatus);
                    // With several other members, member2 ends as the last of them in array order;
                    // if the current user is absent, member1 stays null and uid stays 0.
                    if (voipStatusItems != null && voipStatusItems.size() > 0) {
                        for (VoipStatusItem item : voipStatusItems) {
                            if (item.pcUsername.equals(currentUser)) {
                                member1 = item.pcUsername;
                                uid = item.iUId;
                            } else {
                                member2 = item.pcUsername;
                            }
                        }
                    }
                    ChatVoicePresenter.getInstance().onInviteReply(voipRoomInfo.iRoomId, member1, member2, voipRoomInfo.iMemberCount,
                            ConvertUtil.toLong(voipRoomInfo.llCreateTime), voipRoomInfo.pcRoomKey,
                            voipRoomInfo.pcSdkKey, uid, (int) voipRoomInfo.iInviteType);
                }
            }
        }
    }

    @Override
    public void onVoipMemberJoined(String pcUsername) {
        // Joins and leaves differ only in the first argument, true for joined and false for left.
        NotifyCenter.getContactHelper(MsgService2.getAppContext(this.service, MsgService2.getService(this.service)))
                .notifyWarChannel(true, null, pcUsername, true, false, false, false);
    }

    @Override
    public void onVoipMemberLeft(String pcUsername) {
        NotifyCenter.getContactHelper(MsgService2.getAppContext(this.service, MsgService2.getService(this.service)))
                .notifyWarChannel(false, null, pcUsername, true, false, false, false);
    }

    @Override
    public void onVoipMemberUpdated(String roomJsonInfo) {
        if (MsgService2.getService(this.service) == null) {
            return;
        }
        //强语音
        Gson gson = new Gson();
        // The JSON is parsed only when nothing is ringing, so an update during a ring is dropped,
        // not queued.
        if (!ChatVoicePresenter.getInstance().isRinging()) {
            VoipRoomInfo voipRoomInfo = gson.fromJson(roomJsonInfo, VoipRoomInfo.class);
            VoiceLauncher.startVoiceRoomFromInfo(MsgService2.getAppContext(this.service, MsgService2.getService(this.service)), voipRoomInfo);
            // The flag is set after the launch here, the reverse of the order in
            // onVoipRoomUpdated.
            VoipNotifyHelper.isVoipShowing = true;
        }
    }
}
