/*
 * Turns a call sync reply into presenter actions. It decodes each non-empty command buffer into a
 * VoipStatusItem and builds member beans from them with the reply's caller name. With room id 0 it
 * switches on the status of the first user other than the current one, for instance merging
 * members and stopping the ringtone on 1 or 5, or toasting, playing the busy sound and setting
 * waiting on 6. Otherwise it ends the call, posts an over message or merges members, depending on
 * hasActiveVoip and on whether all members have status 6 or 2, or are all idle.
 */
package app.call;

import android.util.Log;

import com.syvitia.android.im.core.model.VoipStatusItem;
import com.syvitia.android.im.core.response.VoipSyncResp;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.android.pelvobex.R;

import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import voip.call.view.VoipCallView;

import java.util.ArrayList;
import java.util.List;

public class SyncCallback extends CacheHolder<VoipSyncResp> {
    public final ChatVoicePresenter presenter;
    /**
     * 0 selects the branch that reacts to the first other user's status; the id is also passed to
     * sendChatMessage and requestVoipSync.
     */
    public final long roomId;
    /**
     * Only handed back to requestVoipSync; members are built from the reply's own
     * pcCallerUserName.
     */
    public final String callerName;

    @Override
    public void onEvent2(int code, VoipSyncResp retVoipSync) {
        // A nonzero code or null reply leaves the call unchanged.
        if (code != 0 || retVoipSync == null) {
            return;
        }
        List statuses = new ArrayList();

        // Up to iCount entries of ptList are read; those with a null pcBuff are skipped, so
        // statuses may hold fewer items than iCount.
        for (int index = 0; ((long) index) < retVoipSync.tCmdList.iCount; ++index) {
            if (retVoipSync.tCmdList.ptList[index].tCmdBuf.pcBuff != null) {
                VoipStatusItem item = (VoipStatusItem) JavaCallCHelper.BufferToObject("VoipStatusItem", retVoipSync.tCmdList.ptList[index].tCmdBuf.pcBuff);
                statuses.add(item);
            }
        }

        String callerName = retVoipSync.pcCallerUserName;
        VoipStatusItem[] statusArray = (VoipStatusItem[]) statuses.toArray(new VoipStatusItem[statuses.size()]);
        List videoMembers = this.presenter.buildVoipMembers(statusArray, callerName);
        String myUserName = CoreProvider.getInstance().getCurrentUser().getUserName();

        for (VoipStatusItem status : (List<VoipStatusItem>) statuses) {
            if (!status.pcUsername.equals(myUserName)) {
                Log.d("11111111111", "getVoipSync:" + status.pcUsername + " " + status.iStatus);
            }
        }

        if (this.roomId == 0L) {
            // If every item is the own user, this fresh item is used, so its own iStatus picks the
            // case.
            VoipStatusItem member = new VoipStatusItem();

            for (VoipStatusItem stat : (List<VoipStatusItem>) statuses) {
                // pcUsername must be non-null here and in the log loop above, since equals is
                // called on it.
                if (!stat.pcUsername.equals(myUserName)) {
                    Log.d("11111111111", "getVoipSync:state:" + stat.iStatus);
                    member = stat;
                    break;
                }
            }

            // Unlisted codes hit default and change nothing, but dismissUi after the switch still
            // runs for every code.
            switch (member.iStatus) {
                case 1: {
                    this.presenter.mergeMembers(videoMembers, (int) retVoipSync.iRoomType);
                    this.presenter.stopRingtone();
                    break;
                }
                case 2: {
                    ToastUtil.showResShort(R.string.chat_voicesim_txt_refusetips2);
                    // This message names the peer, while the group branches below pass null as the
                    // user.
                    this.presenter.sendChatMessage(this.roomId, member.pcUsername, (int) retVoipSync.iRoomType, this.presenter.getActivity().getString(R.string.chat_voice_msg_refuseed), true);
                    this.presenter.requestVoipSync(this.roomId, this.callerName);
                    this.presenter.endCallWithCode(0);
                    break;
                }
                case 4: {
                    if (videoMembers != null && videoMembers.size() > 0) {
                        this.presenter.updateAudioState(true, true);
                    }
                    break;
                }
                case 5: {
                    this.presenter.mergeMembers(videoMembers, (int) retVoipSync.iRoomType);
                    this.presenter.stopRingtone();
                    break;
                }
                case 6: {
                    ToastUtil.showResShort(R.string.chat_voicesim_txt_busytips);
                    this.presenter.onRingingStop();
                    this.presenter.dismissUi();
                    this.presenter.playSound(R.raw.busy);
                    this.presenter.sendChatMessage(this.roomId, member.pcUsername, (int) retVoipSync.iRoomType, this.presenter.getActivity().getString(R.string.chat_voice_msg_busy), true);
                    this.presenter.setWaiting(4, false, 4);
                    break;
                }
                case 7: {
                    ChatVoicePresenter.setRemoteVideoOn(this.presenter, true);
                    this.presenter.onVideoSwitch();
                    break;
                }
                case 8: {
                    ChatVoicePresenter.setRemoteVideoOn(this.presenter, false);
                    this.presenter.stopRingtone();
                    ToastUtil.showResShort(R.string.chat_voicesim_txt_reconnecttips);
                    if (this.presenter.callView != null) {
                        VoipCallView.Listener listener = this.presenter.callView;
                        int memberUid = (int) member.iUId;
                        // The listener gets the peer's iUId cast to int, the full member list and
                        // the room type.
                        listener.onMembersUpdated(memberUid, videoMembers, (int) retVoipSync.iRoomType);
                    }
                    break;
                }
                case 11: {
                    if (this.presenter.callView != null) {
                        this.presenter.callView.onCallBusy();
                    }
                    break;
                }
                default:
                    break;
            }
            // Runs after every case, so in case 6 dismissUi is called twice.
            this.presenter.dismissUi();
        } else if (this.presenter.hasActiveVoip(statuses)) {
            this.presenter.endCallWithCode(0);

            String message;
            // Room type 1 picks the video wording and any other value the voice wording; the all-6
            // and all-2 branches follow the same rule.
            if (retVoipSync.iRoomType == 1L) {
                message = this.presenter.getActivity().getString(R.string.chat_videomany_txt_videointerrupt);
            } else {
                message = this.presenter.getActivity().getString(R.string.chat_voicemany_txt_voiceinterrupt);
            }

            this.presenter.sendChatMessage(this.roomId, null, (int) retVoipSync.iRoomType, message, true);
        } else if (this.presenter.allMembersStatus(videoMembers, 6)) {
            // The flag is set at the end of this branch and not cleared here, so a later all-6
            // reply returns before toasting or playing the sound again.
            if (this.presenter.timeoutPending) {
                return;
            }

            ToastUtil.showResShort(R.string.chat_voicesim_txt_busytips);
            this.presenter.onRingingStop();
            this.presenter.dismissUi();
            this.presenter.playSound(R.raw.busy);

            long roomType = retVoipSync.iRoomType;
            String message = (roomType != 1L) ? this.presenter.getActivity().getString(R.string.chat_voicemany_txt_voiceover) : this.presenter.getActivity().getString(R.string.chat_videomany_txt_videoover);
            this.presenter.sendChatMessage(this.roomId, null, (int) roomType, message, true);
            this.presenter.setWaiting(4, false, 6);
            this.presenter.timeoutPending = true;
        } else if (this.presenter.allMembersStatus(videoMembers, 2)) {
            ToastUtil.showResShort(R.string.chat_voice_msg_refuseed);
            this.presenter.dismissUi();

            long roomType = retVoipSync.iRoomType;
            String message;
            if (roomType == 1L) {
                message = this.presenter.getActivity().getString(R.string.chat_videomany_txt_videoover);
            } else {
                message = this.presenter.getActivity().getString(R.string.chat_voicemany_txt_voiceover);
            }

            this.presenter.sendChatMessage(this.roomId, null, (int) roomType, message, true);
            // Unlike the all-6 branch, this one sets no guard flag, so each all-2 reply repeats
            // it, and it also requests a fresh sync.
            this.presenter.setWaiting(0, false, 4);
            this.presenter.requestVoipSync(this.roomId, this.callerName);
        } else if (this.presenter.allMembersIdle(videoMembers)) {
            this.presenter.endCallWithCode(0);
        } else {
            // A mixed state merges the new members with the room type cast to int.
            this.presenter.mergeMembers(videoMembers, (int) retVoipSync.iRoomType);
        }
    }

    public SyncCallback(ChatVoicePresenter presenter, RefTracker tracker, long roomId, String callerName) {
        super(tracker);
        this.presenter = presenter;
        this.roomId = roomId;
        this.callerName = callerName;
    }
}
