/*
 * Copies the msg element's attribute named "msg" into chatMsg's content when the msg start tag is
 * seen; nothing else is changed.
 */
package com.syvitia.im.core.module.chat.systemmsg;

import com.syvitia.util2.xml.XmlAttributes;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;

public final class UnionMessageHelper$7 extends XmlTagHandler {

    final /* synthetic */ UnionMessageHelper outer;
    final /* synthetic */ ChatMsg chatMsg;

    public UnionMessageHelper$7(UnionMessageHelper outer, ChatMsg chatMsg) {
        super();
        this.outer = outer;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        if ("msg".equalsIgnoreCase(attr.getName())) {
            String optNickName = attr.getAttributeValue("", "msg");
            chatMsg.setContent(optNickName);
        }
    }

}
