/*
 * Binds a chat row for a video message: createContentView finds the bubble's views once, then
 * bindMessage and updateMessage fill in the thumbnail, length, file size, upload progress and
 * failure marker from the ChatMsg status and byte counts. A click that onSelectClick accepts goes
 * to resendMessage. It finds a local video file, may mark a sent message as status 5 in memory and
 * in the chat database, and then either plays the file or reports the message as deleted through
 * the chat context's item listener. updateUploadState and ensureMaxDataLen share the total length,
 * which is filled in lazily on the message bean.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.chat.listener.ChatActionListener;
import com.syvitia.android.fenbevo.ui.widget.PlayableProgressBar;
import com.syvitia.android.fenbevo.ui.widget.bubbleview.BubbleImageView;
import com.syvitia.android.fenbevo.utils.BitmapCache;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.im.core.util.DownloadManager;
import com.syvitia.im.core.util.FileSizeUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;

/**
 * 视频消息
 */
public class VideoChatItem extends MessageItemBase {
	
	// 视频图片
	private BubbleImageView videoImage;

	// 视频文件大小
	private TextView fileSizeText;

	// 视频时长
	private TextView videoLengthText;

	// 未读状态
	private View unreadStateView;
	// 发送进度条
	private PlayableProgressBar sendProgressBar;
	// 发送状态删除按钮
	private View sendDeleteView;
	// 精选图片标签
	private TextView interestPhotoText;
	
	@Override
	public final View createContentView(boolean isSend) {
		if (isSend) {
			// The unread marker is looked up only for sent layouts, so on received rows this field
			// stays null; resendMessage touches it only on its isSend branch.
			unreadStateView = rootView.findViewById(R.id.chat_unread_state);
		}
		sendProgressBar = (PlayableProgressBar) rootView.findViewById(R.id.chat_send_state_progress);
		sendFailView = (ImageView) rootView.findViewById(R.id.chat_send_state_fail);
		videoImage = (BubbleImageView) rootView.findViewById(R.id.chatting_item_video_image);
		fileSizeText = (TextView) rootView.findViewById(R.id.chat_video_filesize);
		videoLengthText = (TextView) rootView.findViewById(R.id.chat_video_timesize);
		sendDeleteView = rootView.findViewById(R.id.chat_send_state_delete);
		//精选图片标签
		interestPhotoText = (TextView) rootView.findViewById(R.id.tv_interestphoto);
		parentView.setOnTouchListener(videoImage.getTouchListener());
		return rootView;
	}
	
	@Override
	public final void bindMessage(final ChatMsg msg, final boolean isSend) {
		// Appends an apostrophe to the raw length value, so 12 shows as 12'.
		videoLengthText.setText(msg.getLength() + "\'");
		bindNickname(nicknameView, msg);
		updateUploadState(msg);
		bindStatusView(unreadStateView, msg, isSend);

		// 发送中但未在下载时，状态改为未发送
		if(msg.getStatus()==2&&!DownloadManager.isDownloading(msg.getClientMsgID())){
			msg.setStatus(1);
		}
		
		// Picks the thumbnail source. Content that is an http or https URL is loaded remotely.
		// Otherwise an existing local path goes through BitmapCache, and a missing one falls back
		// to the helper's media URL; when that URL is null, the image is left unchanged.
		if(msg.getContent() != null && (msg.getContent().startsWith("http://") || msg.getContent().startsWith("https://"))){
			ImageLoader.getInstance().displayImage(msg.getContent(),videoImage,ImageOptions.getDisplayOptions(true, R.drawable.ic_chat_video_loading));
		}else{
			if(!FileUtils.existsByPath(msg.getContent())){
				String imgUrl = ChatMsgHelper.getMediaUrl(msg, true);
				if(imgUrl != null){
					ImageLoader.getInstance().displayImage(imgUrl, videoImage, ImageOptions.getDisplayOptions(true,R.drawable.ic_chat_video_loading));
				}
			}else{
				BitmapCache.getInstance().loadImage(videoImage, msg.getContent(), isSend, false);
			}
		}
		
		parentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only a click that onSelectClick accepts as a normal open goes on to resolve and
				// play the video.
				if(onSelectClick(msg)){
					resendMessage(msg, unreadStateView, isSend);
				}
			}
		});
		parentView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				// Outside select mode the menu is shown and the long press is consumed, so no click
				// follows; in select mode it is left unconsumed.
				if(isNotSelectMode()){
					bubbleHelper.showMenu(msg, unreadStateView);
					return true;
				}
				return false;
			}
		});


		parentView.setOnTouchListener(videoImage.getTouchListener());
		bindAvatar(avatarView, msg);
		bindRetryButton(msg, sendDeleteView, isSend);
		super.bindMessage(msg, isSend);
	}

	@Override
	public final void bindContent(final ChatMsg msg, boolean isSend, boolean isGroup) {
		bindReadState(isSend, isGroup, msg.getStatus());
	}
	
	/**
	 * Sent messages use the server message ID, or the source server ID when that is 0, to find the
	 * local file. Received messages use getFilePath(), and a path equal to the content or missing
	 * on disk drops the status to 1. Statuses 1 and 3 clear the path and report the message as
	 * deleted; status 2 clears it without reporting. When a path remains, any floating voice
	 * window is closed before playback, and a failed start is also reported as deletion.
	 */
	public final void resendMessage(final ChatMsg msg, View unreadStateView, boolean isSend) {
	    // 视频播放
		String filePath = null;
		if (!DeviceUtil.isSDcardEnabel()) { // SD卡不可用
		  	ToastUtil.showToast(R.string.send_voice_sdcard_error, 1);
		  	filePath = null;
	  	} else {
			if (isSend) {
				int serverId = msg.getServerMsgID();
				if(serverId == 0){
					serverId = msg.getSourceServerMsgID();
				}
				filePath = VideoUtils.getVideoPathByMsgId(serverId);
				boolean isFileExists = FileUtils.existsByPath(filePath);
				if (isFileExists) {
					// A local file that is found marks the sent message as 5 both in memory and in
					// the database, and hides the unread marker.
					msg.setStatus(5);
					unreadStateView.setVisibility(View.GONE);
					CoreModuleHolder.getInstance().getChatMsgDbHelper().updateMsgStatus(msg.getChatFriend(), msg.getClientMsgID(), 5);
				} else {
					msg.setStatus(1);
				}
			} else {
				filePath = msg.getFilePath();
				if (!isSend && (msg.getContent().equals(filePath) || !FileUtils.existsByPath(filePath))) {
					msg.setStatus(1);
				}
			}
			if(msg.getStatus() == 1 || msg.getStatus() == 3){
				filePath = null;
				if (chatContext.itemListener != null) {
					chatContext.itemListener.onMsgDeleted(msg);
				}
			} else if (msg.getStatus()==2) {
				filePath = null;
			}
		}
		final ChatActionListener actionListener = chatContext.itemListener;
		if (filePath != null) {
			if (FloatWindowVoiceManager.isWindowShowing()) {
				FloatWindowVoiceManager.removeWindow(mActivity);
			}
			if (isSend) {
				int playId = msg.getServerMsgID() == 0 ? msg.getSourceServerMsgID() : msg.getServerMsgID();
				if(!VideoUtils.playLocalVideoByMsgId(playId, mActivity)&&actionListener!=null){
					actionListener.onMsgDeleted(msg);
				}
			} else {
				if(!VideoUtils.playVideoFile(msg.getClientMsgID(), filePath, mActivity)&&actionListener!=null){
					actionListener.onMsgDeleted(msg);
				}
			}
		}
	}
	
	/** 更新上传状态 */
	@Override
	public final void updateMessage(ChatMsg msg, boolean isSend) {
		super.updateMessage(msg, isSend);
		updateUploadState(msg);
		bindStatusView(unreadStateView, msg, isSend);
		bindRetryButton(msg, sendDeleteView, isSend);
	}
	
	/**
	 * Sets the progress, size text and fail marker from the status. Statuses 1 and 3 show the size
	 * with progress -1; 2 and 11 show a percentage and the size; 15 shows the size; any other
	 * status forces progress to 100 and clears the size. Statuses 13, 14, 15 and 18 also show the
	 * fail icon with progress at 100.
	 */
	private void updateUploadState(ChatMsg msg) {
		boolean uploadComplete = true;
		boolean showFileSize = true;
		int status = msg.getStatus();
		switch (status) {
		case 1:
		case 3:
			uploadComplete = false;
			break;
		case 2:
		case 11: { // 发送中
			int pro = 1;
			// Fills in the total first, so a bean whose nMaxDataLen is 0 still gets a percentage
			// when resereInt1 or height holds a size.
			ensureMaxDataLen(msg);
			double cur = msg.mMessageBean.nCurDataLen*1.0;
			double total = msg.mMessageBean.nMaxDataLen*1.0;
			if(total > 0){
				// Rounds to a whole percent: 512 of 2048 bytes gives 25.0, formatted as "25", so
				// pro is 25. When the total is not positive, pro stays 1.
				DecimalFormat df = new DecimalFormat("0");//格式化小数
				String percentStr = df.format((cur/total)*100);
				pro = ValueUtils.parseInt(percentStr);
			}
		  	LogUtils.debugLink("upload pro "+pro);
			sendProgressBar.setVisibility(View.VISIBLE);
			sendProgressBar.setProgress(pro,true);
			break;
		}
		case 15:
			break;
		default:
			sendProgressBar.setProgress(100, false);
			fileSizeText.setText("");
			showFileSize = false;
			break;
		}
		
		if (showFileSize) {
			if (!uploadComplete) {
				sendProgressBar.setProgress(-1, false);
			}
			ensureMaxDataLen(msg);
			fileSizeText.setText(FileSizeUtil.formatFileSize(msg.mMessageBean.nMaxDataLen));
		}
		
		if (status == 14
				|| status == 13
				|| status == 15
				|| status == 18) {
			sendProgressBar.setProgress(100, false);
			sendFailView.setVisibility(View.VISIBLE);
		} else {
			sendFailView.setVisibility(View.GONE);
		}
		if(status == 3){
			sendProgressBar.setProgress(-1, false);
		}
	}

	/**
	 * Lazily fills in the total byte count: when nMaxDataLen is 0 or negative it takes resereInt1,
	 * or height when resereInt1 is 0. The value is written back to the bean, so later calls reuse
	 * it.
	 */
	private static void ensureMaxDataLen(ChatMsg msg) {
		if(msg.mMessageBean.nMaxDataLen <= 0){
			msg.mMessageBean.nMaxDataLen = msg.getResereInt1().intValue()==0 ? msg.getHeight() : msg.getResereInt1();
		}
	}

	@Override
	public final void onBindExtra(ChatMsg chatMsg, boolean isSend, boolean isGroup) {
		super.onBindExtra(chatMsg, isSend, isGroup);
	}
}
