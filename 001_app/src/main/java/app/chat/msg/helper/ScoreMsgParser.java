/*
 * Copies the score details from the opening msg tag onto a ChatMsg. The scoring user name and
 * nickname become the group member name and display name, and the score, converted to an int, is
 * kept in the length field.
 */
package app.chat.msg.helper;

import com.syvitia.im.core.dao.model.ChatMsg;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;
import app.chat.room.ConvertUtil;

public class ScoreMsgParser extends XmlTagHandler {
    public final ChatMsg chatMsg;
    public final UnionSystemMsgHandler outer;

    public ScoreMsgParser(UnionSystemMsgHandler outer, ChatMsg chatMsg) {
        this.outer = outer;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);

        String name = parser.getName();
        if ("msg".equalsIgnoreCase(name)) {
            // 处理积分
            String scoreUserName = parser.getAttributeValue("", "scoreusername");
            String nickname = parser.getAttributeValue("", "nickname");
            String score = parser.getAttributeValue("", "score");
            chatMsg.setGroupMemberName(scoreUserName);
            // The nickname is stored as given, without going through ContactHelper as the other
            // handlers here do.
            chatMsg.setGroupMemberDisplayName(nickname);
            chatMsg.setLength(ConvertUtil.toInt(score));
        }
    }
}
