/*
 * Turns an incoming message event into one system notice. notifyMessage first checks the account
 * and blocking state. It then maps the numeric type to a text, a title, a target screen and a
 * channel, and posts the result under ID 1 through the BaseNotification helpers. Because every
 * type shares ID 1, a new notice replaces the one already shown, and refresh removes it.
 * getChannelTitle returns one title for every channel ID.
 */
package com.syvitia.android.fenbevo.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.syvitia.android.fenbevo.ui.contacts.FriendSuggestionsActivity;
import com.syvitia.android.fenbevo.ui.contacts.UnionSuggestionsActivity;
import com.syvitia.android.fenbevo.ui.live.notify.LiveNotificationActivity;
import com.syvitia.android.fenbevo.ui.moment.MyCommentsActivity;
import com.syvitia.android.fenbevo.ui.moment.TimeLineWeGroupsMainActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileFriendActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileOfficialActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfilePublicActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.NotifyTipManager;
import com.syvitia.app.live.ui.golive.GoLiveProfileActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

public final class MessageNotification extends BaseNotification {

    public MessageNotification(Context context) {
        super(context);
    }

    /**
     * type selects the switch branch. userName is used for the profile lookup in type 11 and as
     * the first format argument in types 60 and 61. msg fills the format argument in most branches
     * and is the whole text for type 63. A notice is posted only when a branch sets both a text
     * and an intent, so unknown types return without posting anything.
     */
    public final void notifyMessage(int type, String userName, String msg, int gameId) {
        // Three gates are checked in order: an account must be signed in, hasSwitchBit0 on the
        // account module must be true, and isNotifyBlocked from the base class must return false.
        if (CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount()
                        != null && CoreModuleHolder.getInstance().getAccountModule().hasSwitchBit0()
                && !isNotifyBlocked()) {
            if(NotifyTipManager.isTopActivityGame(mContext)) return; // Forbid disturbing while game on foreground
            // A null name becomes empty, so the ContactLookup checks get a string and the group
            // texts format an empty name rather than null.
            userName = userName != null ? userName : "";
            String strTitle = mContext.getString(R.string.dlg_title_notice);
            String strText = null;
            Intent intent = null;
            // The comment branches (30 to 33, 36, 37) keep channel 3; the other branches switch to
            // 2, 55 or 56.
            int channelId = 3;
            switch (type) {
                case 10:
                    strText = mContext.getString(R.string.msgCenter_txt_AddFriend_Request_1, msg);
                    intent = new Intent(mContext, FriendSuggestionsActivity.class);
                    // setFlags on a fresh Intent leaves CLEAR_TOP as its only flag, the same
                    // result addFlags would give.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    strTitle = mContext.getString(R.string.msgcenter_txt_title_bar);
                    channelId = 2;
                    break;
                case 11:
                    strText = mContext.getString(R.string.msgCenter_txt_AddFriend_Succ, msg);
                    // The profile screen is chosen from the name: public names are checked first,
                    // then offline names, and any other name opens the friend profile.
                    if (ContactLookup.isPublicName(userName)) {
                        intent = ProfilePublicActivity.createIntent(mContext, userName, 0);
                    } else if (ContactLookup.isOfflineName(userName)) {
                        intent = ProfileOfficialActivity.createIntent(mContext, userName, 125, "", 0);
                    } else {
                        intent = ProfileFriendActivity.createIntent(mContext, userName, 125, "");
                    }
                    // setFlags replaces whatever flags createIntent set, unlike addFlags in the
                    // other cases.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    strTitle = mContext.getString(R.string.msgcenter_txt_title_bar);
                    channelId = 2;
                   break;

                case 32:
                    strText = mContext.getString(R.string.activity_comment_you_moment_txt, msg);
                    intent = new Intent(mContext, MyCommentsActivity.class);
                    break;
                case 33:
                    strText = mContext.getString(R.string.activity_comment_you_reply_txt, msg);
                    intent = new Intent(mContext, MyCommentsActivity.class);
                    break;
                case 36:
                    strText = mContext.getString(R.string.activity_comment_you_part_txt, msg);
                    intent = new Intent(mContext, MyCommentsActivity.class);
                    break;
                case 37:
                    strText = mContext.getString(R.string.activity_comment_you_part2_txt, msg);
                    intent = new Intent(mContext, TimeLineWeGroupsMainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case 30:
                    // Types 30 and 31 build the same text by concatenation, not formatting. For
                    // example, msg "x" gives "x", a space, then the moments_txt_at_me string.
                    strText = msg + " "+ mContext.getString(R.string.moments_txt_at_me);
                    intent = new Intent(mContext, MyCommentsActivity.class);
                    break;
                case 31:
                    strText = msg + " "+ mContext.getString(R.string.moments_txt_at_me);
                    intent = new Intent(mContext, MyCommentsActivity.class);
                    break;

                case 60:
                    strText = mContext.getString(R.string.messages_txt_group_invite, userName, msg);
                    intent = new Intent(mContext, UnionSuggestionsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    channelId = 2;
                    break;
                case 61:
                    strText = mContext.getString(R.string.messages_txt_group_join, userName, msg);
                    intent = new Intent(mContext, UnionSuggestionsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    channelId = 2;
                    break;
                case 62:
                    strTitle = mContext.getString(R.string.live_txt_notice);
                    strText = mContext.getString(R.string.live_notice_txt_new, msg);
                    intent = new Intent(mContext, LiveNotificationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    channelId = 55;
                    break;
                case 63:
                    // The raw msg is the whole text. A null msg leaves strText null, so nothing is
                    // posted for this type.
                    strText = msg;
                    intent = new Intent(mContext, GoLiveProfileActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    channelId = 56;
                    break;


                // No text is set here, so the channel choice has no effect and the method posts
                // nothing.
                default:
                    channelId = 2;
                    break;
            }

            if (strText != null) {
                // normalizeName is applied to the whole formatted text, not only to the name
                // inside it.
                strText = ContactLookup.normalizeName(strText);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                        .setSmallIcon(R.drawable.ic_notice)
                        .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),
                                R.drawable.icon))
                        .setContentTitle(strTitle)
                        .setAutoCancel(true)
                        .setTicker(strText)
                        .setContentText(strText);
                if(intent!=null) {
                    // CLEAR_TOP is added to every target here, including the comment screens that
                    // set no flags in the switch.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // A data URI built from the current time makes each intent differ under
                    // Intent.filterEquals. With request code 0 shared by all types, each notice
                    // therefore gets its own PendingIntent instead of updating the previous
                    // notice's one.
                    intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
                    PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(pendingIntent);
                    Notification notification = builder.build();
                    // ID 1 is shared by all types, so the newest notice replaces any one still
                    // shown; refresh cancels this same ID.
                    showNotification(1, notification,channelId);
                    onNotified(null);
                }
            }
        }
    }

    @Override
    protected final String getChannelTitle(int channelId) {
        // The channel ID is ignored; every channel gets the tab_recent_chat title.
        return mContext.getString(R.string.tab_recent_chat);
    }

    /** Takes down the posted notice (ID 1) once the screen it points to shows its content. */
    public final void refresh() {
        getNotificationManager().cancel(1);
    }
}
