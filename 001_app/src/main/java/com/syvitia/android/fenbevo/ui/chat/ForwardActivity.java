/*
 * Lets the user pick a chat target and then forwards a message, shares external content, a link or
 * a game card there, or just returns the picked contact to the caller. The static start methods
 * pack the mode (msgType) and content into intent extras. onCreate reads them back from saved
 * state or the intent, builds the share dialog helper and, when no account is logged in, stashes
 * the intent and goes to login. A tap on a recent contact or a search result goes through
 * showForwardChoice to forwardToUser or sendTo. These hand off to a return result, a link or game
 * dialog, the helper's share dialog, or confirmForward and forwardMessage. forwardMessage either
 * starts a server relay, whose outcome arrives in onDataLoaded, or calls forwardLocally, which
 * opens the chat with the content.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.RecentContactAdapter;
import com.syvitia.android.fenbevo.adapter.SearchAdapter;
import com.syvitia.android.fenbevo.executor.TaskExecutors;
import com.syvitia.android.fenbevo.model.ForwardFromExtShare;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.chat.helper.ChatSender;
import com.syvitia.android.fenbevo.ui.chat.helper.ShareDialogHelper;
import com.syvitia.android.fenbevo.ui.chat.helper.ShareDialogHelper$4;
import com.syvitia.android.fenbevo.ui.chat.helper.ShareDialogHelper$5;
import com.syvitia.android.fenbevo.ui.chat.helper.ShareDialogHelper$6;
import com.syvitia.android.fenbevo.ui.chat.helper.ShareDialogHelper$7;
import com.syvitia.android.fenbevo.ui.chat.helper.ShareDialogHelper$8;
import com.syvitia.android.fenbevo.ui.chat.helper.ShareDialogHelper$9;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.chat.view.ChatInputView;
import com.syvitia.android.fenbevo.ui.chat.message.presenter.ChatMessagePresenter;
import com.syvitia.android.fenbevo.ui.contacts.list.ContactUnionView;
import com.syvitia.android.fenbevo.ui.contacts.list.presenter.GroupMemberPresenter;
import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.fenbevo.ui.widget.LinkDialogs;
import com.syvitia.android.fenbevo.ui.widget.LinkDialogs$1;
import com.syvitia.android.fenbevo.ui.widget.LinkDialogs$2;
import com.syvitia.android.fenbevo.ui.widget.LinkDialogs$3;
import com.syvitia.android.fenbevo.ui.widget.LinkDialogs$4;
import com.syvitia.android.fenbevo.ui.widget.LoadingView;
import com.syvitia.android.fenbevo.ui.widget.msg.RecentMsgEmptyLayout;
import com.syvitia.android.fenbevo.utils.UserFilter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.thread.DataBean;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.widget.dialog.ListAdapter2;
import com.nostra13.universalimageloader.core.ImageLoader;
import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This activity serves as the listener for its own search-bar buttons, for the share dialog
 * helper's confirm step and for the presenters' callbacks (onUsersLoaded, onDataLoaded,
 * onSearchResult). Results of loading, searching and relaying therefore arrive as calls on this
 * one instance and act on its fields.
 */
public class ForwardActivity extends BaseActivity implements View.OnClickListener,
		ShareDialogHelper.ShareConfirmListener, ChatInputView.ChatInputListener, ContactUnionView.ContactUnionCallback {

	private static final String TAG = ForwardActivity.class.getSimpleName();

	/**
	 * Keys shared by the start methods, onSaveInstanceState and onCreate. The same key must be
	 * used on every side, or a value written on one side reads back as the Bundle default (null, 0
	 * or false) on the other.
	 */
	public static final String EXTRS_FORWARD_FRIENDUSERNAME = "extrs_forward_friendusername";
	public static final String EXTRS_FORWARD_SOURUSERNAME = "extrs_forward_sourusername";
	public static final String EXTRS_FORWARD_MSGID = "extrs_forward_msgid";
	public static final String EXTRS_FORWARD_CMSGID = "extrs_forward_cmsgid";
	public static final String EXTRS_FORWARD_MSGSEQ = "extrs_forward_msgseq";
	public static final String EXTRS_FORWARD_MSGTYPE = "extrs_forward_msgtype";
	public static final String EXTRS_FORWARD_MSGCONTENT = "extrs_forward_msgcontent";
	public static final String EXTRS_FORWARD_MSGSMALL = "extrs_forward_msgsmall";
	public static final String EXTRS_FORWARD_PLAY_LENGTH = "extrs_forward_playlength";
	public static final String EXTRS_FORWARD_TITLE = "extrs_forward_title";
	public static final String EXTRS_FORWARD_TITLE_SHARE = "extrs_forward_title_share";
	public static final String EXTRS_FORWARD_IMAGE_QUALITY_TYPE = "extrs_forward_image_qualitytype";
	public static final String EXTRS_FORWARD_QR_CODE = "extrs_forward_qrcode";
	public static final String EXTRS_FORWARD_IS_IMAGEGIF = "extrs_forward_image_gif";
	public static final String EXTRS_HTML_BEAN = "extrs_htmlbean";
    public static final String EXTRS_FORWARD_GOTOCHAT = "extrs_forward_goto_chat";
    public static final String EXTRS_ISINTERESTPHOTO = "extrs_isInterestphoto";

	/**
	 * Negative pseudo message types select modes other than forwarding. FOR_PICK returns the
	 * chosen user as the activity result, HTML opens the link share dialog and GAME_SHARE opens
	 * the game card dialog. Being negative, they never coincide with the positive types that
	 * forwardLocally tests.
	 */
	public static final int MSG_TYPE_FOR_PICK = -99;
	public static final int MSG_TYPE_HTML = -98;
	public static final int MSG_TYPE_GAME_SHARE = -100;

	/**
	 * Forwards an existing chat message. It carries the source message's msgId, cmsgId, msgSeq and
	 * both user names, so forwardMessage can check the original by client id and try a server
	 * relay when msgId is positive.
	 */
	public static void startForward(Activity activity, int groupId, String friendUserName, String sourceUserName, int msgId, String cmsgId, long msgSeq, int msgType, String msgContent, String msgSmall, int playLength, boolean IsInterestphoto) {
        // Type 86 is sent as type 1 with msgId 0. A zero msgId fails the msgId > 0 test in
        // forwardMessage, so such messages never reach the server relay and always go through
        // forwardLocally.
        if (msgType == 86) {
            msgType = 1;
            msgId = 0;
        }
		Intent intent = new Intent(activity, ForwardActivity.class);
		intent.putExtra(EXTRS_FORWARD_FRIENDUSERNAME, friendUserName);
		intent.putExtra(EXTRS_FORWARD_SOURUSERNAME, sourceUserName);
		intent.putExtra(EXTRS_FORWARD_MSGID, msgId);
		intent.putExtra(EXTRS_FORWARD_CMSGID, cmsgId);
		intent.putExtra(EXTRS_FORWARD_MSGSEQ, msgSeq);
		intent.putExtra(EXTRS_FORWARD_MSGTYPE, msgType);
		intent.putExtra(EXTRS_FORWARD_MSGCONTENT, msgContent);
		intent.putExtra(EXTRS_FORWARD_MSGSMALL, msgSmall);
		intent.putExtra(EXTRS_FORWARD_PLAY_LENGTH, playLength);
        intent.putExtra(EXTRS_ISINTERESTPHOTO, IsInterestphoto);

		// With a negative request code, Android starts the activity without delivering a result
		// back to the caller.
		activity.startActivityForResult(intent, -1);
	}

	/**
	 * Image forward by content path only. No msgId or cmsgId extra is written, so onCreate reads
	 * msgId 0 and a null client id, and forwardMessage goes straight to forwardLocally's image
	 * branch.
	 */
	public static void startForwardImage(Activity activity, int groupId, String msgContent, int imageQualityType) {
		Intent intent = new Intent(activity, ForwardActivity.class);
		intent.putExtra(EXTRS_FORWARD_MSGTYPE, 3);
		intent.putExtra(EXTRS_FORWARD_MSGCONTENT, msgContent);
		intent.putExtra(EXTRS_FORWARD_IMAGE_QUALITY_TYPE, imageQualityType);
		activity.startActivityForResult(intent, -1);
	}

    /**
     * Same as startForwardImage, but it also carries cmsgId and friendUserName. forwardMessage
     * therefore looks the original up by client id and stops with a dialog if the original is
     * missing or has type 10000.
     */
    public static void startForwardImageWithId(Activity activity, int groupId, String friendUserName, String cmsgId, String msgContent, int imageQualityType) {
        Intent intent = new Intent(activity, ForwardActivity.class);
        intent.putExtra(EXTRS_FORWARD_MSGTYPE, 3);
        intent.putExtra(EXTRS_FORWARD_MSGCONTENT, msgContent);
        intent.putExtra(EXTRS_FORWARD_CMSGID, cmsgId);
        intent.putExtra(EXTRS_FORWARD_FRIENDUSERNAME, friendUserName);
        intent.putExtra(EXTRS_FORWARD_IMAGE_QUALITY_TYPE, imageQualityType);
		activity.startActivityForResult(intent, -1);
	}

	/**
	 * Opens the screen only to choose a contact. sendTo and forwardToUser then return
	 * result_username and result_displayname with RESULT_OK under the given requestCode, instead
	 * of sending anything.
	 */
	public static void startPickUser(Activity activity, String title, boolean hidePubUser, int requestCode) {
		Intent intent = new Intent(activity, ForwardActivity.class);
		intent.putExtra(EXTRS_FORWARD_MSGTYPE, MSG_TYPE_FOR_PICK);
		intent.putExtra(EXTRS_FORWARD_TITLE, title);
		// This key has no constant. onCreate reads the same literal, and the flag is later handed
		// to the presenter's setInputEnabled.
		intent.putExtra("extrs_is_hide_pubuser", hidePubUser);

		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Shares new content rather than an existing message. The empty ids and msgId -1 skip both the
	 * client-id lookup and the relay in forwardMessage, so sending always ends in forwardLocally
	 * with the given type and content.
	 */
	public static void startShareTitle(Activity activity, String title, String shareTitle, int msgType, String msgContent, int requestCode) {
		// The duration is measured synchronously on the caller's thread before the activity
		// starts. See getAudioDuration for the type and rounding rules.
		int playLength = getAudioDuration(msgType, msgContent);
		Intent intent = new Intent(activity, ForwardActivity.class);
		intent.putExtra(EXTRS_FORWARD_TITLE, title);
		intent.putExtra(EXTRS_FORWARD_TITLE_SHARE, shareTitle);
		intent.putExtra(EXTRS_FORWARD_FRIENDUSERNAME, "");
		intent.putExtra(EXTRS_FORWARD_SOURUSERNAME, "");
		intent.putExtra(EXTRS_FORWARD_CMSGID, "");
		intent.putExtra(EXTRS_FORWARD_MSGSMALL, "");
		intent.putExtra(EXTRS_FORWARD_PLAY_LENGTH, playLength);

		intent.putExtra(EXTRS_FORWARD_MSGID, -1);
		// This stores an int extra, while onCreate reads the key with getLong. Bundle returns the
		// default 0 on a type mismatch, so the value comes out as 0 either way.
		intent.putExtra(EXTRS_FORWARD_MSGSEQ, 0);
		intent.putExtra(EXTRS_FORWARD_MSGTYPE, msgType);
		intent.putExtra(EXTRS_FORWARD_MSGCONTENT, msgContent);

		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Uses startActivity, so no result comes back. sendTo and forwardToUser route
	 * MSG_TYPE_GAME_SHARE to showGameShareDialog, which reads these extras back from getIntent
	 * when the user confirms.
	 */
	public static void startGameShare(Context context, String title, String imgUrl, String gameName, long gameId, boolean isChat) {
        Intent intent = new Intent(context, ForwardActivity.class);
        intent.putExtra(EXTRS_FORWARD_MSGTYPE, ForwardActivity.MSG_TYPE_GAME_SHARE);
		intent.putExtra("extrs_share_gameinfo_title", title);
		intent.putExtra("extrs_share_gameinfo_img", imgUrl);
        // The gameName argument is stored under the _id key and gameId under the _type key.
        // showGameShareDialog reads them back under the same keys as pkg and gameId, so each value
        // reaches the same parameter of sendGameInfoMsg.
        intent.putExtra("extrs_share_gameinfo_id", gameName);
        intent.putExtra("extrs_share_gameinfo_type", gameId);
		intent.putExtra(EXTRS_FORWARD_GOTOCHAT, true);
		context.startActivity(intent);
    }

	/**
	 * Returns whole seconds through integer division; for example, a duration of 4,700 ms gives 4.
	 * Any type other than 5 returns 0 without creating a MediaPlayer, and an IOException while
	 * loading also leaves the result at 0.
	 */
	private static int getAudioDuration(int msgType, String msgContent) {
		int playLength = 0;
		if (msgType == 5) {
			MediaPlayer player = new MediaPlayer();
			try {
				player.setDataSource(msgContent);
				player.prepare();
				playLength = player.getDuration() / 1000;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The player is released on success and on IOException. An unchecked exception
				// from setDataSource or prepare still releases it here, but then propagates to the
				// caller.
				player.release();
			}
		}
		return playLength;
	}

	/**
	 * HtmlBean travels as a Parcelable extra. gotoChat decides whether createSendCallback opens
	 * the chat or only shows a toast after the link is sent.
	 */
	public static void startHtmlShare(Activity activity, HtmlBean htmlBean, boolean gotoChat) {
		Intent intent = new Intent(activity, ForwardActivity.class);
		intent.putExtra(EXTRS_FORWARD_MSGTYPE, MSG_TYPE_HTML);
		intent.putExtra(EXTRS_HTML_BEAN, htmlBean);
		intent.putExtra(EXTRS_FORWARD_GOTOCHAT, gotoChat);
		activity.startActivity(intent);
	}

	private LoadingView loadingView;
	private TextView titleView, cancelView;
	private ListView recentListView, searchListView;
	private RecentMsgEmptyLayout emptyLayout;
	RecentContactAdapter recentAdapter;
	private SearchAdapter searchAdapter;
	private EditText searchEdit;
	private ImageView deleteView;

	/**
	 * Set to 1 for one-to-one targets and 2 for rooms and groups when a target is chosen.
	 * forwardMessage reads it to apply the chat status check to one-to-one targets only.
	 */
	int chatType;
	/**
	 * Starts as true and is overwritten in onCreate from the extras, where the default is also
	 * true. Only an explicit false from startHtmlShare or from saved state turns off opening the
	 * chat.
	 */
	boolean gotoChat = true;
	private String friendUserName;
	private String sourceUserName;
	private int msgId;
	private String clientMsgId;
	private long msgSeq;
	private int msgType;
	private String msgContent;
	private String msgSmallPath;
	private int playLength;
	private String title;
	private String shareTitle;
	private HtmlBean htmlBean;
	private ShareDialogHelper forwardHelper;
	private int qualityType;
	private boolean imageGif;
	private boolean qrCode;
	private boolean isInterestphoto;

	/**
	 * Set only when the server relay succeeds in onDataLoaded. onDestroy deletes pendingMsg unless
	 * this flag is true, so a relay message from an unfinished flow is removed when the screen
	 * goes away.
	 */
	private boolean relayed = false;
	private boolean hidePubUser;

	/**
	 * The message the presenter built for a server relay. It is kept so it can be deleted on
	 * failure, or in onDestroy if the screen closes before the relay succeeds.
	 */
	private ChatMsg pendingMsg;

	/**
	 * The chosen destination is stored before any confirm dialog opens. Later callbacks such as
	 * onConfirm and onDataLoaded have no parameter for the target and read it from here.
	 */
	private String targetUserName;
	private String targetDisplayName;

	/**
	 * An extra presenter registered in createPresenter. The search watcher delivers its results
	 * through this presenter's view.
	 */
	private GroupMemberPresenter presenter3;

	/**
	 * Registers the group-member presenter as an additional presenter that stays bound on pause
	 * (mUnbindJniOnPause false), and returns the chat message presenter. Code elsewhere in this
	 * class casts getPresenter() to ChatInputView for mute checks, message building, mentions and
	 * drafts.
	 */
	@Override
	protected final ActivityPresenter createPresenter() {
		presenter3 = new GroupMemberPresenter(this);
		presenter3.mUnbindJniOnPause = false;
		addPresenter(presenter3);
		return new ChatMessagePresenter(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forward);

		// A null account means nobody is logged in. It is read first because both the stash branch
		// below and the later redirect to login depend on it.
		AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
		// A share stored before a login detour takes priority over the current intent. The stash
		// is cleared right after it is read, so the next creation uses its own intent.
		if (ForwardFromExtShare.isStartForward()) {
			Intent intent = ForwardFromExtShare.getIntent(this);
			forwardHelper = new ShareDialogHelper(this, intent);
			ForwardFromExtShare.clear();
		} else {
			Intent intent = getIntent();
			forwardHelper = new ShareDialogHelper(this, intent);
			// 如果从外界share过来的时候，没有登录，则需要跳转到登陆界面，然后再回来
			if (accountInfo == null) {
				ForwardFromExtShare.setForwardFromExtShare(intent, this);
			}
		}
		// Builds the helper's confirm dialog up front by shareType: 1 uses the URL layout, 2 the
		// text layout and any other value the image layout. Each branch wires send and cancel
		// handlers bound to the helper and turns off cancelling by touching outside.
		ShareDialogHelper helper = forwardHelper;
		if (helper.shareType == 1) {
			View view = helper.mActivity.getLayoutInflater().inflate(R.layout.view_url_share_ui, null);
			helper.dialog = DialogUtils.createCustomViewDialog(helper.mActivity, 0, view, R.string.btn_send, R.string.btn_cancel,
					new ShareDialogHelper$4(helper), new ShareDialogHelper$5(helper));
			helper.dialog.setCanceledOnTouchOutside(false);
		} else if (helper.shareType == 2) {
			View view = helper.mActivity.getLayoutInflater().inflate(R.layout.view_text_share_ui, null);
			helper.dialog = DialogUtils.createCustomViewDialog(helper.mActivity, 0, view, R.string.btn_send, R.string.btn_cancel,
					new ShareDialogHelper$6(helper), new ShareDialogHelper$7(helper));
			helper.dialog.setCanceledOnTouchOutside(false);
		} else {
			View view = helper.mActivity.getLayoutInflater().inflate(R.layout.view_image_share_ui, null);
			helper.dialog = DialogUtils.createCustomViewDialog(helper.mActivity, 0, view, R.string.btn_send, R.string.btn_cancel,
					new ShareDialogHelper$8(helper), new ShareDialogHelper$9(helper));
			helper.dialog.setCanceledOnTouchOutside(false);
		}
		// Makes this activity the receiver of onConfirm once the user sends from that dialog.
		forwardHelper.listener = this;

		// On a fresh start, the intent extras are read in place of saved state, so one set of
		// reads serves both cases. Every start method puts at least one extra, which keeps this
		// bundle non-null.
		if (savedInstanceState == null) {
			savedInstanceState = getIntent().getExtras();
		}
		friendUserName = savedInstanceState.getString(EXTRS_FORWARD_FRIENDUSERNAME);
		sourceUserName = savedInstanceState.getString(EXTRS_FORWARD_SOURUSERNAME);
		msgId = savedInstanceState.getInt(EXTRS_FORWARD_MSGID);
		clientMsgId = savedInstanceState.getString(EXTRS_FORWARD_CMSGID);
		msgSeq = savedInstanceState.getLong(EXTRS_FORWARD_MSGSEQ);
		msgType = savedInstanceState.getInt(EXTRS_FORWARD_MSGTYPE);
		msgContent = savedInstanceState.getString(EXTRS_FORWARD_MSGCONTENT);
		msgSmallPath = savedInstanceState.getString(EXTRS_FORWARD_MSGSMALL);
		playLength = savedInstanceState.getInt(EXTRS_FORWARD_PLAY_LENGTH);
		title = savedInstanceState.getString(EXTRS_FORWARD_TITLE);
		shareTitle = savedInstanceState.getString(EXTRS_FORWARD_TITLE_SHARE);
		htmlBean = savedInstanceState.getParcelable(EXTRS_HTML_BEAN);
		qualityType = savedInstanceState.getInt(EXTRS_FORWARD_IMAGE_QUALITY_TYPE);
		gotoChat = savedInstanceState.getBoolean(EXTRS_FORWARD_GOTOCHAT, true);
		imageGif = savedInstanceState.getBoolean(EXTRS_FORWARD_IS_IMAGEGIF);
		qrCode = savedInstanceState.getBoolean(EXTRS_FORWARD_QR_CODE);
		hidePubUser = savedInstanceState.getBoolean("extrs_is_hide_pubuser");
		isInterestphoto = savedInstanceState.getBoolean(EXTRS_ISINTERESTPHOTO);
		// An external share intent replaces any passed title with the link-choice text.
		if (forwardHelper.isShareIntent()) {
			title = getString(R.string.coments_friend_choose_link_txt);
		}

		// This check comes after the helper is built and the intent is stashed, so a share
		// survives the trip to LoginActivity. When logged out, none of the view setup below runs.
		if (accountInfo == null) {
			LoginActivity.start(this);
			finish();
			return;
		}

		recentListView = (ListView) findViewById(R.id.recent_listview);
		searchListView = (ListView) findViewById(R.id.search_listview);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		titleView = (TextView) findViewById(R.id.tv_for_title);
		emptyLayout = (RecentMsgEmptyLayout) findViewById(R.id.empty_layout);
		searchEdit = (EditText) findViewById(R.id.et_search_txt);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		deleteView = (ImageView) findViewById(R.id.iv_delete);


		searchEdit.setHint(R.string.contact_search_txt_keyword);
		searchEdit.addTextChangedListener(searchWatcher);
		// The listener returns false, so the EditText still handles every touch normally.
		searchEdit.setOnTouchListener(new View.OnTouchListener() {
			private boolean touched = false;

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (!touched) {
					touched = true;
				}
				return false;
			}
		});
		// Both the cancel text and the delete icon clear the search text. searchWatcher then sees
		// empty text and brings back the recent list.
		cancelView.setOnClickListener(this);
		deleteView.setOnClickListener(this);


		setBackFinish();
		// An empty or missing title falls back to the default forward heading.
		if (TextUtils.isEmpty(title)) {
			setTitle(R.string.chat_btn_transfer_send);
		} else {
			setTitle(title);
		}

		recentAdapter = new RecentContactAdapter(this);
		searchAdapter = new SearchAdapter(this);
		recentListView.setAdapter(recentAdapter);
		searchListView.setAdapter(searchAdapter);
		// A recent contact is forwarded at once unless showForwardChoice opens its two-item list.
		// In that list, position 0 keeps the room itself and any other position redirects to the
		// room's admin channel id.
		recentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				final UserInfo userInfo = recentAdapter.getItem(position);
				final String userName = userInfo.getUserName();
				if (!showForwardChoice(userName, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
						if(position == 0) {
							forwardToUser(userInfo,userName);
						} else {
							String adminUserName = ChatIdUtil.getAdminChannelIdByUserName(userName);
							IggAgent.getInstance().onEvent("01090102");
							forwardToUser(userInfo, adminUserName);
						}
					}
				})) {
					forwardToUser(userInfo,userName);
				}
			}
		});
		// Takes the target from the first set field of the SearchBean, checked in the order
		// friend, group, union, public user, game room. Friends and public users get chatType 1;
		// groups, unions and game rooms get 2.
		searchAdapter.listener = new SearchAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(SearchBean searchBean) {
				UserInfo friend = searchBean.friend;
				GroupInfo groupInfo = searchBean.groupInfo;
				UnionInfo unionInfo = searchBean.unionInfo;
				GameRoomInfo gameRoomInfo = searchBean.gameRoomInfo;
				PubUserInfo pubUserInfo = searchBean.pubUserInfo;
				String userName = null;
				final String displayName;
				if (friend != null) {
					chatType = 1;
					userName = friend.getUserName();
					displayName = ContactLookup.getDisplayName(friend);
				} else if (groupInfo != null) {
					chatType = 2;
					userName = groupInfo.getGroupUserName();
					displayName = groupInfo.getGroupNickName();
				} else if (unionInfo != null) {
					chatType = 2;
					userName = unionInfo.getUserName();
					displayName = unionInfo.getPcChatRoomName();
				} else if (pubUserInfo != null) {
					chatType = 1;
					userName = pubUserInfo.getPcUserName();
					displayName = pubUserInfo.getPubUserAttrDefaultLang().getPcNickName();
				} else if (gameRoomInfo != null) {
					chatType = 2;
					userName = gameRoomInfo.getGameRoomUserName();
					displayName = gameRoomInfo.getTGroupName();
				} else {
					displayName = null;
				}

                // A final copy, so the inner dialog listener can capture the chosen name.
                final String targetUserName = userName;
			    if (!showForwardChoice(targetUserName, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        if(position == 0) {
                            sendTo(targetUserName, displayName);
                        } else {
                            IggAgent.getInstance().onEvent("01090102");
                            String adminUserName = ChatIdUtil.getAdminChannelIdByUserName(targetUserName);
                            sendTo(adminUserName, displayName);
                        }
                    }
                })) {
                    sendTo(targetUserName, displayName);
                }
			}
		};

		// The loading view stays visible until onUsersLoaded hides it.
		loadingView.setVisibility(View.VISIBLE);
		((ChatInputView) getPresenter()).setInputEnabled(hidePubUser);
	}

	/**
	 * Search-result counterpart of forwardToUser. It relies on the search listener for chatType,
	 * and it checks for a share intent before the game-share type, whereas forwardToUser checks
	 * game share first.
	 */
	final void sendTo(String userName, String displayName) {
        if (!TextUtils.isEmpty(userName)) {
            if (msgType == MSG_TYPE_FOR_PICK) {
                Intent intent = new Intent();
                intent.putExtra("result_username", userName);
                intent.putExtra("result_displayname", displayName);
                setResult(RESULT_OK, intent);
                finish();
            } else if (msgType == MSG_TYPE_HTML) {
                showUrlShareDialog(userName, displayName, htmlBean);
            } else {
                // A share intent only stores the target and opens the helper's dialog. The actual
                // send happens later in onConfirm.
                if (forwardHelper.isShareIntent()) {
                    targetUserName = userName;
                    targetDisplayName = displayName;
                    forwardHelper.reparseIfNeeded();
                    forwardHelper.refreshPreview();
                    forwardHelper.showDialog();
                } else if (msgType == MSG_TYPE_GAME_SHARE) {
                    Intent intent = getIntent();
                    String gameName = intent.getStringExtra("extrs_share_gameinfo_title");
                    String icon = intent.getStringExtra("extrs_share_gameinfo_img");
                    showGameShareDialog(userName, displayName, getString(R.string.news_txt_title2), icon, gameName);
                } else {
                    confirmForward(userName, displayName);
                }
            }
        }
    }

    /**
     * Returns true only when it showed the dialog, which requires three things: the target is a
     * game room or chat room id, the presenter reports it muted, and an admin channel id exists
     * for it. Callers send directly on false, so the dialog path and the direct path never both
     * run for one tap.
     */
    private boolean showForwardChoice(String userName, AdapterView.OnItemClickListener onItemClickListener) {
        boolean showed = false;
        if(ChatIdUtil.isGameRoomId(userName) || ChatIdUtil.isChatRoomId(userName)) {
            if (((ChatInputView) getPresenter()).isMuted(userName)) {
                String adminUserName = ChatIdUtil.getAdminChannelIdByUserName(userName);
                if (adminUserName != null) {
                    String[] forwardChoice;
                    // Uses forward wording for message forwards and share wording for pick mode
                    // and external shares. Both lists have two items, so the callers' test of
                    // position 0 versus any other position means the same thing in each case.
                    if (msgType != MSG_TYPE_FOR_PICK && !forwardHelper.isShareIntent()) {
                        forwardChoice = new String[] { getString(R.string.chat_gamegroup_txt_forwardtoall), getString(R.string.chat_gamegroup_txt_forwardtoman) };
                    } else {
                        forwardChoice = new String[] { getString(R.string.chat_gamegroup_txt_sharetoall), getString(R.string.chat_gamegroup_txt_sharetoman) };
                    }
                    DialogUtils.createListDialog(this, null, new ListAdapter2(this, forwardChoice), onItemClickListener).show();
                    showed = true;
                }
            }
        }
        return showed;
    }

    /**
     * Recent-list counterpart of sendTo. userName may be the admin channel id instead of
     * userInfo's own name, while displayName always comes from userInfo. The forward and share
     * paths set chatType from the room-id check before going on.
     */
    private void forwardToUser(final UserInfo userInfo, String userName) {
		final String displayName = ContactLookup.getDisplayName(userInfo);
		if (msgType == MSG_TYPE_FOR_PICK) {
			Intent intent = new Intent();
			intent.putExtra("result_username", userName);
			intent.putExtra("result_displayname", displayName);
			setResult(RESULT_OK, intent);
			finish();
		} else if (msgType == MSG_TYPE_HTML) {
			showUrlShareDialog(userName, displayName, htmlBean);
		} else if (msgType == MSG_TYPE_GAME_SHARE) {
			Intent intent = getIntent();
			String gameName = intent.getStringExtra("extrs_share_gameinfo_title");
			String icon = intent.getStringExtra("extrs_share_gameinfo_img");
			showGameShareDialog(userName, displayName, getString(R.string.news_txt_title2), icon, gameName);
		} else {
			if (forwardHelper.isShareIntent()) {
				if (ChatIdUtil.isRoomId(userName)) {
					forwardForwardType(2);
				} else {
					forwardForwardType(1);
				}
				targetUserName = userName;
				targetDisplayName = displayName;
				forwardHelper.reparseIfNeeded();
				forwardHelper.refreshPreview();
				forwardHelper.showDialog();
			} else {
				if (ChatIdUtil.isRoomId(userName)) {
					forwardForwardType(2);
				} else {
					forwardForwardType(1);
				}
				confirmForward(userName, displayName);
			}
		}
	}

	private void forwardForwardType(int type) {
		chatType = type;
	}

	/**
	 * Records the target, then asks the user to confirm. The exception is a muted room id, which
	 * goes straight to forwardMessage with no dialog.
	 */
	private void confirmForward(final String userName, final String displayName) {
		targetUserName = userName;
		targetDisplayName = displayName;

		if (ChatIdUtil.isRoomId(userName) && ((ChatInputView) getPresenter()).isMuted(userName)) {
			forwardMessage(userName);
		} else {
			String name = ContactLookup.normalizeName(displayName);
			// A group with no usable display name falls back to a generic group label, so the
			// title never shows an empty name.
			if (ChatIdUtil.isGroupId(userName) && TextUtils.isEmpty(name)) {
				name = getString(R.string.groupchat_txt_name);
			}
			String title;
			// QR-code shares use a title that names both the source user and the target.
			if (!qrCode) {
				title = getString(R.string.chat_forword_title_to, name);
			} else {
				title = getString(R.string.groupchat_txt_shareto_verify, sourceUserName, name);
			}

			String shareMsg = getString(R.string.message_chat_btn_forward);
			// The body text is shareTitle when one was given, otherwise the default forward text.
			// Only OK has a listener; cancel just closes the dialog and sends nothing.
			final Dialog dialog = DialogUtils.createTitledDialog(this, title,
					TextUtils.isEmpty(shareTitle) ? shareMsg : shareTitle,
                    R.string.btn_ok, R.string.btn_cancel,
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					forwardMessage(userName);
				}
			}, null);

			// The window is adjusted after show(): its background becomes transparent and it spans
			// the full width, with the height wrapping the content.
			dialog.show();
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			Window dialogWindow = dialog.getWindow();
			dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
			dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	/**
	 * The checks run in this order: login state, then the original message by client id, then
	 * either a server relay or forwardLocally. Being logged out only shows a network toast and
	 * keeps the screen open.
	 */
	private void forwardMessage(String userName) {
		if (!CoreModuleHolder.getInstance().getLoginModule().isLogined()) {
			ToastUtil.showMessage(R.string.notice_tip_txt_network);
			return;
		}

		boolean supportRetract = true;
		// When a client id is present, the original must still exist and must not be type 10000.
		// Otherwise an OK dialog explains the problem and finishes with RESULT_OK. Its text is the
		// destroy message when the original is missing or secret, and the retract message
		// otherwise.
		if (msgId >= 0) {
			if (!TextUtils.isEmpty(clientMsgId)) {
				ChatMsg chatMsg = CoreModuleHolder.getInstance().getChatMsgModule().getMsgByClientId(friendUserName, clientMsgId);
				if (chatMsg != null && chatMsg.getMsgType().intValue() != 10000) {
					supportRetract = true;
				} else {
					supportRetract = false;
					DialogUtils.createOkDialog(this, getString(chatMsg == null || chatMsg.getSecret()
							? R.string.chat_destroy_extreme_txt_fail : R.string.chat_retract_extreme_txt_fail),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								setResult(RESULT_OK);
								finish();
							}
						}).show();
				}
			}
		}

		if (!supportRetract) {
			return;
		}

		// Server relay needs a real msgId, and type 7 never uses it. One-to-one targets flagged
		// with the chat status setting on also fall back to forwardLocally.
		if (msgId > 0 && msgType != 7) {
			if (chatType == 1) {
				UserInfo userInfo = CoreModuleHolder.getInstance().getContactModule().getUserInfo(userName);
				if (userInfo != null && ChatSettings.isChatStatusOn(userInfo.getUserName())) {
					forwardLocally(userName);
					return;
				}
			}
			// buildMsg creates the relay message. Any status other than 13 shows the waiting
			// dialog and leaves the rest to onDataLoaded. Status 13 or a null message means
			// failure here: the message, if any, is deleted and a failure toast appears.
			pendingMsg = ((ChatInputView) getPresenter()).buildMsg(userName, sourceUserName, msgId, msgSeq);
			if (pendingMsg != null) {
				if (pendingMsg.getStatus() != 13) {
					showWaitingDialog(true);
					return;
				}
				CoreModuleHolder.getInstance().getChatMsgModule().deleteMsgAndRefresh(pendingMsg, false, true);

			}
			ToastUtil.showMessage(R.string.chat_forward_msg_failure);
		} else {
			forwardLocally(userName);
		}
	}

	/**
	 * Sends by opening the chat with the content instead of relaying the server copy. Each
	 * successful branch sets RESULT_OK and finishes. The image and video failures only show a
	 * toast and keep the screen open for another try.
	 */
	private void forwardLocally(String userName) {
		LogUtils.debug(TAG, "forwardLocalContent-msgContent:" + msgContent + ",msgSmallPath:" + msgSmallPath);
		if (msgType == 3 || msgType == 4) {
			// A content path ending in _s is refused. So is an existing image whose content path
			// equals its small path. Both cases show the image failure toast.
			if (!TextUtils.isEmpty(msgContent) && msgContent.endsWith("_s")) {
				ToastUtil.showMessage(R.string.chat_forward_image_failure);
				return;
			}

			if (!TextUtils.isEmpty(msgContent) && new File(msgContent).exists()) {
				if (!TextUtils.isEmpty(msgSmallPath) && !TextUtils.isEmpty(msgContent) && msgSmallPath.equals(msgContent)) {
					ToastUtil.showMessage(R.string.chat_forward_image_failure);
					return;
				}

                // With gotoChat, the chat opens carrying the file. Otherwise the file goes to a
                // ChatSender, and the success toast shows right away without waiting for the send
                // to finish.
                if (gotoChat) {
                    ChatLauncher.openChatWithGifMessage(this, userName, msgType, msgContent, playLength, imageGif, isInterestphoto, 0);
                } else {
                    ChatSender chatSender = new ChatSender(userName, targetDisplayName);
                    String filePath = msgContent;
                    boolean isGif = imageGif;
                    ChatSender.SendCallback callback = new ChatSender.SendCallback() {
                        @Override
                        public void onFinished() {
                            if (!gotoChat) {
                                ToastUtil.showMessage(R.string.announcement_succeed_txt);
                            }
                        }
                    };
                    // For example, a room id gives targetType 2 and a plain user name gives 1; the
                    // link share dialog uses the same rule.
                    int targetType = !ChatIdUtil.isRoomId(chatSender.chatUserName) ? 1 : 2;
                    chatSender.getChatView().showHtmlFlags(filePath, targetType, isGif, false, false);
                    callback.onFinished();
                }
				setResult(RESULT_OK);
				finish();
			} else {
				ToastUtil.showMessage(R.string.chat_forward_image_failure);
			}

		} else if (msgType == 5 || msgType == 2) {
			if (TextUtils.isEmpty(msgContent)) {
				ToastUtil.showMessage(R.string.chat_forward_video_failure);
			} else {
				// The cache key combines the account name, the target and the current time in
				// whole seconds; for example, 12,345 ms gives 12. The video is copied to the cache
				// path derived from that key.
				String localPath = ChatMsgHelper.buildKey("IGG_VIDEO",
						CoreModuleHolder.getInstance().getAccountInfo().getUserName(), userName, System.currentTimeMillis() / 1000);
				String videoPath = VideoUtils.getVideoCachePath(localPath);
				boolean videoCopySuccess = FileUtils.copyFileByPath(msgContent, videoPath);
				boolean imgCopySuccess = true;
				if (!TextUtils.isEmpty(msgSmallPath)
						&& (msgSmallPath == null || !msgSmallPath.startsWith("http://"))) {
                    String imgPath = VideoUtils.getOrCreateThumbnailPath(localPath);
                    imgCopySuccess = FileUtils.copyFileByPath(msgSmallPath, imgPath);
				} else {
                    msgSmallPath = VideoUtils.getOrCreateThumbnailPath(localPath);
				}

				// Both copies must succeed before the chat opens with the cache key as content;
				// otherwise only the video failure toast shows.
				if (videoCopySuccess && imgCopySuccess) {
					ChatLauncher.openChatWithInterestPhoto(this, userName, msgType, localPath, playLength,isInterestphoto);
					setResult(RESULT_OK);
					finish();
				} else {
					ToastUtil.showMessage(R.string.chat_forward_video_failure);
				}
			}
		} else if (msgType == 85 || msgType == 80) {
			// Types 85 and 80 pass the content through unchanged, with no file handling.
			ChatLauncher.openChatWithMessage(this, userName, msgType, msgContent, playLength);
			setResult(RESULT_OK);
			finish();
		} else if (msgType == 31) {
			((ChatInputView) getPresenter()).onAtUser(userName, sourceUserName, clientMsgId);
			// The chat opens only after the presenter call above has recorded the mention for this
			// target and source. Type 35 below follows the same order.
			ChatLauncher.openChat(this, userName);
			setResult(RESULT_OK);
			finish();
		} else if (msgType == 35) {
			((ChatInputView) getPresenter()).onAtAll(userName, sourceUserName, clientMsgId);
			ChatLauncher.openChat(this, userName);
			setResult(RESULT_OK);
			finish();
		} else if (msgType == 37) {
			((ChatInputView) getPresenter()).setDraft(userName, msgContent);
			// Type 37 stores the content as the target's draft first, so the opened chat shows it
			// in the input field instead of sending it.
			ChatLauncher.openChat(this, userName);
			setResult(RESULT_OK);
			finish();
		} else {
			// Type 7 is opened as type 1. This rewrites the field, so a later save would record
			// type 1; every other type passes unchanged.
			if (msgType == 7) {
				msgType = 1;
			}
			ChatLauncher.openChatWithMessage(this, userName, msgType, msgContent, playLength);
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Deletes the relay message if the screen closes before a successful relay.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (pendingMsg != null && !relayed) {
			CoreModuleHolder.getInstance().getChatMsgModule().deleteMsgAndRefresh(pendingMsg, false, true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_cancel:
				searchEdit.setText("");
				break;
			case R.id.iv_delete:
				searchEdit.setText("");
				break;
			default:
				break;
		}

	}

	/**
	 * Writes back, under the same keys, the fields onCreate reads, so a recreated screen keeps its
	 * forward mode and content.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString(EXTRS_FORWARD_FRIENDUSERNAME, friendUserName);
		outState.putString(EXTRS_FORWARD_SOURUSERNAME, sourceUserName);
		outState.putInt(EXTRS_FORWARD_MSGID, msgId);
		outState.putString(EXTRS_FORWARD_CMSGID, clientMsgId);
		outState.putLong(EXTRS_FORWARD_MSGSEQ, msgSeq);
		outState.putInt(EXTRS_FORWARD_MSGTYPE, msgType);
		outState.putString(EXTRS_FORWARD_MSGCONTENT, msgContent);
		outState.putString(EXTRS_FORWARD_MSGSMALL, msgSmallPath);
		outState.putInt(EXTRS_FORWARD_PLAY_LENGTH, playLength);
		outState.putString(EXTRS_FORWARD_TITLE, title);
		outState.putString(EXTRS_FORWARD_TITLE_SHARE, shareTitle);
		outState.putBoolean(EXTRS_FORWARD_GOTOCHAT, gotoChat);
		outState.putBoolean(EXTRS_FORWARD_IS_IMAGEGIF, imageGif);
		outState.putBoolean(EXTRS_ISINTERESTPHOTO, isInterestphoto);
		outState.putParcelable(EXTRS_HTML_BEAN, htmlBean);
		outState.putBoolean(EXTRS_FORWARD_QR_CODE, qrCode);
		outState.putInt(EXTRS_FORWARD_IMAGE_QUALITY_TYPE, qualityType);
	}

	/**
	 * Hides the loading view. An empty list leaves the adapter's current data in place; a
	 * non-empty list replaces it.
	 */
	@Override
	public void onUsersLoaded(List<UserInfo> list) {
		loadingView.setVisibility(View.GONE);
		if (list.size() == 0) {
			emptyLayout.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			recentAdapter.replaceData(list);
		}
	}

	@Override
	public void onDataChanged() {
	}

	/**
	 * Receives the outcome of the server relay started in forwardMessage. On success it marks
	 * relayed, so onDestroy keeps the message, then opens the target chat and finishes. On failure
	 * the pending message is deleted. Code -66 then retries through forwardLocally and afterwards,
	 * like every code except -88, goes on to tryShowErrorToast. Code -88 shows a dialog that
	 * finishes with RESULT_OK.
	 */
	@Override
	public void onDataLoaded(DataBean bean, String from) {
		LogUtils.debug(TAG, "onRelayMsg_isSuccess:" + bean.isSuccess());
		if (bean.isSuccess()) {
			relayed = true;
			showWaitingDialog(false);
			ChatLauncher.openChat(this, targetUserName);
			setResult(RESULT_OK);
			finish();
		} else {
			showWaitingDialog(false);
			if (pendingMsg != null) {
				CoreModuleHolder.getInstance().getChatMsgModule().deleteMsgAndRefresh(pendingMsg, false, true);
			}
			if (bean.retCode == -66) {
				forwardLocally(targetUserName);
			}
			if (bean.retCode == -88) {
				DialogUtils.createOkDialog(this, getString(R.string.chat_retract_extreme_txt_fail),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								setResult(RESULT_OK);
								finish();
							}
						}).show();
			} else {
				ErrorMessages.tryShowErrorToast(bean.retCode);
			}
		}
	}

	@Override
	public void onUnionMembersLoaded(ArrayList<UnionMemberInfo> list) {

	}

	@Override
	public void onRefreshComplete() {

	}

	/**
	 * Only afterTextChanged acts. Empty text restores the recent list and header. Non-empty text
	 * runs a local search on every change, on the thread that delivers the text events.
	 */
	private TextWatcher searchWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start,
									  int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

			if(TextUtils.isEmpty(s)) {
				searchListView.setVisibility(View.GONE);
				recentListView.setVisibility(View.VISIBLE);
				titleView.setVisibility(View.VISIBLE);
				cancelView.setVisibility(View.GONE);
				deleteView.setVisibility(View.GONE);
				if (recentAdapter.getCount() == 0) {
					emptyLayout.setVisibility(View.GONE);
				}
			} else {
				searchListView.setVisibility(View.VISIBLE);
				recentListView.setVisibility(View.GONE);
				titleView.setVisibility(View.GONE);
				deleteView.setVisibility(View.VISIBLE);

				// The keyword is stored on the adapter before any results are delivered to it.
				searchAdapter.keyWord = s.toString();
				//搜索游戏房间、公会、联系人
				GroupMemberPresenter searchPresenter = presenter3;
				String keyWord = s.toString();
				// Unions match by case-insensitive substring of their room name; for example, the
				// keyword "Dra" matches "dragon riders". Game rooms and friends use the matching
				// of their own module and of UserFilter.
				List<UnionInfo> unionList = CoreModuleHolder.getInstance().getUnionModule().getAllUnions();
				List<UnionInfo> matchedUnions = new ArrayList<>();
				for (UnionInfo unionInfo : unionList) {
					if (unionInfo.getPcChatRoomName().toLowerCase().contains(keyWord.toLowerCase())) {
						matchedUnions.add(unionInfo);
					}
				}
				List<GameRoomInfo> gameRooms = CoreModuleHolder.getInstance().getGameRoomModule().searchGameRooms(keyWord);
				List<UserInfo> users = UserFilter.filterUsers(CoreModuleHolder.getInstance().getContactModule().getAllFriends(), null, keyWord);
				// Results are ordered game rooms, then unions, then friends. setFirstIndex marks
				// the first item of each group. For friends, that is the first one not hidden:
				// with 2 rooms, 1 union and a hidden first friend, the second friend is added at
				// size 3 and gets the mark.
				List<SearchBean> results = new ArrayList<>();
				for (int i = 0; i < gameRooms.size(); i++) {
					GameRoomInfo gameRoomInfo = gameRooms.get(i);
					SearchBean bean = new SearchBean(gameRoomInfo);
					bean.setFirstIndex(i == 0);
					results.add(bean);
				}
				for (int i = 0; i < matchedUnions.size(); i++) {
					UnionInfo unionInfo = matchedUnions.get(i);
					SearchBean bean = new SearchBean(unionInfo);
					bean.setFirstIndex(i == 0);
					results.add(bean);
				}
				for (int i = 0; i < users.size(); i++) {
					UserInfo userInfo = users.get(i);
					if (!ContactLookup.isHiddenUser(userInfo.getUserName())) {
						SearchBean bean = new SearchBean(userInfo);
						bean.setFirstIndex(results.size() == gameRooms.size() + matchedUnions.size());
						results.add(bean);
					}
				}
				// Results reach the screen only through presenter3's view callback. If that view
				// is null, this search's results are discarded.
				if (searchPresenter.view != null) {
					searchPresenter.view.onSearchResult(results);
				}
			}
		}
	};

	/**
	 * Replaces the search list's data with each new result set, rather than appending to it.
	 */
	@Override
	public void onSearchResult(List<SearchBean> list) {
		searchAdapter.setData(list);
		emptyLayout.setVisibility(View.GONE);
	}

	/**
	 * Only calls the base class. A new intent does not reload the extras read in onCreate.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

    /**
     * Called by the share dialog helper after the user sends. Actions 1 and 2 forward the helper's
     * text and URL as type 1. Any other action loads the picked image paths into MediaPicker and
     * forwards as type 3. A non-blank summary is sent first as a separate text; then the chat
     * opens with the content and the screen closes. summary must be non-null.
     */
    @Override
	public void onConfirm(DialogInterface dialog, int action, String summary, List<String> paths) {
		String url = "";
		if (action == 1 || action == 2) {
			msgType = 1;
			msgContent = forwardHelper.msgContent;
			url = forwardHelper.shareUrl;
		} else {
			if (paths != null && paths.size() > 0) {
				MediaPicker.getInstance().reset();
				for (int i = 0; i < paths.size(); ++i) {
					MediaPicker.getInstance().addImage(this, paths.get(i), null);
				}
			}
			msgType = 3;
		}
		if (summary.trim().length() > 0) {
			new ChatSender(targetUserName, targetDisplayName).sendText(summary, null);
		}
        ChatLauncher.openChatWithOutsideMessage(this, targetUserName,
				null, null, null, msgType, msgContent, playLength, true, url, false, 0, 0, null, -1L);
        finish();
    }

	// After sending, either shows a success toast or opens the chat, then closes this screen.
	private ChatSender.SendCallback createSendCallback(final String userName) {
		return new ChatSender.SendCallback() {
			@Override
			public void onFinished() {
				if (!gotoChat) {
					ToastUtil.showMessage(R.string.announcement_succeed_txt);
				} else {
					ChatLauncher.openChat(ForwardActivity.this, userName);
				}
				finish();
			}
		};
	}

	/**
	 * Builds a link preview dialog from htmlBean. The OK listener receives the edit field, the
	 * callback, the target and the bean. The callback then sends the link and, if one was typed,
	 * the comment.
	 */
	private void showUrlShareDialog(String userName, final String displayName, HtmlBean htmlBean) {
		// Stays null when a first image URL is known. It is created only in the background-load
		// branch and then handed to the dismiss listener together with the edit field.
		CancellationTokenSource src = null;
		LinkDialogs.OnLinkConfirmListener callback = new LinkDialogs.OnLinkConfirmListener() {
			@Override
			public void onConfirm(String shareUserName, HtmlBean bean, String comment) {
				// shareUserName comes from the OK listener, while displayName is captured from
				// this method's argument.
				ChatSender chatSender = new ChatSender(shareUserName, displayName);
				ChatSender.SendCallback sendCallback = createSendCallback(shareUserName);
				// Room ids get targetType 2 and everyone else 1, the same rule forwardLocally
				// uses.
				int targetType = ChatIdUtil.isRoomId(chatSender.chatUserName) ? 2 : 1;
				chatSender.getChatView().showHtml(null, targetType, bean);
				if (!TextUtils.isEmpty(comment)) {
					// The comment is posted 50 ms after the link is handed to the sender, and its
					// callback then finishes the screen.
					chatSender.mHandler.postDelayed(chatSender.new DelayedText(comment, sendCallback), 50L);
				} else {
					sendCallback.onFinished();
				}
			}
		};

		View rootView = View.inflate(this, R.layout.dialog_url_share, null);
		TextView webTitle = (TextView) rootView.findViewById(R.id.web_title_txt);
		ImageView logoImg = (ImageView) rootView.findViewById(R.id.logo_img);
		TextView contentText = (TextView) rootView.findViewById(R.id.content_txt);
		EditText contentEdit = (EditText) rootView.findViewById(R.id.content_edit);

		webTitle.setText(htmlBean.title);
		contentText.setText(htmlBean.url);

		// Focuses the comment field and raises the keyboard before the dialog exists, so typing
		// can start as soon as it opens.
		contentEdit.requestFocus();
		KeyboardUtil.showSoftInput(contentEdit);
		Dialog dialog = DialogUtils.createCustomViewDialog(this, 0, rootView,
				R.string.btn_ok, R.string.btn_cancel,
				new LinkDialogs$1(contentEdit, callback, userName, htmlBean), null);
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's EditText receive the soft keyboard.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// With a first image URL, the image loads straight into the logo with the placeholder as
		// fallback. Otherwise the placeholder shows while a task on the common executor works on
		// htmlBean, and a UI-thread continuation then updates the dialog. Both steps share the
		// cancellation token.
		if (!TextUtils.isEmpty(htmlBean.firstImgURL)) {
			ImageLoader.getInstance().displayImage(htmlBean.firstImgURL, logoImg, ImageOptions.createOptions(true, R.drawable.ic_dynamic_default_small_pic, R.drawable.ic_dynamic_default_small_pic));
		} else {
			logoImg.setImageResource(R.drawable.ic_dynamic_default_small_pic);
			src = new CancellationTokenSource();
			CancellationToken ct = src.getToken();
			Context context = AppUtil.unwrapContext(logoImg.getContext());
			Task.call(new LinkDialogs$4(context, htmlBean), TaskExecutors.getCommonExecutor(), ct)
					.continueWith(new LinkDialogs$3(dialog, htmlBean, logoImg), Task.UI_THREAD_EXECUTOR, ct);
		}
		dialog.setOnDismissListener(new LinkDialogs$2(src, contentEdit));
		dialog.show();
	}

    /**
     * title is a fixed heading string and url carries the game name taken from the intent. On
     * send, the game card goes out through the chat module. A typed message follows 50 ms later if
     * it is non-empty, and createSendCallback then finishes the screen.
     */
    private void showGameShareDialog(final String userName, final String displayName, String title, String imgUrl, String url) {
    	View rootView = getLayoutInflater().inflate(R.layout.view_url_share_ui, null);
        TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
        TextView urlText = (TextView) rootView.findViewById(R.id.tv_url);
        ImageView imgView = (ImageView) rootView.findViewById(R.id.tv_image);
        final EditText editArea = (EditText) rootView.findViewById(R.id.et_edit_area);
        titleText.setText(title);
    	urlText.setText(url);
    	ImageLoader.getInstance().displayImage(imgUrl, imgView, ImageOptions.getRemoteOptions());
    	Dialog dialog = DialogUtils.createCustomViewDialog(this, 0, rootView, R.string.btn_send,
	    			R.string.btn_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ChatSender chatSender = new ChatSender(userName, displayName);
				// The send button acts only for MSG_TYPE_GAME_SHARE, the one type whose callers
				// open this dialog.
				if (msgType == MSG_TYPE_GAME_SHARE) {
					Intent intent = getIntent();
					String gameName = intent.getStringExtra("extrs_share_gameinfo_title");
					String icon = intent.getStringExtra("extrs_share_gameinfo_img");
					String pkg = intent.getStringExtra("extrs_share_gameinfo_id");
					long gameId = intent.getLongExtra("extrs_share_gameinfo_type", 0);
					String message = editArea.getText().toString();
                    ChatSender.SendCallback callback = createSendCallback(userName);

                    // The card is built from the extras written by startGameShare, read fresh from
                    // getIntent at send time rather than stored in fields.
                    CoreModuleHolder.getInstance().getChatModule().sendGameInfoMsg(chatSender.chatUserName, gameName, icon, pkg, gameId, false);
					if (!TextUtils.isEmpty(message)) {
						chatSender.mHandler.postDelayed(chatSender.new DelayedText(message, callback), 50);
					} else {
						callback.onFinished();
					}
				}
			}
    	}, null);
		dialog.show();
    }

    /**
     * Static accessors expose private fields to code outside this class that holds a
     * ForwardActivity reference.
     */
    public static RecentMsgEmptyLayout getEmptyLayout(ForwardActivity owner) {
        return owner.emptyLayout;
    }

    public static int getMsgType(ForwardActivity owner) {
        return owner.msgType;
    }

    public static RecentContactAdapter getRecentAdapter(ForwardActivity owner) {
        return owner.recentAdapter;
    }

    public static SearchAdapter getSearchAdapter(ForwardActivity owner) {
        return owner.searchAdapter;
    }

    public static ListView getRecentListView(ForwardActivity owner) {
        return owner.recentListView;
    }

    public static ListView getSearchListView(ForwardActivity owner) {
        return owner.searchListView;
    }

    public static boolean isGotoChat(ForwardActivity owner) {
        return owner.gotoChat;
    }

	/**
	 * Picks a chat and sends it the card of the given room (type 85, as openChatWithShareContent
	 * sends cards). msgId -1 keeps it on the local path, as in startShareTitle.
	 */
	public static void startInviteForward(Activity activity, String roomUserName) {
		// No user names or cmsgId are set, so forwardMessage skips the client-id check.
		// forwardLocally then passes roomUserName unchanged as the type 85 content.
		Intent intent = new Intent(activity, ForwardActivity.class);
		intent.putExtra(EXTRS_FORWARD_MSGID, -1);
		intent.putExtra(EXTRS_FORWARD_MSGTYPE, 85);
		intent.putExtra(EXTRS_FORWARD_MSGCONTENT, roomUserName);
		activity.startActivityForResult(intent, -1);
	}
}
