/*
 * Posts the app's general notices: push payloads, moment posts, union war alarms, social events
 * and plain messages. Every show method first passes canNotify, which needs account info,
 * notifications allowed by both the account module and the inherited isNotifyDisabled check, and
 * no game in the foreground. Push JSON is parsed into a PushRouteInfo and may go through an image
 * download whose BitmapLoadListener calls back into showPushNotification. A tap on a push notice
 * sends an in-package broadcast carrying the payload as JSON. The other notices open an activity
 * directly. showMomentNotification and showChatWarning post nothing while the shared "is_active"
 * config flag is set, and showSocialNotification does the same for some types.
 */
package app.notify;

import app.analytics2.IGGAgent;
import android.support.v4.app.NotificationCompat;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.analytics.event.PushMsgClickEvent;
import app.analytics.event.UserReadSnsReport;
import app.chat.room.ConvertUtil;
import app.contact.helper.ContactHelper;
import app.game.storage.MingleConfig;
import app.moment.ui.ReasonCodeMapper;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.push.PushRouteInfo;
import app.resources.strings.CoreProvider;
import app.ui.util.EmojiUtils;
import com.syvitia.util2.LogUtils;

import album.media.AppUtil;

import bolts.Task;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.fenbevo.ui.contacts.FriendSuggestionsActivity;
import com.syvitia.android.fenbevo.ui.contacts.UnionSuggestionsActivity;
import com.syvitia.android.fenbevo.ui.live.notify.LiveNotificationActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.moment.MyCommentsActivity;
import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.imageshow.ImageShow;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemNotifier extends NotificationHelper {

    public SystemNotifier(Context context) {
        super(context);
    }

    /**
     * Maps the push JSON keys onto PushRouteInfo fields: alert to paramTwo, msgid to paramOne,
     * mediaUrl to paramThree, report to paramEight, and so on. optString yields "" for a missing
     * key, so absent fields come back empty rather than null. Only malformed JSON, which makes the
     * JSONObject constructor throw, returns null. Example: {"alert":"hi"} gives paramTwo "hi" and
     * every other field empty.
     */
    public final PushRouteInfo parsePayload(String alert) {
        PushRouteInfo bean = new PushRouteInfo();
        try {
            JSONObject object = new JSONObject(alert);
            bean.paramTwo = object.optString("alert");
            bean.title = object.optString("title");
            bean.paramOne = object.optString("msgid");
            bean.paramThree = object.optString("mediaUrl");
            bean.paramFour = object.optString("jump_url");

            bean.paramFive = object.optString("jump_page");
            bean.paramSix = object.optString("jump_param1");
            bean.paramSeven = object.optString("jump_param2");
            bean.paramEight = object.optString("report");

        } catch (JSONException e) {
            bean = null;
        }
        return bean;
    }

    /**
     * Shows a notification for a push payload.
     *
     * @param alert push payload JSON
     */
    public void handlePushJson(String alert) {
        // A null payload from malformed JSON is dropped here.
        PushRouteInfo payload = parsePayload(alert);
        if (canNotify() && payload != null){
            // Below Android N the title is replaced by the app-name string and no image is
            // downloaded, so the app icon is always used there.
            boolean isSup = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
            if (!isSup) {
                payload.title = mContext.getString(R.string.igg_app_name_link);
            }

            if (!TextUtils.isEmpty(payload.paramThree) && isSup){
                // BitmapLoadListener posts the notice with the loaded bitmap, or with the app icon
                // if loading fails. showPushNotification checks canNotify again when it runs.
                ImageShow.getInstance().downloadBitmap(mContext, payload.paramThree, new BitmapLoadListener(this, payload));
            }else {
                Bitmap img = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon);
                showPushNotification(payload, img);
            }
        }
    }

    /**
     * 显示朋友圈通知
     */
    public void showMomentNotification(Moment sMoment) {
        if (!canNotify() || null == sMoment) {
            return;
        }
        // Moment notices are dropped entirely while "is_active" is set, whereas social notices are
        // suppressed only for some types and tabs.
        if (MingleConfig.getInstance().getBoolean("is_active", false)) {
            return;
        }
        String sNotify = sMoment.getPcTitle();
        // The PC title is preferred and the HTML title is the fallback. If both are empty, the
        // notice has no content text.
        if (TextUtils.isEmpty(sMoment.getPcTitle())){
            sNotify = sMoment.getHtmlTitle();
        }
        String sFriendName = ContactHelper.getDisplayName(sMoment.getUserName(), sMoment.getNickName());
        String sNotifyTitle = mContext.getString(R.string.push_txt_newpostinform2, sFriendName);

        if (sNotifyTitle == null) {
            return;
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, this.getChannelId(59));
        mBuilder.setSmallIcon(R.drawable.ic_notice);
        Intent resultIntent = new Intent(mContext, SnsDetailActivity.class);
        resultIntent.putExtra("extrs_moment_id", sMoment.getMomentId());
        // Fragment type 18 is also the value passed to ReasonCodeMapper in the report below.
        resultIntent.putExtra("extrs_fragment_type", 18);

        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        mBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon));
        mBuilder.setContentTitle(sNotifyTitle);
        mBuilder.setAutoCancel(true);
        mBuilder.setTicker(sNotifyTitle);
        if (!TextUtils.isEmpty(sNotify)) {
            mBuilder.setContentText(sNotify);
        }
        // A timestamp data URI makes each Intent unequal under Intent.filterEquals. This
        // request-code-0 PendingIntent therefore does not share or overwrite the extras of an
        // earlier moment notice.
        resultIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);

        this.sendNotifyDelayed(1, mBuilder.build(), 59);
        playMessageSound(null);

        //分析上报 朋友圈主动展示
        UserReadSnsReport.addReport(sMoment.getMomentId(),
                ReasonCodeMapper.toReasonCode(18));

    }

    /**
     * 显示公会战报警通知
     *
     * @param chatFriendName chat opened from the notification
     * @param unionName      name shown in the title
     */
    public void showChatWarning(String chatFriendName, String unionName) {
        if (!canNotify()) {
            return;
        }
        if (MingleConfig.getInstance().getBoolean("is_active", false)) {
            return;
        }
        // unionName fills the placeholder in the war-alarm title, and the body is a fixed string.
        String sNotifyTitle = String.format(mContext.getString(R.string.group_chat_waralarm_txt_push), unionName);
        String sNotify = mContext.getString(R.string.push_txt_androidpush2);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, this.getChannelId(59));
        mBuilder.setSmallIcon(R.drawable.ic_notice);

        Intent resultIntent = new Intent(mContext, ChatActivity.class);

        ParamBean paramBean = new ParamBean();
        paramBean.chatFriendName = chatFriendName;
        // reportId reaches ChatActivity inside the ParamBean, and the event logged below uses a
        // different id.
        paramBean.reportId = "04219002";

        resultIntent.putExtra("chat_msg_param", paramBean);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        mBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon));
        mBuilder.setContentTitle(sNotifyTitle);
        mBuilder.setAutoCancel(true);
        mBuilder.setTicker(sNotifyTitle);
        mBuilder.setContentText(sNotify);
        // Without a unique data URI, this request-code-0 PendingIntent equals any earlier one for
        // ChatActivity, so FLAG_UPDATE_CURRENT puts the newest ParamBean into it.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);

        // Built with the channel for type 59 but posted under id 60. getChannelId ignores its
        // type, so only the posted id differs from moment notices.
        this.sendNotifyDelayed(1, mBuilder.build(), 60);
        IGGAgent.getInstance().onEvent("04219001");
        playMessageSound(null);
    }

    /**
     * can notify check
     *
     * @return true ok
     */
    public final boolean canNotify() {

        //通知、游戏是否支持
        if (CoreProvider.getInstance().getAccountModule().getAccountInfo() == null) {
            LogUtils.errorLink("isNotify aInfo null");
            return false;
        } else if (!CoreProvider.getInstance().getAccountModule().isNotifyEnabled() || this.isNotifyDisabled()) {
            return false;
        } else if (AppUtil.isTopActivityGame(this.mContext)) {
            LogUtils.errorLink("isNotify GameIsRunning");
            return false;
        }

        return true;
    }

    /**
     * 显示社交通知
     *
     * @param type      消息类型
     * @param mUserName 用户mUserName
     */
    public void showSocialNotification(int type, String mUserName, String sOtherName, int momentsType) {
        if (!canNotify()) {
            return;
        }
        // A null mUserName becomes "" because the union cases format it into their text.
        if (null == mUserName) {
            mUserName = "";
        }

        // tickerTxt also serves as the body text. It stays null for any type the switch does not
        // handle, which ends the method at the null check below.
        String tickerTxt = null;
        String msg = null;
        Intent intent = null;
        // notify_id defaults to 2, which cases 11, 60, 61 and 10 keep. The comment-style cases use
        // 3 and live notices use 55. The same value goes to getChannelId and to sendNotifyDelayed.
        int notify_id = 2;
        // Used as the content title, not as a channel name, and only case 62 swaps it for the
        // live-notice string.
        String sChannelName = mContext.getString(R.string.igg_app_name_link);

        switch (type) {
            case 11:
                    // 显示加好友
                    tickerTxt = mContext.getString(R.string.msgCenter_txt_AddFriend_Succ, sOtherName);
                    msg = tickerTxt;
                    intent = ProfileRouter.createProfileIntent(mContext, mUserName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    notify_id = 2;
                break;
            case 7:
                // 显示我的未读消息
                if (!CoreProvider.getInstance().getAccountModule().isNotifyEnabled()) {
                    return;
                }
                tickerTxt = mContext.getString(R.string.push_notice_playtour) + "," + mContext.getString(R.string.push_txt_cometose);
                msg = tickerTxt;
                intent = new Intent(mContext, MyCommentsActivity.class);
                intent.putExtra("exist_show_type", type);
                intent.putExtra("exist_flag", 1);
                intent.putExtra("exist_unionid", "-1");
                notify_id = 3;
                break;
            case 4:
                // 显示 @me
                if (!CoreProvider.getInstance().getAccountModule().isNotifyEnabled()) {
                    return;
                }
                tickerTxt = mContext.getString(R.string.push_notice_atme_txt) + "," + mContext.getString(R.string.push_txt_cometose);
                msg = tickerTxt;
                intent = new Intent(mContext, MyCommentsActivity.class);
                intent.putExtra("exist_show_type", type);
                intent.putExtra("exist_flag", 1);
                intent.putExtra("exist_unionid", "-1");
                notify_id = 3;
                break;
            case 1:
                // 显示喜欢me
                if (!CoreProvider.getInstance().getAccountModule().isNotifyEnabled()) {
                    return;
                }
                tickerTxt = mContext.getString(R.string.push_notice_likeme2) + "," + mContext.getString(R.string.push_txt_cometose);
                msg = tickerTxt;
                intent = new Intent(mContext, MyCommentsActivity.class);
                intent.putExtra("exist_show_type", type);
                intent.putExtra("exist_flag", 1);
                intent.putExtra("exist_unionid", "-1");
                notify_id = 3;
                break;
            case 2:
                // 显示评论me
                if (!CoreProvider.getInstance().getAccountModule().isNotifyEnabled()) {
                    return;
                }
                tickerTxt = mContext.getString(R.string.push_notice_commentme2) + "," + mContext.getString(R.string.push_txt_cometose);
                msg = tickerTxt;
                intent = new Intent(mContext, MyCommentsActivity.class);
                intent.putExtra("exist_show_type", type);
                // Only type 2 adds the exist_show_all extra.
                intent.putExtra("exist_show_all", true);
                intent.putExtra("exist_flag", 1);
                intent.putExtra("exist_unionid", "-1");
                notify_id = 3;
                break;
            // Types 30 and 31 share this branch and, like 32, 33 and 36, send no extras to
            // MyCommentsActivity.
            case 30:
            case 31:
                // 显示 @me
                tickerTxt = sOtherName + " " + mContext.getString(R.string.moments_txt_at_me);
                msg = tickerTxt;
                intent = new Intent(mContext, MyCommentsActivity.class);
                notify_id = 3;
                break;
            case 33:
                // 显示回复
                tickerTxt = mContext.getString(R.string.activity_comment_you_reply_txt, sOtherName);
                msg = tickerTxt;
                intent = new Intent(mContext, MyCommentsActivity.class);
                notify_id = 3;
                break;
            case 32:
                // 显示评论您的动态
                tickerTxt = mContext.getString(R.string.activity_comment_you_moment_txt, sOtherName);
                msg = tickerTxt;
                intent = new Intent(mContext, MyCommentsActivity.class);
                notify_id = 3;
                break;
            case 36:
                // 显示参与您的动态
                tickerTxt = mContext.getString(R.string.activity_comment_you_part_txt, sOtherName);
                msg = tickerTxt;
                notify_id = 3;
                intent = new Intent(mContext, MyCommentsActivity.class);
                break;

            case 60:
                // 公会邀请
                tickerTxt = mContext.getString(R.string.messages_txt_group_invite, mUserName, sOtherName);
                msg = tickerTxt;
                intent = new Intent(mContext, UnionSuggestionsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case 61:
                // 加入公会
                tickerTxt = mContext.getString(R.string.messages_txt_group_join, mUserName, sOtherName);
                msg = tickerTxt;
                intent = new Intent(mContext, UnionSuggestionsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case 10:
                // 除过来的请求好友消息
                tickerTxt = mContext.getString(R.string.msgCenter_txt_AddFriend_Request_1, sOtherName);
                msg = tickerTxt;
                intent = new Intent(mContext, FriendSuggestionsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case 62:
                // 直播提示
                tickerTxt = mContext.getString(R.string.live_notice_txt_new, sOtherName);
                msg = tickerTxt;
                sChannelName = mContext.getString(R.string.live_txt_notice);
                intent = new Intent(mContext, LiveNotificationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notify_id = 55;
                break;
        }

        if (tickerTxt == null) {
            return;
        }

        // While "is_active" is set, types 1, 2, 4 and 7 are suppressed when
        // MainActivity.currentTab is 0 or 2. Example: type 2 with the flag set on tab 0 returns
        // here, while type 33 in the same state, or type 2 on tab 1, is still posted.
        if (MingleConfig.getInstance().getBoolean("is_active", false) &&
                (type == 2 ||
                        type == 1 || type == 7
                        || type == 4)
                && (MainActivity.currentTab == 0 || MainActivity.currentTab == 2)) {
            return;
        }

        // msg is passed to ContactHelper before the intent check, so this call happens even when
        // no notice follows.
        ContactHelper.passThrough(msg);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, this.getChannelId(notify_id));
        mBuilder.setSmallIcon(R.drawable.ic_notice);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon));

        mBuilder.setContentTitle(sChannelName);
        mBuilder.setAutoCancel(true);
        mBuilder.setTicker(tickerTxt);
        mBuilder.setContentText(msg);

        // Every case but 11 builds its Intent with a constructor. A null from ProfileRouter ends
        // the method here, after the builder is made but before anything is posted.
        if (intent == null) {
            return;
        }
        // CLEAR_TOP is added to every social intent, even where a case set it already. The
        // timestamp data URI keeps each PendingIntent separate, as in showMomentNotification.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));

        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);

        this.sendNotifyDelayed(1, mBuilder.build(), notify_id);
        playMessageSound(null);
    }

    /**
     * All types share "notify_sys", so the type arguments passed across this class do not change
     * the channel.
     */
    @Override
    public String getChannelId(int type) {
        return "notify_sys";
    }



    @Override
    public String getChannelName(int type) {
        return mContext.getString(R.string.gamelive_app_btn_notice);
    }

    /**
     * Called from handlePushJson or from BitmapLoadListener once an image load ends, with bitmap
     * used as the large icon. A payload with empty alert text is dropped.
     */
    public final void showPushNotification(PushRouteInfo payload, Bitmap bitmap) {
        LogUtils.debugLink("jump notify 4 bean.content "+ payload.paramTwo);
        if (!this.canNotify() || payload== null || TextUtils.isEmpty(payload.paramTwo)) {
            return;
        }

        String msg = payload.paramTwo;
        // The notice id is the msgid plus 100. A msgid converting to 7 gives id 107, so each msgid
        // gets its own id, and a repeated msgid yields the same id again.
        int idNotify = ConvertUtil.toInt(payload.paramOne) + 100;

        // Emoji in the body and the title are replaced with text before being set.
        String tickerTxt = EmojiUtils.replaceEmojiWithText(mContext, msg);
        String sTitle = EmojiUtils.replaceEmojiWithText(this.mContext, payload.title);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, this.getChannelId(idNotify));
        mBuilder.setSmallIcon(R.drawable.ic_notice);
        mBuilder.setLargeIcon(bitmap);

        mBuilder.setContentTitle(sTitle);
        mBuilder.setAutoCancel(true);
        mBuilder.setTicker(tickerTxt);
        mBuilder.setContentText(tickerTxt);

        Intent resultIntent = new Intent("com.syvitia.android.fenbevo.notify.click");
        resultIntent.setPackage(mContext.getPackageName());
        // The whole payload travels as a JSON string extra on the in-package click broadcast.
        resultIntent.putExtra("extrs_bundle", new Gson().toJson(payload));
        // The notification id serves as request code, so each msgid keeps its own PendingIntent,
        // and FLAG_UPDATE_CURRENT only refreshes the payload for the same msgid.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, idNotify, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);

        this.sendNotifyDelayed(1, mBuilder.build(), idNotify);
        playMessageSound(null);

        String isReport = payload.paramEight;
        // The show event is logged only when the payload's report field converts to 1.
        if (ConvertUtil.toInt(isReport) == 1) {
            //report in delay
            int delay = new Random().nextInt(300) % 271 + 30;
            Task.delay(delay).continueWith(task -> {
                LogUtils.debugLink("delay notify show report");

                // Runs on the Bolts continuation after the delay and logs the msgid with the
                // "show" action.
                IGGAgent.getInstance().onEvent(new PushMsgClickEvent(this.mContext, payload.paramOne,
                        "show"));
                return null;
            });
        }
    }

    /**
     * Posts an alarm's text as a system notice (title: the sender's name) that opens the main screen.
     */
    public void notifyMessage(String title, String message) {
        if (!canNotify()) {
            return;
        }
        String text = EmojiUtils.replaceEmojiWithText(mContext, message);
        // The inherited systemNotifyId serves as both the channel type and the notice id, so every
        // call posts under the same id.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, this.getChannelId(systemNotifyId));
        mBuilder.setSmallIcon(R.drawable.ic_notice);
        mBuilder.setContentTitle(title);
        mBuilder.setAutoCancel(true);
        mBuilder.setTicker(text);
        mBuilder.setContentText(text);
        Intent resultIntent = new Intent(mContext, MainActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Unlike the social and moment notices, no data URI is set on this intent.
        mBuilder.setContentIntent(PendingIntent.getActivity(mContext, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        this.sendNotifyDelayed(1, mBuilder.build(), systemNotifyId);
        playMessageSound(null);
    }
}
