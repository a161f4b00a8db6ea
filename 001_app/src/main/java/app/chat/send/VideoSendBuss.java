/*
 * Creates, uploads and sends video chat messages and downloads received ones. createVideoMsg
 * stores or reloads the message, then uploads the cover under key "3" plus the client id and the
 * video under key "5" plus the client id; a video over 10 MiB may be compressed first. Each upload
 * listener saves its URL, and whichever upload finishes second posts the send request. Progress
 * and status changes reach ChatListener callbacks through the presenter's task queue. The database
 * helper is fetched lazily and shared by all methods.
 */
package app.chat.send;

import bolts.Task;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.MediaInfo;
import com.syvitia.android.im.core.request.NewSendMsgRequest;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.msg.helper.MessageHelper;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.msgxml.MsgXmlCodec;
import app.chat.msgxml.VideoUtils;
import app.chat.room.Md5Util;
import app.download.task.HttpDownloader;
import app.listener.chat.ChatListener;
import app.net.api.ApiManager;
import app.parse.util.ImageTool;
import app.presenter.CallbackPresenter;
import app.presenter.upload.UploadListener;
import app.presenter.upload.UploadManager;
import app.resources.strings.CoreFacade;
import app.resources.strings.CoreProvider;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.util.RegexUtils;
import chat.db.ChatDBHelper;
import media.compress.VideoCompressUtils;

import java.io.File;
import java.util.Vector;

public class VideoSendBuss extends CallbackPresenter<ChatListener> {

    /**
     * Holds strings added by trackPendingPath; createVideoMsg removes the message's client id from
     * it on a resend.
     */
    public Vector<String> pendingPaths = new Vector<String>();

    public void downloadVideo(final ChatMsg chatMsg, final boolean isPriority) {
        if (chatMsg == null) {
            return;
        }
        // The status is set to 2 before the URL is checked, so it stays 2 even when no download
        // starts.
        getMsgManager().updateStatus(chatMsg.getChatFriend(), chatMsg.getClientMsgID(), 2);

        String url = chatMsg.getUrl();
        // A received message gets its URL from ChatMsgUtil.getMediaUrl instead of the raw URL
        // field.
        if (!ChatMsgUtil.isOutgoing(chatMsg)) {
            url = ChatMsgUtil.getMediaUrl(chatMsg, false);
        }
        if (RegexUtils.isValidUrl(url)) {
            LogUtils.debug("ChatVideoBuss", "downloadVideo HttpToolkit.downloadFile url=" + chatMsg.getUrl());
            // When there is no server id, the source server id is used; a value above 0 picks the
            // id-based file path, otherwise the client id names the file.
            int msgId = chatMsg.getServerMsgID();
            if (msgId == 0) {
                msgId = chatMsg.getSourceServerMsgID().intValue();
            }
            ChatMsgUtil.sendMedia(url, msgId > 0 ? VideoUtils.getVideoPathByMsgId(msgId) : VideoUtils.getVideoPathByServerMsgId(chatMsg.getClientMsgID()), 5,
                    chatMsg.getClientMsgID(), msgId, chatMsg.getChatFriend(), isPriority);
        } else {
            // Nothing is downloaded on this branch; only the log line is written.
            LogUtils.debug("ChatVideoBuss", "downloadVideo url is invalid. call JavaCallC.DownLoadVedio");
        }

    }

    /**
     * Fetches the database helper from CoreProvider on first use and keeps it in msgManager for
     * later calls.
     */
    public ChatDBHelper getMsgManager() {
        if (msgManager == null) {
            msgManager = CoreProvider.getInstance().getConfig();
        }
        return msgManager;
    }

    public ChatDBHelper msgManager;

    /**
     * Only cancels a download keyed by this name.
     */
    public void removeTempFile(String fileName) {
        HttpDownloader.cancelDownload(fileName);
    }

    /**
     * Records the path, then cancels uploads under the plain path and under the "3" and "5"
     * prefixed keys that createVideoMsg uses.
     */
    public void trackPendingPath(String path) {
        pendingPaths.add(path);
        UploadManager.getInstance().cancel(path);
        UploadManager.getInstance().cancel("3" + path);
        UploadManager.getInstance().cancel("5" + path);
    }

    /**
     * Decodes the cover with its EXIF rotation, sampled to the 180 and 300 bounds; it returns null
     * when decoding fails or the bitmap is already recycled.
     */
    public final Bitmap loadThumbnail(String videoCoverPath) {
        int degree = ImageTool.readExifRotation(videoCoverPath);
        Bitmap b = ImageTool.decodeSampled(videoCoverPath, 180, 300, degree);
        if (b == null || b.isRecycled()) {
            return null;
        }
        return b;
    }

    /**
     * The compressed output goes to a path derived from the client id; CompressCallback gets both
     * the message and that path.
     */
    public final void compressVideo(ChatMsg msg) {
        LogUtils.debug("ChatVideoBuss", "start compress video");
        final String outPutFile = VideoUtils.getVideoFilePath(msg.getClientMsgID());
        VideoCompressUtils.compressVideoAsync(mContext, msg.getFilePath(), outPutFile, new CompressCallback(this, msg, outPutFile));
    }

    /**
     * Builds a type 43 send request from the stored message: ResereStr1 holds the cover URL,
     * ResereStr2 the video URL, content the local cover path and filePath the local video. Lengths
     * and MD5s are read from those files at call time.
     */
    public final int buildVideoRequest(final ChatMsg msg) {
        NewSendMsgRequest request = new NewSendMsgRequest();
        request.iMsgType = 43L; // 消息类型
        request.pcClientMsgId = msg.getClientMsgID(); // 客户端消息id
        request.tToUserName.pcBuff = msg.getChatFriend(); // 消息的接收方
        request.pcMsgSource = msg.getResereStr3();

        // 设置请求参数中MediaData的属性
        request.tMediaData.iThumbImgH = msg.getHeight();  // 缩略图高度
        request.tMediaData.iThumbImgW = msg.getWidth();   // 缩略图宽度
        request.tMediaData.pcThumbImgUrl = msg.getResereStr1(); // 缩略图地址
        File thumbFile = new File(msg.getContent());
        request.tMediaData.iThumbImgLength = thumbFile.length(); // 缩略图大小
        request.tMediaData.pcThumbImgMd5 = Md5Util.md5File(thumbFile); // 缩略图md5
        File videoFile = new File(msg.getFilePath());
        request.tMediaData.pcMediaMd5 = Md5Util.md5File(videoFile); // 视频文件md5
        request.tMediaData.pcMediaUrl = msg.getResereStr2(); // 视频文件url
        request.tMediaData.iMediaLength = videoFile.length(); // 视频文件大小
        request.tMediaData.iMediaPlayLength = msg.getLength(); // 视频时长
        // iFunFlag takes ResereInt2, which createVideoMsg sets to 1 or 0 from its upload argument.
        request.iFunFlag = msg.getResereInt2();
        // Returns whatever ApiManager.sendRequest returns; the reply goes to SendVideoCallback.
        return postSendRequest(msg, request);
    }

    /**
     * Queues a ChatTextRetryTask with the client id and the byte counts for the registered
     * listeners.
     */
    public void reportVideoProgress(String clientMsgID, int uploaded, int total) {
        addCallback(new ChatTextRetryTask(this, clientMsgID, uploaded, total));
    }

    /**
     * isVideoSend false inserts a new row; true reloads an existing row by client id and returns
     * null if it has been deleted. The return value is otherwise the message, marked 13 when the
     * account is offline.
     */
    public ChatMsg createVideoMsg(String toUserName, int chatType, long timeStamp, String clientMsgId, int videoLength, String videoCoverPath,
                                  String videoPath, int funFlag, String msgxml, boolean isVideoSend, boolean upload) {
        // Type 5 message: the cover path goes in content and the video path in the file path.
        ChatMsg chatMsg = MessageHelper.getInstance().createMsg(clientMsgId, timeStamp, 5, toUserName,
                videoCoverPath,
                videoPath, false);
        chatMsg.setLength(videoLength);
        Bitmap b = loadThumbnail(videoCoverPath);
        // Only the cover's width and height are kept. The bitmap is recycled at once and the null
        // return is ignored. A cover that cannot be decoded leaves the size unset.
        if (b != null) {
            applyThumbnail(chatMsg, b, true);
        }
        // The file size is cast to int, so a size above Integer.MAX_VALUE bytes does not fit.
        chatMsg.setResereInt1((int) FileUtils.getFileSizePath(videoPath));
        chatMsg.setResereInt2(upload ? 1 : 0);

        if (funFlag != 0) {
            msgxml = MsgXmlCodec.buildActivityMsgXml(msgxml, funFlag);
        }
        chatMsg.setResereStr3(msgxml);
        // In a room chat (type 2) the sender's own user name is stored as the group member name.
        if (chatType == 2) {
            chatMsg.setGroupMemberName(host.getCurrentAccount().getUserName());
        }
        int result = 0;
        if (!isVideoSend) {
            getMsgManager().insertMsg(chatMsg, false);
        } else {
            // On a resend the row is reloaded so that upload URLs already saved in it are reused,
            // and its status is set to 11.
            pendingPaths.remove(chatMsg.getClientMsgID());
            chatMsg = getMsgManager().getMsgByClientId(chatMsg.getChatFriend(), chatMsg.getClientMsgID());
            if (chatMsg == null) {
                //消息已经被删除
                return null;
            }
            chatMsg.setStatus(11);
            getMsgManager().updateStatus(chatMsg.getChatFriend(), chatMsg.getClientMsgID(), chatMsg.getStatus());
        }

        // Uploads start only while logged in; otherwise result takes the offline error code.
        boolean uploadStat = CoreProvider.getInstance().getGroupManager().isLogined();
        if (uploadStat) {
            // The cover is uploaded only when no cover URL is stored yet.
            if (TextUtils.isEmpty(chatMsg.getResereStr1())) {
                String key = "3" + chatMsg.getClientMsgID();
                UploadManager.getInstance().upload(key, new File(videoCoverPath), 3,
                        new VideoUploadListener(chatMsg, false));
            }
            if (TextUtils.isEmpty(chatMsg.getResereStr2())) {
                // 1.048576E07 is 10 MiB: an 8 MiB file is uploaded as it is, while a 12 MiB file
                // is compressed unless MTranslation is set.
                boolean needCompress = FileUtils.getFileSizePath(videoPath) > 1.048576E07;
                if (!TextUtils.isEmpty(chatMsg.getMTranslation()) || !needCompress) {
                    String key = "5" + chatMsg.getClientMsgID();
                    UploadManager.getInstance().upload(key, new File(videoPath), 5,
                            new VideoUploadListener(chatMsg, true));
                } else {
                    final ChatMsg compressMsg = chatMsg;
                    // Compression is started on a background thread. An exception thrown by
                    // compressVideo falls back to uploading the original file under the same "5"
                    // key.
                    bolts.Task.callInBackground(() -> {
                        try {
                            compressVideo(compressMsg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // 压缩失败，直接上传原视频
                            String key = "5" + compressMsg.getClientMsgID();
                            UploadManager.getInstance().upload(key, new File(videoPath), 5,
                                    new VideoUploadListener(compressMsg, true));
                        }
                        return null;
                    });
                }
            }
            // When both URLs are already known, as on a resend after both uploads, progress is
            // reported as complete and the send request goes out at once.
            if (!TextUtils.isEmpty(chatMsg.getResereStr1()) && !TextUtils.isEmpty(chatMsg.getResereStr2())) {
                int totalSize = (int) new File(chatMsg.getFilePath()).length();
                reportVideoProgress(chatMsg.getClientMsgID(), totalSize, totalSize);

                buildVideoRequest(chatMsg);
            }
        } else {
            result = host.getTaskScheduler().getOfflineErrorCode();
        }

        // result is nonzero only on the offline branch, which marks the message 13 in memory and
        // in the database.
        if (result != 0) {
            chatMsg.setStatus(13);
            getMsgManager().updateStatusById(clientMsgId, 13);
        }
        return chatMsg;
    }

    /**
     * Copies the bitmap's size onto the message. With flag set the bitmap is recycled and null is
     * returned; otherwise the caller gets the bitmap back.
     */
    public final Bitmap applyThumbnail(ChatMsg msg, Bitmap bitmap, boolean flag) {
        msg.setWidth(bitmap.getWidth());
        msg.setHeight(bitmap.getHeight());
        if (flag) {
            bitmap.recycle();
            return null;
        } else {
            return bitmap;
        }
    }

    /**
     * Sends a type 43 request whose media data comes from the upload service instead of local
     * files; no message source is set.
     */
    public final int sendVideoMediaInfo(ChatMsg chatMsg, MediaInfo mediaData) {
        NewSendMsgRequest request = new NewSendMsgRequest();
        request.iMsgType = 43L; // 消息类型
        request.pcClientMsgId = chatMsg.getClientMsgID(); // 客户端消息id
        request.tToUserName.pcBuff = chatMsg.getChatFriend(); // 消息的接收方
        request.tMediaData = mediaData;
        request.iFunFlag = chatMsg.getResereInt2();

        return postSendRequest(chatMsg, request);
    }

    /**
     * Every video send request goes through here, with SendVideoCallback handling the reply.
     */
    public final int postSendRequest(final ChatMsg chatMsg, NewSendMsgRequest request) {
        return ApiManager.getInstance().sendRequest(NetCmd.MM_NewSendMsg, request, new SendVideoCallback(this, chatMsg));
    }

    /**
     * 状态变化
     */
    public void queueVideoUpdate(int event, int type, String url, String content, String clientMsgId, String chatFriend, boolean reset) {
        // The new ChatMsg only carries the values to UpdateStatusTask; ChatMsgResultCallback gets
        // the same event code.
        ChatMsg msg = new ChatMsg();
        msg.setStatus(event);
        msg.setUrl(url);
        msg.setMsgType(type);
        msg.setFilePath(content);
        msg.setClientMsgID(clientMsgId);
        msg.setChatFriend(chatFriend);
        dispatchTask(
                new UpdateStatusTask(this, reset, msg, event), new ChatMsgResultCallback(this, event));
    }

    /**
     * 状态变化
     */
    public void reportVideoState(int state, String clientMsgId, int uploaded, int total) {
        // Queues a ChatSendTask with the state, client id and byte counts for the registered
        // listeners.
        addCallback(new ChatSendTask(this, state, clientMsgId, uploaded, total));
    }

    /**
     * 上传文件
     */
    class VideoUploadListener implements UploadListener {

        /**
         * One listener per upload; isMediaUpload tells the video upload (true) from the cover
         * upload (false).
         */
        public ChatMsg msg;
        public boolean isMediaUpload;

        public VideoUploadListener(ChatMsg msg, boolean isMediaUpload) {
            this.msg = msg;
            this.isMediaUpload = isMediaUpload;
        }

        @Override
        public void onUploadComplete(String url, String fileUrl) {
            // Each branch saves its own URL, then sends only if the other URL is already set, so
            // the send follows the second upload to finish.
            if (isMediaUpload) {
                msg.setResereStr2(fileUrl); // 设置视频的oss url
                getMsgManager().updateMediaUrls(msg.getChatFriend(), msg.getClientMsgID(), null, fileUrl);
                if (!TextUtils.isEmpty(msg.getResereStr1())) {
                    buildVideoRequest(msg);
                }
            } else {
                msg.setResereStr1(fileUrl); // 设置视频预览图的oss url
                getMsgManager().updateMediaUrls(msg.getChatFriend(), msg.getClientMsgID(), fileUrl, null);
                if (!TextUtils.isEmpty(msg.getResereStr2())) {
                    buildVideoRequest(msg);
                }
            }
        }

        @Override
        public void onUploadError(String url, int errCode, String errMsg) {
            // Any upload failure is reported as send result -65535 with type 43 for this message.
            LogUtils.errorLink("upload video fail " + url);
            host.getTaskScheduler().onSendResult(-65535, errMsg,
                    msg.getClientMsgID(), msg.getTimeStamp().longValue(), 43, false, 0, null, null);
        }

        @Override
        public void onUploadProgress(String url, long request, long response) {
            // Only video upload progress is reported; cover progress is ignored.
            if (isMediaUpload) {
                reportVideoProgress(msg.getClientMsgID(), (int) request, (int) response);
            }
        }

        @Override
        public void onMediaComplete(String url, MediaInfo mediaInfo) {
            // Full progress is reported only when media info is present, but the send request is
            // made either way.
            if (mediaInfo != null) {
                reportVideoProgress(msg.getClientMsgID(), (int) mediaInfo.iMediaLength, (int) mediaInfo.iMediaLength);
            }
            sendVideoMediaInfo(msg, mediaInfo);
        }
    }

    /**
     * Static accessor for the pending set of the given instance.
     */
    public static Vector<String> getPendingPaths(VideoSendBuss owner) {
        return owner.pendingPaths;
    }

    /**
     * Ignores owner and returns the CoreProvider singleton.
     */
    public static CoreFacade peekChatBridge(VideoSendBuss owner) {
        return CoreProvider.getInstance();
    }
}
