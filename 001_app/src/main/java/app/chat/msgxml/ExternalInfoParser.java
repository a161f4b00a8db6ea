/*
 * Adds the source of a friend request from an externalinfo start tag, writing sourceid as the
 * scene and sourcefrom as the source addition into the RequestFriend that RequestFriendParser
 * filled first.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.RequestFriend;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public final class ExternalInfoParser extends XmlTagHandler {
    public final RequestFriend friend;

    public ExternalInfoParser(RequestFriend friend) {
        this.friend = friend;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if (!TextUtils.isEmpty(tag)) {
            if ("externalinfo".equalsIgnoreCase(tag)) {
                try {
                    // Integer.valueOf throws NumberFormatException when sourceid is missing or not
                    // a number.
                    friend.setScene(Integer.valueOf(parser.getAttributeValue("", "sourceid")));
                } catch (NumberFormatException ignored) {
                    // keep the scene taken from the msg tag
                }
                friend.setSourceAddition(parser.getAttributeValue("", "sourcefrom"));
            }
        }
    }
}
