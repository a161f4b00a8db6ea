/*
 * Applies a room status sync to the war channel presenter. Room status 1 decodes the command
 * buffers into status items and stores the position count, caller name and connected flag. It then
 * either leaves the channel because another member is active, or updates the member list and, when
 * autoJoin is set, joins the RTC channel. Room status 2 leaves the channel and records an
 * analytics event first if this user is the initiator. A failed or null reply, or any other room
 * status, changes nothing.
 */
package app.voip.warchannel.callback;

import app.analytics2.IGGAgent;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.im.core.model.VoipCmdItem;
import com.syvitia.android.im.core.model.VoipCmdList;
import com.syvitia.android.im.core.model.VoipStatusItem;
import com.syvitia.android.im.core.response.VoipSyncResp;
import com.syvitia.android.im.jni.JavaCallCHelper;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Processes room status synchronization updates from the IM core.
 */
public class RoomStatusSyncCallback extends CacheHolder<VoipSyncResp> {
    public final WarChannelPresenter presenter;
    public final boolean autoJoin;

    public RoomStatusSyncCallback(WarChannelPresenter presenter, RefTracker aliveToken, boolean autoJoin) {
        super(aliveToken);
        this.presenter = presenter;
        this.autoJoin = autoJoin;
    }

    @Override
    public void onEvent2(int status, VoipSyncResp response) {
        if (status != 0 || response == null) {
            return;
        }
        if (response.iRoomStatus == 1L) {
            List<VoipStatusItem> items = new ArrayList<>();
            // Only the first iCount entries are read, and entries with a null buffer are skipped,
            // so items can end up shorter than iCount.
            for (int i = 0; i < response.tCmdList.iCount; i++) {
                if (response.tCmdList.ptList[i].tCmdBuf.pcBuff != null) {
                    items.add((VoipStatusItem) JavaCallCHelper.BufferToObject("VoipStatusItem", response.tCmdList.ptList[i].tCmdBuf.pcBuff));
                }
            }

            WarChannelPresenter.setPositionCount(presenter, (int) response.iPositionCount);
            WarChannelPresenter.setCallerName(presenter, response.pcCallerUserName);
            // Connected is true only when the caller name is non-empty and equals the current
            // account's user name; an empty caller name gives false.
            WarChannelPresenter.setConnected(presenter, !(TextUtils.isEmpty(WarChannelPresenter.getCallerName(presenter)) || !WarChannelPresenter.getCallerName(presenter).equals(CoreProvider.getInstance().getAccountInfo().getUserName())));

            VoipStatusItem[] itemsArray = items.toArray(new VoipStatusItem[items.size()]);
            List<ChatVideoStatusBean> members = presenter.convertStatusItems(itemsArray, WarChannelPresenter.getCallerName(presenter));

            // Leaving here skips both the member update and the auto-join, so an active other
            // member takes precedence over autoJoin.
            if (presenter.hasActiveOtherMember(items)) {
                presenter.leaveChannel(false);
            } else {
                presenter.updateMemberList(members);

                if (autoJoin && WarChannelPresenter.getRtcController(presenter) != null) {
                    WarChannelPresenter.getRtcController(presenter).joinChannel(
                            WarChannelPresenter.getPcRoomName(presenter),
                            WarChannelPresenter.getRoomKey(presenter),
                            WarChannelPresenter.getUserId(presenter),
                            true
                    );
                    // Right after the join request, the current user's own entry is given role 4.
                    presenter.setMemberRole(4, CoreProvider.getInstance().getAccountInfo().getUserName());
                }
            }
        } else if (response.iRoomStatus == 2L) {
            if (WarChannelPresenter.isInitiator(presenter)) {
                IGGAgent.getInstance().onEvent("01080104");
            }

            presenter.leaveChannel(true);
        }
    }
}
