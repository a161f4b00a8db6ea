/*
 * Schedules either a message notification or a VoIP call notification to fire 500 ms later on a
 * new Timer, and can cancel the pending one. The single static field keeps only the most recent
 * Timer, so cancelPendingTimer stops only that one.
 */
package album.media;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.VoipRoomInfoBean;
import com.syvitia.im.core.dao.model.UserInfo;

import app.resources.strings.CoreProvider;

import java.util.Timer;

public class TimerUtils {

    public static Timer timer;

    public static void scheduleDelayedShare(Context context, String account, String message) {
        timer = new Timer();
        timer.schedule(new DelayedShareTask(context, account, message), 500);
    }

    public static void cancelPendingTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static void scheduleVoipNotification(Context context, int type, VoipRoomInfoBean roomInfo) {
        // Looks up the caller by user name; an unknown user or an empty nickname leaves nickname
        // null.
        UserInfo userInfo = CoreProvider.getInstance().getFriendModule().findUserByName(roomInfo.pcCallerUserName);
        String nickname = null;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickName())) {
            nickname = userInfo.getNickName();
        }
        timer = new Timer();
        VoipRoomDelayTask task = new VoipRoomDelayTask(context, type, nickname, roomInfo);
        timer.schedule(task, 500);
    }
}
