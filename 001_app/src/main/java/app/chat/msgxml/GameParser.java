/*
 * Maps the game attributes of a "msg" start tag onto generic ChatMsg fields: the game name becomes
 * the content, the game id the file path, and the game image URL the url.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public final class GameParser extends XmlTagHandler {
    public final ChatMsg chatMsg;

    public GameParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if (!TextUtils.isEmpty(tag)) {
            if ("msg".equalsIgnoreCase(tag)) {
                String gameid = parser.getAttributeValue("", "gameid");
                String game = parser.getAttributeValue("", "gamename");
                String gameimgurl = parser.getAttributeValue("", "gameimgurl");
                // All three setters run even when an attribute is absent. Each field then takes
                // the returned value, replacing what was there.
                chatMsg.setContent(game);
                chatMsg.setFilePath(gameid);
                chatMsg.setUrl(gameimgurl);
            }
        }
    }
}
