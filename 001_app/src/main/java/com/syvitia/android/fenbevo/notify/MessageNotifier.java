/*
 * Builds and posts one notification for a numeric message-center event code. The method returns
 * early when no account is current, the user is logged out, do-not-disturb is on, or
 * NotifyTipHelper reports a game running. A switch maps each known code to a localized text, a
 * target activity and a value passed as the third argument of the inherited sendNotification. The
 * text is passed through UserInfoUtil.getRawName and the target is wrapped in a PendingIntent. The
 * notification is then posted and playNotifySound is called.
 */
package com.syvitia.android.fenbevo.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.syvitia.android.fenbevo.ui.contacts.FriendSuggestionsActivity;
import com.syvitia.android.fenbevo.ui.contacts.UnionSuggestionsActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.moment.MyCommentsActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileFriendActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfilePublicActivity;
import com.syvitia.android.fenbevo.utils.NotifyTipHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.module.contact.util.UserInfoUtil;

public final class MessageNotifier extends NotificationHelper {

    public MessageNotifier(Context context) {
        super(context);
    }

    public void showMessageNotification(int status, String userName, String nickName, int type) {
        // Nothing is shown without a current, logged-in account, while do-not-disturb is active,
        // or while NotifyTipHelper reports a game running.
        if (ImCore.getInstance().getAccountModule().getCurrentAccount() == null || !ImCore.getInstance().getAccountModule().isLoggedIn() || isInDoNotDisturb() || NotifyTipHelper.isGameRunning(mContext)) {
            return;
        }
        // A null userName becomes empty, so the public-account check and the format arguments
        // below never receive null.
        if(userName == null) userName = "";
        String message = null;
        String tick = mContext.getString(R.string.dlg_title_notice);
        Intent intent = null;
        // Third argument for sendNotification: 3 by default, set to 2 for the friend request,
        // friend added and both group cases.
        int statusX = 3;
        // Any status not listed leaves message null, so the method ends without posting or playing
        // a sound; e.g. status 12 does nothing.
        switch (status) {
            case 10:
                message = mContext.getString(R.string.msgCenter_txt_AddFriend_Request_1, nickName);
                intent = new Intent(mContext, FriendSuggestionsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                tick = mContext.getString(R.string.msgcenter_txt_title_bar);
                statusX = 2;
                break;
            case 11:
                message = mContext.getString(R.string.msgCenter_txt_AddFriend_Succ, nickName);
                // Public account names open the public profile; other names open the friend
                // profile with the fixed arguments 125, "" and 0.
                intent = UserInfoUtil.isPublicAccountName(userName) ? ProfilePublicActivity.createIntent(mContext, userName, 0) : ProfileFriendActivity.createIntent(mContext, userName, 125, "", 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                tick = mContext.getString(R.string.msgcenter_txt_title_bar);
                statusX = 2;
                break;
            case 30:
                message = nickName + " " + mContext.getString(R.string.moments_txt_at_me);
                intent = new Intent(mContext, MyCommentsActivity.class);
                break;
            case 31:
                message = nickName + " " + mContext.getString(R.string.moments_txt_at_me);
                intent = new Intent(mContext, MyCommentsActivity.class);
                break;
            case 32:
                message = mContext.getString(R.string.activity_comment_you_moment_txt, nickName);
                intent = new Intent(mContext, MyCommentsActivity.class);
                break;
            case 33:
                message = mContext.getString(R.string.activity_comment_you_reply_txt, nickName);
                intent = new Intent(mContext, MyCommentsActivity.class);
                break;
            case 36:
                message = mContext.getString(R.string.activity_comment_you_part_txt, nickName);
                intent = new Intent(mContext, MyCommentsActivity.class);
                break;
            case 37:
                message = mContext.getString(R.string.activity_comment_you_part2_txt, nickName);
                intent = new Intent(mContext, MainActivity.class);
                // Opens MainActivity with curr_fragment 2 instead of the comments screen used by
                // codes 30 to 36.
                intent.putExtra("curr_fragment", 2);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case 60:
                message = mContext.getString(R.string.messages_txt_group_invite, userName, nickName);
                intent = new Intent(mContext, UnionSuggestionsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                statusX = 2;
                break;
            case 61:
                message = mContext.getString(R.string.messages_txt_group_join, userName, nickName);
                intent = new Intent(mContext, UnionSuggestionsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                statusX = 2;
                break;
        }
        if (message != null) {
            message = UserInfoUtil.getRawName(message);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext)
                    .f(R.drawable.ic_notice)
                    .a(tick)
                    .c(true)
                    .c(message)
                    .b(message);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // 每个通知都要设置唯一的datas;
                intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
                PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.dN = pendingIntent;
                sendNotification(1, mBuilder.build(), statusX);
                // Every case in the switch sets an intent, so the sound plays whenever a message
                // was built.
                playNotifySound(null);
            }
        }
    }
}
