/*
 * Timer task that, when it fires, shows a VoIP notification through the notification center's VoIP
 * helper, using the stored type, the caller nickname (which may be null) and the room info.
 */
package album.media;

import android.content.Context;

import com.syvitia.android.fenbevo.model.VoipRoomInfoBean;

import app.notify.NotifyCenter;

import java.util.TimerTask;

public final class VoipRoomDelayTask extends TimerTask {

    public final Context context;
    public final int type;
    public final String nickname;
    public final VoipRoomInfoBean roomInfo;

    public VoipRoomDelayTask(Context context, int type, String nickname, VoipRoomInfoBean roomInfo) {
        this.context = context;
        this.type = type;
        this.nickname = nickname;
        this.roomInfo = roomInfo;
    }

    @Override
    public void run() {
        NotifyCenter.getVoipHelper(context).showVoipNotification(type, nickname, roomInfo);
    }
}
