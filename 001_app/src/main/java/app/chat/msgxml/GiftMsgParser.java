/*
 * Copies the attributes of a gift message's msg element into the given ChatMsg. General-purpose
 * fields of the ChatMsg hold the gift id, game name and game id.
 */
package app.chat.msgxml;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

/**
 * 礼包消息 解析
 *
 *             |> &lt;msg appid="600001" length="100"  content="恭喜你获得了“冰雪看棍1”游戏的新人礼包" giftbagid="XXXXXXXXXXXXXXX_在游戏中领取的标识字符串" gamebelongid="XXXXX（安卓IOS）"  gamename="game name"  isOverseas=“1”   />
 */
public final class GiftMsgParser extends XmlTagHandler {

    public final ChatMsg chatMsg;

    public GiftMsgParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);

        String tag = parser.getName();

        // Attributes are read with an empty namespace, and each lookup result goes straight to its
        // setter. The appid, length and isOverseas attributes are not read.
        if ("msg".equalsIgnoreCase(tag)) {
            String content = parser.getAttributeValue("", "content");
            String meldeLorId = parser.getAttributeValue("", "giftbagid");
            String gameBelongId = parser.getAttributeValue("", "gamebelongid");
            String gameName = parser.getAttributeValue("", "gamename");

            chatMsg.setContent(content); // 文本内容
            chatMsg.setFilePath(meldeLorId); // 礼包id
            chatMsg.setMd5(gameName); // 游戏名
            chatMsg.setAccountId(gameBelongId); // 游戏id
        }
    }
}
