/*
 * Reads a score message: scoreusername becomes the group member name, and the raw nickname, not
 * resolved through ContactLookup, becomes the display name. The score is parsed into the length
 * field.
 */
package com.syvitia.im.core.module.chat.systemmsg;

import com.syvitia.util2.xml.XmlAttributes;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.util.ValueUtils;

public final class UnionMessageHelper$8 extends XmlTagHandler {

    final /* synthetic */ UnionMessageHelper outer;
    final /* synthetic */ ChatMsg chatMsg;

    public UnionMessageHelper$8(UnionMessageHelper outer, ChatMsg chatMsg) {
        super();
        this.outer = outer;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        if ("msg".equalsIgnoreCase(attr.getName())) {
            String scoreUserName = attr.getAttributeValue("", "scoreusername");
            String nickName = attr.getAttributeValue("", "nickname");
            String score = attr.getAttributeValue("", "score");

            chatMsg.setGroupMemberName(scoreUserName);
            chatMsg.setGroupMemberDisplayName(nickName);
            // The score travels in the length field; ValueUtils.parseInt decides what an absent or
            // non-numeric score becomes.
            chatMsg.setLength(ValueUtils.parseInt(score));
        }
    }

}
