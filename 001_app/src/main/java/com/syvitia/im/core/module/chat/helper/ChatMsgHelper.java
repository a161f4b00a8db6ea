/*
 * Static helpers for chat messages. They build and split '#'-joined message keys, encode and
 * decode group @-mention lists as '\r'-separated user name and nickname pairs, pick which stored
 * path or URL shows a message's media, and sort messages by type, direction and protocol.
 * downloadMedia packs a message's routing data into a MediaTask and attaches it to a
 * DownloadRequest as userData. It then hands the request to DownloadManager together with one
 * shared listener. On each progress or finish callback that listener reads the task back and
 * routes the outcome by message type to the voice, image, video, draft or collection module. The
 * only shared state is that listener and the public key prefix.
 */
package com.syvitia.im.core.module.chat.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.RecentMsg;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.chat.model.SendMsgMedia;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.DownloadManager;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.util2.FileUtils;

import java.io.File;
import java.util.List;

public final class ChatMsgHelper {

    /**
     * Prefix of the keys buildFileKey returns. The field is not final, so assigning it changes
     * every key built after that.
     */
    public static String MSG_KEY_PREFIX = "CHAT_MSG_";

    /**
     * One listener serves every download. Each request carries its own routing data in userData,
     * so the callbacks hold no state between calls.
     */
    private static DownloadManager.DownloadListener<MediaTask> downloadListener = new DownloadManager.DefaultDownloadListener<MediaTask>() {

        @Override
        public void onProgress(DownloadManager.DownloadRequest<MediaTask> downloadRequest, long total, long speed, long progress) {
            MediaTask mediaTask = downloadRequest.userData;
            // Progress is forwarded only for types 2, 5 and 103. Types 2 and 5 are addressed by
            // the message task id and type 103 by the numeric message id. Every other type gets no
            // progress, even if its finish is handled.
            switch (mediaTask.msgType) {
                case 2:
                    CoreModuleHolder.getInstance().getVoiceModule().notifyVoiceProgress(mediaTask.msgTaskId, (int) progress, (int) total);
                    break;
                case 5:
                    CoreModuleHolder.getInstance().getChatVideoManager().notifyVideoProgress(mediaTask.msgTaskId, (int) progress, (int) total);
                    break;
                case 103:
                    CoreModuleHolder.getInstance().getCollectionModule().notifyEventStatus(mediaTask.iMsgId, (int) progress, (int) total);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFinish(DownloadManager.DownloadRequest<MediaTask> downloadRequest, boolean success, Throwable error, boolean canceled) {
            MediaTask mediaTask = downloadRequest.userData;
            File targetFile = downloadRequest.targetFile;
            // A canceled download notifies no module; its partial target file is only deleted.
            if (canceled) {
                targetFile.delete();
            } else {
                // 0 only if the download succeeded without error and the target file exists, -1
                // otherwise.
                int code = success && error == null && FileUtils.exists(targetFile) ? 0 : -1;
                String path = downloadRequest.targetFile.getAbsolutePath();
                // Types 102 and 103 share one collection update keyed by iMsgId. The other handled
                // types are keyed by the message task id and user name, and a failed download
                // still reaches them with code -1 and the target path.
                switch (mediaTask.msgType) {
                    case 2:
                        CoreModuleHolder.getInstance().getVoiceModule().updateVoiceStatus(code, 2, downloadRequest.url, path, mediaTask.msgTaskId, mediaTask.strUserName, mediaTask.sendFlag);
                        break;
                    case 3:
                        CoreModuleHolder.getInstance().getImageMsgModule().downloadImage(code, path, mediaTask.msgTaskId, mediaTask.strUserName);
                        break;
                    case 5:
                        CoreModuleHolder.getInstance().getChatVideoManager().updateVideoStatus(code, 5, downloadRequest.url, path, mediaTask.msgTaskId, mediaTask.strUserName, mediaTask.sendFlag);
                        break;
                    case 6:
                        CoreModuleHolder.getInstance().getChatDraftModule().updateEmojiStatus(code, path, mediaTask.msgTaskId, mediaTask.strUserName, mediaTask.sendFlag);
                        break;
                    case 29:
                        // Type 29 is the service chat's voice and takes the voice path.
                        CoreModuleHolder.getInstance().getVoiceModule().updateVoiceStatus(code, 29, downloadRequest.url, path, mediaTask.msgTaskId, mediaTask.strUserName, mediaTask.sendFlag);
                        break;
                    case 102:
                    case 103:
                        CoreModuleHolder.getInstance().getCollectionModule().updateDownloadPath(code, path, mediaTask.iMsgId);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /** Builds a key of the form prefix#userName1#userName2#time. */
    public static String buildKey(String prefix, String userName1, String userName2, long time) {
        // Example: buildKey("P", "u1", "u2", 5) gives "P#u1#u2#5". A user name that itself holds
        // '#' yields more than four fields, so parseChatUser and parseTargetUser return null for
        // that key.
        String keyStr = prefix + "#";
        keyStr += userName1 + "#";
        keyStr += userName2 + "#";
        return keyStr + time;
    }

    /**
     * Returns whichever of the key's two user names is not the current account's. For account
     * "me", "P#u1#me#5" gives "u1" and "P#me#u2#5" gives "u2". The result is null when there is no
     * current account, the key is empty, or the key does not split into exactly four fields.
     */
    public static String parseChatUser(String key) {
        String chatUser = null;
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
        if (accountInfo != null && !TextUtils.isEmpty(key)) {
            String[] tempList = key.split("#");
            if (tempList != null && tempList.length == 4) {
                chatUser = tempList[1];
                if (accountInfo.getUserName().equals(tempList[2])) {
                    chatUser = tempList[1];
                } else {
                    chatUser = tempList[2];
                }
            }
        }
        return chatUser;
    }

    /**
     * Returns the second user name given to buildKey (field 2) without consulting the current
     * account. Any key that is not four fields gives null.
     */
    public static String parseTargetUser(String key) {
        String targetUser = null;
        if (!TextUtils.isEmpty(key)) {
            String[] tempList = key.split("#");
            if (tempList != null && tempList.length == 4) {
                targetUser = tempList[2];
            }
        }
        return targetUser;
    }

    /**
     * An empty url or saveFile makes this a no-op, so no callback ever fires for that message. The
     * message task id doubles as the download's task id, and the message fields ride along as
     * userData so the shared listener can route the result.
     */
    public static void downloadMedia(String url, String saveFile, int msgType, String msgTaskId, int iMsgId, String strUserName, boolean sendFlag) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(saveFile)) {
            MediaTask mediaTask = new MediaTask();
            mediaTask.msgType = msgType;
            mediaTask.msgTaskId = msgTaskId;
            mediaTask.iMsgId = iMsgId;
            mediaTask.strUserName = strUserName;
            mediaTask.sendFlag = sendFlag;
            DownloadManager.DownloadRequest<MediaTask> downloadRequest = new DownloadManager.DownloadRequest<MediaTask>();
            downloadRequest.taskId = msgTaskId;
            downloadRequest.url = url;
            downloadRequest.targetFile = new File(saveFile);
            downloadRequest.skipResume = true;
            downloadRequest.userData = mediaTask;
            DownloadManager.download(downloadRequest, downloadListener);
        }
    }

    /**
     * Maps 0 to 12, -33 to 14, and -65535, -65534 and 103 to 15, with 13 as the default. The
     * mapped code survives only for sent messages or type 0. Examples: (0, false) gives 12, (-33,
     * true) gives 14, (-33, false) gives 13, (103, true) gives 15 and (7, true) gives 13.
     */
    public static int getMsgTypeCode(int msgType, boolean sendFlag) {
        int msg_type_code = 13;
        switch(msgType) {
            case 0:
                msg_type_code = 12;
                break;
            case -33:
                msg_type_code = 14;
                break;
            case -65535:
            case -65534:
            case 103:
                msg_type_code = 15;
                break;
        }
        if (sendFlag || msgType == 0) {
            return msg_type_code;
        }
        return 13;
    }

    /**
     * Decodes the text joinAtMembers builds. Even-indexed parts become user names and odd ones
     * nicknames. An empty or null string clears both arrays to null, while an odd part count
     * leaves the old arrays untouched.
     */
    public static void setRecentAtMembers(RecentMsg recentMsg, String atGroupNames) {
        if (TextUtils.isEmpty(atGroupNames)) {
            recentMsg.atUserName = null;
            recentMsg.atNickName = null;
        } else {
            // The limit of -1 keeps trailing empty parts, so "u1\rN1\ru2\r" splits into four
            // parts: user names [u1, u2] and nicknames [N1, ""].
            String[] nameList = atGroupNames.split("\r", -1);
            if (nameList != null && nameList.length != 0 && nameList.length % 2 == 0) {
                int i = 0;
                recentMsg.atUserName = new String[nameList.length / 2];
                recentMsg.atNickName = new String[nameList.length / 2];
                while (i < nameList.length) {
                    if (i % 2 == 0) {
                        recentMsg.atUserName[i / 2] = nameList[i];
                    } else {
                        recentMsg.atNickName[i / 2] = nameList[i];
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Same decoding as setRecentAtMembers, written into the message bean, which must be non-null
     * since it is dereferenced in both branches.
     */
    public static void setChatAtMembers(ChatMsg chatMsg, String atGroupNames) {
        if (TextUtils.isEmpty(atGroupNames)) {
            chatMsg.mMessageBean.atUserName = null;
            chatMsg.mMessageBean.atNickName = null;
        } else {
            String[] nameList = atGroupNames.split("\r", -1);
            if (nameList != null && nameList.length != 0 && nameList.length % 2 == 0) {
                int i = 0;
                chatMsg.mMessageBean.atUserName = new String[nameList.length / 2];
                chatMsg.mMessageBean.atNickName = new String[nameList.length / 2];
                while (i < nameList.length) {
                    if (i % 2 == 0) {
                        chatMsg.mMessageBean.atUserName[i / 2] = nameList[i];
                    } else {
                        chatMsg.mMessageBean.atNickName[i / 2] = nameList[i];
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Writes each member as user name, '\r', nickname, with '\r' between members and none after
     * the last. Two members give "u1\rN1\ru2\rN2", which is four parts, an even count the setters
     * accept. A null nickname is appended as the text "null".
     */
    public static String joinAtMembers(List<GroupAtMemberBean> list) {
        if (list == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // A null or empty list yields "".
        for (int i = 0,size = list.size(); i < size; i++) {
            GroupAtMemberBean bean = list.get(i);
            String sendNickName = bean.getNickeName();
            sb.append(bean.userName);
            sb.append("\r");
            sb.append(sendNickName);
            if (i != size -1) {
                sb.append("\r");
            }
        }
        return sb.toString();
    }

    /**
     * The file path wins whenever it is non-null, even when empty. The content is returned only
     * for a null path.
     */
    public static String getFilePathOrContent(ChatMsg msg) {
        if (msg.getFilePath() != null) {
            return msg.getFilePath();
        }
        return msg.getContent();
    }

    public static String getMediaPath(ChatMsg chatMsg) {
        if (!TextUtils.isEmpty(chatMsg.getMd5()) && (FileUtils.existsByPath(chatMsg.getMd5()) || chatMsg.getMd5().startsWith("http://"))) {
            return chatMsg.getMd5();
        }
        if (!TextUtils.isEmpty(chatMsg.getFilePath())) {
            // For a remote path of an image that ImgToolKit finds too tall for its width, the url
            // field is preferred when it is set.
            if (chatMsg.getFilePath().startsWith("http://")
                    && ImgToolKit.isTooTall(chatMsg.getWidth(), chatMsg.getHeight())
                    && !TextUtils.isEmpty(chatMsg.getUrl())) {
                return chatMsg.getUrl();
            }
            if (!chatMsg.getFilePath().startsWith("http://") && !FileUtils.existsByPath(chatMsg.getFilePath())) {
                if (!TextUtils.isEmpty(chatMsg.getContent())) {
                    return chatMsg.getContent();
                }
                return chatMsg.getUrl();
            }
            return chatMsg.getFilePath();
        }
        return chatMsg.getUrl();
    }

    public static boolean isSentMsg(ChatMsg chatMsg) {
        // Direction 2 is a sent message (the store writes 1 for a received one); every other value counts as received.
        return chatMsg.getChatDirection() == 2;
    }

    /**
     * True only for 100 through 122, 1000 through 1008, 1010 through 1013, and 8000. The value
     * 1009 and all others are false.
     */
    public static boolean isKnownMsgType(int msgType) {
        switch (msgType) {
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 120:
            case 121:
            case 122:
            case 1000:
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1006:
            case 1007:
            case 1008:
            case 1010:
            case 1011:
            case 1012:
            case 1013:
            case 8000:
                return true;
            default:
                return false;
        }
    }

    /**
     * Reads the url field as SendMsgMedia JSON. If Gson throws JsonSyntaxException the raw url
     * string comes back unchanged. Otherwise thumburl is returned when thumb is asked for and set,
     * then mediaurl, and otherwise null. An empty url also gives null.
     */
    public static String getMediaUrl(ChatMsg chatMsg, boolean thumb) {
        if (!TextUtils.isEmpty(chatMsg.getUrl())) {
            SendMsgMedia media;
            try {
                Gson gson = new Gson();
                media = gson.fromJson(chatMsg.getUrl(), SendMsgMedia.class);
            } catch (JsonSyntaxException e) {
                return chatMsg.getUrl();
            }
            if (media != null) {
                if (!TextUtils.isEmpty(media.thumburl) && thumb) {
                    return media.thumburl;
                }
                if (!TextUtils.isEmpty(media.mediaurl)) {
                    return media.mediaurl;
                }
            }
        }
        return null;
    }

    public static String buildFileKey(String userName) {
        // Room ids and public names get every '@' replaced by '_', so "r@x" becomes
        // "CHAT_MSG_r_x". Other names are appended as they are.
        if (ChatIdUtil.isRoomId(userName) || ContactLookup.isPublicName(userName)) {
            return ChatMsgHelper.MSG_KEY_PREFIX + userName.replace("@", "_");
        } else {
            return ChatMsgHelper.MSG_KEY_PREFIX + userName;
        }
    }

    /**
     * Routing data for one download, carried from downloadMedia to the listener. msgType picks the
     * module, iMsgId keys collection updates, and msgTaskId with strUserName keys the rest.
     */
    private static final class MediaTask {
        public int msgType;
        public String msgTaskId;
        public int iMsgId;
        public String strUserName;
        public boolean sendFlag;
    }

    /**
     * Old-protocol media messages hold a plain URL in url; new-protocol ones hold SendMsgMedia
     * JSON, which starts with '{'. An empty url counts as old.
     */
    public static boolean isOldProtocol(ChatMsg msg) {
        String url = msg.getUrl();
        // trim drops leading whitespace first, so " {...}" still counts as new protocol.
        return TextUtils.isEmpty(url) || !url.trim().startsWith("{");
    }

    /**
     * A message in a room chat (group, chat room, game room or admin channel) that a member sent:
     * it names its sender by member name or by account id.
     */
    public static boolean isGroupMemberMsg(ChatMsg msg) {
        // Differs from isValidGroupMsg only in also requiring the chat partner to be a room id.
        return msg != null && ChatIdUtil.isRoomId(msg.getChatFriend())
                && (!TextUtils.isEmpty(msg.getGroupMemberName()) || !TextUtils.isEmpty(msg.getAccountId()));
    }

    /**
     * A group message that names its sender, by member name or by account id.
     */
    public static boolean isValidGroupMsg(ChatMsg msg) {
        return msg != null && (!TextUtils.isEmpty(msg.getGroupMemberName()) || !TextUtils.isEmpty(msg.getAccountId()));
    }

    /**
     * A message with a destroy duration is one that deletes itself after reading; it is not
     * collected.
     */
    public static boolean isDestroyMsg(Integer destroyDuration) {
        // A null duration and any duration of zero or below both return false.
        return destroyDuration != null && destroyDuration > 0;
    }

    /** Whether the message is a link: it carries a url, or its text matches the url pattern. */
    public static boolean isLinkText(ChatMsg msg) {
        // A null message gives false. The content pattern is checked only when the url is empty.
        return msg != null && (!TextUtils.isEmpty(msg.getUrl())
                || com.syvitia.util2.RegexUtil.matchesUrlPattern(msg.getContent()));
    }
}
