/*
 * Handles a tap on a live-room share bubble. If selection handling lets the tap through, it
 * queries isLiveOpen and shows the live_msg_weremove toast. Both branches show that same string,
 * so the tap shows a toast in either case.
 */
package app.chat.holder;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.parse.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;

public class LiveMsgClickListener implements View.OnClickListener {
    public final LiveRoomHolder holder;
    public final ChatMsg chatMsg;

    public LiveMsgClickListener(LiveRoomHolder liveRoomHolder, ChatMsg chatMsg) {
        holder = liveRoomHolder;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onClick(View v) {
        if (!holder.handleSelectClick(chatMsg)) {
            return;
        }
        if (!CoreModuleHolder.getInstance().getLiveModule().isLiveOpen()) {
            ToastUtil.showResShort(R.string.live_msg_weremove);
        } else {
            ToastUtil.showResShort(R.string.live_msg_weremove);
        }
    }
}
