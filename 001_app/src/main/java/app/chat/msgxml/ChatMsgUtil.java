/*
 * Static helpers for chat messages. They encode and decode the \r-separated @-member list, and
 * build and split the four-part '#' message key. They also pick which stored field (md5, file
 * path, content or url) to show as media, start HTTP media uploads, and map error codes and
 * message types to status values. The string from buildMsgKey is the format that getChatPeer and
 * getChatFriendFromKey split. The string from encodeAtMembers is what parseAtMembers and
 * setRecentAtMembers read back.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.RecentMsg;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.chat.model.SendMsgMedia;

import java.io.File;
import java.util.List;

import app.chat.room.ChatRoomUtils;
import app.contact.helper.ContactHelper;
import app.download.task.HttpDownloader;
import app.parse.util.ImageTool;
import app.resources.strings.CoreProvider;
import app.util.FileUtils;

/**
 * 聊天消息工具方法.
 */
public class ChatMsgUtil{
	/**
	 * Every upload started by sendMedia reports to this one shared callback instance; each
	 * request's SendParams travels with it as the config extra.
	 */
	public static HttpDownloader.ProgressCallback<SendParams> sendCallback = new MediaTransferListener();

    /**
     * Prepended by toChatMsgId to every user name it converts.
     */
    public static String chatMsgPrefix = "CHAT_MSG_";
    /**
     * Produces userName and nickname pairs joined by \r, with no trailing separator, e.g. members
     * u1/A and u2/B give "u1\rA\ru2\rB". A null or empty list gives "". Names must not contain \r,
     * or the decoders will pair the wrong values.
     */
    public static String encodeAtMembers(List<GroupAtMemberBean> atMembers){
		if(atMembers == null){
            return "";
		}
		StringBuilder userIds = new StringBuilder();
        for (int i = 0, N = atMembers.size(); i < N; i++) {
			GroupAtMemberBean memberBean = atMembers.get(i);
            userIds.append(memberBean.userName).append("\r").append(memberBean.getNickeName());
            if (i != N - 1){
                userIds.append("\r");
            }
        }
        return userIds.toString();
	}

    /**
     * 获取媒体地址.
     */
    public static String getMediaUrl(ChatMsg chatMsg, boolean bThumb){
        String imgUrl;
        // The url field may hold either SendMsgMedia JSON or a plain address.
        if(TextUtils.isEmpty(chatMsg.getUrl())){
            imgUrl = null;
        }else{
            SendMsgMedia mediaMessageUrlBean;
            try {
                mediaMessageUrlBean = new Gson().fromJson(chatMsg.getUrl(), SendMsgMedia.class);
            } catch (JsonSyntaxException e) {
				// Text that is not valid JSON for SendMsgMedia is handed back unchanged, so a
				// plain address still works.
				return chatMsg.getUrl();
            }
            if(mediaMessageUrlBean != null){
                // With JSON {"thumburl":"t","mediaurl":"m"}, bThumb true gives "t" and false gives
                // "m". An empty thumburl falls back to mediaurl, and with both empty the result is
                // null.
                if(!TextUtils.isEmpty(mediaMessageUrlBean.thumburl) && bThumb){
                    imgUrl = mediaMessageUrlBean.thumburl;
                }else if(!TextUtils.isEmpty(mediaMessageUrlBean.mediaurl)){
                    imgUrl = mediaMessageUrlBean.mediaurl;
                }else{
                    imgUrl = null;
                }
            }else{
                imgUrl = null;
            }
        }
        return imgUrl;
    }

    /**
     * 是否收到的消息 (the store writes direction 1 for a received message, 2 for a sent one).
     */
    public static boolean isOutgoing(ChatMsg chatMsg){
        // True only when the stored direction value equals 1.
        return chatMsg.getChatDirection() == 1;
    }

    /**
     * 获取报文.
     */
    public static String getFilePathOrContent(ChatMsg chatMsg){
        String strPathOrContent;
        // Only a null check is made, so an empty file path still wins over the content.
        if(chatMsg.getFilePath() != null){
            strPathOrContent = chatMsg.getFilePath();
        }else{
            strPathOrContent = chatMsg.getContent();
        }
        return strPathOrContent;
    }

    /**
     * 已有的图片地址.
     */
    public static String getMediaSource(ChatMsg chatMsg){
        String resource;
        if(TextUtils.isEmpty(chatMsg.getMd5()) || (!FileUtils.fileExistsPath(chatMsg.getMd5()) && !chatMsg.getMd5().startsWith("http://"))){
            if(TextUtils.isEmpty(chatMsg.getFilePath())){
                resource = chatMsg.getUrl();
            }else{
                // For a remote file path with a tall width/height ratio, the url is preferred when
                // one exists.
                if(chatMsg.getFilePath().startsWith("http://") && ImageTool.isTallRatio(chatMsg.getWidth(), chatMsg.getHeight()) && !TextUtils.isEmpty(chatMsg.getUrl())){
                    resource = chatMsg.getUrl();
                }else if(chatMsg.getFilePath().startsWith("http://") || FileUtils.fileExistsPath(chatMsg.getFilePath())){
                    resource = chatMsg.getFilePath();
                }else{
                    // If the file path is neither remote nor an existing file, the content is
                    // tried next and the url is the last fallback.
                    if(!TextUtils.isEmpty(chatMsg.getContent())){
                        resource = chatMsg.getContent();
                    }else{
                        resource = chatMsg.getUrl();
                    }
                }
            }
        }else{
            resource = chatMsg.getMd5();
        }
        return resource;
    }

//--------------------------------------------------------------------------------------------
//----------------------------------http send media-------------------------------------------
    /**
     * 通过http发送文件消息.
     */
    public static void sendMedia(String method, String file, int msgType, String tag, int iMsgId, String strUserName, boolean forceSend) {
        // An empty method or file path skips the send silently, so the callback is never called.
        if(TextUtils.isEmpty(method) || TextUtils.isEmpty(file)){
            return;
        }
        SendParams params = new SendParams();
        params.msgType = msgType;
        params.sendTag = tag;
        params.iMsgId = iMsgId;
        params.strUserName = strUserName;
        params.forceSend = forceSend;

        HttpDownloader.RequestConfig<SendParams> config = new HttpDownloader.RequestConfig<>();
        config.tag = tag;
        config.url = method;
        config.filePath = new File(file);
        // Each send transfers the whole file from the start; method is used directly as the
        // request url.
        config.fromStart = true;
        config.extra = params;
        HttpDownloader.download(config, sendCallback);
    }

    /**
     * key由 msgid+"#"+selfUserName+"#"+talker+"#"+createTime 构成
     */
    public static String buildMsgKey(String msgid, String selfUserName, String talker, long createTime) {
        // With inputs "m1", "u1", "u2" and 5, the key is "m1#u1#u2#5". A '#' inside any part would
        // change the field count, and the splitters below then reject the key.
        return new StringBuilder(msgid).append("#").append(selfUserName).append("#").append(talker).append("#").append(createTime).toString();
    }

    /**
     * 解析@列表.
     */
    public static void parseAtMembers(ChatMsg msg, String atMembers){
        if(TextUtils.isEmpty(atMembers)){
            msg.mMessageBean.atUserName = null;
            msg.mMessageBean.atNickName = null;
            return;
        }
        // The limit -1 keeps trailing empty fields, so an empty last nickname still counts toward
        // the even total.
        String[] users = atMembers.split("\r", -1);
        // An odd number of fields returns early and leaves any previous arrays untouched. Only an
        // empty string clears them.
        if(users == null || users.length == 0 || users.length % 2 != 0){
            return;
        }
        msg.mMessageBean.atUserName = new String[users.length / 2];
        msg.mMessageBean.atNickName = new String[users.length / 2];
        // Even indexes fill user names and odd ones fill nicknames, e.g. "u1\rA\ru2\rB" gives
        // [u1,u2] and [A,B].
        for(int j = 0; j < users.length; j++){
            if(j % 2 ==0 ){
                msg.mMessageBean.atUserName[j / 2] = users[j];
            }else{
                msg.mMessageBean.atNickName[j / 2] = users[j];
            }
        }
    }

    /**
     * 获取和谁聊天.
     */
    public static String getChatPeer(String msgId){
        AccountInfo account = CoreProvider.getInstance().getAccountModule().getCurrentAccount();
        if(account == null || TextUtils.isEmpty(msgId)){
            return null;
        }
        String chatPeer;
        // With key "m1#u1#u2#5", a current user of u2 gives u1 and any other user gives u2.
        // String.split drops trailing empty fields, so "m1#u1#u2#" has three parts and yields
        // null.
        String[] split = msgId.split("#");
        if(split != null && 4 == split.length){
            if(account.getUserName().equals(split[2])){
                chatPeer = split[1];
            }else{
                chatPeer = split[2];
            }
        }else{
            chatPeer = null;
        }
        return chatPeer;
    }

    /**
     * 将username转换成消息id.
     */
    public static String toChatMsgId (String username) {
        // Only room ids and public names have '@' replaced, e.g. a room id "x@y" becomes
        // "CHAT_MSG_x_y". Other names are appended as they are.
        if(ChatRoomUtils.isRoomId(username) || ContactHelper.isPublicName(username)){
            username = username.replace("@", "_");
        }
        return chatMsgPrefix + username;
    }

    /**
     * Returns the third '#' field, the talker, whoever the current account is. Keys without
     * exactly four fields give null.
     */
    public static String getChatFriendFromKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            String[] strings = key.split("#");
            if (null != strings && 4 == strings.length) {
                return strings[2];
            }
        }

        return null;
    }

    /**
     * 解析@列表.
     */
    public static void setRecentAtMembers(RecentMsg msg, String atMembers){
        if(TextUtils.isEmpty(atMembers)){
            msg.atUserName = null;
            msg.atNickName = null;
            return;
        }
        // Same decoding as parseAtMembers, but it writes to the RecentMsg fields.
        String[] users = atMembers.split("\r", -1);
        if(users == null || users.length == 0 || users.length % 2 != 0){
            return;
        }
        msg.atUserName = new String[users.length / 2];
        msg.atNickName = new String[users.length / 2];
        for(int j = 0; j < users.length; j++){
            if(j % 2 ==0 ){
                msg.atUserName[j / 2] = users[j];
            }else{
                msg.atNickName[j / 2] = users[j];
            }
        }
    }

    /**
     * Per-upload values handed to sendCallback as the request's extra.
     */
    static class SendParams{
        public int msgType;
        public String sendTag;
        public int iMsgId;
        public String strUserName;
        public boolean forceSend;
    }

    /**
     * 错误码转换.
     * @param success 是否成功
     */
    public static int mapErrorCode( int iAppErrCode, boolean success) {
        int iStatus;
        // Code 0 gives 12; codes 103, -65534 and -65535 give 15; -33 gives 14; any other code
        // gives 13.
        switch(iAppErrCode) {
            case 0:
                iStatus = 12;
                break;
            case 103:
                iStatus = 15;
                break;
            case -33:
                iStatus = 14;
                break;
            case -65534:
            case -65535:
                iStatus = 15;
                break;
            default:
                iStatus = 13;
        }
        // A failure with a non-zero code always ends as 13, e.g. (103, false) gives 13 while (103,
        // true) gives 15. Code 0 keeps 12 even when success is false.
        if (!success && iAppErrCode != 0) {
            iStatus = 13;
        }
        return iStatus;
    }

    /**
     * 是否是聊天对话中支持的消息类型.
     */
    public static boolean isSupportedMsgType(int msgType){
        // Accepted values are 100 to 133 except 122, 1000 to 1024 except 1009, 2010 and 8000.
        // Everything else returns false.
        boolean supported = true;
        switch(msgType){
            case 2010:
            case 8000:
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
            case 123:
            case 124:
            case 125:
            case 126:
            case 127:
            case 128:
            case 129:
            case 130:
            case 131:
            case 132:
            case 133:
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
            case 1014:
            case 1015:
            case 1016:
            case 1017:
            case 1018:
            case 1019:
            case 1020:
            case 1021:
            case 1022:
            case 1023:
            case 1024:
                break;
            default:
                supported = false;

        }
        return supported;
    }

    /** A burn-after-reading message carries a destroy duration above 0. */
    public static boolean isDestroyMsg(Integer destroyDuration) {
        // A null duration counts as not a destroy message.
        return destroyDuration != null && destroyDuration > 0;
    }
}
