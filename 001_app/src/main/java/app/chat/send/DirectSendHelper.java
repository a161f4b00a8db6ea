package app.chat.send;

import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;
import com.syvitia.im.core.util.ChatIdUtil;

import app.listener.chat.ChatListener;
import app.presenter.CallbackPresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes a direct-send status for a user to the native layer as JSON.
 */
public class DirectSendHelper extends CallbackPresenter<ChatListener> {

    public void sendDirectStatus(String username, int status) {
        JSONObject msgDirect = new JSONObject();
        try {
            // The key names are kept exactly as spelled.
            msgDirect.put("direct_seend_opt", 1);
            msgDirect.put("direct_seend_status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is sent even if a put failed, so it may lack a key.
        JavaCallCHelper.DirectSendClientBuss(username, msgDirect.toString());
    }

    /**
     * Sends content to the chat `to` as a text message through the core chat module, from the
     * current account (a room chat when `to` is a room id). With dispose the local row is not
     * inserted; extStr is the message's source XML, or null.
     */
    public ChatMsg sendTextMessage(String to, boolean dispose, String content, String extStr) {
        String userName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
        long now = System.currentTimeMillis();
        String clientMsgId = ChatMsgHelper.buildKey("IGG_TEXT", userName, to, now);
        int chatType = ChatIdUtil.isRoomId(to) ? 2 : 1;
        return CoreModuleHolder.getInstance().getChatModule().sendTextMessage(userName, to, content, chatType, now / 1000,
                clientMsgId, null, 0, extStr, dispose, null, null, 0);
    }

    /** Message times are kept in seconds. */
    public long getCurrentSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Builds, without storing or sending, a text message of `from` in the chat `to`. Its time is
     * sendTime when that is set, else timeStamp (both in seconds); followId and extStr give its
     * source; isComeMsg marks it received; secret marks it as a secret message.
     */
    public ChatMsg buildMessage(String from, String to, String clientMsgId, long timeStamp, long sendTime, String content,
                                String extStr, int followId, boolean isComeMsg, boolean secret) {
        ChatMsg msg = SystemMsgParser.buildChatMsg(clientMsgId, sendTime > 0 ? sendTime : timeStamp, 1, to, content, null, secret);
        msg.setLength(content == null ? 0 : content.length());
        if (followId != 0) {
            extStr = com.syvitia.im.core.module.chat.helper.ChatXmlUtil.buildSourceXml(followId, extStr);
        }
        msg.setResereStr3(extStr);
        if (ChatIdUtil.isRoomId(to)) {
            msg.setGroupMemberName(from);
        }
        msg.mMessageBean.isComeMsg = isComeMsg;
        msg.setChatDirection(isComeMsg ? 1 : 2);
        // a message kept only here, not sent, is stored as done
        msg.setStatus(12);
        return msg;
    }

    /** Stores a built message in its chat's history and tells the chat list. */
    public void saveMessage(ChatMsg msg) {
        CoreModuleHolder.getInstance().getChatModule().getChatMsgManager().insertMsg(msg, msg.mMessageBean.isComeMsg, true);
    }

    /**
     * Sends a game info card to the chat `to`: its title, thumbnail url, info id and object type,
     * through the core chat module. The card carries no source XML, so extStr is not sent.
     */
    public ChatMsg sendCardMessage(String to, String title, String imageUrl, String infoId, long objectType, boolean dispose, String extStr) {
        return CoreModuleHolder.getInstance().getChatModule().sendGameInfoMsg(to, title, imageUrl, infoId, objectType, dispose);
    }
}
