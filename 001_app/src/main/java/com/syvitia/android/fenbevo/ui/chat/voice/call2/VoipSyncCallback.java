/*
 * Handles the reply to a room status sync for the roomId and roomKey given at construction, rather
 * than the presenter's current ones. The non-null command buffers are decoded into status items
 * and folded into the presenter's members with buildMemberList. A one-to-one call then reacts to
 * the other member's status code. A room call checks, in order, whether the user's own row is out,
 * all others have status 6, all others have status 2, or none is live; otherwise it updates
 * members. The presenter's media player is stopped after each one-to-one reply.
 */
package com.syvitia.android.fenbevo.ui.chat.voice.call2;

import android.util.Log;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.im.core.model.VoipStatusItem;
import com.syvitia.android.im.core.response.VoipSyncResp;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

import java.util.ArrayList;
import java.util.List;

public final class VoipSyncCallback extends ResultCallback {
    /**
     * Used instead of the presenter's fields for the one-to-one test, the records and
     * shutDownRoom, so a reply is handled against the room it was requested for.
     */
    final long roomId;

    final String roomKey;

    final VoipCallPresenter presenter ;

    public VoipSyncCallback(VoipCallPresenter presenter,ApiRecycler apiRecycler, long roomId, String roomKey) {
        super(apiRecycler);
        this.presenter = presenter;
        this.roomId = roomId;
        this.roomKey = roomKey;
    }

    @Override
    public void onResult(int errorCode, Object data) {
        VoipSyncResp info = (VoipSyncResp) data;
        List<VoipStatusItem> itemInfos = new ArrayList<VoipStatusItem>();
        int len = (int) info.tCmdList.iCount;

        for (int i = 0; i < len; i++) {
            if (info.tCmdList.ptList[i].tCmdBuf.pcBuff != null)
                itemInfos.add((VoipStatusItem) JavaCallC.BufferToObject("VoipStatusItem", info.tCmdList.ptList[i].tCmdBuf.pcBuff));
        }
        String hostName = info.pcCallerUserName;

        VoipStatusItem[] itemList = new VoipStatusItem[itemInfos.size()];
        itemInfos.toArray(itemList);
        List<ChatVideoStatusBean> list = presenter.buildMemberList(itemList, hostName);
        String currentName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
        for (VoipStatusItem statusItem : itemInfos) {
            if (!statusItem.pcUsername.equals(currentName)) {
                Log.d("11111111111", "getVoipSync:" + statusItem.pcUsername + " " + statusItem.iStatus);
            }
        }
        if (roomId == 0) {
            // 单人通话
            VoipStatusItem curSta = new VoipStatusItem();
            for (VoipStatusItem statusItem : itemInfos) {
                if (!statusItem.pcUsername.equals(currentName)) {
                    Log.d("11111111111", "getVoipSync:state:" + statusItem.iStatus);
                    curSta = statusItem;
                    break;
                }
            }
            switch (curSta.iStatus) {
                // Status 7 sets remoteAway. In chatType 3 all remote video is muted, and in 23
                // prepareCall starts a countdown of 30.
                case 7:
                    presenter.remoteAway = true;
                    if (presenter.chatType == 3) {
                        if(presenter.rtcEngine != null)
                            presenter.rtcEngine.muteAllRemoteVideo();
                    } else if (presenter.chatType == 3 || presenter.chatType == 23) {
                        presenter.prepareCall();
                    }
                    break;
                // Status 8 clears remoteAway, stops the countdown, shows a toast and hands the
                // peer uid and list to the view.
                case 8:
                    presenter.remoteAway = false;
                    VoipCallPresenter.stopCallSound();
                    ToastUtil.showToast(R.string.chat_voicesim_txt_reconnecttips);
                    if (presenter.callView != null) {
                        presenter.callView.onMembersLoaded( (int) curSta.iUId,list, (int) info.iRoomType);
                    }
                    break;
                // Status 6 shows a toast, sets hangupRequested and routes audio, and plays the
                // busy sound. It then writes a record to the peer's chat and starts a countdown of
                // 4 with state 4 instead of resetting at once.
                case 6:
                    ToastUtil.showToast(R.string.chat_voicesim_txt_busytips);
                    presenter.onHeadsetChanged();
                    presenter.callSoundPlayer.stopMediaPlayer();
                    presenter.playSound(R.raw.busy);
                    presenter.insertCallRecord(roomId, curSta.pcUsername, (int) info.iRoomType,
                            presenter.getAppContext().getString(R.string.chat_voice_msg_busy), true);
                    presenter.updateCallState(4, false, 4);
                    break;
                // Status 2 writes a refusal record, shuts down this callback's room and resets at
                // once.
                case 2:
                    ToastUtil.showToast(R.string.chat_voicesim_txt_refusetips2);
                    presenter.insertCallRecord(roomId, curSta.pcUsername, (int) info.iRoomType,
                            presenter.getAppContext().getString(R.string.chat_voice_msg_refuseed), true);
                    presenter.shutDownRoom(roomId, roomKey);
                    presenter.endCallLocal(0);
                    break;
                // Statuses 1 and 5 pass the list to onMembersUpdated, which moves chatType 1 to 3,
                // and then stop the countdown.
                case 1:
                case 5:
                    presenter.onMembersUpdated(list, (int) info.iRoomType);
                    VoipCallPresenter.stopCallSound();
                    break;
                // Status 4 ends the call only when the rebuilt list is non-empty.
                case 4:
                    if (list != null && list.size() > 0) {
                        presenter.updateCameraState(true, true);
                    }
                    break;
                case 11:
                    if (presenter.callView != null) {
                        presenter.callView.onVideoChanged();
                    }
                    break;
            }
            presenter.callSoundPlayer.stopMediaPlayer();
        } else {


            // The order matters. A user's own row outside the live set ends the call first. After
            // that, allMembersHaveStatus is also true when no other member is listed, so such a
            // list enters the busy branch before the refusal and end checks.
            if (VoipCallPresenter.hasActiveOtherMember(itemInfos) ) {
                presenter.endCallLocal(0);
                presenter.insertCallRecord(roomId, null, (int) (info.iRoomType),
                        (info.iRoomType == 1) ?
                                presenter.getAppContext().getString(R.string.chat_videomany_txt_videointerrupt) :
                                presenter.getAppContext().getString(R.string.chat_voicemany_txt_voiceinterrupt)
                        , true);
            } else if (VoipCallPresenter.allMembersHaveStatus(list, 6)) {
                // busyHandled makes the busy tip, sound and record happen once per room, and the
                // countdown of 4 with state 6 starts only that first time.
                if(!presenter.busyHandled){
                    ToastUtil.showToast(R.string.chat_voicesim_txt_busytips);
                    presenter.onHeadsetChanged();
                    presenter.callSoundPlayer.stopMediaPlayer();
                    presenter.playSound(R.raw.busy);
                    presenter.insertCallRecord(roomId, null, (int) (info.iRoomType),
                            (info.iRoomType == 1) ?
                                    presenter.getAppContext().getString(R.string.chat_videomany_txt_videoover) :
                                    presenter.getAppContext().getString(R.string.chat_voicemany_txt_voiceover)
                            , true);
                    presenter.updateCallState(4,false,6);
                    presenter.busyHandled = true;
                }
            } else if(VoipCallPresenter.allMembersHaveStatus(list,2)){
                ToastUtil.showToast(R.string.chat_voice_msg_refuseed);
                presenter.callSoundPlayer.stopMediaPlayer();
                presenter.insertCallRecord(roomId, null, (int) (info.iRoomType),
                        (info.iRoomType == 1) ?
                                presenter.getAppContext().getString(R.string.chat_videomany_txt_videoover) :
                                presenter.getAppContext().getString(R.string.chat_voicemany_txt_voiceover)
                        , true);
                // The reset runs before shutDownRoom, which still gets this callback's own roomId
                // and roomKey rather than the presenter's cleared key.
                presenter.updateCallState(0, false, 4);
                presenter.shutDownRoom(roomId, roomKey);
            }else if(VoipCallPresenter.hasEndedMember(list)){
               // 通话结束
                presenter.endCallLocal(0);
            }
            else {
                // 通知状态
                presenter.onMembersUpdated(list,(int)(info.iRoomType));
            }
        }
    }
}
