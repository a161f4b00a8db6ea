/*
 * Shows a full-width alarm or fire notice for a union or game-room chat, over the lock screen and
 * with the screen woken. launch() builds the intent; onCreate and onNewIntent both copy the same
 * extras into fields, then initViews binds the views and refreshDialog fills them. refreshDialog
 * closes the activity if the chat can no longer be found. For type 0 it shows the sender and plays
 * a beep; for any other type it stops the contact notifier's alarm. Each button path ends in
 * finish(); the game-launch path is the only one that doesn't also reset the static type to -1.
 */
package com.syvitia.android.fenbevo.ui.gcm;

import java.util.List;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.util2.ScreenUtil;
import com.syvitia.android.fenbevo.notify.NotifierProvider;
import com.syvitia.android.fenbevo.ui.BaseActivity;
import com.syvitia.android.fenbevo.ui.chat.send.impl.ChatSwitcherManager;
import com.syvitia.android.fenbevo.ui.chat.setting.UnionChatSetActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.widget.RoundedBitmapDrawable;
import com.syvitia.android.fenbevo.utils.ChatUtils;
import com.syvitia.android.fenbevo.utils.GameRoomImageUtils;
import com.syvitia.android.fenbevo.utils.ImageUrlHelper;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.android.pelvobex.R;
import com.syvitia.analytics.Analytics;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.download.ChatIdUtil;
import com.syvitia.im.core.module.contact.util.UserInfoUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GCMDialogActivity extends BaseActivity implements OnClickListener{
    /**
     * Static handle to the most recently created dialog; onFinish clears it only while it still
     * points at the finishing activity.
     */
    public static Activity instance;
	/**
	 * Shared by all instances: 0 selects the alarm branch, any other value the fire branch, and -1
	 * is stored once the dialog is dismissed.
	 */
	private static int type = -1;

	private TextView timeView;
	private TextView fromView;
	private TextView userView;
	private ImageView headView;
	private ImageView setButton;
	private TextView okButton;
	private ImageView cancelButton;
	private ImageView chatButton;
	private ImageView senderAvatarView;
	private RelativeLayout popupLayout;

	private String user;
	private String username;
	private String message;
	private String unionName;
	private String unionDisplayName;
	private String gamePkgs;
	private long time;
	private boolean fromGcm;//是否从全局 Gcm消息提醒进来的

	private PowerManager powerManager = null;
	/**
	 * Created in onCreate and released in onDestroy.
	 */
	private WakeLock wakeLock = null;
	/**
	 * Because launch() sets SINGLE_TOP, a repeat launch while this dialog is on top arrives here.
	 * All fields are overwritten from the new extras, so missing ones become null, 0 or false, and
	 * the dialog is rebuilt in place.
	 */
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			user = intent.getStringExtra("key_user");
			username = intent.getStringExtra("key_username");
			time = intent.getLongExtra("key_time", 0);
			message = intent.getStringExtra("key_message");
			unionName = intent.getStringExtra("key_unionName");
			unionDisplayName = intent.getStringExtra("key_union_displayName");
			type = intent.getIntExtra("key_type", 0);
			fromGcm = intent.getBooleanExtra("key_from_gcm", false);
			gamePkgs=intent.getStringExtra("key_game_pkgs");
		}
		initViews();
		refreshDialog();
	}
	/**
	 * Always sends type 0 and fromGcm false, and sets no key_message, so message stays null for
	 * dialogs opened this way.
	 */
	public static void launch(Context cxt, long time, String unionName, String unionDisplayName, String user, String username,String gamePkgs) {
		Intent intent = new Intent(cxt, GCMDialogActivity.class);
		intent.putExtra("key_type", 0);//0警报 1开火
		intent.putExtra("key_time", time);
		intent.putExtra("key_unionName", unionName);
		intent.putExtra("key_union_displayName", unionDisplayName);
		intent.putExtra("key_user", user);
		intent.putExtra("key_username", username);
		intent.putExtra("key_game_pkgs", gamePkgs);
		intent.putExtra("key_from_gcm", false);
		// NEW_TASK allows starting from a non-Activity context; NO_HISTORY drops the dialog once
		// the user leaves it; EXCLUDE_FROM_RECENTS keeps it out of the recents list.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		cxt.startActivity(intent);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gcm_dialog);
        // These window flags let the dialog appear above the keyguard, turn the screen on, and
        // keep it on while visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        wakeLock = this.powerManager.newWakeLock(32, "MyPower");
		instance=this;
		Intent intent = getIntent();
		if (intent != null) {
			user = intent.getStringExtra("key_user");
			username = intent.getStringExtra("key_username");
			time = intent.getLongExtra("key_time", 0);
			message = intent.getStringExtra("key_message");
			unionName = intent.getStringExtra("key_unionName");
			unionDisplayName = intent.getStringExtra("key_union_displayName");
			// An absent type defaults to 0, which selects the alarm branch.
			type = intent.getIntExtra("key_type", 0);
			fromGcm = intent.getBooleanExtra("key_from_gcm", false);
			gamePkgs=intent.getStringExtra("key_game_pkgs");
		}
		initViews();
		refreshDialog();
	}

	private void initViews() {
		okButton = (TextView) findViewById(R.id.dialog_btn_ok);
		setButton = (ImageView) findViewById(R.id.dialog_btn_set);
		cancelButton = (ImageView) findViewById(R.id.dialog_btn_cancel);
		chatButton = (ImageView) findViewById(R.id.dialog_btn_chat);
		userView = (TextView) findViewById(R.id.tv_user);
		timeView = (TextView) findViewById(R.id.tv_time);
		fromView = (TextView) findViewById(R.id.tv_from);
		headView = (ImageView) findViewById(R.id.iv_head);
		senderAvatarView = (ImageView) findViewById(R.id.iv_sender_avatar);
		popupLayout = (RelativeLayout) findViewById(R.id.rl_popwindow);

		// Stretches the popup to the full screen width; the cast needs rl_popwindow's parent to be
		// a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popupLayout.getLayoutParams();
		params.width = ScreenUtil.getScreenWidth();
		popupLayout.setLayoutParams(params);

		okButton.setOnClickListener(this);
		setButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		chatButton.setOnClickListener(this);
	}

	/**
	 * Produces "label:now", where the label comes from res1.
	 */
	private String formatAlarmTimeNow(int res1, int res2) {
		return String.format("%s:%s", getString(res1), getString(R.string.group_chat_waralarm_txt_timenow));
	}

	/**
	 * For example, a label "From" and msg "Guild" give "From:Guild".
	 */
	private String formatLabel(int res, String msg) {
		return String.format("%s:%s", getString(res), msg);
	}
	/**
	 * finish() does not return, so isExit is what stops the views from being filled for a chat
	 * whose info is gone. An id that is neither a union nor a game room skips the check.
	 */
	private void refreshDialog() {
		boolean isExit=false;
		if(ChatIdUtil.isUnionId(unionName)) {
			if(ImCore.getInstance().getUnionModule().getUnionInfo(ChatIdUtil.toLongId(unionName))==null) {
				isExit=true;
				finish();
			}
		}else if(ChatIdUtil.isGameRoomId(unionName)) {
			if(ImCore.getInstance().getGameRoomModule().getGameRoomInfo(ChatIdUtil.toLongId(unionName))==null) {
				isExit=true;
				finish();
			}
		}
		
		if(!isExit) {
			if(type == 0){
				// time is compared in seconds. With now 10000 and time 9800 the difference is 200,
				// below 300, so "now" is shown. With time 9000 the formatted message time is shown
				// instead. A future time gives a negative difference and also shows "now".
				headView.setImageResource(R.drawable.ic_war_dialog_circle);

				// 警报时间
				if (System.currentTimeMillis() / 1000 - time < 60 * 5)
					timeView.setText(formatAlarmTimeNow(R.string.group_chat_waralarm_txt_alarmtime, R.string.group_chat_waralarm_txt_timenow));
				else
					timeView.setText(formatLabel(R.string.group_chat_waralarm_txt_alarmtime, ChatUtils.formatMessageTime(time, this,R.string.date_yesterday)));
				//警报-发送人
				senderAvatarView.setVisibility(View.VISIBLE);
				 
					// Filled from the member profile of the sender named by username. If no
					// profile is found, the fields keep null and 0, and only the default avatar is
					// shown.
					GCMDialogActivity.UserInfo2 info = new GCMDialogActivity.UserInfo2();
					long id = ChatIdUtil.toLongId(unionName);
					if(ChatIdUtil.isGameRoomId(unionName)) {
						GameRoomMemberInfo profile = ImCore.getInstance().getGameRoomModule().getGameRoomMemberInfo(id, username); 
						if(profile!=null) {
							info.userName = profile.getUserName();
							String tNickName = profile.getUserName();
							String netNickName =profile.getTNickName();
							String tDisplayName = profile.getTDisplayName();
							// The display name is preferred over the network nickname when it is
							// non-empty; the user name is passed as the first argument.
							info.nickName = UserInfoUtil.resolveDisplayName(tNickName, (!TextUtils.isEmpty(tDisplayName)?tDisplayName:netNickName));
							info.sex = profile.getISex();
							info.avatar = GameRoomImageUtils.getMemberSmallHeadUrl(profile);
						}
					}else if(ChatIdUtil.isUnionId(unionName)) {
						UnionMemberInfo profile = ImCore.getInstance().getUnionModule().getUnionMemberInfo(id,username);
						if(profile!=null) {
							info.userName = profile.getUserName();
							info.nickName = profile.getNickName();
							info.sex = profile.getSex();
							info.avatar = ImageUrlHelper.getUnionMemberSmallHeadUrl(profile);
						}
					}

					// Sex 1 picks the male default, 2 the female default, and anything else the
					// generic one.
					int avatarDef = R.drawable.ic_contact_default;
					if (info.sex == 1) {
						avatarDef = R.drawable.ic_contact_default_male;
					} else if (info.sex == 2) {
						avatarDef = R.drawable.ic_contact_default_female;
					}
					//按默认方式圆角显示头像
					Resources resources = getResources();
					Drawable drawable = resources.getDrawable(avatarDef);
					// Only a BitmapDrawable is rounded and set; other drawable types leave the
					// view's current image.
					if (drawable instanceof BitmapDrawable) {
						BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
						RoundedBitmapDrawable roundDrawable = new RoundedBitmapDrawable(bitmapDrawable.getBitmap(), 0);
						senderAvatarView.setImageDrawable(roundDrawable);
					}
					// The default image stays until the loader replaces it with the remote avatar.
					if (!TextUtils.isEmpty(info.avatar)) {
						ImageLoader.getInstance().displayImage(info.avatar, senderAvatarView, ImageOptions.getFadeOptions());
					}
				setButton.setVisibility(View.VISIBLE);
				userView.setText(user);
				fromView.setText(formatLabel(R.string.group_chat_waralarm_txt_fromgroup, unionDisplayName));

				okButton.setText(R.string.group_chat_waralarm_btn_entergroup);
				okButton.setBackgroundResource(R.drawable.btn_general_warning_selector_twocorner);
				// When game packages are present, the ok button becomes "open game" and a separate
				// chat button appears.
				if(!TextUtils.isEmpty(gamePkgs)) {
					chatButton.setVisibility(View.VISIBLE);
					okButton.setText(R.string.group_chat_waralarm_btn_opengame);
				}else {
					chatButton.setVisibility(View.GONE);
					okButton.setText(R.string.group_chat_waralarm_btn_entergroup);
				}
			}else {
				headView.setImageResource(R.drawable.ic_fire_dialog_head);

				// 警报时间
				if (System.currentTimeMillis() / 1000 - time < 60 * 5)
					timeView.setText(formatAlarmTimeNow(R.string.group_chat_warfire_txt_firetime, R.string.group_chat_waralarm_txt_timenow));
				else
					timeView.setText(formatLabel(R.string.group_chat_warfire_txt_firetime, ChatUtils.formatMessageTime(time, this,R.string.date_yesterday)));
				userView.setText(user);
				fromView.setText(formatLabel(R.string.group_chat_waralarm_txt_fromgroup, unionDisplayName));

				okButton.setText(R.string.group_chat_warfire_btn_alarmnow); 
				okButton.setBackgroundResource(R.drawable.btn_general_level_4_selector_twocorner);
			}
			// Any earlier player is stopped and released first, so repeated refreshes through
			// onNewIntent don't stack beeps.
			if(type == 0){
				// 播放声音
				if (alarmPlayer != null) {
					if (alarmPlayer.isPlaying()) {
						alarmPlayer.stop();
					}
					alarmPlayer.release();
				}
				alarmPlayer = MediaPlayer.create(this, R.raw.beepwaralarm);// 警报
				alarmPlayer.setVolume(1.0f, 1.0f);
				alarmPlayer.start();
			}else {
				NotifierProvider.getInstance(this).contactNotifier.stopAlarm(null);
			}
		}
	}
	/**
	 * Owned by this activity; onFinish releases it and clears the field.
	 */
	private MediaPlayer alarmPlayer;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_btn_ok://进入聊天 或  打开游戏
		{
			//打开游戏
			if(!TextUtils.isEmpty(gamePkgs)) {
				Analytics.getInstance().onEvent("01020111");
				// A null result means none of the listed packages is installed, so a toast is
				// shown instead of launching.
				String pkgName = findInstalledPackage(gamePkgs);
				if(TextUtils.isEmpty(pkgName)) {
					ToastUtil.showShortRes(R.string.group_chat_waralarm_txt_notfound);
				}else {
					try {
						Context ctx=GCMDialogActivity.this;
						// If the package is removed after the check, NameNotFoundException is
						// caught and logged, and the dialog still finishes.
						PackageInfo pi = ctx.getPackageManager().getPackageInfo(pkgName, 0);
						Intent resolveIntent = new Intent("android.intent.action.MAIN", null);
						resolveIntent.addCategory("android.intent.category.LAUNCHER");
						resolveIntent.setPackage(pi.packageName);

						PackageManager pManager = ctx.getPackageManager();
						List<ResolveInfo> apps = pManager.queryIntentActivities(resolveIntent, 0);
						// Only the first launcher activity is used; if the package has none,
						// nothing starts but the dialog still closes.
						ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
						if (ri != null) {
							String pckName = ri.activityInfo.packageName;
							String className = ri.activityInfo.name;

							Intent intent = new Intent(Intent.ACTION_MAIN);
							intent.addCategory(Intent.CATEGORY_LAUNCHER);
							ComponentName cn = new ComponentName(pckName, className);
							intent.setComponent(cn);
							startActivity(intent);
						}
					} catch (NameNotFoundException e) {
						e.printStackTrace();

					}
				}
				finish();

			}else{
				openChat();
			}
		}
			break;
		case R.id.dialog_btn_chat://进入聊天
		{
			openChat();
		}
		break;
		case R.id.dialog_btn_set:
			Analytics.getInstance().onEvent("01020109");
			UnionChatSetActivity.start(this,unionName);
			type = -1;
			finish();
			break;
		case R.id.dialog_btn_cancel:
			// The cancel event sent to analytics depends on whether this is an alarm or a fire
			// dialog.
			if(type == 0){
				Analytics.getInstance().onEvent("01020103");
			}else{
				Analytics.getInstance().onEvent("01020204");
			}
			type = -1;
			finish();
			break;
		}
	}

	/**
	 * 查找已安装的游戏
	 */
	private String findInstalledPackage(String gamePkgs) {
		// Splits on '#' and returns the first package that is installed. For "a.b#c.d" with only
		// c.d installed, a.b throws and is skipped, and c.d is returned. If none match, ret is
		// reset to null; a null or empty input also gives null.
		String ret=null;
		if(!TextUtils.isEmpty(gamePkgs)) {
			String pkgs[] = gamePkgs.split("#");
			if(pkgs!=null&&pkgs.length!=0) {
				for(int i=0;i<pkgs.length;i++) {
					ret=pkgs[i];
					try {
						// Missing packages throw rather than return null, so the empty catch is
						// what moves the loop on to the next name.
						if (getPackageManager().getPackageInfo(ret, 0) != null) {
							return ret;
						}
					} catch (NameNotFoundException e) {
					}
				}
				ret=null;
			}
		}
		return ret;
	}

	/**
	 * 进入聊天
	 */
	private void openChat() {
		// Logs an event by type. From a global notification it opens the main screen; otherwise
		// type 0 opens the chat directly, and the fire type opens it with the stored message.
		if(type == 0){
			Analytics.getInstance().onEvent("01020102");
		}else{
			Analytics.getInstance().onEvent("01020203");
		}
		if (fromGcm) {
			MainActivity.start(this);
		} else {
			ChatSwitcherManager cManager = ChatSwitcherManager.getInstance();
			if(type == 0){
				Analytics.getInstance().onEvent("01020110");
				cManager.openChat(this, unionName);
			}else{
				cManager.openChatWithMsg(this, unionName, 11, message, 0);
			}
		}
		type = -1;
		finish();
	}

	protected void onStop() {
		super.onStop();
	}

	@Override
	protected final void onFinish() {
		super.onFinish();
		// The comparison keeps a newer dialog's shared state intact when an older one finishes
		// late.
		if(equals(instance)) {
			type = -1;
			instance=null;
		}
		if (alarmPlayer != null) {
			alarmPlayer.release();
			alarmPlayer = null;
		}
	}
	/**
	 * Holds the sender fields gathered in refreshDialog from either a game-room or a union member
	 * profile.
	 */
	public final class UserInfo2 {
		public String userName;
		public String nickName;
		public String avatar;
		public int sex;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			wakeLock.release();
		} catch (Throwable anyE){
		}
	}
}
