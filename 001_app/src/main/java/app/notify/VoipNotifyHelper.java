/*
 * Builds a call notification that opens VoiceActivity with the call type and room info, sends it
 * through the base class's staggered handler path, and then plays the message sound. Every
 * notification from this helper uses channel id notify_permission with a fixed localized name. The
 * title depends on the call type, and unknown types give an empty title.
 */
package app.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.syvitia.android.fenbevo.model.VoipRoomInfoBean;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;
import com.syvitia.android.pelvobex.R;

public class VoipNotifyHelper extends NotificationHelper{

    public static boolean isVoipShowing;

    public VoipNotifyHelper(Context context) {
        super(context);
    }

    public void showVoipNotification(int chatType, String name, VoipRoomInfoBean voipRoom) {
        String title = getVoipTitle(chatType, name);
        String message = mContext.getString(R.string.push_txt_androidpush2);
        // getChannelId is overridden below, so the id passed here does not change the channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, getChannelId(70));
        builder.setSmallIcon(R.drawable.ic_notice);
        builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon));
        builder.setContentTitle(title);
        builder.setAutoCancel(true);
        builder.setTicker(message);
        builder.setContentText(message);
        Intent intent = new Intent(mContext, VoiceActivity.class);
        intent.putExtra("chat_type", chatType);
        intent.putExtra("voip_room_info", voipRoom);

        intent.putExtra("from_permission", true);

        // With request code 0 and FLAG_UPDATE_CURRENT, a later call replaces the extras of the
        // intent still held by an earlier notification.
        PendingIntent pending = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pending);

        int id = 70;
        // what 1 means NotifyHandler drops this when no account is signed in. Id 70 is not in
        // ringIds, so both 2 and 3 are cancelled; it is neither 0 nor 3/59, so it skips the
        // activity check and keeps its id.
        sendNotifyDelayed(1, builder.build(), id);

        // With a null message the room checks are skipped; only the account settings, the
        // one-second throttle and the ringer mode apply.
        playMessageSound(null);
    }

    /**
     * Types 2 and 22 append a suffix string to the name; types 12, 32 and 153 format the name into
     * a template.
     */
    public String getVoipTitle(int chatType, String name) {
        String title = "";
        if (chatType == 2) {
            title = name + mContext.getString(R.string.chat_voicesim_txt_voicevoice);
        } else if (chatType == 22) {
            title = name + mContext.getString(R.string.chat_voicesim_txt_wantvoice);
        } else if (chatType == 12) {
            title = String.format(mContext.getString(R.string.messages_txt_groupchat_videocall), name);
        } else if (chatType == 32) {
            title = String.format(mContext.getString(R.string.messages_txt_groupchat_voicecall), name);
        } else if (chatType == 153) {
            title = String.format(mContext.getString(R.string.group_chat_waralarm_txt_push), name);
        }
        return title;
    }


    @Override
    public String getChannelName(int chatType) {
        return mContext.getString(R.string.gamelive_app_btn_notice);
    }

    @Override
    public String getChannelId(int chatType) {
        return "notify_permission";
    }
}
