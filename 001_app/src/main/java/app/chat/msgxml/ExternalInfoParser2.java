/*
 * Handles an <externalinfo> start tag on an incoming ChatMsg. It may clear the message's notify
 * flag and may insert a separate tip saying where an unknown sender came from. It also resolves
 * the member title through the union module and stores funcflag. The tip is written to the chat
 * database before the task scheduler is told about it. The tip reuses the original message's
 * timestamp and nickname.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;

import app.chat.msg.helper.MessageHelper;
import app.chat.parser.XmlTagHandler;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;
import app.util.xml.XmlParser;

/**
 * 解析控制信息.
 */
public final class ExternalInfoParser2 extends XmlTagHandler {

    public final boolean notifyEnabled;
    public final ChatMsg chatMsg;

    public ExternalInfoParser2(boolean notifyEnabled, ChatMsg chatMsg) {
        this.notifyEnabled = notifyEnabled;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tagName = parser.getName();
        String strSource;

        if ("externalinfo".equalsIgnoreCase(tagName)) {
            // 解析控制信息
            String strPushType = parser.getAttributeValue("", "pushtype");
            String strSourceFrom = parser.getAttributeValue("", "sourcefrom");
            String strSourceId = parser.getAttributeValue("", "sourceid");
            // Pushtype 1 clears isNotify only when the handler was built with notifyEnabled true;
            // otherwise the flag keeps its incoming value.
            if (ConvertUtil.toInt(strPushType) == 1) {
                if(notifyEnabled) {
                    chatMsg.mMessageBean.isNotify = false;
                    LogUtils.debugLink("parseMsgExternalInfo pushtype == 1");
                }
            }
            sourceTip:
            if (!TextUtils.isEmpty(strSourceId) && !strSourceId.equals("null")) {
                int iSource = ConvertUtil.toInt(strSourceId);
                strSource = strSourceFrom;
                // A source tip is added only for a first message from someone who is not a
                // contact. Each early exit below skips only the tip; the membertitle and funcflag
                // handling further down still runs.
                if (iSource == -1) {
                    break sourceTip;
                }
                // Any stored message already present for this chat friend counts as earlier
                // history.
                if (CoreProvider.getInstance().getChatDBHelper().queryMsgs(chatMsg.getChatFriend(), 0L, 1).size() > 0) {
                    break sourceTip;
                }
                if (CoreProvider.getInstance().getContactModule().isFriend(chatMsg.getChatFriend())) {
                    break sourceTip;
                }
                if (iSource == 125) {
                    break sourceTip;
                }

                String strRezText = SystemMsgParser.getChatStrings().getSourceText(iSource, strSource);
                // The tip gets its own key from the fixed id IGG_TEXT, the current user, the chat
                // friend and the current time, so it never shares the carrying message's key.
                String strMsgId = ChatMsgUtil.buildMsgKey("IGG_TEXT", CoreProvider.getInstance().getAccountModule().getUserName(), chatMsg.getChatFriend(), TimeUtils.currentMillis());
                // chatMsg must already carry a timestamp, because getTimeStamp().longValue() is
                // called on it here.
                ChatMsg tipsChatMsg = MessageHelper.getInstance().createMsg(strMsgId, chatMsg.getTimeStamp().longValue(), 10000, chatMsg.getChatFriend(), strRezText, null, false);

                tipsChatMsg.setNickName(chatMsg.getNickName());
                CoreProvider.getInstance().getChatDBHelper().insertMsg(tipsChatMsg, true);

                CoreProvider.getInstance().getTaskScheduler().onNewRoomMsg(tipsChatMsg);
            }

            String strMemberTitle = parser.getAttributeValue("", "membertitle");
            String strMemberTitleId = parser.getAttributeValue("", "membertitleid");
            // Either attribute alone is enough. The raw membertitle stays unless the union lookup
            // finds non-empty title text.
            if (!TextUtils.isEmpty(strMemberTitle) || !TextUtils.isEmpty(strMemberTitleId)) {
                strMemberTitle = parseUnionMemberTitle(strMemberTitle, strMemberTitleId, chatMsg);

                chatMsg.setMemberTitle(strMemberTitle);
            }

            // funcflag is converted and stored on every externalinfo tag, even when the attribute
            // is absent, so any earlier value is overwritten.
            String strFuncflag = parser.getAttributeValue("", "funcflag");
            chatMsg.setResereInt4(ConvertUtil.toInt(strFuncflag));
        }
    }

    /**
     * 解析联盟成员的头衔.
     */
    private String parseUnionMemberTitle(String pMemberTitle, String pMemberTitleId, ChatMsg chatMessage) {
        String strMemberTitle = pMemberTitle;
        String strUserName = chatMessage.getChatFriend();
        // The union id comes from parsing the chat friend as a room id. It is looked up together
        // with the numeric title id, and the attribute text is kept when no title text is found.
        long unionId = ChatRoomUtils.parseRoomId(strUserName);
        long strMemberTitleId = ConvertUtil.toLong(pMemberTitleId);
        UnionMemberTitle unionMemberTitle = CoreProvider.getInstance().getUnionModule().getMemberTitle(unionId, strMemberTitleId);
        if (null != unionMemberTitle && !TextUtils.isEmpty(unionMemberTitle.getTTitleInfo())) {
            strMemberTitle = unionMemberTitle.getTTitleInfo();
        }

        return strMemberTitle;
    }

}
