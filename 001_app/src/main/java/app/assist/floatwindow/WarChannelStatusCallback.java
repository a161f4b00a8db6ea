/*
 * Handles the sync response that describes the user's own VoIP room for an
 * AssistWarVideoFloatView. If no room key is set, or no room id can be built, it falls back to
 * floatView.useWarChannel. Otherwise it joins that room with the key, shows small window mode 1
 * with the matching bean and closes the war dialog. An error code or a null response shows the
 * known message, if any, and returns to small window mode 0.
 */
package app.assist.floatwindow;

import android.text.TextUtils;

import app.chat.room.ChatRoomUtils;
import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;
import app.parse.util.ToastUtil;
import app.voip.warchannel.callback.WarChannelPresenter;
import com.syvitia.android.im.core.response.VoipSyncResp;

public class WarChannelStatusCallback extends CacheHolder<VoipSyncResp> {
    public final AssistWarVideoFloatView floatView;

    public WarChannelStatusCallback(AssistWarVideoFloatView floatView, RefTracker refTracker) {
        super(refTracker);
        this.floatView = floatView;
    }

    @Override
    public void onEvent2(int errCode, VoipSyncResp voipSyncResp) {
        LogUtils.debug("FloatWindowAssistWarVideoDialogView", "FloatWindowAssistWarVideoDialogView getSelfWarChannelStatus:icode:"+errCode);
        if (errCode == 0 && voipSyncResp != null) {
            // A null key, an empty key or the string "0" counts as not open.
            if (TextUtils.isEmpty(voipSyncResp.pcRoomKey) || voipSyncResp.pcRoomKey.equals("0")) {//未开启状态
                floatView.useWarChannel();
            } else {//开启状态
                String roomId = null;
                String chatRoomId = ChatRoomUtils.makeChatRoomId(voipSyncResp.iRoomId);
                String gameRoomId = ChatRoomUtils.makeGameRoomId(voipSyncResp.iRoomId);
                // The chat-room id takes priority; the game-room id is used only when the chat id
                // is empty.
                if (!TextUtils.isEmpty(chatRoomId)) {
                    roomId = chatRoomId;
                }else if (!TextUtils.isEmpty(gameRoomId)) {
                    roomId = gameRoomId;
                }
                if (!TextUtils.isEmpty(roomId)) {
                    WarChannelPresenter.getInstance().joinWarChannel(roomId, voipSyncResp.pcRoomKey);
                    // The small window is shown before its bean is set, and the dialog is removed
                    // last.
                    FloatWindowManager.showSmallWindow(1);
                    FloatWindowManager.setSmallFloatBean(floatView.getBeanByUserName(roomId));
                    FloatWindowManager.removeWarDialogWindow();
                }else{
                    floatView.useWarChannel();
                }
            }
        } else {
            String result = ErrorMessages.get(errCode);
            if (!TextUtils.isEmpty(result)) {
                ToastUtil.showShort(result);
            }
            FloatWindowManager.removeWarDialogWindow();
            FloatWindowManager.showSmallWindow(0);
        }
    }
}
