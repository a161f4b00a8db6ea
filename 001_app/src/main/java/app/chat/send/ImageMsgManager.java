/*
 * Builds outgoing image, GIF and custom-emoji chat messages, stores them through a ChatDBHelper,
 * and uploads or sends them. createImageMsg creates and persists the record, compressImage writes
 * the file to send, and doUploadImage uploads it; uploadImage, uploadImageWithFlag and
 * uploadMoreImages all lead into doUploadImage. createPictureMsg and createEmojiMsg build and send
 * in a single call. On a failed send, the status becomes 13 and the message is queued for resend.
 * downloadImage and queueSend report changes to listeners through ImageStatusUpdateTask and
 * ImageUpdateTask, and most database access goes through the imageDao field that getImageDao fills
 * on first use.
 */
package app.chat.send;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.CustomEmoji;

import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import app.presenter.CallbackPresenter;
import chat.db.ChatDBHelper;
import app.chat.msg.helper.MessageHelper;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.msgxml.MsgXmlCodec;
import app.chat.send.upload.UploadCallback;
import app.game.storage.WebProxyManager;
import app.chat.room.ConvertUtil;
import app.download.task.HttpDownloader;
import app.parse.util.ChatStorageUtil;
import app.parse.util.FileTypes;
import app.parse.util.ImageTool;
import app.util.DisplayUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageMsgManager extends CallbackPresenter {

    /**
     * Starts out null and is filled by getImageDao, so read it through that method rather than
     * directly.
     */
    public ChatDBHelper imageDao;

    public static void logError(String errorMessage) {
        HttpDownloader.cancelDownload(errorMessage);
    }

    /**
     * Fetches the helper from CoreProvider on the first call and returns the cached one after
     * that.
     */
    public ChatDBHelper getImageDao() {
        if (imageDao == null) {
            imageDao = CoreProvider.getInstance().getChatDBHelper();
        }
        return imageDao;
    }

    /**
     * Passes a null clientMsgID, so createImageMsg builds a fresh message key from the accounts
     * and the current time.
     */
    public ChatMsg buildImageMsg(String senderAccount, String talker, String filePath, int chatType, int gifSave, int isHd, int activityType, String activityColorXML, boolean localSend, boolean reserveFlag) {
        return this.createImageMsg(null, senderAccount, talker, filePath, chatType, gifSave, isHd, activityType, activityColorXML, localSend, reserveFlag);
    }

    /**
     * Reads the image header with FileTypes and stores its pixel size converted to dp. If the file
     * is missing or unreadable, the stack trace is printed and the message keeps its previous
     * width and height.
     */
    public final void setImageSize(ChatMsg chatMsg, String imagePath, boolean mir) {
        FileInputStream fileInputStream = null;
        FileTypes fileTypes;
        try {
            fileTypes = new FileTypes();
            fileInputStream = new FileInputStream(imagePath);
            fileTypes.readStream(fileInputStream);
            fileTypes.decode();
            chatMsg.setWidth(DisplayUtils.pxToDp(fileTypes.getWidth()));
            chatMsg.setHeight(DisplayUtils.pxToDp(fileTypes.getHeight()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void deleteCacheFile(String taskId) {
        WebProxyManager.cancelTaskById(taskId);
    }

    /**
     * Builds a temporary type-3 ChatMsg that holds only the ids and path the database update
     * needs. The dispatched work then moves the status: 0 becomes 5 and any other value becomes 3.
     * For example, status 0 is stored as 5 and status 2 as 3. The result goes to
     * ImageStatusUpdateTask, which reports both the old and the new status.
     */
    public void downloadImage(final int status, final String filePath, final String clientMsgID, final String chatFriend) {
        final ChatMsg chatMsg = new ChatMsg();
        chatMsg.setStatus(status);
        chatMsg.setUrl(null);
        chatMsg.setMsgType(3);
        chatMsg.setFilePath(filePath);
        chatMsg.setClientMsgID(clientMsgID);
        chatMsg.setChatFriend(chatFriend);

        dispatchTask(() -> {
            int newStatus = 3;
            if (chatMsg.getStatus() == 0) {
                newStatus = 5;
            }
            chatMsg.setStatus(newStatus);
            // The message type 3 is passed along with the old and new status, so the update
            // targets this image row by client id and chat friend.
            getImageDao().updateMsgState(chatMsg.getClientMsgID(), chatMsg.getChatFriend(), 3, status, newStatus, chatMsg.getFilePath());
            LogUtils.debug("ChatImgModule", "onHttpDownload " + status);
            return chatMsg;
        }, new ImageStatusUpdateTask(this, status));
    }

    /**
     * A non-empty clientMsgID is reused; otherwise a key is built from the prefix, both accounts
     * and the current millis. gifSave 0 gives type 4, any other value gives type 3. The size is
     * read before the insert, so the stored row already has its dimensions.
     */
    public ChatMsg createImageMsg(String clientMsgID, String senderAccount, String talker, String filePath, int chatType, int gifSave, int isHd, int activityType, String activityColorXML, boolean localSend, boolean reserveFlag) {
        long currentMilli = TimeUtils.currentMillis();
        String msgID = !TextUtils.isEmpty(clientMsgID) ? clientMsgID : ChatMsgUtil.buildMsgKey("IGG_MSGIMG", senderAccount, talker, currentMilli);
        int msgType = (gifSave == 0) ? 4 : 3;
        ChatMsg chatMsg = MessageHelper.getInstance().createMsg(msgID, TimeUtils.currentSeconds(), msgType, talker, filePath, filePath, false, isHd);

        this.setImageSize(chatMsg, filePath, true);
        chatMsg.setUrl(null);

        // An image carries no length, so it is set to zero.
        chatMsg.setLength(0);
        chatMsg.setResereInt2(reserveFlag ? 1 : 0);
        String colorResereStr3 = activityColorXML;
        // A non-zero activityType wraps the colour XML through buildActivityMsgXml; with 0 the
        // given XML is stored unchanged.
        if (activityType != 0) {
            colorResereStr3 = MsgXmlCodec.buildActivityMsgXml(activityColorXML, activityType);
        }
        chatMsg.setResereStr3(colorResereStr3);
        if (isHd == 3) {
            chatMsg.setIsGif(2);
        }
        // Chat type 2 also records the current user's name as the group member name.
        if (chatType == 2) {
            chatMsg.setGroupMemberName(CoreProvider.getInstance().getCurrentUser().getUserName());
        }
        // With a path the row is inserted, unless localSend is set. With an empty path nothing is
        // inserted: status 17 is set on the object and written by id instead.
        if (!TextUtils.isEmpty(filePath)) {
            if (!localSend) {
                this.getImageDao().insertMsg(chatMsg, false);
            }
        } else {
            chatMsg.setStatus(17);
            this.getImageDao().updateStatusById(msgID, 17);
        }
        return chatMsg;
    }

    /**
     * The ImageUpdateTask hands filePath, status and mode unchanged to the listener's
     * onResultReceived.
     */
    public void queueSend(String filePath, int status, int mode) {
        addCallback(new ImageUpdateTask(this, filePath, status, mode));
    }

    /**
     * Returns null for an empty source. The target path comes from clientMsgID and chatType.
     * Quality 1 copies the file, or rotates it when EXIF reports an angle. Any other quality goes
     * through compressAndSaveImage, with imgCompress == 0 passed as its flag.
     */
    public String compressImage(String img, String clientMsgID, int chatType, int imgCompress) {
        if (TextUtils.isEmpty(img)) {
            return null;
        }
        String imagePath = ChatStorageUtil.getImagePath(clientMsgID, chatType);
        // Quality 1 keeps the original image and only applies its rotation
        if (imgCompress == 1) {
            int angle = ImageTool.readExifRotation(img);
            if (angle == 0) {
                FileUtils.copyFileContentsPath(img, imagePath);
            } else {
                ImageTool.convertFile(angle, img, imagePath);
            }
        } else {
            imagePath = ChatStorageUtil.compressAndSaveImage(img, imagePath, imgCompress == 0);
        }
        // If no output path was produced or the file was not written, the source path is returned,
        // so a non-empty input always yields some path.
        if (TextUtils.isEmpty(imagePath) || !FileUtils.fileExistsPath(imagePath)) {
            return img;
        }
        return imagePath;
    }

    /**
     * Returns null when emojiId is empty or the emoji manager does not know it. Otherwise it
     * builds a type-40 message whose file path is the emoji id and whose url is the emoji's large
     * CDN image. The group member names are set for every chat type. The row is inserted with
     * notification unless localSend is set.
     */
    public ChatMsg createEmojiMsg(String senderAccount, String targetAccount, String msgKey,
                                  String emojiId, long sendTime, String imgUrl, String imgKey,
                                  int mir, int startOffset, String xml, boolean localSend) {
        if (TextUtils.isEmpty(emojiId)) {
            return null;
        } else {
            CustomEmoji emoji = CoreHolder.getOrCreate().getEmojiManager().findCustomEmoji(emojiId);
            if (emoji == null) {
                return null;
            } else {
                ChatMsg chatMsg = MessageHelper.getInstance().createMsg(msgKey, sendTime, 40, targetAccount, emojiId, emoji.getCdnbigimgurl(), false);
                // An animated emoji gets isGif 2, a still one gets 1.
                chatMsg.setIsGif(emoji.getIsGif().booleanValue() ? 2 : 1);
                chatMsg.setMTranslation(emoji.getCustomid());
                chatMsg.setWidth(ConvertUtil.toInt(emoji.getThumbW()));
                chatMsg.setHeight(ConvertUtil.toInt(emoji.getThumbH()));
                chatMsg.setCopyEnable(true);
                chatMsg.setGroupMemberName(CoreProvider.getInstance().getCurrentUser().getUserName());
                chatMsg.setGroupMemberDisplayName(CoreProvider.getInstance().getCurrentUser().getNickName());
                String resereStr3 = xml;
                if (startOffset != 0) {
                    resereStr3 = MsgXmlCodec.buildActivityMsgXml(xml, startOffset);
                }
                chatMsg.setResereStr3(resereStr3);
                if (!localSend) {
                    CoreProvider.getInstance().getChatDBHelper().insertMsgWithNotify(chatMsg, false, true);
                }

                // When logged out, the send is skipped and the offline error code becomes the
                // result. queueMsg receives the message and the result in both cases.
                int r;
                if (host.getLoginModule().isLogined()) {
                    r = CoreProvider.getInstance().getMsgSender().sendEmojiMsg(2, senderAccount, targetAccount, emojiId, msgKey, resereStr3, 0, imgUrl, imgKey, mir);
                } else {
                    r = CoreProvider.getInstance().getMsgSender().getOfflineErrorCode();
                }
                CoreProvider.getInstance().getMsgSender().queueMsg(chatMsg, r);
                return chatMsg;
            }
        }
    }

    /**
     * Returns null when gifPath does not exist. Without a msgKey, a key is generated and the file
     * is copied into image storage; if the copy fails, the original path is kept. A
     * caller-supplied key skips the copy. The message is type 40 with isHd 3 and isGif 2, and it
     * is uploaded with chat type 0 and quality 3.
     */
    public ChatMsg createPictureMsg(String msgKey, String senderAccount, String targetAccount,
                                    String gifPath, int chatType, String imgUrl,
                                    String imgKey, int mir, int startOffset, String xml, boolean localSend) {
        if (!FileUtils.fileExistsPath(gifPath)) {
            return null;
        } else {
            long sendTime = TimeUtils.currentMillis();
            String filePath;
            if (TextUtils.isEmpty(msgKey)) {
                msgKey = ChatMsgUtil.buildMsgKey("IGG_MSGIMG", senderAccount, targetAccount, sendTime);
                filePath = ChatStorageUtil.getImagePath(msgKey, 3);
                if (FileUtils.copyPath(gifPath, filePath)) {
                    gifPath = filePath;
                }
            }
            ChatMsg chatMsg = MessageHelper.getInstance().createMsg(msgKey, TimeUtils.currentSeconds(), 40,
                    targetAccount, gifPath, gifPath, false, 3);
            setImageSize(chatMsg, gifPath, true);
            chatMsg.setLength(0);
            chatMsg.setIsGif(2);
            String resereStr3 = xml;
            if (startOffset != 0) {
                resereStr3 = MsgXmlCodec.buildActivityMsgXml(xml, startOffset);
            }
            chatMsg.setResereStr3(resereStr3);
            if (chatType == 2) {
                chatMsg.setGroupMemberName(CoreProvider.getInstance().getCurrentUser().getUserName());
            }
            if (!TextUtils.isEmpty(gifPath) && !localSend) {
                this.getImageDao().insertMsg(chatMsg, false);
            }

            // Zero means success. Any other result is handled below as a failure.
            int r;
            if (CoreProvider.getInstance().getLoginModule().isLogined()) {
                r = WebProxyManager.uploadAttachment(senderAccount, chatMsg.getChatFriend(),
                        chatMsg.getFilePath(), chatMsg.getClientMsgID(), 0, 3,
                        gifPath, chatMsg.getResereStr3(), imgUrl, imgKey, mir,
                        host.getMsgSender().getChatServiceType(chatMsg.getChatFriend()), chatMsg.getResereInt2());
            } else {
                r = host.getMsgSender().getOfflineErrorCode();
            }
            // Send failed; a result of -10000 leaves the status unchanged
            if (r != 0) {
                if (r != -10000) {
                    chatMsg.setStatus(13);
                    this.getImageDao().updateStatusById(chatMsg.getClientMsgID(), 13);
                }
                // Messages to SERVPelvoBex skip onSendFailed but still get status 13 above.
                if (!chatMsg.getChatFriend().equals("SERVPelvoBex")) {
                    this.getImageDao().enqueueResend(chatMsg);
                }
            }
            // Writes the final path, status, md5 and size. On failure this stores the status 13
            // set above; on success it stores whatever status createMsg assigned.
            this.getImageDao().updateImageInfo(chatMsg.getChatFriend(), chatMsg.getClientMsgID(),
                    chatMsg.getFilePath(), chatMsg.getStatus(), chatMsg.getMd5(),
                    chatMsg.getHeight(), chatMsg.getWidth());
            return chatMsg;
        }
    }

    /**
     * Does nothing when bigImagePaths is null or empty. Both loops index bigImagePaths with the
     * chatMsgs index, so it must be at least as long. The first pass compresses every non-null
     * message's image with chat type 1. The second pass uploads each one with compressFlag true,
     * so it is not compressed again, and then calls the callback for that message.
     */
    public void uploadMoreImages(String userName, String targetAccount, String[] bigImagePaths,
                                 ChatMsg[] chatMsgs, String url, String key, UploadCallback callback) {
        if (bigImagePaths != null && bigImagePaths.length != 0) {
            for (int i = 0; i < chatMsgs.length; ++i) {
                ChatMsg chatMsg = chatMsgs[i];
                if (chatMsg != null) {
                    LogUtils.debug("uploadMoreImage", "compress img = " + bigImagePaths[i]);
                    String imagePath = this.compressImage(bigImagePaths[i],
                            chatMsg.getClientMsgID(), 1, chatMsg.getQuality());
                    chatMsg.setFilePath(imagePath);
                }
            }
            for (int i = 0; i < chatMsgs.length; ++i) {
                ChatMsg chatMsg = chatMsgs[i];
                if (chatMsg != null) {
                    LogUtils.debug("uploadMoreImage", "upload img = " + bigImagePaths[i]);
                    this.uploadImageWithFlag(chatMsg, userName, 1, bigImagePaths[i], true, url, key);
                    if (callback != null) {
                        callback.onUploaded(chatMsg);
                    }
                }
            }
        }
    }

    /**
     * Goes in with compressFlag false, so doUploadImage compresses the image before uploading.
     */
    public ChatMsg uploadImage(ChatMsg chatMsg, String senderAccount,
                               int chatType, String smallImagePath, String url, String key) {
        return this.uploadImageWithFlag(chatMsg, senderAccount, chatType, smallImagePath, false, url, key);
    }

    public ChatMsg uploadImageWithFlag(ChatMsg chatMsg, String senderAccount,
                                       int chatType, String smallImagePath, boolean uncompressFlag,
                                       String url, String key) {
        // uncompressFlag becomes doUploadImage's compressFlag, where true skips compression.
        // editFlag is fixed at 0.
        return this.doUploadImage(chatMsg, senderAccount, chatType, smallImagePath, uncompressFlag, url, key, 0);
    }

    /**
     * Returns null for a null message. When compressFlag is false, the message's file path is
     * replaced by the compressed output. Failure handling and the final database write follow the
     * same rules as createPictureMsg.
     */
    public ChatMsg doUploadImage(ChatMsg chatMsg, String senderAccount, int chatType,
                                 String smallImagePath, boolean compressFlag, String url, String key,
                                 int editFlag) {
        if (chatMsg == null) {
            return null;
        } else {
            if (!compressFlag) {
                String imagePath = this.compressImage(smallImagePath, chatMsg.getClientMsgID(),
                        chatType, chatMsg.getQuality());
                chatMsg.setFilePath(imagePath);
            }
            int r;
            if (CoreProvider.getInstance().getLoginModule().isLogined()) {
                // The EXIF angle is read only when logged in. The source path is sent only when
                // the angle is 0; otherwise an empty string is sent in its place.
                int angle = ImageTool.readExifRotation(smallImagePath);
                r = WebProxyManager.uploadAttachment(senderAccount, chatMsg.getChatFriend(),
                        chatMsg.getFilePath(), chatMsg.getClientMsgID(), chatType, chatMsg.getQuality(),
                        angle == 0 ? smallImagePath : "", chatMsg.getResereStr3(), url, key, editFlag,
                        host.getMsgSender().getChatServiceType(chatMsg.getChatFriend()), chatMsg.getResereInt2());
            } else {
                r = host.getMsgSender().getOfflineErrorCode();
            }
            // Send failed; a result of -10000 leaves the status unchanged
            if (r != 0) {
                if (r != -10000) {
                    chatMsg.setStatus(13);
                    getImageDao().updateStatusById(chatMsg.getClientMsgID(), 13);
                }
                // As in createPictureMsg, every failed send except to "SERVPelvoBex" is queued for
                // resend, even when the result is -10000.
                if (!chatMsg.getChatFriend().equals("SERVPelvoBex")) {
                    getImageDao().enqueueResend(chatMsg);
                }
            }
            LogUtils.debug("ChatImgModule", "path " + chatMsg.getFilePath());
            getImageDao().updateImageInfo(chatMsg.getChatFriend(), chatMsg.getClientMsgID(), chatMsg.getFilePath(),
                    chatMsg.getStatus(), chatMsg.getMd5(), chatMsg.getHeight(), chatMsg.getWidth());
            return chatMsg;
        }
    }
}
