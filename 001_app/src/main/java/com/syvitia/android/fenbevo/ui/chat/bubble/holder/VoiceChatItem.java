/*
 * Binds a chat row for a voice message: the bubble width grows with the message length, and a
 * click plays or stops the file through the shared VoicePlayer. The row compares the player's
 * filePath with its own path to tell whether it is the one playing. During playback,
 * countdownRunnable ticks once a second on chatContext.mHandler, lowering mLength and rewriting
 * the text view held in playingText while that view's tag still matches playingMsgId.
 * startCountdown, the runnable, stopPlaying and updatePlayState all share those three fields.
 * createContentView must run before bindMessage because it computes the width bounds and finds the
 * views.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble.holder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.audio.VoicePlayer;
import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.chat.listener.ChatActionListener;
import com.syvitia.android.fenbevo.ui.chat.listener.ChatMsgSelectionListener;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.skin.attr.SkinItem;
import com.syvitia.d.skin.listener.SkinViewProvider;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.util2.TimeUtil;

import java.io.File;

/**
 * 语音消息
 */
public class VoiceChatItem extends MessageItemBase {
	private ImageView soundIcon;
	private TextView soundLengthText;
	private ImageView unreadStateIcon;
	/**
	 * The text view currently counting down; the runnable writes into it only while its tag equals
	 * playingMsgId.
	 */
	public TextView playingText;
	public String playingMsgId;
	/**
	 * Seconds left in the countdown; stopPlaying resets it to 0, and updatePlayState reloads the
	 * full length when it is 0 or below.
	 */
	public int mLength;
	/**
	 * Width bounds in dp: maxBubbleWidth is the screen width minus two avatar widths, two paddings
	 * and minBubbleWidth.
	 */
	public int maxBubbleWidth = 0;
	private int minBubbleWidth;
	private SkinViewProvider skinManager2;
	private SkinItem skinSoundDrawable;

	/**
	 * The last bound message; countdownRunnable reads it to rebuild the path when time runs out,
	 * so updateMessage refreshes it too.
	 */
	public ChatMsg chatMsg;

	@Override
	public final View createContentView(boolean isSend) {
		minBubbleWidth = ScreenUtil.pxToDp(mActivity.getResources().getDimension(R.dimen.chat_voice_length));
		maxBubbleWidth = ScreenUtil.pxToDp(ScreenUtil.getScreenWidth()) - ScreenUtil.pxToDp(mActivity.getResources().getDimension(R.dimen.avatar_lst_item)) * 2
				- ScreenUtil.pxToDp(mActivity.getResources().getDimension(R.dimen.normal_size_dp_twenty)) * 2 - minBubbleWidth;

		skinManager2 = SkinUtils.asSkinHost(mActivity);
		if (isSend) {
			unreadStateIcon = (ImageView) rootView.findViewById(R.id.chat_unread_state);
		}
		sendProgressView = (ProgressBar) rootView.findViewById(R.id.chat_send_state_progress);
		soundIcon = (ImageView) rootView.findViewById(R.id.iv_show_sound);
		sendFailView = (ImageView) rootView.findViewById(R.id.chat_send_state_fail);
		soundLengthText = (TextView) rootView.findViewById(R.id.tv_show_sound_length_value);

		skinSoundDrawable = SkinUtils.wrapView(soundIcon, skinManager2);
		return rootView;
	}
	
	@Override
	public final void bindMessage(final ChatMsg msg, final boolean isSend) {
		this.chatMsg = msg;
		// Uses the message's file path, or the voice path for its client ID when that is empty.
		// The path must resolve the same way here, in updateMessage and in the runnable so that
		// comparisons with VoicePlayer.filePath match.
		String path = "";
		if (!TextUtils.isEmpty(msg.getFilePath())) {
			path = msg.getFilePath();
		} else {
			String clientMsgID = msg.getClientMsgID();
			path = FileStorage.getVoiceFilePath(clientMsgID);
		}
		int len = msg.getLength();
		// maxBubbleWidth / 4 is integer division before widening, so 201 gives 50. With a max of
		// 200 and a min of 60: length 30 gives 30*50/60+60 = 85 dp, 80 gives 80*100/100+50+60 =
		// 190, and anything over 100 gives 60+50+100-5 = 205.
		float oneQuarter = maxBubbleWidth / 4 * 1;
		float twoQuarter = maxBubbleWidth / 4 * 2;
		if (len <= 60) {
			len = (int) (len * (oneQuarter / 60.0F) + minBubbleWidth);
		} else if(len <= 100) {
			len = (int) (len * twoQuarter / 100.0F + (oneQuarter + minBubbleWidth));
		}else {
			len = (int) (minBubbleWidth + oneQuarter + twoQuarter - 5.0F);
		}
		// The width is built in dp and converted to pixels for the layout params.
		len = ScreenUtil.dpToPx(len);
		bindNickname(nicknameView, msg);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentView.getLayoutParams();
		layoutParams.width = len;
		if (isSend) {
			// Adds a rule to the existing params that aligns the bubble against ll_head, RIGHT_OF
			// for sent rows and LEFT_OF for received ones.
			com.android.igg.rtl.RtlHelper.addAlignRule(layoutParams, RelativeLayout.RIGHT_OF, R.id.ll_head);
		} else {
			com.android.igg.rtl.RtlHelper.addAlignRule(layoutParams, RelativeLayout.LEFT_OF, R.id.ll_head);
		}
		parentView.setLayoutParams(layoutParams);

		// The tag links this text view to the message, so the countdown updates only the row that
		// still shows it.
		soundLengthText.setTag(msg.getClientMsgID());
		updatePlayState(this, msg, path, isSend);
		bindStatusView(unreadStateIcon, msg, isSend);
		
		// 播放语音文件
		final String finalPath = path;
		parentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onSelectClick(msg)){
				   	ChatActionListener actionListener = chatContext.itemListener;
					File voiceFile = new File(finalPath);
					// Status 1 or 3, or a missing file, hands the message to the listener's
					// updateStatus instead of playing; an unavailable SD card only shows a toast.
					if (msg.getStatus() == 1
							|| msg.getStatus() == 3) {
						if (actionListener != null) {
							actionListener.updateStatus(msg, true);
						}
					} else if (!DeviceUtil.isSDcardEnabel()) { // SD卡不可用
						ToastUtil.showToast(R.string.send_voice_sdcard_error, 1);
					} else if (!voiceFile.exists()) {
						if (actionListener != null) {
							actionListener.updateStatus(msg, true);
						}
					} else {
						// Clicking the file that is already playing stops both it and the
						// countdown; any other click starts playback and a countdown from the full
						// length.
						if (voiceFile.getPath().equals(VoicePlayer.getInstance().filePath)) {
							VoicePlayer.getInstance().stop();
							stopPlaying();
						} else {
							VoicePlayer.getInstance().play(voiceFile.getPath(), mActivity);
							startCountdown(soundLengthText, msg.getLength());
							if (isSend) {
								// The first play of a sent message marks it as 5 in memory and in
								// the database and hides the unread icon, which exists only on
								// sent layouts. A secret message also starts selection through the
								// item presenter.
								if (msg.getStatus() != 5) {// 未读变已读状态
									msg.setStatus(5);
									unreadStateIcon.setVisibility(View.GONE); // 把未读状态设为已读状态
									CoreModuleHolder.getInstance().getChatMsgDbHelper().updateMsgStatus(msg.getChatFriend(), msg.getClientMsgID(),5);
									ChatMsgSelectionListener selectionListener = chatContext.itemPresenter;
									if (ValueUtils.unboxOrFalse(msg.getSecret())&& selectionListener != null) {
										selectionListener.onSelectionStart();
									}
								}
							}
						}
						// Redraws the icon and text after play or stop so the row matches the
						// player state.
						updatePlayState(VoiceChatItem.this, msg, voiceFile.getPath(), isSend);
					}
				}
			}
		});
		parentView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(isNotSelectMode()){
					bubbleHelper.showRetryMenu(msg);
					return true;
				}
				return false;
			}
		});
		bindAvatar(avatarView, msg);
		setPaddingDimens(parentView, R.dimen.chat_bubbles_text_padding_left, R.dimen.chat_bubbles_text_padding_top,
				R.dimen.chat_bubbles_text_padding_right, R.dimen.chat_bubbles_text_padding_bottom);
		super.bindMessage(msg, isSend);
	}
	
	private void updatePlayState(VoiceChatItem item, ChatMsg msg, String path, boolean isSend) {
		// When this path is the player's current file, the countdown resumes from the seconds
		// left, or starts from the full message length when idle.
		if (!TextUtils.isEmpty(path) && path.equals(VoicePlayer.getInstance().filePath)) {
			soundLengthText.setTag(msg.getClientMsgID());
			if (mLength <= 0) {
				mLength = msg.getLength();
			}
			startCountdown(item.soundLengthText, mLength);
		}
		// Shows the remaining seconds only when this row's text view is the counting one and the
		// message ID matches; otherwise it shows the full length.
		if (item.soundLengthText == playingText
				&& msg.getClientMsgID().equals(playingMsgId)) {
			soundLengthText.setText(TimeUtil.formatDuration(mLength));
		} else {
			soundLengthText.setText(TimeUtil.formatDuration(msg.getLength()));
		}
		// isPlaying is true only for a non-empty path that differs from the player's current file.
		// True selects the static voice icon; false selects the animation drawable, which is then
		// started and makes this text view the playing one.
		boolean isPlaying = (TextUtils.isEmpty(path) || path.equals(VoicePlayer
				.getInstance().filePath)) ? false : true;
		int resId = 0;
		if (isPlaying) {// 根据播放状态换播放图标
			if (isSend) {
				resId = R.drawable.skin_ic_chat_voice;
			} else {
				resId = R.drawable.skin_ic_chat_voice_me;
			}
		} else {
			if (isSend) {
				resId = R.drawable.skin_voice_play_come_animation;
			} else {
				resId = R.drawable.skin_voice_play_to_animation;
			}
		}
		SkinUtils.setBackground(skinSoundDrawable, resId);
		if (!isPlaying) {
			// The cast relies on the resource set just above being an AnimationDrawable.
			AnimationDrawable ad = (AnimationDrawable) soundIcon.getBackground();
			if (ad != null) {
				ad.start();
				playingText = soundLengthText;
				soundLengthText.setTag(msg.getClientMsgID());
			}
		}
		switch (msg.getStatus()) {
		case 2:
		case 11:
		case 15:
			soundIcon.setVisibility(View.VISIBLE);
			break;
		default:
			soundIcon.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	 /**
	  * Stores the length and text view, then, only when the view has a tag, reads the message ID
	  * from it and posts the runnable one second later. Earlier callbacks are removed first, so
	  * only one tick chain runs.
	  */
	 private void startCountdown(TextView t, int len) {
	   	mLength = len;
	   	playingText = t;
	   	if(playingText.getTag()!=null){
	   		playingMsgId = playingText.getTag().toString();
	   		chatContext.mHandler.removeCallbacks(countdownRunnable);
	   		chatContext.mHandler.postDelayed(countdownRunnable, 1000);
	   	}
	 }

	/**
	 * Each tick lowers mLength by one. Once it drops below zero, the player is stopped if it still
	 * holds this message's file, the countdown state is cleared and the row is redrawn. Otherwise
	 * the text is updated when the tag matches and the next tick is posted. The chain also ends
	 * when playingText is null or playingMsgId is empty. For a 3-second message the ticks show 2,
	 * 1 and 0, and the fourth tick stops playback.
	 */
	public final Runnable countdownRunnable = new Runnable() {
	   public void run() {
		   mLength--;
		   if (mLength < 0) {
			   String path = "";
			   if (!TextUtils.isEmpty(chatMsg.getFilePath())) {
				   path = chatMsg.getFilePath();
			   } else {
				   String clientMsgID = chatMsg.getClientMsgID();
				   path = FileStorage.getVoiceFilePath(clientMsgID);
			   }
			   if (path.equals(VoicePlayer.getInstance().filePath)) {
				   VoicePlayer.getInstance().stop();
			   }
			   stopPlaying();
			   boolean isSend = ChatMsgHelper.isSentMsg(chatMsg);
			   updatePlayState(VoiceChatItem.this, chatMsg, path, isSend);
		   } else if (playingText != null && !TextUtils.isEmpty(playingMsgId)) {
			   if (playingText.getTag() != null) {
				   String text = playingText.getTag().toString();
				   if (!TextUtils.isEmpty(playingMsgId)
						   && playingMsgId.equals(text)) {
					   playingText.setText(TimeUtil.formatDuration(mLength));
				   }
			   }
			   chatContext.mHandler.postDelayed(countdownRunnable, 1000);
		    }
	      }
	   };
	   
	 /**
	  * Cancels pending ticks and clears the shared countdown state; it does not stop the
	  * VoicePlayer itself.
	  */
	 public final void stopPlaying() {
		 chatContext.mHandler.removeCallbacks(countdownRunnable);
		 playingText = null;
		 playingMsgId = null;
		 mLength = 0;
	 }
	 
		/** 更新播放状态 */
	@Override
	public final void updateMessage(ChatMsg msg, boolean isSend) {
		super.updateMessage(msg, isSend);
		// Keeps the runnable's message current before the play state is redrawn.
		this.chatMsg = msg;
		String path = "";
		if (!TextUtils.isEmpty(msg.getFilePath())) {
			path = msg.getFilePath();
		} else {
			String clientMsgID = msg.getClientMsgID();
			path = FileStorage.getVoiceFilePath(clientMsgID);
		}
		updatePlayState(this, msg, path, isSend);
	}

	@Override
	public final void bindContent(final ChatMsg msg, boolean isSend, boolean isGroup) {
		bindSendState(msg);
		bindReadState(isSend, isGroup, msg.getStatus());
	}

	@Override
	public final void onBindExtra(ChatMsg chatMsg, boolean isSend, boolean isGroup) {
		super.onBindExtra(chatMsg, isSend, isGroup);
		// Applies the sent or received bubble skin to the bubble and the length text.
		applyBubbleSkin(isSend, isGroup, parentView, parentView, soundLengthText, null);
	}

}
