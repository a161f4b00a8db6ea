/*
 * Turns a voip sync reply into call-state changes. Each command buffer in the reply is decoded
 * into a status item, and the presenter builds member beans from those items and the caller's
 * name. When the presenter's group id is 0, only the local user's entry and the other entries'
 * statuses matter: they choose between the invite view, an audio refresh and a reconnect. For any
 * other group id the call is ended with an interrupt or over message, or else a reconnect is
 * checked and the member list is merged.
 */
package app.call;

import android.util.Log;

import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.im.core.model.VoipStatusItem;
import com.syvitia.android.im.core.response.VoipSyncResp;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.android.pelvobex.R;

import java.util.ArrayList;
import java.util.List;

public class VoipSyncCallback extends CacheHolder<VoipSyncResp> {

    public final ChatVoicePresenter presenter;

    public VoipSyncCallback(ChatVoicePresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, VoipSyncResp rsp) {
        // Failed or empty replies return before any decoding, so the presenter is left untouched.
        if (errCode != 0 || rsp == null) {
            return;
        }
        List<VoipStatusItem> data = new ArrayList<>();
        int i = 0;
        // Only the first iCount entries of ptList are read; entries whose buffer is null are
        // skipped, so data can be shorter than iCount.
        while (i < rsp.tCmdList.iCount) {
            if (rsp.tCmdList.ptList[i].tCmdBuf.pcBuff != null) {
                VoipStatusItem vi = (VoipStatusItem) JavaCallCHelper.BufferToObject("VoipStatusItem", rsp.tCmdList.ptList[i].tCmdBuf.pcBuff);
                data.add(vi);
            }
            i++;
        }

        String caller = rsp.pcCallerUserName;
        // The array is sized from data rather than iCount, so skipped entries leave no null slots.
        VoipStatusItem[] items = data.toArray(new VoipStatusItem[data.size()]);
        List<ChatVideoStatusBean> members = presenter.buildVoipMembers(items, caller);
        String selfUserName = CoreProvider.getInstance().getUserInfo().getUserName();

        // Group id 0 selects the path that compares the local user's entry with everyone else's;
        // any other id takes the branch below.
        if (ChatVoicePresenter.getGroupIdOf(presenter) == 0) {
            // other ends as the uid of the last non-self item in list order. hasOnline becomes
            // true if any non-self item has a status outside 1, 3, 5, 7, 8 and 12; for example,
            // others with statuses 3 and 2 give true because of the 2.
            long other = 0;
            boolean hasOnline = false;
            for (VoipStatusItem item : data) {
                if (!item.pcUsername.equals(selfUserName)) {
                    other = item.iUId;
                }
                if (!item.pcUsername.equals(selfUserName)) {
                    if (item.iStatus != 1 &&
                            item.iStatus != 3 &&
                            item.iStatus != 12 &&
                            item.iStatus != 5 &&
                            item.iStatus != 7 &&
                            item.iStatus != 8) {
                        hasOnline = true;
                    }
                }
            }

            // Only the first item whose name matches the local user is acted on, and the break
            // ends the loop after it; if no item matches, nothing happens on this path.
            for (VoipStatusItem item : data) {
                Log.d("11111111111", "getVoipSelfSync:selfStatus:" + item.pcUsername + " " + item.iStatus);
                if (item.pcUsername.equals(selfUserName)) {
                    // own status 1, 5, 7 or 8 leads to a reconnect, any other one to the invite view
                    if (item.iStatus != 1 &&
                            item.iStatus != 5 &&
                            item.iStatus != 7 &&
                            item.iStatus != 8) {
                        presenter.showInviteView();
                    } else {
                        // For a self status of 1, 5, 7 or 8 with someone else online, audio is
                        // refreshed only for chat types 3, 13, 23 and 33; other chat types do
                        // nothing.
                        if (hasOnline) {
                            if (ChatVoicePresenter.getChatTypeOf(presenter) == 3 ||
                                    ChatVoicePresenter.getChatTypeOf(presenter) == 13 ||
                                    ChatVoicePresenter.getChatTypeOf(presenter) == 33 ||
                                    ChatVoicePresenter.getChatTypeOf(presenter) == 23) {
                                presenter.updateAudioState(true, true);
                            }
                        } else {
                            // With nobody else online, remote video is flagged off and the view
                            // gets the other uid narrowed to int. A voip request is resent, a
                            // reconnect tip is shown and status 4 is sent for the local user. All
                            // but the first step are skipped when no view is attached.
                            ChatVoicePresenter.setRemoteVideoOn(presenter, false);
                            if (presenter.callView != null) {
                                presenter.callView.onStateChanged((int) other);
                                presenter.sendVoipRequest(ChatVoicePresenter.getSdkKey(presenter), ChatVoicePresenter.getRoomKey(presenter), ChatVoicePresenter.getMyUidOf(presenter));
                                ToastUtil.showResShort(R.string.chat_voicesim_txt_reconnecttips);
                                presenter.sendCallStatus(4, CoreProvider.getInstance().getUserInfo().getUserName());
                            }
                        }
                    }
                    break;
                }
            }
        } else {
            // Checks run in order. An active voip in the status list ends the call with an
            // interrupt message; otherwise all members idle ends it with an over message. Room
            // type 1 picks the video wording and any other value the voice wording.
            if (presenter.hasActiveVoip(data)) {
                presenter.endCallWithCode(0);
                presenter.sendChatMessage(ChatVoicePresenter.getGroupIdOf(presenter), null, (int) rsp.iRoomType,
                        rsp.iRoomType == 1 ?
                                ChatVoicePresenter.getVideoInterruptContext(presenter).getString(R.string.chat_videomany_txt_videointerrupt) :
                                ChatVoicePresenter.getVoiceInterruptContext(presenter).getString(R.string.chat_voicemany_txt_voiceinterrupt), true);
            } else if (presenter.allMembersIdle(members)) {
                presenter.endCallWithCode(0);
                presenter.sendChatMessage(ChatVoicePresenter.getGroupIdOf(presenter), null, (int) rsp.iRoomType,
                        rsp.iRoomType == 1 ?
                                ChatVoicePresenter.getVideoOverContext(presenter).getString(R.string.chat_videomany_txt_videoover) :
                                ChatVoicePresenter.getVoiceOverContext(presenter).getString(R.string.chat_voicemany_txt_voiceover), true);
            } else if (presenter.callView != null) {
                // Unlike the path above, every self entry is checked with no break; a self status
                // of 1, 5, 7 or 8 resets the view state to 0 and uses the alternate voip request.
                for (VoipStatusItem item : data) {
                    if (item.pcUsername.equals(selfUserName)) {
                        if (item.iStatus == 1 ||
                                item.iStatus == 5 ||
                                item.iStatus == 7 ||
                                item.iStatus == 8) {
                            if (presenter.callView != null) {
                                presenter.callView.onStateChanged(0);
                                presenter.sendVoipRequestAlt(ChatVoicePresenter.getSdkKey(presenter), ChatVoicePresenter.getRoomKey(presenter), ChatVoicePresenter.getMyUidOf(presenter));
                                ToastUtil.showResShort(R.string.chat_voicesim_txt_reconnecttips);
                                presenter.sendCallStatus(4, CoreProvider.getInstance().getUserInfo().getUserName());
                            }
                        }
                    }
                }

                // The merge runs whether or not a reconnect was triggered above.
                presenter.mergeMembers(members, (int) rsp.iRoomType);
            }
        }
    }
}
