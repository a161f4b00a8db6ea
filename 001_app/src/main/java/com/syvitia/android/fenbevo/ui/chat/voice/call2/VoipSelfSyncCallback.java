/*
 * Handles the reply to the room re-sync that VoipCallPresenter.onNetworkRecovered sends. Each
 * non-null command buffer is decoded into a VoipStatusItem, and the items are folded into the
 * presenter's members through buildMemberList. A one-to-one call then decides from the current
 * user's own status and whether another member has left: it ends the call, resets, or rejoins the
 * engine channel and reports 4. A room call ends when the user's own row or the other members are
 * no longer live; otherwise it rejoins when needed and passes the list to onMembersUpdated.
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

final class VoipSelfSyncCallback extends ResultCallback {

    final VoipCallPresenter presenter ;

    VoipSelfSyncCallback(VoipCallPresenter presenter,ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errorCode, Object data) {
        VoipSyncResp info = (VoipSyncResp) data;
        List<VoipStatusItem> itemInfos = new ArrayList<VoipStatusItem>();
        // Entries with a null buffer are skipped, so itemInfos can be shorter than iCount; info
        // must be non-null.
        int len = (int) info.tCmdList.iCount;

        for (int i = 0; i < len; i++) {
            if (info.tCmdList.ptList[i].tCmdBuf.pcBuff != null)
                itemInfos.add((VoipStatusItem) JavaCallC.BufferToObject("VoipStatusItem", info.tCmdList.ptList[i].tCmdBuf.pcBuff));
        }
        String hostName = info.pcCallerUserName;

        List<ChatVideoStatusBean> list = presenter.buildMemberList(itemInfos.toArray(new VoipStatusItem[itemInfos.size()]), hostName);
        String currentName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
        if (presenter.roomId == 0) {
            boolean otherIsOut = false;
            long uid = 0;
            // uid ends as the last other member's uid. otherIsOut is set when any other member's
            // status is outside {1, 3, 5, 7, 8, 12}.
            for (VoipStatusItem statusItem : itemInfos) {
                if (!statusItem.pcUsername.equals(currentName)) {
                    uid = statusItem.iUId;
                }
                if(!statusItem.pcUsername.equals(currentName) && statusItem.iStatus != 1
                        && statusItem.iStatus != 3
                        && statusItem.iStatus != 12
                        && statusItem.iStatus != 5
                        && statusItem.iStatus != 7
                        && statusItem.iStatus != 8){
                    otherIsOut = true;
                }
            }

            VoipStatusItem bean = null;
            for (VoipStatusItem statusItem : itemInfos) {
                Log.d("11111111111", "getVoipSelfSync:selfStatus:" + statusItem.pcUsername + " " + statusItem.iStatus);
                if (statusItem.pcUsername.equals(currentName)) {
                    bean = statusItem;
                    break;
                }

            }
            // Without the current user's own row, the reply changes nothing beyond the members
            // rebuilt above.
            if (bean == null) {
                return;
            }
            int status = bean.iStatus;
            // Own status 1, 5, 7 or 8 keeps the call. A peer that is out ends it only in connected
            // states 3, 13, 23 and 33. Otherwise remoteAway is cleared and, with a view attached,
            // the engine rejoins, a reconnect toast shows and 4 is reported. Any other own status
            // resets the call.
            switch (status) {
                case 1:
                case 5:
                case 7:
                case 8:
                    if (otherIsOut) {
                        if (presenter.chatType == 3
                                || presenter.chatType == 13
                                || presenter.chatType == 33
                                || presenter.chatType == 23) {
                            presenter.updateCameraState(true, true);
                        }
                    } else {
                        presenter.remoteAway = false;
                        if (presenter.callView != null) {
                            presenter.callView.showCount((int) uid);
                            presenter.joinEngineRoom(presenter.sdkKey, presenter.roomKey, presenter.selfUid);
                            ToastUtil.showToast(R.string.chat_voicesim_txt_reconnecttips);
                            presenter.reportVoip(4, CoreModuleHolder.getInstance().getCurrentUser().getUserName());
                        }
                    }

                    break;
                default:
                    presenter.resetCall(); // 结束通话
                    break;
            }
        } else {
            // endCallLocal resets before the record is written. resetCall leaves roomId in place
            // and the reply's iRoomType picks the text, so the record still reaches the room's
            // chat.
            if (VoipCallPresenter.hasActiveOtherMember(itemInfos)) {
                presenter.endCallLocal(0);
                presenter.insertCallRecord(presenter.roomId, null, (int) (info.iRoomType),
                        (info.iRoomType == 1) ?
                                presenter.getAppContext().getString(R.string.chat_videomany_txt_videointerrupt) :
                                presenter.getAppContext().getString(R.string.chat_voicemany_txt_voiceinterrupt)
                        , true);
            } else if (VoipCallPresenter.hasEndedMember(list)) {
                presenter.endCallLocal(0);
                presenter.insertCallRecord(presenter.roomId, null, (int) (info.iRoomType),
                        (info.iRoomType == 1) ?
                                presenter.getAppContext().getString(R.string.chat_videomany_txt_videoover) :
                                presenter.getAppContext().getString(R.string.chat_voicemany_txt_voiceover)
                        , true);
            } else {
                // Only with a view attached: a live own row rejoins the engine channel and reports
                // 4 before the list goes to onMembersUpdated.
                if (presenter.callView != null) {
                    for (VoipStatusItem item : itemInfos) {
                        if (item.pcUsername.equals(currentName) && (item.iStatus == 1
                                || item.iStatus == 5
                                || item.iStatus == 7
                                || item.iStatus == 8)) {
                            if (presenter.callView != null) {
                                presenter.callView.showCount(0);
                                presenter.joinEngineRoom(presenter.sdkKey, presenter.roomKey, presenter.selfUid);
                                ToastUtil.showToast(R.string.chat_voicesim_txt_reconnecttips);
                                presenter.reportVoip(4, CoreModuleHolder.getInstance().getCurrentUser().getUserName());
                            }
                        }
                    }
                    presenter.onMembersUpdated(list, (int) (info.iRoomType));


                }

            }
        }

    }
}
