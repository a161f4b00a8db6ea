/*
 * Entry points that open VoiceActivity for a call or a room after checking for conflicting calls.
 * startVoiceCall refuses while a war channel exists or on devices older than Ice Cream Sandwich,
 * and during a ringing call it reopens only a call that matches the same peer or group.
 * startVoiceRoomFromInfo picks a request code from the invite type and from whether a room id is
 * set.
 */
package app.chat.voice.ui;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.VoipRoomInfoBean;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;
import com.syvitia.android.im.core.model.VoipRoomInfo;
import com.syvitia.android.pelvobex.R;

import app.call.ChatVoicePresenter;
import app.voip.warchannel.callback.WarChannelPresenter;
import app.parse.util.ToastUtil;
import app.chat.room.ChatRoomUtils;
import app.ui.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class VoiceLauncher {
    /**
     * Returns true, after showing a single-button notice, when a war channel has already been
     * created; callers must stop in that case.
     */
    public static boolean rejectIfBusy(Context context) {
        boolean warChannelActive = WarChannelPresenter.getInstance().isCreated();
        if (warChannelActive) {
            DialogFactory.createMessageResSingleButtonDialog(
                    context,
                    R.string.groupchat_warchannel_txt_usvoicetips,
                    R.string.btn_ok,
                    null
            ).show();
        }

        return warChannelActive;
    }

    public static void startVoiceCall(Context context, int requestCode, String peerId, String conversationId) {
        if (rejectIfBusy(context)) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ToastUtil.showResShort(R.string.chat_voicesim_msg_myoslowtips);
            return;
        }
        int roomType = ChatRoomUtils.getRoomType(conversationId);
        long roomId = ChatRoomUtils.parseRoomId(conversationId);
        // A parsed room id of -1 becomes 0, which sends a ringing call through the peer-name check
        // below.
        if (roomId == -1L) {
            roomId = 0;
        }
        // While a call is ringing, only that same call may be reopened: a room id of 0 needs
        // peerId to equal the presenter's member names, and a positive id must equal its group id.
        // Anything else shows the minimize tip instead of starting a call.
        if (ChatVoicePresenter.getInstance().isRinging()) {
            String curUsername = ChatVoicePresenter.getInstance().getMemberNames();
            if (roomId == 0 && !TextUtils.isEmpty(curUsername) && peerId.equals(curUsername)) {
                VoiceActivity.start(context, requestCode, peerId, roomId, roomType);
                return;
            }
            if (roomId > 0 && roomId == ChatVoicePresenter.getInstance().getGroupId()) {
                VoiceActivity.start(context, requestCode, peerId, roomId, roomType);
                return;
            }
            ChatVoicePresenter.getInstance().showMinimizeTip();
        } else {
            VoiceActivity.start(context, requestCode, peerId, roomId, roomType);
        }
    }

    public static void startVoiceRoom(Context context, int requestCode, VoipRoomInfoBean voipRoomInfoBean) {
        VoiceActivity.start(context, requestCode, voipRoomInfoBean);
    }

    public static void startVoiceRoomFromInfo(Context context, VoipRoomInfo voipRoomInfo) {
        // Incoming room info is ignored while another call is ringing.
        if (ChatVoicePresenter.getInstance().isRinging()) {
            return;
        }
        final VoipRoomInfoBean voipRoomInfoBean = new VoipRoomInfoBean().voipToBean(voipRoomInfo);
        // Room id 0 gives request code 2 for invite type 1 and 22 for type 2; a positive room id
        // gives 12 and 32. Other invite types and negative room ids start nothing.
        if (voipRoomInfo.iRoomId == 0) {
            if (voipRoomInfo.iInviteType == 1L) {
                startVoiceRoom(context, 2, voipRoomInfoBean);
            } else if (voipRoomInfo.iInviteType == 2L) {
                startVoiceRoom(context, 22, voipRoomInfoBean);
            }
        } else if (voipRoomInfo.iRoomId > 0) {
            List members = new ArrayList<>();
            for (int i = 0; i < voipRoomInfo.ptMemberStatus.length; i++) {
                members.add(voipRoomInfo.ptMemberStatus[i].pcUsername);
            }
            // A group room with no listed members is not opened.
            if (members.size() <= 0 && voipRoomInfo.iRoomId != 0) {
                return;
            }
            if (voipRoomInfo.iInviteType == 1L) {
                startVoiceRoom(context, 12, voipRoomInfoBean);
            } else if (voipRoomInfo.iInviteType == 2L) {
                startVoiceRoom(context, 32, voipRoomInfoBean);
            }
        }
    }
}
