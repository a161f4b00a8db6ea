/*
 * Sends and receives video chat messages: it stores the message, uploads the cover image and the
 * video as two separate S3 uploads, and sends the message request once both URLs are known. Upload
 * results come back through VideoUploadCallback instances. Both instances share the one ChatMsg,
 * so each can see the URL the other has set. Server answers go to the chat module's
 * onSendMsgResult. Download, cancel and status-update calls share the lazily fetched
 * ChatMsgDbHelper and tell ChatCallback listeners through dispatchToListeners or dispatchTask.
 */
package com.syvitia.im.core.module.chat;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.MediaInfo;
import com.syvitia.android.im.core.request.NewSendMsgRequest;
import com.syvitia.android.im.core.response.NewSendMsgResponse;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.chat.ChatCallback;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.async.AsyncTaskContinuation;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.chat.db.ChatMsgDbHelper;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.ChatXmlUtil;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;
import com.syvitia.im.core.module.upload.AwsUploadRequester;
import com.syvitia.im.core.module.upload.S3Uploader;
import com.syvitia.im.core.module.upload.UploadCallback;
import com.syvitia.im.core.util.DownloadManager;
import com.syvitia.im.core.util.Md5Utils;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.RegexUtil;

import java.io.File;
import java.util.concurrent.Callable;

public class ChatVideoManager extends ListenerModule<ChatCallback> {
    /**
     * Fetched on first use by getChatStorage; read it only through that getter.
     */
    private ChatMsgDbHelper chatStorage;

    public final ChatMsgDbHelper getChatStorage() {
        if (chatStorage == null) {
            chatStorage = CoreModuleHolder.getInstance().getChatMsgDbHelper();
        }
        return chatStorage;
    }

    /**
     * Returns null only when a resend finds no stored message. In every other case it returns the
     * message before any upload has finished, and the send itself happens later in the upload
     * callbacks.
     */
    public final ChatMsg sendVideoMsg(String strFromUserId, int msgModelCurrent, long sourceServerMsgId, String toUserId, int length, String thumbPath, String path, int isSource, String strSourceXml, boolean bReSendMsg, boolean mFunFlag) {
        ChatMsg msg = SystemMsgParser.buildChatMsg(toUserId, sourceServerMsgId, 5, strFromUserId, thumbPath, path, false);
        msg.setLength(length);
        //视频的宽和高
        Bitmap thumbBitmap = ImgToolKit.decodeSampled(thumbPath, 180, 300, ImgToolKit.readExifRotation(thumbPath));
        // A cover that cannot be decoded leaves the size unset.
        if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
            msg.setWidth(thumbBitmap.getWidth());
            msg.setHeight(thumbBitmap.getHeight());
            thumbBitmap.recycle();
        }
        // The file size is cast to int, so sizes above Integer.MAX_VALUE wrap.
        msg.setResereInt1((int) FileUtils.getFileSizeByPath(path));
        msg.setResereInt2(mFunFlag ? 1 : 0);
        msg.setResereStr3(isSource != 0 ? ChatXmlUtil.buildSourceXml(isSource, strSourceXml) : strSourceXml); // 来源XML
        if (msgModelCurrent == 2) {
            msg.setGroupMemberName(CoreModuleHolder.getInstance().getCurrAccount().getUserName());
        }

        // 更新数据库
        if (!bReSendMsg) {
            // A new send stores the freshly built message.
            getChatStorage().insertMsg(msg, false, true);
        } else {
            // A resend reloads the stored row, so upload URLs saved in resereStr1 and resereStr2
            // by earlier uploads are kept and not uploaded again.
            msg = getChatStorage().getMsgByClientId(msg.getChatFriend(), msg.getClientMsgID());
            if (msg == null) {
                return null;
            }
            msg.setStatus(11);
            getChatStorage().updateMsgStatus(msg.getChatFriend(), msg.getClientMsgID(), msg.getStatus());
        }

        int iRet = 0;
        if (CoreModuleHolder.getInstance().getLoginModule().isLogined()) {
            // 上传文件
            if (TextUtils.isEmpty(msg.getResereStr1())) {
                // The key is "3" plus the client id for the cover and "5" plus the client id for
                // the video; deleteVideoFiles cancels these same keys.
                AwsUploadRequester.requestAndUpload("3" + msg.getClientMsgID(), new File(thumbPath), 3, new VideoUploadCallback(msg, false));
            }
            if (TextUtils.isEmpty(msg.getResereStr2())) {
                AwsUploadRequester.requestAndUpload("5" + msg.getClientMsgID(), new File(path), 5, new VideoUploadCallback(msg, true));
            }
            // Only a resend whose two uploads both finished earlier gets here with both URLs set;
            // it reports the video as fully sent and sends at once.
            if (!TextUtils.isEmpty(msg.getResereStr1()) && !TextUtils.isEmpty(msg.getResereStr2())) {
                long mediaSize = new File(msg.getFilePath()).length();
                notifyVideoProgress(msg.getClientMsgID(), (int) mediaSize, (int) mediaSize);
                sendVideoMedia(msg);
            }
        } else {
            iRet = core.getChatModule().getNetworkErrorCode();
        }

        // iRet stays 0 on the logged-in path, so status 13 is set only when getNetworkErrorCode
        // returns non-zero.
        if (iRet != 0) {
            msg.setStatus(13);
            getChatStorage().updateMsgStatusByFriend(toUserId, 13);
        }
        return msg;
    }

    /**
     * Builds the send request from the stored URLs and hashes the local cover file (named by the
     * message content) and the video file, so both files must still exist at this point.
     */
    private int sendVideoMedia(ChatMsg msg) {
        String video_path = msg.getFilePath();

        NewSendMsgRequest tNewSendMsgRequest = new NewSendMsgRequest();
        tNewSendMsgRequest.iMsgType = 43;
        tNewSendMsgRequest.pcClientMsgId = msg.getClientMsgID();
        tNewSendMsgRequest.tToUserName.pcBuff = msg.getChatFriend();
        tNewSendMsgRequest.pcMsgSource = msg.getResereStr3();
        tNewSendMsgRequest.tMediaData.iThumbImgH = msg.getWidth();
        tNewSendMsgRequest.tMediaData.iThumbImgW = msg.getHeight();
        tNewSendMsgRequest.tMediaData.pcThumbImgUrl = msg.getResereStr1();
        File fileSend0 = new File(msg.getContent());
        tNewSendMsgRequest.tMediaData.iThumbImgLength = fileSend0.length();
        tNewSendMsgRequest.tMediaData.pcThumbImgMd5 = Md5Utils.md5(fileSend0);
        File fileSend1 = new File(video_path);
        tNewSendMsgRequest.tMediaData.pcMediaMd5 = Md5Utils.md5(fileSend1);
        tNewSendMsgRequest.tMediaData.pcMediaUrl = msg.getResereStr2();
        tNewSendMsgRequest.tMediaData.iMediaLength = fileSend1.length();
        tNewSendMsgRequest.tMediaData.iMediaPlayLength = msg.getLength();
        tNewSendMsgRequest.iFunFlag = msg.getResereInt2();

        // The return value is whatever ApiManager.sendRequest gives; the server's answer comes
        // later through the callback.
        return doSendVideo(msg, tNewSendMsgRequest);
    }

    /**
     * Sends one NewSendMsg request and routes its answer to the chat module.
     */
    private int doSendVideo(final ChatMsg msg, NewSendMsgRequest tNewSendMsgRequest) {
        return ApiManager.getInstance().sendRequest(NetCmd.MM_NewSendMsg,
                tNewSendMsgRequest, new ResponseCallback() {
                    @Override
                    public final void onResponse(int iRet, String pErrMsg, int errCode, Object data) {
                        NewSendMsgResponse responseData = (NewSendMsgResponse) data;
                        LogUtils.error("ChatVideoBuss", "sendVideoMsg " + "iRet = " + iRet + ", strMsg = " + pErrMsg);
                        // With a response body, the server's client id, create time, message id
                        // and media info are used; without one, the local client id and timestamp
                        // are sent with server id 0.
                        if (responseData != null) {
                            core.getChatModule().onSendMsgResult(iRet, responseData.pcClientMsgId,
                                    responseData.iCreateTime, msg.getMsgType(), false, responseData.iMsgId,
                                    responseData.pcMediaInfo);
                        } else {
                            CoreModuleHolder.getInstance().getChatModule().onSendMsgResult(iRet, msg.getClientMsgID(),
                                    msg.getTimeStamp(), msg.getMsgType(), false, 0, null);
                        }
                    }
                });
    }

    /**
     * 下载视频
     */
    public final void downloadVideo(ChatMsg msg, boolean isAuto) {
        // A null message is ignored.
        if (msg == null) {
            return;
        }

        String downloadUrl = msg.getUrl();
        // New-protocol messages keep the media URL in a different form, so the helper pulls it
        // out. Old-protocol messages use the raw URL field.
        if (!ChatMsgHelper.isOldProtocol(msg)) {
            downloadUrl = ChatMsgHelper.getMediaUrl(msg, false);
        }
        // The status is set to 2 only when a download really starts; an invalid URL leaves the
        // stored status unchanged.
        if (RegexUtil.isWellFormedUrl(downloadUrl)) {
            // 更新本地消息状态
            getChatStorage().updateMsgStatus(msg.getChatFriend(), msg.getClientMsgID(), 2);
            LogUtils.debug("ChatVideoBuss", "downloadVideo HttpToolkit.downloadFile url=" + msg.getUrl());

            int msgId = msg.getServerMsgID();
            // Falls back to the source server id, for example when the message was forwarded and
            // has no own server id.
            msgId = (msgId != 0) ? msgId : msg.getSourceServerMsgID();

            // 调用http方式下载
            ChatMsgHelper.downloadMedia(downloadUrl, (msgId > 0) ? (VideoUtils.getVideoPathByMsgId(msgId)) : VideoUtils.getVideoPath(msg.getClientMsgID()), 5, msg.getClientMsgID(), msgId, msg.getChatFriend(), isAuto);
        } else {
            LogUtils.debug("ChatVideoBuss", "downloadVideo url is invalid. call JavaCallC.DownLoadVedio");
        }
    }

    /**
     * Cancels the transfer under the plain client id and the two upload keys that sendVideoMsg
     * builds from it.
     */
    public static void deleteVideoFiles(String clientMsgId) {
        S3Uploader.cancelTransfer(clientMsgId);
        S3Uploader.cancelTransfer("3" + clientMsgId);
        S3Uploader.cancelTransfer("5" + clientMsgId);
    }

    public static void deleteVideoFile(String clientMsgId) {
        // 取消下载任务
        DownloadManager.cancelDownload(clientMsgId);
    }

    /**
     * 更新视频消息状态
     */
    public final void updateVideoStatus(final int result, final int status, final String mediaUrl, final String filePath, final String clientMsgId, final String strChatUser, final boolean isUploaded) {
        // This is a temporary message holding only the fields needed for the storage update and
        // the callback; it is not loaded from storage.
        final ChatMsg msg = new ChatMsg();
        msg.setStatus(result);
        msg.setUrl(mediaUrl);
        msg.setMsgType(5);
        msg.setFilePath(filePath);
        msg.setClientMsgID(clientMsgId);
        msg.setChatFriend(strChatUser);
        dispatchTask(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Any non-zero result gives status 3. A zero result gives 5 for an upload and 4
                // for a download. For example, result 0 with isUploaded true stores 5.
                int msgStatus = isUploaded ? 5 : 4;
                if (msg.getStatus() != 0) {
                    //失败
                    msgStatus = 3;
                }

                msg.setStatus(msgStatus);
                // The stored type is always 5, matching the msgType set above.
                getChatStorage().updateSendResult(msg.getClientMsgID(), msg.getChatFriend(), 5, result, msgStatus, msg.getFilePath());
                return msg;
            }
        }, new AsyncTaskContinuation() {
            @Override
            public void notifyListener(Object data, CallbackMarker listener) throws Exception {
                ChatMsg msg = (ChatMsg) data;
                ((ChatCallback) listener).onDownloadResult(result, null, msg.getClientMsgID(), msg.getStatus(), msg.getFilePath());
            }
        });
    }

    /**
     * 通知视频传输进度
     */
    public final void notifyVideoProgress(final String clientMsgId, final int progress, final int total) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                ((ChatCallback) listener).onUploadProgress(clientMsgId, progress, total);
            }
        });
    }

    /**
     * Forwards a send result to listeners as onSendProgress.
     */
    public final void notifyVideoResult(final int result, final String clientMsgId, final int nMsgType,
                                        final int errorCode) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                ((ChatCallback) listener).onSendProgress(result, clientMsgId, nMsgType, errorCode);
            }
        });
    }

    /**
     * Created once for the cover and once for the video in a single send. Both hold the same
     * ChatMsg, so the one that completes and finds the other URL already set calls sendVideoMedia.
     */
    final class VideoUploadCallback implements UploadCallback {

        ChatMsg msg;
        boolean isMedia;

        public VideoUploadCallback(ChatMsg msg, boolean isMedia) {
            this.msg = msg;
            this.isMedia = isMedia;
        }

        @Override
        public void onUploadSuccess(String key, String url) {
            if (isMedia) {
                //更新msg的信息
                msg.setResereStr2(url);
                // The URL is saved to storage as well, so a later resend reloads it and skips this
                // upload.
                getChatStorage().updateExtStrings(msg.getChatFriend(), msg.getClientMsgID(), null, url);
                if (!TextUtils.isEmpty(msg.getResereStr1())) {
                    sendVideoMedia(msg);
                }
            } else {
                msg.setResereStr1(url);
                getChatStorage().updateExtStrings(msg.getChatFriend(), msg.getClientMsgID(), url, null);
                if (!TextUtils.isEmpty(msg.getResereStr2())) {
                    sendVideoMedia(msg);
                }
            }
        }

        @Override
        public void onMediaUploaded(String key, MediaInfo mediaInfo) {
            if (mediaInfo != null) {
                notifyVideoProgress(msg.getClientMsgID(), (int) mediaInfo.iMediaLength, (int) mediaInfo.iMediaLength);
            }
            final String clientMsgID = msg.getClientMsgID();
            String strToUserName = msg.getChatFriend();
            NewSendMsgRequest tNewSendMsgRequest = new NewSendMsgRequest();
            tNewSendMsgRequest.iMsgType = 43;
            tNewSendMsgRequest.pcClientMsgId = clientMsgID;
            tNewSendMsgRequest.tToUserName.pcBuff = strToUserName;
            tNewSendMsgRequest.tMediaData = mediaInfo;
            tNewSendMsgRequest.iFunFlag = msg.getResereInt2();
            doSendVideo(msg, tNewSendMsgRequest);
        }

        @Override
        public void onUploadError(String key, int errCode, String errMsg) {
            LogUtils.errorLink("upload video fail " + key);
            // Any upload error, cover or video, fails the whole message with code -65535 and type
            // 43.
            core.getChatModule().onSendMsgResult(-65535, msg.getClientMsgID(), msg.getTimeStamp(),
                    43, false, 0, null);
        }

        @Override
        public void onUploadProgress(int type, long bytesUploaded, long bytesTotal) {
            // Only the video upload reports progress; cover progress is ignored. Byte counts are
            // cast to int.
            if (isMedia) {
                notifyVideoProgress(msg.getClientMsgID(), (int) bytesUploaded, (int) bytesTotal);
            }
        }
    }
}
