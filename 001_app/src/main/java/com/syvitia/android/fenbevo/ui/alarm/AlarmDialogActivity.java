/*
 * Shows a pager dialog of alarms over the lock screen: an optional header page for the war or chat
 * alarm described by the launching intent, followed by one page per pending notice message taken
 * from the union sync helper. The static launchers put a type in the intent (0 from
 * launchWarAlarm, 1 from launchChatAlarm, 2 from openSpeakerAlarm) along with the alarm details.
 * onCreate and onNewIntent copy these into fields, rebuild the page list and indicator dots, play
 * the matching sound and fill the header. headerViews and chatMsgs must stay aligned: while
 * headerShown is true, page i maps to chatMsgs[i-1]; otherwise it maps to chatMsgs[i]. Clicks
 * remove the current page and its message, rebuild the adapter and dots, and finish once no pages
 * remain.
 */
package com.syvitia.android.fenbevo.ui.alarm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.setting.UnionChatSetActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintViewForNotice;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintViewForNotice.HintState;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.widget.PressedImageButton;

import app.analytics2.IGGAgent;
import app.notify.NotifyCenter;
import app.main.client.feature.ui.alarm.AlarmPageChangeListener;
import app.main.client.feature.ui.alarm.AlarmPagerAdapter;
import app.main.client.feature.ui.alarm.AlarmPlayCompleteListener;
import app.main.client.feature.ui.alarm.AlarmUnionAdapter;
import app.audio.AudioPlayer;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import app.chat.voice.ui.SoundPlayer;
import album.media.AvatarUrls;
import album.media.ChatTextHelper;
import album.media.GameRoomHelper;
import album.media.TimerUtils;
import app.parse.util.ChatStorageUtil;
import app.parse.util.ToastUtil;
import app.lifecycle.delegate.ActivityDelegate;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.chat.msgxml.ChatMsgUtil;
import app.game.storage.MingleConfig;
import app.contact.helper.ContactHelper;
import app.chat.room.ChatRoomUtils;
import app.chat.room.LogHelper;
import app.util.DisplayUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlarmDialogActivity extends BaseSkinActivity implements View.OnClickListener {
    /**
     * Type read from the most recent intent, shared by every instance. Close paths and onFinish
     * reset it to -1. Because launchChatAlarm only starts the dialog while this is 1 or -1, a war
     * (0) or speaker (2) alarm on screen blocks new chat alarms.
     */
    public static int type = -1;

    /**
     * Alarm details are copied from intent extras by readIntentExtras and onNewIntent. A type 2
     * intent leaves the previous values in place.
     */
    public String user;
    public String username;
    public long time;
    public String message;
    public String unionName;
    /**
     * The launchers here put false. When true, openUnionChat opens the main screen instead of the
     * union chat.
     */
    public String unionDisplayName;
    public boolean fromGcm;
    /**
     * A '#'-separated list of package names. When it is non-empty, the header's OK button opens
     * the first installed game and the chat button is shown.
     */
    public String gamePkgs;
    public boolean gameTry;

    /**
     * These reference views inside the header page. They are reassigned each time
     * rebuildDialogViews inflates a header and only describe the current page while headerShown is
     * true.
     */
    public TextView btnOk;
    public ImageView btnSet;
    public ImageView btnCancel;
    public ImageView btnChat;
    public TextView tv_time;
    public TextView tvFrom;
    public GlideImageView ivHead;
    public GlideImageView ivSenderAvatar;
    public TextView tvUser;
    public TextView tvTry;
    public View popWindow;

    /**
     * Set to the instance most recently created. onFinish clears it, and resets type, only when
     * the finishing instance is still this one. An older instance finishing therefore leaves a
     * newer one's state alone.
     */
    public static Activity currentActivity;
    /**
     * Used only for the bundled war alarm beep. Any previous player is stopped and released before
     * a new one is created, and onFinish releases it.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Hint view of the notice page whose voice is playing. While it is non-null, pager scrolling
     * is disabled. removeItemAt, onNewIntent and onDestroy release it.
     */
    public VoiceRecordHintViewForNotice voiceHintView;
    /**
     * Notice messages shown after the header, in page order. Removing a page must remove the
     * matching entry here.
     */
    public List<ChatMsg> chatMsgs;
    /**
     * True while headerViews[0] is the alarm header page. This shifts every message index by one
     * relative to the pager position.
     */
    public boolean headerShown;

    public PowerManager powerManager = null;
    /**
     * Created in onCreate and released in onDestroy. Any throwable from release is swallowed.
     */
    public PowerManager.WakeLock wakeLock = null;

    public IndexViewPager noticePager;
    /* 圆角矩形指示点 */
    public LinearLayout indicatorLayout;
    /**
     * One dot per page. rebuildIndicators recreates the array after every change to headerViews,
     * so setIndicator positions line up with pager positions.
     */
    public TextView[] indicators;
    /** Pager pages; the alarm header, when shown, comes first */
    public List<View> headerViews;
    /**
     * Cache of inflated notice pages, reused by index across rebuilds so existing pages keep their
     * view objects. clearViews empties it.
     */
    public List<View> itemViews;

    /**
     * A new adapter is created and set after every change to headerViews, rather than notifying
     * the old one.
     */
    public AlarmPagerAdapter pagerAdapter;

    /**
     * Sends a type 2 intent with no details, so no header page is built and only notice messages
     * are shown. NO_HISTORY and EXCLUDE_FROM_RECENTS keep the dialog out of the back stack and
     * recents. NEW_TASK allows starting from a non-activity context. SINGLE_TOP delivers repeat
     * launches to onNewIntent when the dialog is already on top.
     */
    public static void openSpeakerAlarm(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("pelvobex://igg.android.pelvobex/alarm"));
        intent.putExtra("key_type", 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Builds a type 0 intent with the same flags as openSpeakerAlarm. fromGcm is fixed to false,
     * so the header's chat path opens the union chat directly.
     */
    public static void launchWarAlarm(Context context, long time, String unionName, String unionDisplayName, String user,
            String username, String gamePkgs, boolean gameTry) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("pelvobex://igg.android.pelvobex/alarm"));
        intent.putExtra("key_type", 0);
        intent.putExtra("key_time", time);
        intent.putExtra("key_unionName", unionName);
        intent.putExtra("key_union_displayName", unionDisplayName);
        intent.putExtra("key_user", user);
        intent.putExtra("key_username", username);
        intent.putExtra("key_game_pkgs", gamePkgs);
        intent.putExtra("key_from_gcm", false);
        intent.putExtra("key_game_try", gameTry);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Skipped while another alarm type is on screen. setFlags replaces any flags, so only
     * SINGLE_TOP and NEW_TASK apply. No username or game packages are put, so those extras read
     * back as null and gameTry as false, and the OK button enters the group.
     */
    public static void launchChatAlarm(Context context, long time, String unionName, String message,
                                       String unionDisplayName, String user) {
        if (type == 1 || type == -1) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("pelvobex://igg.android.pelvobex/alarm"));
            intent.putExtra("key_type", 1);
            intent.putExtra("key_time", time);
            intent.putExtra("key_message", message);
            intent.putExtra("key_unionName", unionName);
            intent.putExtra("key_union_displayName", unionDisplayName);
            intent.putExtra("key_user", user);
            intent.putExtra("key_from_gcm", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Static accessors over instance fields for use by other classes. setVoiceHintView returns the
     * value it stored.
     */
    public static void setActivityIndicator(AlarmDialogActivity activity, int postion) {
        activity.setIndicator(postion);
    }

    public static VoiceRecordHintViewForNotice getVoiceHintView(AlarmDialogActivity activity) {
        return activity.voiceHintView;
    }

    public static VoiceRecordHintViewForNotice setVoiceHintView(AlarmDialogActivity activity,
                                                                VoiceRecordHintViewForNotice notice) {
        activity.voiceHintView = notice;
        return notice;
    }

    public static List getChatMsgs(AlarmDialogActivity activity) {
        return activity.chatMsgs;
    }

    public static boolean isHeaderShown(AlarmDialogActivity activity) {
        return activity.headerShown;
    }

    public static List getHeaderViews(AlarmDialogActivity activity) {
        return activity.headerViews;
    }

    public static IndexViewPager getNoticePager(AlarmDialogActivity activity) {
        return activity.noticePager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int orientation = getResources().getConfiguration().orientation;
        setContentView(R.layout.activity_notice_vertical_dialog_pager);
        LogUtils.debugLink("GCMDialogActivity orientation" + "  " + orientation);

        // keep the screen on and show over the lock screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "MyPower");
        // Records this instance so onFinish can tell whether it is still the active alarm dialog.
        currentActivity = this;
        readIntentExtras();
        initPager();
        rebuildDialogViews();
        // An empty list means there was no header (type 2) and the sync helper returned no
        // messages, so there is nothing to show.
        if (headerViews.size() == 0) {
            finish();
            return;
        }
        // Dots must be rebuilt after the pages and before setIndicator(0), which indexes into the
        // new array.
        rebuildIndicators();
        playAlarmSound();
        if (headerShown) {
            refreshWarAlarm();
        }
        setIndicator(0);
        TimerUtils.cancelPendingTimer();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing key_type defaults to 0, the war alarm type.
            type = intent.getIntExtra("key_type", 0);
            // Type 2 carries no details, so the previous alarm's fields stay in use.
            if (type != 2) {
                user = intent.getStringExtra("key_user");
                username = intent.getStringExtra("key_username");
                time = intent.getLongExtra("key_time", 0L);
                message = intent.getStringExtra("key_message");
                unionName = intent.getStringExtra("key_unionName");
                unionDisplayName = intent.getStringExtra("key_union_displayName");
                fromGcm = intent.getBooleanExtra("key_from_gcm", false);
                gamePkgs = intent.getStringExtra("key_game_pkgs");
                gameTry = intent.getBooleanExtra("key_game_try", false);
            }
            AudioPlayer.getInstance(this).stopPlayback();
            if (voiceHintView != null) {
                voiceHintView.release();
                voiceHintView = null;
            }
            noticePager.setCanScroll(true);
        }
        rebuildDialogViews();
        if (headerViews.size() == 0) {
            finish();
            return;
        }
        rebuildIndicators();
        playAlarmSound();
        if (headerShown) {
            refreshWarAlarm();
            // Returns to the header page so the refreshed alarm is the page in view.
            noticePager.setCurrentItem(0);
        }
        setIndicator(0);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * Checks that the room still exists before touching the header. Only type 0 fills the header
     * here; for other types the header views keep their layout defaults.
     */
    public final void refreshWarAlarm() {
        if (finishIfUnionMissing()) {
            return;
        }

        switch (type) {
            case 0:
                fillWarAlarmView();
                break;
        }
    }

    /**
     * time is in seconds, since it is compared with currentTimeMillis divided by 1000. A time 120
     * s old shows the "now" text; one 1000 s old shows a formatted relative time.
     */
    public final void fillWarAlarmView() {
        ivHead.setImageResource(R.drawable.ic_war_dialog_circle);
        long currentTime = System.currentTimeMillis() / 1000;
        if (currentTime - time < 300L) {// 时间判断是现在还是某个时间
            tv_time.setText(formatTitle(R.string.group_chat_waralarm_txt_alarmtime, R.string.group_chat_waralarm_txt_timenow));
        } else {
            tv_time.setText(formatTitleWith(R.string.group_chat_waralarm_txt_alarmtime, ChatTextHelper.formatTimeAgo(time, this, R.string.date_yesterday)));
        }
        // Shows the try label only when the intent set key_game_try.
        if (gameTry) {
            tvTry.setVisibility(View.VISIBLE);
        } else {
            tvTry.setVisibility(View.GONE);
        }
        ivSenderAvatar.setVisibility(View.VISIBLE);
        // When the member is not found the profile keeps its defaults, so avatar is null and
        // displayImage receives null.
        MemberProfile memberProfile = buildMemberProfile(unionName, username);
        ImageShow.getInstance().displayImage(this, memberProfile.avatar, ivSenderAvatar);

        btnSet.setVisibility(View.VISIBLE);

        tvUser.setText(user);
        tvFrom.setText(formatTitleWith(R.string.group_chat_waralarm_txt_fromgroup, unionDisplayName));
        btnOk.setText(R.string.group_chat_waralarm_btn_entergroup);
        // With game packages, OK opens the game and the chat button offers the group. Without
        // them, OK enters the group and the chat button is hidden.
        if (!TextUtils.isEmpty(gamePkgs)) {
            btnChat.setVisibility(View.VISIBLE);
            btnOk.setText(R.string.group_chat_waralarm_btn_opengame);
        } else {
            btnChat.setVisibility(View.GONE);
            btnOk.setText(R.string.group_chat_waralarm_btn_entergroup);
        }
    }

    /**
     * Joins a label and content with a colon. For example, label "Time" and content "Now" give
     * "Time:Now".
     */
    public final String formatTitle(int tagRes, int contentRes) {
        return String.format("%s:%s", getString(tagRes), getString(contentRes));
    }

    /**
     * Same label:content format as formatTitle, but takes the content as a ready string.
     */
    public final String formatTitleWith(int tagRes, String content) {
        return String.format("%s:%s", getString(tagRes), content);
    }

    /**
     * Returns true after finishing when unionName names a chat room or game room that the local
     * modules no longer know. Names of any other kind pass the check.
     */
    public final boolean finishIfUnionMissing() {
        if (ChatRoomUtils.isChatRoom(unionName)) {
            if (CoreProvider.getInstance().getUnionModule().getUnionInfo(ChatRoomUtils.parseRoomId(unionName)) == null) {
                finish();
                return true;
            }
        } else if (ChatRoomUtils.isGameRoom(unionName)) {
            if (CoreProvider.getInstance().getGameRoomModule().getRoomInfo(ChatRoomUtils.parseRoomId(unionName)) == null) {
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the sound by type. Type 0 plays the configured war ringtone URI, falling back to the
     * bundled beep. Type 2 plays the configured speaker ringtone URI, falling back to SoundPlayer
     * with the bundled beep. Every other type, including 1, uses the message sound.
     */
    public final void playAlarmSound() {
        switch (type) {
            default:
                NotifyCenter.getInstance(this).playMessageSound();
                break;
            case 0:
                // The configured ringtone URI is read twice, once to test for emptiness and once
                // to parse. A ringtone that cannot be resolved plays nothing.
                if (!TextUtils.isEmpty(MingleConfig.getInstance().getString("key_waralarm_ring", ""))) {
                    Uri ring = Uri.parse(MingleConfig.getInstance().getString("key_waralarm_ring", ""));
                    Ringtone ringtone = RingtoneManager.getRingtone(this, ring);
                    if (ringtone != null) {
                        ringtone.play();
                    }
                } else {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    // In silent or vibrate mode the bundled beep is not played. The configured
                    // ringtone branch above does not check the ringer mode.
                    if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT ||
                            audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                    } else {
                        // Stop a player still sounding from an earlier alarm, and release any
                        // earlier player, before creating a new one.
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                            }
                            mediaPlayer.release();
                        }
                        // MediaPlayer.create returns null on failure, hence the null check before
                        // use.
                        mediaPlayer = MediaPlayer.create(this, R.raw.beepwaralarm);
                        if (mediaPlayer != null) {
                            mediaPlayer.setVolume(1, 1);
                            mediaPlayer.start();
                        }
                    }
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(MingleConfig.getInstance().getString("key_speaker_ring", ""))) {
                    Uri ring = Uri.parse(MingleConfig.getInstance().getString("key_speaker_ring", ""));
                    Ringtone ringtone = RingtoneManager.getRingtone(this, ring);
                    if (ringtone != null) {
                        ringtone.play();
                    }
                } else {
                    SoundPlayer.getInstance().loadSound(this, R.raw.beep);
                }
                break;
        }
    }

    /**
     * First trims headerViews to just the existing header, or empties it. Then it inflates a
     * header if the type is not 2 and none exists. Next it fetches the messages and appends one
     * page per message, reusing cached views by index. Finally it sets a fresh adapter on the
     * pager.
     */
    public final void rebuildDialogViews() {
        if (headerShown) {
            // If headerShown is set but the list is empty, clearing the flag lets the block below
            // inflate a new header.
            if (headerViews.size() == 0) {
                headerShown = false;
            } else {
                View headerView = headerViews.get(0);
                headerViews.clear();
                headerViews.add(headerView);
            }
        } else {
            headerViews.clear();
        }

        View headerView;
        int orientation = getResources().getConfiguration().orientation;
        // Once a header exists it is kept across new intents, even when the new type is 2.
        if (type != 2 && !headerShown) {
            headerShown = true;
            // Orientation is read once, so the header and notice pages in this rebuild use
            // matching layouts.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                headerView = View.inflate(this, R.layout.activity_alarm_vertical_dialog, null);
            } else {
                headerView = View.inflate(this, R.layout.activity_alarm_landscape_dialog, null);
            }

            btnOk = (TextView) headerView.findViewById(R.id.dialog_btn_ok);
            btnSet = (ImageView) headerView.findViewById(R.id.dialog_btn_set);
            btnCancel = (ImageView) headerView.findViewById(R.id.dialog_btn_cancel);
            btnChat = (ImageView) headerView.findViewById(R.id.dialog_btn_chat);

            tvUser = (TextView) headerView.findViewById(R.id.tv_user);
            tv_time = (TextView) headerView.findViewById(R.id.tv_time);
            tvFrom = (TextView) headerView.findViewById(R.id.tv_from);
            ivHead = (GlideImageView) headerView.findViewById(R.id.iv_head);
            tvTry = (TextView) headerView.findViewById(R.id.tv_try);
            ivSenderAvatar = (GlideImageView) headerView.findViewById(R.id.iv_sender_avatar);
            popWindow = headerView.findViewById(R.id.rl_popwindow);

            // In portrait, the popup width is set to the shorter screen side.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                ViewGroup.LayoutParams lp = popWindow.getLayoutParams();
                lp.width = DisplayUtils.getMinScreenSide();
                popWindow.setLayoutParams(lp);
            }

            btnOk.setOnClickListener(this);
            btnSet.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            btnChat.setOnClickListener(this);
            // The list is empty at this point, so the header becomes page 0.
            headerViews.add(0, headerView);
        }
        // The returned list becomes chatMsgs; its order defines the page order after the header.
        chatMsgs = CoreProvider.getInstance().getUnionModule().getUnionSyncHelper().takeTopMsgs(headerShown);

        for (int i = 0; i < chatMsgs.size(); ++i) {
            View item;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // A cached view is reused when index i already has one; otherwise a new view is
                // inflated and cached at the end.
                if (itemViews.size() > i) {
                    item = itemViews.get(i);
                } else {
                    item = View.inflate(this, R.layout.activity_notice_vertical_dialog, null);
                    itemViews.add(item);
                }
            } else {
                if (itemViews.size() > i) {
                    item = itemViews.get(i);
                } else {
                    item = View.inflate(this, R.layout.activity_notice_horizontal_dialog, null);
                    itemViews.add(item);
                }
            }
            // Cached views are rebound on every rebuild because the message at index i may have
            // changed.
            bindNoticeItem(item, i);
            headerViews.add(item);
        }
        pagerAdapter = new AlarmPagerAdapter(headerViews);
        noticePager.setAdapter(pagerAdapter);
    }


    /**
     * The title is the room name prefixed with a colon, or the message's member display name when
     * the room is unknown locally. Chat friends that are neither chat rooms nor game rooms get an
     * empty title. Text notices show scrollable content; all others show the voice hint in its
     * ready state plus a play button.
     */
    public final void bindNoticeItem(View view, int item) {
        ChatMsg chatMsg = chatMsgs.get(item);

        TextView user = (TextView) view.findViewById(R.id.tv_user);
        ImageView btnSet = (PressedImageButton) view.findViewById(R.id.dialog_btn_set);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        TextView btnOk = (TextView) view.findViewById(R.id.dialog_btn_ok);
        ImageView btnCancel = (PressedImageButton) view.findViewById(R.id.dialog_btn_cancel);
        VoiceRecordHintViewForNotice voice = (VoiceRecordHintViewForNotice) view.findViewById(R.id.chat_view_voice);
        ImageView iv_play = (PressedImageButton) view.findViewById(R.id.iv_play_voice);
        FrameLayout fl_play = (FrameLayout) view.findViewById(R.id.fl_play);


        // The room id is parsed before the room kind is checked, so it is only used in the two
        // branches below.
        long groupId = ChatRoomUtils.parseRoomId(chatMsg.getChatFriend());
        String unionName = "";
        if (ChatRoomUtils.isChatRoom(chatMsg.getChatFriend())) {
            UnionInfo unionInfo = CoreProvider.getInstance().getUnionModule().getUnionInfo(groupId);
            if (unionInfo != null) {
                unionName = ":" + unionInfo.getPcChatRoomName();
            } else {
                unionName = ":" + chatMsg.getGroupMemberDisplayName();
            }
        } else if (ChatRoomUtils.isGameRoom(chatMsg.getChatFriend())) {
            GameRoomInfo gameRoom = CoreProvider.getInstance().getGameRoomModule().getRoomInfo(groupId);
            if (gameRoom != null) {
                unionName = ":" + gameRoom.getTGroupName();
            } else {
                unionName = ":" + chatMsg.getGroupMemberDisplayName();
            }
        }

        // message type 28 is a text notice, anything else is a voice notice
        if (chatMsg.getMsgType().intValue() == 28) {
            content.setVisibility(View.VISIBLE);
            voice.setVisibility(View.GONE);
            fl_play.setVisibility(View.GONE);

            user.setText(unionName);

            content.setText(chatMsg.getContent());
            content.setMovementMethod(new ScrollingMovementMethod());
        } else {
            content.setVisibility(View.GONE);
            voice.setVisibility(View.VISIBLE);
            // The message length is passed as the voice view's maximum time.
            voice.setMaxTime(chatMsg.getLength());
            voice.setHintViewState(HintState.READYPLAY);
            fl_play.setVisibility(View.VISIBLE);
            // Only voice pages get a play listener, so iv_play_voice clicks always come from a
            // voice page.
            iv_play.setOnClickListener(this);

            user.setText(unionName);

        }

        // All buttons share onClick, which uses the pager's current item rather than the clicked
        // view to find the message.
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSet.setOnClickListener(this);
    }

    public final void deleteChatMsg(ChatMsg message) {
        // Removes the message from the union sync helper so later rebuilds no longer return it.
        CoreProvider.getInstance().getUnionModule().getUnionSyncHelper().removeMsg(message);
    }

    /**
     * Indexes outside headerViews are ignored. Any playing voice is stopped because its page may
     * be the one removed. chatMsgs is not touched, so callers must remove the matching message
     * themselves.
     */
    public final void removeItemAt(int item) {
        if (item > -1 && item < headerViews.size()) {
            headerViews.remove(item);
        }

        if (voiceHintView != null) {
            AudioPlayer.getInstance(this).stopPlayback();
            voiceHintView.release();
            voiceHintView = null;
            noticePager.setCanScroll(true);
        }
    }

    /**
     * 初始化Viewpager
     */
    public final void initPager() {
        // Both lists must exist before rebuildDialogViews runs.
        headerViews = new ArrayList<View>();
        itemViews = new ArrayList<View>();

        noticePager = (IndexViewPager) findViewById(R.id.notice_pager);
        // Keeps up to five pages on each side of the current one attached.
        noticePager.setOffscreenPageLimit(5);
        indicatorLayout = (LinearLayout) findViewById(R.id.viewpagerIndicatorLayout);
        // The listener holds this activity, presumably to update the dots on page changes.
        noticePager.setOnPageChangeListener(new AlarmPageChangeListener(this));
    }

    /**
     * Recreates one dot per current page, dropping the old dot views first.
     */
    public final void rebuildIndicators() {
        indicators = new TextView[headerViews.size()];
        indicatorLayout.removeAllViews();

        // 循环加入底部圆点
        for (int i = 0; i < indicators.length; i++) {

            View item = LayoutInflater.from(this).inflate(R.layout.cycleviewpager_indicator, null);
            indicators[i] = (TextView) item.findViewById(R.id.indicator);

            indicatorLayout.addView(item);
        }
    }

    /**
     * Dims every dot, then lights the one at position if it exists. For example, with 3 dots and
     * position 1, the second dot is lit; with position 5, all stay dim.
     */
    public final void setIndicator(int position) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(R.drawable.bg_rounded_white_indicator);
        }
        if (indicators.length > position)
            indicators[position].setBackgroundResource(R.drawable.bg_rounded_white_indicator_light);
    }

    /**
     * Called from onFinish. It drops the cached notice views and resets the union sync helper.
     */
    public final void clearViews() {
        itemViews.clear();
        CoreProvider.getInstance().getUnionModule().getUnionSyncHelper().reset();
    }

    @Override
    public ActivityDelegate createPresenter() {
        ActivityDelegate presenter = new ActivityDelegateImpl();

        presenter.addRequest(CoreProvider.getInstance().getUnionModule(), new AlarmUnionAdapter(this));
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_ok:
                int item = noticePager.getCurrentItem();
                // OK on the header page either opens the union chat, which finishes, or tries the
                // game. In the game case it then drops the header and, if other pages remain,
                // rebuilds them without it.
                if (headerShown) {
                    if (item == 0) {
                        if (TextUtils.isEmpty(gamePkgs)) {
                            openUnionChat();
                            break;
                        } else {
                            BaseActivity.trackEvent("01020111");
                            // Picks the first package from the list that is installed. If none is
                            // found, a not-found toast is shown instead of a launch.
                            String pkg = findInstalledGamePkg(gamePkgs);
                            if (TextUtils.isEmpty(pkg)) {
                                ToastUtil.showResShort(R.string.group_chat_waralarm_txt_notfound);
                            } else {
                                launchGameApp(pkg);
                            }
                            removeItemAt(item);
                            if (headerViews.size() == 0) {
                                type = -1;
                                finish();
                                return;
                            } else {
                                headerShown = false;
                                pagerAdapter = new AlarmPagerAdapter(headerViews);
                                noticePager.setAdapter(pagerAdapter);
                                rebuildIndicators();
                                setIndicator(noticePager.getCurrentItem());
                            }
                            break;
                        }
                    }
                }
                // OK on a notice page removes the page, then the matching message. For example,
                // with the header shown and item 2, chatMsgs[1] is removed. Exceptions, such as an
                // out-of-range index, are logged and the dialog stays open.
                try {
                    removeItemAt(item);
                    deleteChatMsg(headerShown ? chatMsgs.remove(item - 1) : chatMsgs.remove(item));
                    if (headerViews.size() == 0) {
                        type = -1;
                        finish();
                    } else {
                        pagerAdapter = new AlarmPagerAdapter(headerViews);
                        noticePager.setAdapter(pagerAdapter);
                        rebuildIndicators();
                        setIndicator(noticePager.getCurrentItem());
                    }
                } catch (Exception e) {
                    LogUtils.errorLink(LogHelper.getStackTraceString(e));
                    e.printStackTrace();
                }
                break;
            // Cancel on the header drops only the header, with the tracked event chosen by type.
            // Cancel on a notice page removes the page and, when the index is in range, its
            // message.
            case R.id.dialog_btn_cancel:
                int position = noticePager.getCurrentItem();
                if (headerShown && position == 0) {
                    removeItemAt(position);
                    if (headerViews.size() == 0) {
                        if (type == 0) {
                            BaseActivity.trackEvent("01020103");
                        } else {
                            BaseActivity.trackEvent("01020204");
                        }
                        type = -1;
                        finish();
                    } else {
                        headerShown = false;
                        pagerAdapter = new AlarmPagerAdapter(headerViews);
                        noticePager.setAdapter(pagerAdapter);
                        rebuildIndicators();
                        setIndicator(noticePager.getCurrentItem());
                    }
                } else {
                    removeItemAt(position);
                    if (headerShown) {
                        // Converts the pager position to a message index, since headerShown is
                        // still true for a notice page.
                        position = position - 1;
                    }
                    if (position > -1 && position < chatMsgs.size()) {
                        deleteChatMsg(chatMsgs.remove(position));
                    }
                    if (headerViews.size() == 0) {
                        type = -1;
                        finish();
                    } else {
                        pagerAdapter = new AlarmPagerAdapter(headerViews);
                        noticePager.setAdapter(pagerAdapter);
                        rebuildIndicators();
                        setIndicator(noticePager.getCurrentItem());
                    }
                }
                break;
            // On the header page, opens settings for the alarm's unionName. On a notice page,
            // opens settings for that message's chat friend. Either way the dialog finishes.
            case R.id.dialog_btn_set:
                item = noticePager.getCurrentItem();
                if (headerShown) {
                    if (item != 0) {
                        item = item - 1;
                    } else {
                        BaseActivity.trackEvent("01020109");
                        UnionChatSetActivity.startChatSet(this, unionName);
                        type = -1;
                        finish();
                        break;
                    }
                }
                IGGAgent.getInstance().onEvent("01070105");
                UnionChatSetActivity.startChatSet(this,
                        ChatRoomUtils.toChatRoomId(chatMsgs.get(item).getChatFriend()));
                type = -1;
                finish();
                break;
            // Plays the current page's voice from its cache file. If the file does not exist yet,
            // it shows a waiting state and requests the media for that cache path instead of
            // playing.
            case R.id.iv_play_voice:
                item = noticePager.getCurrentItem();
                View view = headerViews.get(item);
                ChatMsg chatMsg;
                if (headerShown) {
                    chatMsg = chatMsgs.get(item - 1);
                } else {
                    chatMsg = chatMsgs.get(item);
                }
                IGGAgent.getInstance().onEvent("01070106");
                String voiceCachePath = ChatStorageUtil.getVoiceCachePath(chatMsg.getClientMsgID());
                File voice = new File(voiceCachePath);
                if (!voice.exists()) {
                    showWaiting(true);
                    ChatMsgUtil.sendMedia(chatMsg.getUrl(), voiceCachePath, 29,
                            chatMsg.getClientMsgID(), chatMsg.getServerMsgID(), chatMsg.getChatFriend(), false);
                } else {
                    AudioPlayer.getInstance(AlarmDialogActivity.this).playFile(voiceCachePath, AlarmDialogActivity.this);
                    voiceHintView = (VoiceRecordHintViewForNotice) view.findViewById(R.id.chat_view_voice);
                    voiceHintView.setHintViewState(HintState.PLAYING);
                    voiceHintView.setOnPlayCompleteListener(new AlarmPlayCompleteListener(this, view));
                    // Locking the pager keeps the playing page in view until the completion
                    // listener runs.
                    noticePager.setCanScroll(false);
                    voiceHintView.startCapture();
                    FrameLayout fl_play = (FrameLayout) view.findViewById(R.id.fl_play);
                    fl_play.setVisibility(View.GONE);
                }
                break;
            // Only the header page opens the chat. The dialog finishes whichever page is current.
            case R.id.dialog_btn_chat:
                item = noticePager.getCurrentItem();
                if (headerShown) {
                    if (item == 0) {
                        openUnionChat();
                    }
                }
                type = -1;
                finish();

                break;

        }
    }

    /**
     * Both branches reset type and finish the dialog after opening the destination.
     */
    public final void openUnionChat() {
        BaseActivity.trackEvent("01020102");
        if (fromGcm) {
            MainActivity.startMain(this);
        } else {
            BaseActivity.trackEvent("01020110");
            ChatLauncher.openChat(this, unionName);
        }
        type = -1;
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (voiceHintView != null) {
            voiceHintView.release();
            AudioPlayer.getInstance(this).stopPlayback();
        }
        try {
            wakeLock.release();
        } catch (Throwable t) {
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (this.equals(currentActivity)) {
            type = -1;
            currentActivity = null;
        }
        clearViews();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Turns skinning off for this dialog.
     */
    public boolean isSkinEnabled() {
        return false;
    }

    /**
     * A null intent leaves type and all details unchanged. key_type defaults to 0, and type 2
     * skips the details.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        type = intent.getIntExtra("key_type", 0);
        if (type != 2) {
            user = intent.getStringExtra("key_user");
            username = intent.getStringExtra("key_username");
            time = intent.getLongExtra("key_time", 0L);
            gameTry = intent.getBooleanExtra("key_game_try", false);
            message = intent.getStringExtra("key_message");
            unionName = intent.getStringExtra("key_unionName");
            unionDisplayName = intent.getStringExtra("key_union_displayName");
            fromGcm = intent.getBooleanExtra("key_from_gcm", false);
            gamePkgs = intent.getStringExtra("key_game_pkgs");
        }
    }

    /**
     * Prefers the display name over the nickname before passing it to ContactHelper. For example,
     * an empty display name and nickname "Bob" pass "Bob".
     */
    public String resolveNickName(String username, String tUserNick, String tDisplayName) {
        String displayName = "";
        if (!TextUtils.isEmpty(tDisplayName)) {
            displayName = tDisplayName;
        } else {
            displayName = tUserNick;
        }
        return ContactHelper.getDisplayName(username, displayName);
    }

    /**
     * Fields keep their defaults (null strings, sex 0) when no member is found.
     */
    public class MemberProfile {
        public String userName;
        public String nickName;
        public int sex;
        public String avatar;
    }

    /**
     * Looks the member up in the game room module or the union module, depending on the room kind
     * of unionName. Other names return an empty profile.
     */
    public final MemberProfile buildMemberProfile(String unionName, String username) {
        MemberProfile profile = new MemberProfile();
        long chatFriendId = ChatRoomUtils.parseRoomId(unionName);
        if (ChatRoomUtils.isGameRoom(unionName)) {
            GameRoomMemberInfo member = CoreProvider.getInstance().getGameRoomModule().findMemberByUserName(chatFriendId,
                    username);
            if (member != null) {
                profile.userName = member.getUserName();
                profile.nickName = resolveNickName(member.getUserName(), member.getTNickName(), member.getTDisplayName());
                profile.sex = member.getISex();
                profile.avatar = GameRoomHelper.getMemberSmallHeadUrl(member);
            }
        } else if (ChatRoomUtils.isChatRoom(unionName)) {
            UnionMemberInfo member = CoreProvider.getInstance().getUnionModule().getMemberInfo(chatFriendId, username);
            if (member != null) {
                profile.userName = member.getUserName();
                profile.nickName = member.getNickName();
                profile.sex = member.getSex();
                profile.avatar = AvatarUrls.memberAvatarSmallUrl(member);
            }
        }
        return profile;
    }

    /**
     * Returns the first package in the '#'-separated list that the package manager knows.
     * Uninstalled names are skipped. For example, "a.b#c.d" with only c.d installed returns "c.d".
     * An empty input or no match returns null.
     */
    public String findInstalledGamePkg(String gamePkgs) {
        if (TextUtils.isEmpty(gamePkgs))
            return null;

        String[] pkgs = gamePkgs.split("#");
        // A string of only separators, such as "#", splits into an empty array.
        if (pkgs.length == 0)
            return null;

        for (int i = 0; i < pkgs.length; i++) {
            String pkg = pkgs[i];
            try {
                if (getPackageManager().getPackageInfo(pkg, 0) != null) {
                    return pkg;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return null;
    }

    /**
     * Finds the package's launcher activities and starts the first one with an explicit component.
     * If it has no launcher activity nothing starts. An uninstalled package is logged.
     */
    public final void launchGameApp(String pkg) {
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(pkg, 0);
            Intent intentToResolve = new Intent(Intent.ACTION_MAIN, null);
            intentToResolve.addCategory(Intent.CATEGORY_LAUNCHER);
            intentToResolve.setPackage(pi.packageName);

            List<ResolveInfo> ris =
                    getPackageManager().queryIntentActivities(intentToResolve, 0);
            Iterator<ResolveInfo> it = ris.iterator();
            ResolveInfo ri = it.hasNext() ? it.next() : null;
            if (ri != null) {
                String packageName = ri.activityInfo.packageName;
                String activityName = ri.activityInfo.name;

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn =
                        new ComponentName(packageName, activityName);

                intent.setComponent(cn);
                startActivity(intent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
