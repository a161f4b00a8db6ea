package com.syvitia.android.fenbevo.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.EditText;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.fenbevo.model.SaveFileInfo;
import com.syvitia.android.fenbevo.ui.widget.link.ClickableLinkSpan;
import com.syvitia.android.fenbevo.ui.widget.link.ClickableMemberSpan;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.framework.lm.ui.widget.EmojiconEditText;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.GameRoomMemberInfoDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.Md5Util;
import com.syvitia.util2.RegexUtil;
import com.syvitia.util2.ScreenUtil;

import org.greenrobot.greendao.query.WhereCondition;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChatTextUtils {

    /**
     * Public static map keyed by video key; the shown code only removes entries from it, at the
     * start of the background work in saveVideoToGallery.
     */
    public static android.support.v4.util.ArrayMap<String, Boolean> savingPaths = new android.support.v4.util.ArrayMap<>();

    /**
     * Returns the same Spannable that buildMessageSpannable builds from the view's current text,
     * so it is null when that text is empty and the view is then left as it was.
     */
    public static Spannable applyMessageLinks(Context context, final TextView textView, ChatMsg msg, boolean isSelf, int emojiSize, boolean isTipMsg) {
        // The link movement method is always installed here. The rebuilt text then replaces the
        // view's text only when it is not null.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Passing the view's current text means links and emoji are rebuilt from whatever is shown
        // now, including any spans that text already carries.
        Spannable clearSpan = buildMessageSpannable(context, msg, isSelf, emojiSize, textView.getText());
        if (clearSpan != null) {
            textView.setText(clearSpan);
        }
        return clearSpan;
    }

    /**
     * Returns null for null or empty text; otherwise the text gains email, URL and phone links,
     * coordinate links for game-room chats only, then clickable link spans and emoji. The links
     * are found on a copy, then transferred as ClickableLinkSpan objects onto a fresh builder so
     * each click handler knows the message and gets the color resource chosen for it.
     */
    public static Spannable buildMessageSpannable(Context context, ChatMsg msg, boolean isSelf, int emojiSize, CharSequence text) {
        Spannable result = null;
        if (!TextUtils.isEmpty(text)) {
            SpannableString linked = SpannableString.valueOf(text);
            Linkify.addLinks(linked, RegexUtil.emailPattern(), "mailto:");
            // Matched web addresses are not opened directly; each becomes this in-app scheme URL
            // with the address appended as the value of the query parameter, so a click is routed
            // back into the app.
            final String scheme = String.format("%s/?%s=", "com.syvitia.android.fenbevo://message_private_url", "iggurl");
            Linkify.addLinks(linked, RegexUtil.urlPattern(), scheme);
            // The phone filter can reject pattern matches before they become "callto:" links.
            Linkify.addLinks(linked, RegexUtil.phonePattern(), "callto:", RegexUtil.phoneFilter, null);
            if (msg != null && ChatIdUtil.isGameRoomId(msg.getChatFriend())) {
                // A null scheme keeps the matched text itself as the span's URL.
                Linkify.addLinks(linked, RegexUtil.coordinatePattern(), null);
            }
            // The span range uses text.length(), which equals linked.length() because both hold
            // the same characters.
            URLSpan[] spans = linked.getSpans(0, text.length(), URLSpan.class);
            // Built from the original text, not from linked. The span ranges are read from linked, which
            // has the same characters.
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            for (URLSpan span : spans) {
                // If text was already a SpannableString, valueOf returned that same object, so the
                // URL spans were added to text and copied into ssb; removing the copy here stops
                // two link spans covering the same range.
                ssb.removeSpan(span);
                // getMessageTextColor returns a color resource id, which ContextCompat.getColor
                // turns into the color value the span draws with.
                ssb.setSpan(new ClickableLinkSpan(msg, span.getURL(), ContextCompat.getColor(context, getMessageTextColor(msg, isSelf))),
                        linked.getSpanStart(span),
                        linked.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Emoji parsing runs after all link spans are in place, on the builder that already
            // holds them.
            result = EmojiParser.applyEmojiWithSize(context, ssb, emojiSize);
        }
        return result;
    }

    /**
     * Unlike buildMessageSpannable, this links the TextView in place, adds coordinate links for
     * every chat, and installs the link movement method only when isSelf is true.
     */
    public static void addTextLinks(TextView textView, boolean isSelf) {
        Linkify.addLinks(textView, RegexUtil.emailPattern(), "mailto:");
        final String scheme = String.format("%s/?%s=", "com.syvitia.android.fenbevo://message_private_url", "iggurl");
        Linkify.addLinks(textView, RegexUtil.urlPattern(), scheme);
        Linkify.addLinks(textView, RegexUtil.phonePattern(), "callto:", RegexUtil.phoneFilter, null);
        Linkify.addLinks(textView, RegexUtil.coordinatePattern(), null);
        if (isSelf) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Returns a color resource id, not a color value. Null messages and the message types listed
     * in the switch keep the default t22; every other type gets t28 when the sender counts as in
     * the game room or the type is 7, t25 when received, and t22 when sent. For example, a
     * received type 1 message in a private chat ends as t25, while a type 7 message gets t28
     * whether or not it was sent by this user.
     */
    public static int getMessageTextColor(ChatMsg msg, boolean isSender) {
        int color = R.color.skin_color_t22;
        if (msg != null) {
            boolean isSpecial;
            switch (msg.getMsgType()) {
                case 9:
                case 11:
                case 14:
                case 20:
                case 24:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 32:
                case 34:
                case 68:
                case 69:
                case 84:
                case 10000:
                    isSpecial = true;
                    break;
                default:
                    isSpecial = false;
                    break;
            }
            if (!isSpecial) {
                // isSenderInGameRoom runs first, so for group messages this check can hit the
                // member database on each call.
                if (isSenderInGameRoom(msg) || msg.getMsgType() == 7) {
                    color = R.color.skin_color_t28;
                } else if (!isSender) {
                    color = R.color.skin_color_t25;
                }
            }
        }
        return color;
    }

    /**
     * 判断消息发送者是否在群/游戏群中
     */
    public static boolean isSenderInGameRoom(ChatMsg msg) {
        // Only admin-channel, game-room and chat-room ids are considered, and only for messages
        // that ChatMsgHelper treats as group member messages; every other message yields false.
        final String sChatFriend = msg.getChatFriend();
        if (ChatIdUtil.isAdminChannelId(sChatFriend) || ChatIdUtil.isGameRoomId(sChatFriend) || ChatIdUtil.isChatRoomId(sChatFriend)) {
            if (ChatMsgHelper.isGroupMemberMsg(msg)) {
                String roomUserName = sChatFriend;
                // Admin channel ids are mapped to their room user name so that the room id and
                // room type below come from the room itself.
                if (ChatIdUtil.isAdminChannelId(sChatFriend)) {
                    roomUserName = ChatIdUtil.getRoomUserName(sChatFriend);
                }
                String groupMemberName = msg.getGroupMemberName();
                long lRoomId = ChatIdUtil.parseRoomId(roomUserName);
                if (ChatIdUtil.isGameRoomId(roomUserName)) {
                    GameRoomModule gameRoomModule = CoreModuleHolder.getInstance().getGameRoomModule();
                    // With no member name but an account id, the sender is looked up by account;
                    // this branch always returns, so the name lookup and the chat-room check below
                    // are skipped.
                    if (TextUtils.isEmpty(groupMemberName) && !TextUtils.isEmpty(msg.getAccountId())) {
                        final String accountId = msg.getAccountId();
                        GameRoomMemberInfoDao memberInfoDao = gameRoomModule.gameRoomMemberInfoDao();
                        WhereCondition roomIdCondition = GameRoomMemberInfoDao.Properties.IRoomId.eq(lRoomId);
                        WhereCondition accountIdCondition = GameRoomMemberInfoDao.Properties.TAccountId.eq(accountId);
                        // The query matches rows with both the room id and the account id; any
                        // number of rows above zero counts as membership.
                        List<GameRoomMemberInfo> members = memberInfoDao.queryBuilder().where(roomIdCondition, accountIdCondition).build().list();
                        boolean isInRoom;
                        if (members != null && members.size() != 0) {
                            // Duplicate rows are only logged as an error and still count as
                            // membership.
                            if (members.size() > 1) {
                                LogUtils.e("GameRoomModule",
                                        "--isInGameRoom: roomId: " + lRoomId + "accountId: " + accountId
                                        + "has more then one iggId in this gameroom");
                                isInRoom = true;
                            } else {
                                LogUtils.d("GameRoomModule",
                                        "--isInGameRoom: roomId: " + lRoomId + "accountId: " + accountId + "--true--");
                                isInRoom = true;
                            }
                        } else {
                            LogUtils.d("GameRoomModule",
                                    "--isInGameRoom: roomId: " + lRoomId + "accountId: " + accountId + "--false--");
                            isInRoom = false;
                        }
                        if (isInRoom) {
                            GameRoomMemberInfo memberInfo = gameRoomModule.getMemberByAccountId(lRoomId, accountId);
                            // The member's title type, as a long, keys the room's title permission
                            // map; only the value 2 makes the method return true, so a member
                            // whose title maps to any other value or is absent yields false.
                            Long aLong = gameRoomModule.getTitlePermissions(lRoomId).get(memberInfo.getITitleType().longValue());
                            if (aLong != null && aLong == 2L) {
                                return true;
                            }
                        }
                        return false;
                    } else if (gameRoomModule.getMemberByUserName(lRoomId, groupMemberName) != null) {
                        return true;
                    }
                }
                if (ChatIdUtil.isChatRoomId(roomUserName)) {
                    // Chat rooms count the sender as present when the group module finds a member
                    // with that name in the room.
                    return CoreModuleHolder.getInstance().getGroupModule().getGroupMember(lRoomId, groupMemberName, false) != null;
                }
            }
        }
        return false;
    }

    /**
     * Collects the current account's identity, device data, language and app version into request
     * parameters. Nickname and email are stored as the account returns them, while account name
     * and session key are trimmed first.
     */
    public static HashMap<String, String> buildShareParams(Context context) {
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
        HashMap<String, String> params = new HashMap<>();
        params.put("uin", String.valueOf(CoreModuleHolder.getInstance().getAccountModule().getUin()));
        params.put("session_id", accountInfo.getAccountHelpInfo().getSessionKey().trim());
        String linkId = accountInfo.getAccountHelpInfo().getAccountName();
        if (TextUtils.isEmpty(linkId)) {
            // An empty or null account name becomes "", so the trim below never runs on null.
            linkId = "";
        }
        Context appContext = AppUtil.getAppContext(context);
        params.put("link_id", linkId.trim());
        params.put("nickname", accountInfo.getNickName());
        params.put("reg_type", "1");
        params.put("email", accountInfo.getBindEmail());
        // The value is the device model, then "-Android ", then the OS release string.
        params.put("device_type", Build.MODEL + "-Android " + Build.VERSION.RELEASE);
        params.put("device_id", DeviceUtil.getDeviceId(appContext));
        params.put("android_id", DeviceUtil.getAndroidID(appContext));
        params.put("lang", MingleConfig.getLanguageCode());
        params.put("version", String.valueOf(AppUtil.getVersionCode(appContext)));
        // The token is the MD5 hex of the MD5 hex of the trimmed uin, the trimmed session id and a
        // fixed suffix; it reads both values back from the map, so it must stay after those two
        // puts.
        params.put("token", Md5Util.md5Hex(Md5Util.md5Hex(params.get("uin").trim() + params.get("session_id").trim() + "TOKEN_SALT_PLACEHOLDER")));
        return params;
    }

    /**
     * Returns true only when the top activity of the newest task is MainActivity or ChatActivity,
     * compared by full class name; a null context or an empty task list gives false.
     */
    public static boolean isChatOrMainOnTop(Context context) {
        if (context == null) {
            return false;
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asking for one task returns at most the newest one, whose topActivity is the screen
            // in front.
            List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
            if (!rti.isEmpty() && rti.size() > 0) {
                ComponentName cn = rti.get(0).topActivity;
                String topActivity = cn.getClassName();
                String MainActivity = com.syvitia.android.fenbevo.ui.main.MainActivity.class.getName();
                String ChatActivity = com.syvitia.android.fenbevo.ui.chat.ChatActivity.class.getName();
                if (topActivity.equals(MainActivity) || ChatActivity.equals(topActivity)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same lookup as isChatOrMainOnTop, but only MainActivity counts.
     */
    public static boolean isMainActivityOnTop(Context context) {
        if (context == null) {
            return false;
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
            if (!rti.isEmpty() && rti.size() > 0) {
                ComponentName cn = rti.get(0).topActivity;
                String topActivity = cn.getClassName();
                String MainActivity = com.syvitia.android.fenbevo.ui.main.MainActivity.class.getName();
                return topActivity.equals(MainActivity);
            }
        }
        return false;
    }

    public static boolean isTopActivity(Context context, String activity) {
        // Matches the given class name alone, without the MainActivity fallback.
        return isTopActivity(context, activity, false);
    }

    /**
     * The activity argument must be a full class name, since it is compared with
     * ComponentName.getClassName; with containMain set, MainActivity on top also gives true.
     */
    public static boolean isTopActivity(Context context, String activity, boolean containMain) {
        if (context == null) {
            return false;
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
            if (!rti.isEmpty() && rti.size() > 0) {
                ComponentName cn = rti.get(0).topActivity;
                String topActivity = cn.getClassName();
                if (topActivity.equals(activity)) {
                    return true;
                } else if (containMain) {
                    String MainActivity = com.syvitia.android.fenbevo.ui.main.MainActivity.class.getName();
                    return topActivity.equals(MainActivity);
                }
            }
        }
        return false;
    }

    /**
     * Turns a width and height in dp into pixels and fits them into a box half the screen wide and
     * a quarter of it high. Oversized images are scaled to fit, keeping their aspect ratio; then
     * each side smaller than a fifth of the box is set to a third of the box on its own, which
     * changes the aspect ratio.
     */
    public static Point computeImageSize(Context context, Integer cWidth, Integer cHeight) {
        Point result = new Point();
        int max_height = (int) (ScreenUtil.getScreenHeight() / 4.0);
        int max_width = (int) (ScreenUtil.getScreenWidth() / 2.0);
        result.x = ScreenUtil.dpToPx(cWidth);
        result.y = ScreenUtil.dpToPx(cHeight);
        double max_ratio;
        double img_ratio;
        // Scaling uses the smaller of the two ratios so both sides fit. For a 1080x1920 screen the
        // box is 540x480; a 1080x540 px image gives ratios 480/540 = 0.89 and 540/1080 = 0.5, so
        // the width becomes 540 and the height 0.5 * 540 = 270.
        if (result.x > max_width || result.y > max_height) {
            max_ratio = max_height * 1.0 / result.y;
            img_ratio = max_width * 1.0 / result.x;
            if (max_ratio < img_ratio) {
                result.y = max_height;
                result.x = (int) (max_ratio * result.x);
            } else {
                result.y = (int) (img_ratio * result.y);
                result.x = max_width;
            }
        }
        // With the same 540x480 box, a 60x400 px image has a width under 540/5 = 108, so its width
        // becomes 540/3 = 180 while its height stays 400.
        if (result.x < max_width * 1.0 / 5.0 || result.y < max_height * 1.0 / 5.0) {
            if (result.x < max_width / 5) {
                result.x = max_width / 3;
            }
            if (result.y < max_height / 5) {
                result.y = max_height / 3;
            }
        }
        return result;

    }

    /**
     * The synchronized modifier only covers scheduling the task; the copy itself runs later on a
     * background thread. The file is copied under a path derived from videoKey, the media scanner
     * is told about it, and a toast reports the outcome.
     */
    public synchronized static void saveVideoToGallery(final Context context, final String videoKey, final String videoPath) {
        final Context appContext = AppUtil.getAppContext(context);
        bolts.Task.callInBackground(new ResultTask() {
            @Override
            protected Object doInBackground(Object parm) {
                return saveVideoFile((ChatMsg) parm);
            }

            private String saveVideoFile(ChatMsg msg) {
                // The key is dropped from savingPaths as soon as the background work starts,
                // before any of the checks below.
                savingPaths.remove(videoKey);
                // The result has three meanings: "" means a check failed and its toast has already
                // been shown, null means the copy failed, and any other value is the saved path.
                String saveFilePath;
                if (!DeviceUtil.isSDcardEnabel()) {
                    ToastUtil.showToastRes(R.string.msg_unmounted_sd);
                    saveFilePath = "";
                } else if (!DeviceUtil.isSdCardSpaceEnough(500L)) {
                    ToastUtil.showToastRes(R.string.msg_sdcard_no_space);
                    saveFilePath = "";
                } else if (!FileUtils.existsByPath(FileStorage.getPelvoBexDir())) {
                    ToastUtil.showToastRes(R.string.link_sd_damage_add_txt);
                    saveFilePath = "";
                } else {
                    saveFilePath = VideoUtils.get3gpPath(videoKey);
                    // If a file already sits at the target path, nothing is copied or scanned and
                    // that path is reported as saved.
                    if (!FileUtils.existsByPath(saveFilePath)) {
                        boolean isSuccess = FileUtils.copyFileByPath(videoPath, saveFilePath);
                        try {
                            // KitKat and later scan only the saved file. Older versions
                            // broadcast a mount of all external storage instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri = Uri.fromFile(new File(saveFilePath));
                                mediaIntent.setData(uri);
                                appContext.sendBroadcast(mediaIntent);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                                intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                                appContext.sendBroadcast(intent);
                            }
                        } catch (Exception e) {
                            // the media scan is best effort only
                        }
                        // The media broadcast above is sent whether or not the copy worked; only
                        // afterwards does a failed copy turn the result into null.
                        if (!isSuccess) {
                            saveFilePath = null;
                        }
                    }
                }
                return saveFilePath;
            }

            @Override
            protected void onPostResult(Object result) {
                // An empty path gets no second toast, because the failing check already showed
                // one.
                String saveFilePath = (String) result;
                if (saveFilePath == null) {
                    ToastUtil.showToastRes(R.string.chat_video_save_txt_fail);
                } else if (appContext != null && !TextUtils.isEmpty(saveFilePath)) {
                    ToastUtil.showToast(appContext.getString(R.string.chat_video_txt_saved, saveFilePath));
                }
            }
        });
    }

    /**
     * Formats a timestamp given in seconds, picking a form by how far it lies from now: another
     * year gives the full date, another month of this year gives "MM-dd", the day before gives the
     * yesterday string, the same day gives todayString or the clock time when todayString is 0,
     * and any other day gives "MM-dd". When twelveHour is set, the year, month and other-day forms
     * get the clock time appended.
     */
    private static String formatTimestamp(long timestamp, Context context, int todayString, int yesterdayString, boolean twelveHour, boolean includeYesterdayTime) {
        String format = "MM-dd-yyyy";
        // In a right-to-left layout the full date is written year first.
        if (RtlHelper.isRtlLayout()) {
            format = "yyyy-MM-dd";
        }

        // The current time is cut to whole seconds, in the same unit as timestamp.
        long now = System.currentTimeMillis() / 1000;
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTimeInMillis(now * 1000);
            int currentYear = cal.get(Calendar.YEAR);
            int currentMonth = cal.get(Calendar.MONTH);
            int currentDay = cal.get(Calendar.DATE);

            // From here on cal holds the timestamp, which is the time TimeUtils.formatClockTime
            // prints in every branch below.
            cal.setTimeInMillis(timestamp * 1000);
            int tempYear = cal.get(Calendar.YEAR);
            int tempMonth = cal.get(Calendar.MONTH);
            int tempDay = cal.get(Calendar.DATE);
            if (currentYear != tempYear) {
                String date = DateFormats.formatSecondsPattern(timestamp, format);
                if (twelveHour) {
                    return date + " " + TimeUtils.formatClockTime(cal, context);
                } else {
                    return date;
                }
            } else if (currentMonth != tempMonth) {
                String date = DateFormats.formatSecondsPattern(timestamp, "MM-dd");
                if (twelveHour) {
                    return date + " " + TimeUtils.formatClockTime(cal, context);
                } else {
                    return date;
                }
            } else {
                // Only day numbers within the same month are compared, so a timestamp on the last
                // day of the previous month shows as "MM-dd", not as yesterday; a timestamp later
                // this month gives a negative difference and also falls to "MM-dd".
                int dayDiff = currentDay - tempDay;
                if (dayDiff == 1) {
                    String date = context.getString(R.string.date_yesterday);
                    if (twelveHour || includeYesterdayTime) {
                        // The clock part is wrapped with an RTL mark so it reads in the right
                        // order after the yesterday string in right-to-left layouts.
                        return date + RtlHelper.withRtlMark(" " + TimeUtils.formatClockTime(cal, context));
                    } else {
                        return date;
                    }
                } else if (dayDiff == 0) {
                    if (todayString == 0) {
                        return RtlHelper.withRtlMark(TimeUtils.formatClockTime(cal, context));
                    }
                    return context.getString(todayString);
                } else {
                    String date = DateFormats.formatSecondsPattern(timestamp, "MM-dd");
                    if (twelveHour) {
                        return date + " " + TimeUtils.formatClockTime(cal, context);
                    } else {
                        return date;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while formatting falls back to the full date in the chosen pattern.
            return DateFormats.formatSecondsPattern(timestamp, format);
        }
    }

    /**
     * 显示时间
     */
    public static String formatTimestampWithDefaults(long timestamp, Context context, int todayString, int yesterdayString, boolean twelveHour) {
        // Always passes the today and yesterday resources shown here and never adds the time after
        // the yesterday string unless twelveHour is set.
        return formatTimestamp(timestamp, context, R.string.common_txt_today, R.string.date_yesterday, twelveHour, false);
    }

    /**
     * 上午: 下午:
     */
    public static String formatTimestampShort(long timestamp, Context context, int todayString) {
        // Passes 0 for today, so today shows the clock time; yesterday shows the yesterday string
        // plus the time, and other dates always get the time appended.
        return formatTimestamp(timestamp, context, 0, R.string.date_yesterday, true, true);
    }

    /**
     * Picks the file path to record for an image message. A bitmap no wider than the screen keeps
     * the original path. A wider one is scaled down on a background thread into a sibling file
     * with the suffix "_s", and that file is kept only when it is smaller than the original.
     * Nothing happens for a null or recycled bitmap, or when the "_s" file already exists.
     */
    public static void saveCompressedImage(final ChatMsg msg, final Bitmap bitmap, final File file) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        final String originalPath = file.getPath();
        final String saveFilePath = originalPath + "_s";

        if (FileUtils.existsByPath(saveFilePath)) {
            return;
        }

        int screenWidth = ScreenUtil.getScreenWidth();

        if (bitmap.getWidth() <= ScreenUtil.getScreenWidth()) {
            // The message's md5 field is set to a file path, both on the object and through
            // updateMd5 for the stored message.
            msg.setMd5(originalPath);
            CoreModuleHolder.getInstance().getChatModule().getChatMsgManager().updateMd5(msg.getClientMsgID(), msg.getChatFriend(), originalPath);
        } else {
            // The width is capped at 1024 px and the height follows the bitmap's aspect ratio,
            // multiplying before dividing. A 3000x2000 bitmap on a 1080 px wide screen becomes
            // 1024 by 2000 * 1024 / 3000 = 682 after integer division.
            int tempWidth = screenWidth <= 1024 ? screenWidth : 1024;
            final int width = tempWidth;
            final int height = bitmap.getHeight() * tempWidth / bitmap.getWidth();

            final SaveFileInfo saveInfo = new SaveFileInfo();
            saveInfo.bitmap = bitmap;
            saveInfo.orgFilePath = originalPath;
            saveInfo.saveFilePath = saveFilePath;
            saveInfo.width = width;
            saveInfo.height = height;

            bolts.Task.callInBackground(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    // Image format 2, as reported by FileStorage, goes through saveScaledBitmap;
                    // every other format is written as a scaled JPEG.
                    if (FileStorage.getImageFormat(saveInfo.orgFilePath) == 2) {
                        ImgToolKit.saveScaledBitmap(saveInfo.bitmap, saveInfo.saveFilePath, saveInfo.width, saveInfo.height);
                    } else {
                        ImgToolKit.saveJpegScaledFast(saveInfo.bitmap, saveInfo.saveFilePath, saveInfo.width, saveInfo.height); // save compressed bitmap to file
                    }
                    boolean isSuccess;
                    if (!FileUtils.existsByPath(saveInfo.saveFilePath)) {
                        isSuccess = false;
                    } else {
                        long saveFileSize = FileUtils.getFileSizeByPath(saveInfo.saveFilePath);
                        long orgFileSize = FileUtils.getFileSizeByPath(saveInfo.orgFilePath);
                        // When scaling did not make the file smaller, the original path is
                        // recorded instead, though the "_s" file stays on disk and makes later
                        // calls return early.
                        if (saveFileSize >= orgFileSize) {
                            saveInfo.saveFilePath = saveInfo.orgFilePath;
                        }
                        msg.setMd5(saveInfo.saveFilePath);
                        CoreModuleHolder.getInstance().getChatModule().getChatMsgManager().updateMd5(msg.getClientMsgID(), msg.getChatFriend(), saveInfo.saveFilePath);
                        isSuccess = true;
                    }
                    // The Boolean result is not read by anything here, and a failed save leaves
                    // the message's path unchanged.
                    return isSuccess;
                }
            });
        }
    }

    /**
     * Formats a past Date relative to now: under a minute, or in the future, gives the "now"
     * string; the same calendar day gives the clock time; the same year gives "MM-dd"; any other
     * year gives "yyyy-MM-dd". For example, a date 90 seconds ago earlier today shows its clock
     * time.
     */
    public static String formatTimeAgo(Date date, Context context, int todayString) {
        String agoString;
        Calendar ago;
        Calendar now;
        long nowInSec;
        long agoInSec;
        long pastSec;

        now = Calendar.getInstance();

        ago = Calendar.getInstance();
        ago.setTime(date);

        nowInSec = System.currentTimeMillis() / 1000;
        agoInSec = date.getTime() / 1000;
        pastSec = nowInSec - agoInSec;

        // A future date is shown as "now" and also logged as an error.
        if (pastSec < 0) {
            agoString = context.getString(R.string.moment_comment_date_now);
            LogUtils.errorLink("fromToday->the time of 'ago' is less than 0!!");
        } else if (pastSec < 60) {// less than 1 min
            agoString = context.getString(R.string.moment_comment_date_now);
        } else {
            // Day and year are both compared, so the same day of the year in an earlier year does
            // not count as today.
            if (ago.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && ago.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                agoString = RtlHelper.withRtlMark(TimeUtils.formatClockTime(ago, context));
            } else {
                if (ago.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                    agoString = DateFormats.formatMillisPattern(ago.getTimeInMillis(), "MM-dd");
                } else {
                    agoString = DateFormats.formatMillisPattern(ago.getTimeInMillis(), "yyyy-MM-dd");
                }
            }
        }

        return agoString;
    }

    /**
     * Returns the view's text with newlines inserted so each line fits the view's width minus its
     * horizontal padding, measured one character at a time with the view's Paint. Carriage returns
     * are dropped, and a trailing newline is kept only when the original text ended with one. With
     * a width of 100 and characters 30 wide, "abcd" becomes "abc\nd"; a view not yet laid out has
     * a width of zero or less, so every character lands on its own line.
     */
    public static String wrapTextToWidth(TextView textView) {
        String paraphrase = textView.getText().toString();
        Paint paint = textView.getPaint();
        float showWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // String.split drops trailing empty strings, so blank lines at the end of the text are not
        // rebuilt; an empty text yields one empty paragraph and so returns "".
        String paragraph[] = paraphrase.replaceAll("\r", "").split("\n");
        StringBuilder result = new StringBuilder();
        float textSize = 0;
        for (String aParagraph : paragraph) {

            // A paragraph that fits as a whole is copied unchanged without any per-character
            // measuring.
            if (paint.measureText(aParagraph) <= showWidth) {
                result.append(aParagraph);
            } else {
                textSize = 0;
                for (int i = 0; i != aParagraph.length(); ++i) {
                    char c = aParagraph.charAt(i);
                    float charWidth = paint.measureText(String.valueOf(c));
                    textSize += charWidth;
                    // a character wider than the line still goes on its own line
                    if (textSize <= showWidth || textSize == charWidth) {
                        result.append(c);
                    } else {
                        result.append("\n");
                        // Stepping i back makes the loop measure the same character again, now as
                        // the first character of the new line.
                        i--;
                        textSize = 0;
                    }
                }
            }
            // Every paragraph ends with a newline here; the last one is removed below unless the
            // original text ended with one.
            result.append("\n");
        }
        if (!paraphrase.endsWith("\n")) {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }


    public static void removeAtMentionOnDelete(Context context, String inputContent, EditText editText, final TextWatcher textWatcher) throws Exception {
        if (TextUtils.isEmpty(inputContent)) {
            return;
        }
        boolean isGroupAt = false;
        for (int i = 0; i < 2; i++) {
            if (inputContent.contains(ViewUtil.atSymbols[i])) {
                isGroupAt = true;
                break;
            }
        }
        if (!isGroupAt) {
            return;
        }

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        String strTxt = editText.getText().toString();
        // With no selection, start moves back one character so the token search looks at the
        // character just before the caret.
        if (start == end) {
            if (start != 0) {
                start = start - 1;
            }
        }
        if (start == end && start == 0) {
            return;
        }
        String newStr = findParenthesizedToken(strTxt, start);
        // The watcher is detached so the setText calls below do not call it back, and it is
        // attached again at the end.
        editText.removeTextChangedListener(textWatcher);
        Context appContext = AppUtil.getAppContext(context);
        // A token longer than one character means findParenthesizedToken found a run ending in
        // ')'; single characters and null leave the text alone.
        if (!TextUtils.isEmpty(newStr) && newStr.length() > 1) {
            if (EmojiParser.hasEmoji(newStr)) {
                // For an emoji token the whole token is cut out. With "hi(ab)" and the caret at 6,
                // start is 5 and the token "(ab)" has length 4, so start becomes 1, the kept text
                // is "hi" plus nothing, and the caret moves to 2.
                start = start - newStr.length();
                newStr = strTxt.substring(0, start + 1) + strTxt.substring(end, strTxt.length());
                editText.setText(EmojiParser.parseEmoji(appContext, newStr));
                start = strTxt.substring(0, start + 1).length();
            } else {
                // Otherwise only the characters from start up to end are removed, and the caret
                // goes to start.
                newStr = strTxt.substring(0, start) + strTxt.substring(end, strTxt.length());
                editText.setText(EmojiParser.parseEmoji(appContext, newStr));
                start = strTxt.substring(0, start).length();
            }
            editText.setSelection(start);
        }
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Same deletion as removeAtMentionOnDelete, then the text is run through the topic-tag helpers
     * in SpanUtils with gameList and set again before the caret is placed.
     */
    public static void removeAtMentionOnDeleteWithEmoji(Context context, String inputContent, EmojiconEditText editText, final TextWatcher textWatcher, List<String> gameList) throws Exception {
        if (TextUtils.isEmpty(inputContent)) {
            return;
        }
        boolean isGroupAt = false;
        for (int i = 0; i < 2; i++) {
            if (inputContent.contains(ViewUtil.atSymbols[i])) {
                isGroupAt = true;
                break;
            }
        }
        if (!isGroupAt) {
            return;
        }

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        String strTxt = editText.getText().toString();
        if (start == end) {
            if (start != 0) {
                start = start - 1;
            }
        }
        if (start == end && start == 0) {
            return;
        }
        String newStr = findParenthesizedToken(strTxt, start);
        editText.removeTextChangedListener(textWatcher);
        Context appContext = AppUtil.getAppContext(context);
        if (!TextUtils.isEmpty(newStr) && newStr.length() > 1) {
            if (EmojiParser.hasEmoji(newStr)) {
                start = start - newStr.length();
                newStr = strTxt.substring(0, start + 1) + strTxt.substring(end, strTxt.length());
                editText.setText(EmojiParser.parseEmoji(appContext, newStr));
                start = strTxt.substring(0, start + 1).length();
            } else {
                newStr = strTxt.substring(0, start) + strTxt.substring(end, strTxt.length());
                editText.setText(EmojiParser.parseEmoji(appContext, newStr));
                start = strTxt.substring(0, start).length();
            }

            // replaceTopicTags rewrites the plain text, and applyTopicSpansToSequence adds topic
            // spans for the games in gameList using the marker character passed; the result
            // replaces the text that was just set.
            newStr = SpanUtils.replaceTopicTags(editText.getText().toString());
            CharSequence stringBuilder = SpanUtils.applyTopicSpansToSequence(context, newStr, gameList, editText, "\u2465");
            editText.setText(stringBuilder);

            // The caret position is computed from the text before the topic pass, so it assumes
            // that pass keeps the length of the text before the caret.
            editText.setSelection(start);
        }
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Finds the token that ends at idx; idx must be within [0, text.length()). A character other than
     * ')' is returned alone. Otherwise it scans left over letters and '/' and returns "(" + run +
     * ")" when it finds '('. It returns null if it meets another ')' or any other character. It
     * returns the bare run if it reaches the start of the text. Examples: ("a(ok)", 4) gives
     * "(ok)", ("a(o k)", 5) gives null, and ("ok)", 2) gives "ok)".
     */
    private static String findParenthesizedToken(String text, int idx) {
        String result = null;
        String token = text.substring(idx, idx + 1);
        if (TextUtils.isEmpty(token) || !token.equals(")")) {
            return token;
        }
        int i = idx - 1;
        while (i >= 0) {
            String ch = text.substring(i, i + 1);
            if (TextUtils.isEmpty(ch) || ch.equals(")")) {
                return result;
            } else if (ch.equals("(")) {
                return ch + token;
            } else if (RegexUtil.isLetter(ch.charAt(0)) || "/".equals(ch)) {
                token = ch + token;
                --i;
            } else {
                return result;
            }
        }
        result = token;
        return result;
    }

    /**
     * Rebuilds received message text so that each "@...\t" mention shows the sender-supplied
     * nickname as a clickable ClickableMemberSpan, with an office icon for names ContactLookup
     * flags. Returns null when msg, text, atUserName or atNickName is missing, when no mention is
     * found, or when an exception is caught. Nicknames are taken in order from atNickName, one per
     * mention.
     */
    public static Spannable buildAtMentionSpannable(Context context, boolean isSelf, ChatMsg msg, String text, int emojiSize) {
        Spannable result = null;
        if (msg == null) {
            return result;
        }
        String[] atUserName = msg.mMessageBean.atUserName;
        if (!TextUtils.isEmpty(text) && atUserName != null) {
            String[] atNickName = msg.mMessageBean.atNickName;
            if (atNickName != null) {
                try {
                    boolean isAt = false;
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    String content = text;
                    // A text ending in the tab that closes a mention gets a space added, so the
                    // built text ends with that space rather than the mention.
                    if (content.endsWith("\t")) {
                        content = content + " ";
                    }
                    int atIndex = content.indexOf("@");
                    int atUserIndex = 0;
                    while (atIndex >= 0) {
                        int atEndIndex = content.indexOf("\t");
                        // Without any later tab, the rest of the text is copied as is and the walk
                        // stops.
                        if (atEndIndex < 0) {
                            ssb.append(content);
                            content = "";
                            break;
                        } else if (atIndex > atEndIndex) {
                            ssb.append(content, 0, atEndIndex);
                            content = content.substring(atEndIndex + 1, content.length());
                            atIndex = content.indexOf("@");
                        } else {
                            isAt = true;
                            String atTxt = content.substring(atIndex, atEndIndex + 1);
                            ssb.append(content, 0, atIndex);
                            content = content.substring(atTxt.length() + atIndex, content.length());
                            // If the mention holds another '@', only the part from the last '@' is
                            // the mention and the part before it becomes plain text. For "x@a
                            // @bob\t y", "x" is copied, start_ is "@a " and atTxt is "@bob\t".
                            atIndex = atTxt.lastIndexOf("@");
                            String start_ = null;
                            if (atIndex > 0) {
                                start_ = atTxt.substring(0, atIndex);
                                atTxt = atTxt.substring(atIndex, atTxt.length());
                            }
                            String nickName = null;
                            boolean isOfficeUser = false;
                            // Nicknames and office flags are read only when both arrays have the
                            // same length; otherwise nickName stays null and no span is made for
                            // this mention.
                            if (atNickName != null && atNickName.length == atUserName.length) {
                                nickName = atNickName[atUserIndex];
                                isOfficeUser = ContactLookup.isAttentionName(atUserName[atUserIndex]);
                            }
                            nickName = ContactLookup.normalizeName(nickName);
                            boolean isSetSpan = false;
                            if (!TextUtils.isEmpty(nickName)) {
                                isSetSpan = true;
                                // The displayed text becomes the nickname, and any leading text it
                                // already contains is dropped so it is not shown twice.
                                atTxt = "@" + nickName + "\t";
                                if (!TextUtils.isEmpty(start_) && atTxt.contains(start_)) {
                                    start_ = null;
                                }
                            }
                            if (start_ != null && !atTxt.contains(start_)) {
                                ssb.append(start_);
                            }
                            // Without a nickname only the leading text is appended, so the
                            // original mention characters do not reach the output.
                            if (isSetSpan) {
                                int start = ssb.length();
                                ssb.append("@").append(nickName);
                                if (isOfficeUser) {
                                    int start_office = ssb.length();
                                    // The letter "F" is a placeholder character that the ImageSpan
                                    // draws over with the office icon.
                                    ssb.append("F");
                                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_office_square);
                                    ImageSpan imageSpan;
                                    if (emojiSize > 0 && drawable != null) {
                                        // The icon is drawn at 90% of emojiSize, so 40 px emoji
                                        // give a 36 px square; without a size or drawable the
                                        // ImageSpan uses the drawable's own bounds.
                                        drawable.setBounds(0, 0, (int) (emojiSize * 0.9), (int) (emojiSize * 0.9));
                                        imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                                    } else {
                                        imageSpan = new ImageSpan(context, R.drawable.ic_office_square, ImageSpan.ALIGN_BASELINE);
                                    }
                                    ssb.setSpan(imageSpan, start_office, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                                ssb.append("\t");
                                // 点击的监听
                                ClickableMemberSpan clickableSpan = new ClickableMemberSpan(atUserName[atUserIndex], msg.getChatFriend(), context, 3, nickName, isSelf, emojiSize);
                                // The clickable span covers '@', the nickname, the icon and the
                                // closing tab.
                                ssb.setSpan(clickableSpan, start, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            // The index stops at the last name, so mentions beyond the array all
                            // reuse the last user name and nickname.
                            if (++atUserIndex >= atUserName.length) {
                                atUserIndex = atUserName.length - 1;
                            }
                            atIndex = content.indexOf("@");
                        }
                    }
                    if (content.length() > 0) {
                        ssb.append(content);
                    }
                    // Text without any mention returns null so callers can fall back to other
                    // rendering.
                    if (isAt) {
                        if (emojiSize > 0) {
                            result = EmojiParser.applyEmojiWithSize(context, ssb, emojiSize);
                        } else {
                            result = EmojiParser.applyEmoji(context, ssb);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static void insertAtMention(EditText view, String userName) {
        if (!TextUtils.isEmpty(userName)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            String strTxt = view.getText().toString();
            int start = view.getSelectionStart();
            int index = strTxt.substring(0, start).lastIndexOf("@");
            if (index != -1) {
                if (index > 0) {
                    ssb.append(view.getText().subSequence(0, index));
                }
                // The span may use three quarters of the view's measured width; the division comes
                // first, so a width of 1001 gives 250 * 3 = 750.
                int wrap = view.getMeasuredWidth() / 4 * 3;
                String target = "@" + userName + "\t";
                ssb.append(SpanUtils.renderTextSpan(AppUtil.getAppContext(view.getContext()), target, wrap, -12559484));
                if (start < strTxt.length()) {
                    ssb.append(view.getText().subSequence(start, strTxt.length()));
                }
                view.setText(ssb);
                view.setSelection(view.length());
            }
        }
    }

    public static void appendAtMention(EditText view, String userName) {
        if (!TextUtils.isEmpty(userName)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            String strTxt = view.getText().toString();
            int start = view.getSelectionStart();
            ssb.append(view.getText().subSequence(0, start));
            int wrap = view.getMeasuredWidth() / 4 * 3;
            String target = "@" + userName + "\t";
            ssb.append(SpanUtils.renderTextSpan(AppUtil.getAppContext(view.getContext()), target, wrap, -12559484));
            if (start < strTxt.length()) {
                ssb.append(view.getText().subSequence(start, strTxt.length()));
            }
            view.setText(ssb);
            try {
                view.setSelection(target.length() + start);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same replacement as insertAtMention, but the caret is placed right after the inserted
     * mention.
     */
    public static void replaceAtMention(EditText view, String userName) {
        if (!TextUtils.isEmpty(userName)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            String strTxt = view.getText().toString();
            int start = view.getSelectionStart();
            int index = strTxt.substring(0, start).lastIndexOf("@");
            if (index != -1) {
                if (index > 0) {
                    ssb.append(view.getText().subSequence(0, index));
                }
                int wrap = view.getMeasuredWidth() / 4 * 3;
                String target = "@" + userName + "\t";
                ssb.append(SpanUtils.renderTextSpan(AppUtil.getAppContext(view.getContext()), target, wrap, -12559484));
                if (start < strTxt.length()) {
                    ssb.append(view.getText().subSequence(start, strTxt.length()));
                }
                view.setText(ssb);
                try {
                    // The caret goes to the '@' position plus the length of "@name\t".
                    view.setSelection(target.length() + index);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Rebuilds the EditText so that each "@...\t" segment becomes a rendered span from
     * renderTextSpanDefault on its normalized text, and applies emoji at the text size when any
     * mention was found. Nothing changes for empty text or a null or empty list; the list only has
     * to be non-empty.
     */
    public static void highlightAtMentions(EditText view, List<GroupAtMemberBean> list) {
        String content = view.getText().toString();
        if (TextUtils.isEmpty(content) || list == null || list.size() == 0) {
            return;
        }

        int textHeight = (int) view.getTextSize();
        Context context = AppUtil.getAppContext(view.getContext());
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int atIndex = content.indexOf("@");
        int atUserIndex = 0;
        boolean isAt = false;
        while (atIndex >= 0) {
            int atEndIndex = content.indexOf("\t");
            if (atEndIndex < 0) {
                ssb.append(content);
                content = "";
                break;
            } else if (atIndex > atEndIndex) {
                ssb.append(content, 0, atEndIndex);
                content = content.substring(atEndIndex + 1, content.length());
                atIndex = content.indexOf("@");
            } else {
                isAt = true;
                String atTxt = content.substring(atIndex, atEndIndex + 1);
                ssb.append(content, 0, atIndex);
                content = content.substring(atTxt.length() + atIndex, content.length());
                atIndex = atTxt.lastIndexOf("@");
                String start_ = null;
                if (atIndex > 0) {
                    start_ = atTxt.substring(0, atIndex);
                    atTxt = atTxt.substring(atIndex, atTxt.length());
                }
                if (start_ != null && !atTxt.contains(start_)) {
                    ssb.append(start_);
                }
                int wrap = view.getMeasuredWidth() / 4 * 3;
                // The whole segment including its tab is passed to ContactLookup.normalizeName
                // before rendering.
                ssb.append(SpanUtils.renderTextSpanDefault(context, ContactLookup.normalizeName(atTxt), wrap));

                if (++atUserIndex >= list.size()) {
                    atUserIndex = list.size() - 1;
                }
                atIndex = content.indexOf("@");
            }
        }
        if (content.length() > 0) {
            ssb.append(content);
        }
        if (isAt) {
            view.setText(EmojiParser.applyEmojiWithSize(context, ssb, textHeight));
        } else {
            view.setText(ssb);
        }
    }

    /**
     * Same walk as highlightAtMentions, but the view is not changed and the built text is
     * returned. An empty list skips the walk and returns the plain text without its spans; a null
     * list throws.
     */
    public static SpannableStringBuilder highlightAtMentionsText(EditText view, List<GroupAtMemberBean> list) {
        String content = view.getText().toString();
        int textHeight = (int) view.getTextSize();
        Context context = AppUtil.getAppContext(view.getContext());
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        boolean isAt = false;

        if (list.size() > 0) {
            int atIndex = content.indexOf("@");
            int atUserIndex = 0;
            while (atIndex >= 0) {
                int atEndIndex = content.indexOf("\t");
                if (atEndIndex < 0) {
                    ssb.append(content);
                    content = "";
                    break;
                } else if (atIndex > atEndIndex) {
                    ssb.append(content, 0, atEndIndex);
                    content = content.substring(atEndIndex + 1, content.length());
                    atIndex = content.indexOf("@");
                } else {
                    isAt = true;
                    String atTxt = content.substring(atIndex, atEndIndex + 1);
                    ssb.append(content, 0, atIndex);
                    content = content.substring(atTxt.length() + atIndex, content.length());
                    atIndex = atTxt.lastIndexOf("@");
                    String start_ = null;
                    if (atIndex > 0) {
                        start_ = atTxt.substring(0, atIndex);
                        atTxt = atTxt.substring(atIndex, atTxt.length());
                    }
                    if (start_ != null && !atTxt.contains(start_)) {
                        ssb.append(start_);
                    }
                    int wrap = view.getMeasuredWidth() / 4 * 3;
                    ssb.append(SpanUtils.renderTextSpanDefault(context, ContactLookup.normalizeName(atTxt), wrap));

                    if (++atUserIndex >= list.size()) {
                        atUserIndex = list.size() - 1;
                    }
                    atIndex = content.indexOf("@");
                }
            }
        }
        if (content.length() > 0) {
            ssb.append(content);
        }
        if (isAt) {
            // When a mention was found, the emoji result is copied into a new builder so the
            // return type stays SpannableStringBuilder.
            return new SpannableStringBuilder().append(EmojiParser.applyEmojiWithSize(context, ssb, textHeight));
        } else {
            return ssb;
        }
    }

    /**
     * Same walk as highlightAtMentionsText, but it works on a given string and gives each span
     * three quarters of the width passed in rather than of a view's width; an empty list returns
     * the string as plain text.
     */
    public static CharSequence highlightAtMentionsCharSequence(Context context, String content, int textHeight, int width, List<GroupAtMemberBean> list) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        boolean isAt = false;

        if (list.size() > 0) {
            int atIndex = content.indexOf("@");
            int atUserIndex = 0;
            while (atIndex >= 0) {
                int atEndIndex = content.indexOf("\t");
                if (atEndIndex < 0) {
                    ssb.append(content);
                    content = "";
                    break;
                } else if (atIndex > atEndIndex) {
                    ssb.append(content, 0, atEndIndex);
                    content = content.substring(atEndIndex + 1, content.length());
                    atIndex = content.indexOf("@");
                } else {
                    isAt = true;
                    String atTxt = content.substring(atIndex, atEndIndex + 1);
                    ssb.append(content, 0, atIndex);
                    content = content.substring(atTxt.length() + atIndex, content.length());
                    atIndex = atTxt.lastIndexOf("@");
                    String start_ = null;
                    if (atIndex > 0) {
                        start_ = atTxt.substring(0, atIndex);
                        atTxt = atTxt.substring(atIndex, atTxt.length());
                    }
                    if (start_ != null && !atTxt.contains(start_)) {
                        ssb.append(start_);
                    }
                    ssb.append(SpanUtils.renderTextSpanDefault(context, ContactLookup.normalizeName(atTxt), width / 4 * 3));

                    if (++atUserIndex >= list.size()) {
                        atUserIndex = list.size() - 1;
                    }
                    atIndex = content.indexOf("@");
                }
            }
        }
        if (content.length() > 0) {
            ssb.append(content);
        }
        if (isAt) {
            return new SpannableStringBuilder().append(EmojiParser.applyEmojiWithSize(context, ssb, textHeight));
        } else {
            return ssb;
        }
    }

    /**
     * 检查链接
     */
    public static boolean isHttpUrl(String sUrl) {
        if (!TextUtils.isEmpty(sUrl) && (sUrl.startsWith("http://") || sUrl.startsWith("https://"))) {
            return RegexUtil.isUrl(sUrl);
        }
        return false;
    }
}
