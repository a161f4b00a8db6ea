/*
 * Creates, uploads and tracks image chat messages. createImageMsg builds a type-3 ChatMsg, sizes
 * it from its thumbnail and stores it. uploadImage copies or compresses the source into the image
 * cache and passes it to WebProxyManager when logged in. On a nonzero result it marks the message
 * failed and queues it for resend, then writes the new path, size and status back with a raw SQL
 * update. Upload results, download results and progress come in through onUploadImageEnd,
 * downloadImage and onUploadProgress, which update the store on a background task where needed
 * before notifying ChatCallback listeners. Every method shares one lazily fetched ChatMsgDbHelper.
 */
package com.syvitia.im.core.module.chat;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.chat.ChatCallback;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.async.AsyncTaskContinuation;
import com.syvitia.im.core.dao.ChatMsgDao;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.ListenerModule;
import app.chat.send.upload.UploadCallback;
import com.syvitia.im.core.module.chat.db.ChatMsgDbHelper;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.ChatXmlUtil;
import com.syvitia.im.core.module.chat.model.SendMsgMedia;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;
import com.syvitia.im.core.module.system.WebProxyManager;
import com.syvitia.im.core.util.DownloadManager;
import com.syvitia.im.core.util.MomentUtils;

import java.util.concurrent.Callable;

public class ChatImageModule extends ListenerModule {

	/**
	 * Stays null until the first getChatStore call, so other code reads it only through that
	 * getter.
	 */
	private ChatMsgDbHelper chatStore;

	/**
	 * 获取数据库或者外面的信息部分帮助类.<br>Get data base class or external information about part of the target class
	 */
	public final ChatMsgDbHelper getChatStore() {
		if (chatStore == null) {
			chatStore = CoreModuleHolder.getInstance().getChatMsgDbHelper();
		}
		return chatStore;
	}

	/**
	 * 创建一条图片消息.
	 * 
	 * @param pcClientMsgId
	 *            为空时由sdk生成ClientMsgId
	 * @param mediaSubType
	 *            为 3 时标记为 gif
	 */
	public final ChatMsg createImageMsg(String pcClientMsgId,
			String chatFriend, String path, String thumbPath,
			int chatType, int mediaType, int mediaSubType, int sourceId, String sourceXml,
                                        boolean isTring, boolean isGif) {
		// This millisecond time is used only in a generated key. The message timestamp below is
		// taken again, in whole seconds.
		long nDBclientMsgId = System.currentTimeMillis();
		if (TextUtils.isEmpty(pcClientMsgId)) {
			// The generated id joins a fixed prefix, the friend id, the path and the millisecond
			// time.
			pcClientMsgId = ChatMsgHelper.buildKey("IGG_MSGIMG", chatFriend, path, nDBclientMsgId);
		}

		ChatMsg msgImg = SystemMsgParser.buildChatMsg(pcClientMsgId,
				System.currentTimeMillis() / 1000,
				3, path, thumbPath, thumbPath, false, mediaSubType);
		
		// The thumbnail is decoded downsampled, within 180 by 300 and corrected for its EXIF
		// rotation, only to read its size, and is recycled right after. If decoding fails, the
		// width and height keep the values that buildChatMsg set.
		Bitmap b = ImgToolKit.decodeSampled(thumbPath, 180, 300, ImgToolKit.readExifRotation(thumbPath));
		if (b != null && !b.isRecycled()) {
			msgImg.setWidth(b.getWidth());

			msgImg.setHeight(b.getHeight());

			b.recycle();

		}

		// No url yet; onUploadImageEnd later writes the upload result's url through
		// updateSendState.
		msgImg.setUrl(null);
		
		msgImg.setLength(0);
		
		// Two separate GIF markers exist. isGif sets ResereInt2, which uploadImage passes on to
		// sendFileMessage, while mediaSubType 3 sets IsGif to 2.
		msgImg.setResereInt2(isGif ? 1 : 0);

		// A nonzero sourceId wraps sourceXml through buildSourceXml; zero keeps sourceXml as
		// given.
		String sourceXML = sourceId != 0 ? ChatXmlUtil.buildSourceXml(sourceId, sourceXml) : sourceXml;

		msgImg.setResereStr3(sourceXML);
		
		if (mediaSubType == 3) {
			msgImg.setIsGif(2);
		}
		
		// For chat type 2, the sender's own user name is stored as the group member name.
		if (chatType == 2) {
		    String userUid = CoreModuleHolder.getInstance().getSelfInfo().getUserName();
            msgImg.setGroupMemberName(userUid);
        }

		// With a thumbnail, the message is inserted unless isTring is set. Without one, it is not
		// inserted: its status becomes 17 and only the pending state is updated.
		if (!TextUtils.isEmpty(thumbPath)) {
            if(!isTring) {
                getChatStore().insertMsg(msgImg, false, true);
            }
		} else {
			msgImg.setStatus(17);
			getChatStore().updatePendingState(pcClientMsgId, 17);
		}
		return msgImg;
	}


	public final void uploadImages(String userName, String toUser, String[] oImgArr
			, ChatMsg[] msgArr, String sourceXml, String desc, UploadCallback nImageListener) {
		// Only an empty image array returns early. Both loops run over msgArr's length, so oImgArr
		// must hold at least that many paths.
		if (oImgArr.length == 0) {
            return;
        }
		int len = msgArr.length;
		// Every image is compressed before any upload starts.
		for (int i = 0; i < len; i++) {
			ChatMsg msg = msgArr[i];
			LogUtils.debug("uploadMoreImage", "compress img = " + oImgArr[i]);
			msg.setFilePath(compressImage(oImgArr[i],
					msg.getClientMsgID(), 1, msg.getQuality()));
		}
		for (int i = 0; i < len; i++) {
			ChatMsg msg = msgArr[i];
			LogUtils.debug("uploadMoreImage", "upload img = " + oImgArr[i]);
			// isTring is true because the image was already compressed above. nImageListener gets
			// each message right after its own send, whether the send succeeded or not.
			uploadImage(msg, userName, 1, oImgArr[i], true, sourceXml, desc);
			nImageListener.onUploaded(msg);
		}
	}

	public final ChatMsg uploadImage(ChatMsg msg, String FromUserName, int nReportNetType, String oImgData
			, boolean isTring, String sourceXml, String desc) {
		// Delegates with a report type of 1 and a quality of 0.
		return uploadImage(msg, FromUserName, 1, oImgData, isTring, sourceXml, desc, 0);
	}
	public final ChatMsg uploadImage(ChatMsg msg, String FromUserName, int nReportNetType, String oImgData
			, boolean isTring, String sourceXml, String desc, int quality) {
		// A null message returns null with no store work.
		if (msg == null) {
			return null;
		}

		// When isTring is set, the file path is taken as already compressed (uploadImages does
		// this); otherwise the source is compressed now at the message's quality.
		if (!isTring) {
            msg.setFilePath(compressImage(oImgData,
                    msg.getClientMsgID(), 1, msg.getQuality()));
        }

		int nRet;
		if(CoreModuleHolder.getInstance().getLoginModule().isLogined()){
			String ImgData = "";
			int rotate = ImgToolKit.readExifRotation(oImgData);
			// The original path goes to sendFileMessage only when it has no EXIF rotation;
			// otherwise ImgData stays empty. For quality 1, compressImage has already saved a
			// rotated copy.
			if(rotate == 0){
				ImgData = oImgData;
			}
			nRet = WebProxyManager.sendFileMessage(FromUserName, msg.getChatFriend(), msg.getFilePath(), msg.getClientMsgID(), 
					1, msg.getQuality(),ImgData, msg.getResereStr3(), sourceXml, desc, quality,
					core.getChatModule().getChatServiceType(msg.getChatFriend()), msg.getResereInt2());  
		}
		else{
			// When not logged in, the chat module's network error code stands in as the result, so
			// the message takes the failure path below.
			nRet = core.getChatModule().getNetworkErrorCode();
		}
		// Any non-zero result queues the message for resend, except for the partner SERVPelvoBex.
		// A result of -10000 leaves the status alone; every other code sets status 13.
		if (nRet != 0) {
			if (nRet != -10000) {
				msg.setStatus(13);
				getChatStore().updatePendingState(msg.getClientMsgID(), 13);
			}
			
			if(!msg.getChatFriend().equals("SERVPelvoBex")){
				getChatStore().saveResendMsg(msg);
			}
		}

		LogUtils.debug("ChatImgModule", "path " + msg.getFilePath());
		
		// 由于图片会改变路径，所以要在客户端更新一次
		ChatMsgDbHelper store = getChatStore();
		String chatFriend = msg.getChatFriend();
		String clientMsgID = msg.getClientMsgID();
		String filePath = msg.getFilePath();
		int status = msg.getStatus();
		msg.getMd5();
		Integer height = msg.getHeight();
		Integer width = msg.getWidth();
		// An empty chatFriend skips both writes; the message is still returned.
		if (!TextUtils.isEmpty(chatFriend)) {
			store.updateMsgStatus(chatFriend, clientMsgID, status);
			StringBuilder builder = new StringBuilder();
			builder.append("update ");
			// The table name comes from buildFileKey for this friend. Height and width are
			// appended unquoted, so a null value is written as SQL NULL.
			builder.append(ChatMsgHelper.buildFileKey(chatFriend));
			builder.append(" set ");
			// Text values are quoted after escapeSql doubles each single quote; a path a'b is
			// written as 'a''b'.
			builder.append(ChatMsgDao.Properties.FilePath.columnName).append("='").append(escapeSql(filePath)).append("'");
			builder.append(",");
			builder.append(ChatMsgDao.Properties.Height.columnName).append("=").append(height);
			builder.append(",");
			builder.append(ChatMsgDao.Properties.Status.columnName).append("=").append(status);
			builder.append(",");
			builder.append(ChatMsgDao.Properties.Width.columnName).append("=").append(width);
			builder.append(" where ").append(ChatMsgDao.Properties.ClientMsgID.columnName).append("='")
					.append(escapeSql(clientMsgID)).append("'");
			store.getChatMsgDao(chatFriend).update(builder.toString());
		}
		return msg;
	}

	/** 转义 SQL 字符串字面量中的单引号 */
	private static String escapeSql(String value) {
		// A null value stays null; "it's" becomes "it''s".
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 通知取消发送图片
	 * 
	 * @param mediaId
	 */
	public static void cancelUploadTask(String mediaId) {
		WebProxyManager.cancelTask(mediaId);
	}

	/**
	 * An empty filePath returns null. For quality 1, the image is copied as is when it has no EXIF
	 * rotation, and otherwise re-saved rotated. Other qualities go through compressImageTo, whose
	 * flag is true only for quality 0. If the result is empty or missing on disk, the original
	 * path is returned instead.
	 */
	private static String compressImage(String filePath, String msgid, int msgType, int quality) {
		String image = null;
		if (!TextUtils.isEmpty(filePath)) {
			image = FileStorage.getImageCachePath(msgid, 1);
			if(quality == 1){
				int rotate = ImgToolKit.readExifRotation(filePath);
				if(rotate == 0){
					//如果原图没有旋转信息则直接copy
					FileUtils.copyFileByPath(filePath, image);
				}else{
					ImgToolKit.loadScaledAndSave(rotate, filePath, image);
				}
			} else {
				image = FileStorage.compressImageTo(filePath, image, quality == 0);
			}
			
			if (TextUtils.isEmpty(image) || !FileUtils.existsByPath(image))
				image = filePath;
		}
		return image;
	}

	/**
	 * 发送图片结果
	 * 
	 * @param nRet
	 *            错误码
	 * @param strMsgErr
	 *            错误信息
	 * @param pcClientMsgId
	 *            消息唯一标识
	 * @param pcNotUse
	 *            消息发送时间
	 * @param nReportNetType
	 *            服务端消息 id
	 * @param url
	 *            媒体信息
	 */
	public final void onUploadImageEnd(final int nRet,
			final String strMsgErr,
			final String pcClientMsgId, final long pcNotUse,
			final int nReportNetType, final String url,
			final String fromUser) {
		LogUtils.debug("ChatImgModule", "N2A_UploadImgEnd_nRet:" + nRet + ",strMsgErr:" + strMsgErr +
				",pcClientMsgId:" + pcClientMsgId + ",serverMsgId:" + nReportNetType);

		// A new ChatMsg carries the result, with fields reused: Quality holds nRet, TimeStamp
		// holds pcNotUse, ServerMsgID holds nReportNetType and Content holds the error text. The
		// status is mapped from nRet, and the chat friend is parsed back out of the client message
		// id.
		final ChatMsg msg = new ChatMsg();
		msg.setQuality(nRet);
		msg.setStatus(ChatMsgHelper.getMsgTypeCode(nRet, false));
		msg.setClientMsgID(pcClientMsgId);
		msg.setTimeStamp(pcNotUse);
		String	chatFriend	= ChatMsgHelper.parseChatUser(pcClientMsgId);
		msg.setChatFriend(chatFriend);
		msg.setContent(strMsgErr);
		msg.setServerMsgID(nReportNetType);
		msg.setUrl(url);
		dispatchTask(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
				// The service token is saved, with -1, only on success.
				if (nRet == 0) {
					ChatMessageManager.saveChatServiceToken(-1, fromUser, msg.getChatFriend());
				}

				String mediaInfo = null;
				// The url is turned into JSON only when it is present; otherwise reportUploadError
				// gets null media info. The report is made for every result, including success.
				if (!TextUtils.isEmpty(msg.getUrl())) {
					SendMsgMedia mediaInfoModel = ChatXmlUtil.parseMediaInfo(msg.getUrl());
					Gson gson = new Gson();
					mediaInfo = gson.toJson(mediaInfoModel);
				}
				
				MomentUtils.reportUploadError(msg.getClientMsgID(), msg.getQuality(), mediaInfo);


				// The row is found by client id and friend; status, timestamp, server id and url
				// are written in one call.
				getChatStore().updateSendState(msg.getClientMsgID(), msg.getChatFriend(),
						msg.getStatus(), msg.getTimeStamp(), msg
								.getServerMsgID(), msg.getUrl());
				return msg;
            }
        }, new AsyncTaskContinuation() {
            @Override
            public void notifyListener(Object object, CallbackMarker callbackMarker) throws Exception {
				ChatMsg msg = (ChatMsg) object;
                ChatCallback chatCallback = (ChatCallback) callbackMarker;
                // Listeners receive nRet through the Quality field set above.
                chatCallback.onSendResult(msg.getQuality(), msg.getChatFriend(),
                        msg
                        .getClientMsgID(), msg.getServerMsgID(),
                        msg.getStatus());
            }
        });
	}

	/******************************************************************************************
	 ***************************** 图片下载相关开始 *****************************
	 ******************************************************************************************/
	/**
	 * 通知取消下载图片
	 */
	public static void cancelImageDownload(String mediaId) {
		DownloadManager.cancelDownload(mediaId);
	}
	/**
	 * 手机下载图片
	 * @param status  <br>下载图片的状态
	 * @param filePath  <br> 本地存储图片的路径
	 * @param pcClientMsgId  <br> msgid
	 * @param chatFriend  <br> 聊天对象的uid
	 */

	public final void downloadImage(final int status,  final String filePath,  final String pcClientMsgId, final String chatFriend) {
		// The message is built from the arguments, with type 3 and no url.
		final ChatMsg msg = new ChatMsg();
		msg.setStatus(status);
		msg.setUrl(null);
		msg.setMsgType(3);
		msg.setFilePath(filePath);
		msg.setClientMsgID(pcClientMsgId);
		msg.setChatFriend(chatFriend);
		dispatchTask(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
				int newStatus;
				// Status 0 maps to 5; any other status, such as -1, maps to 3. The store gets both
				// the original and the mapped status.
				if (msg.getStatus() == 0) {
					newStatus = 5;
				} else {
					newStatus = 3;
				}
				msg.setStatus(newStatus);
				getChatStore().updateDownloadState(msg.getClientMsgID(), msg.getChatFriend(),
						3, status, newStatus, msg.getFilePath());
				LogUtils.debug("ChatImgModule", "onHttpDownload " + status);
				return msg;
            }
        }, new AsyncTaskContinuation() {
            @Override
            public void notifyListener(Object object, CallbackMarker callbackMarker) throws Exception {
                ChatMsg msg = (ChatMsg)object;
                ChatCallback chatCallback = (ChatCallback) callbackMarker;
                // The listener gets the original status as the result and the mapped status as the
                // message state.
                chatCallback.onDownloadResult(status, null,
                        msg.getClientMsgID(), msg.getStatus(), msg.getFilePath());
            }
        });

	}

	/******************************************************************************************
	 ***************************** 图片下载相关结束 *****************************
	 ******************************************************************************************/


	/**
	 * 发送图片过程回调
	 * 
	 * @param pcClientMsgId
	 * @param nCurDataLen
	 * @param nMaxDataLen
	 */
	public final void onUploadProgress(final String pcClientMsgId,
			final int nCurDataLen, final int nMaxDataLen) {
		// Progress goes straight to listeners, with no store work; each update is logged at error
		// level.
		dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker callbackMarker) throws Exception {
                ChatCallback chatCallback = (ChatCallback) callbackMarker;
                LogUtils.errorLink("onUploadFileProgress nCurDataLen = " + nCurDataLen + " nMaxDataLen = " + nMaxDataLen);
                chatCallback.onUploadProgress(pcClientMsgId, nCurDataLen, nMaxDataLen);
            }
        });
	}
}
