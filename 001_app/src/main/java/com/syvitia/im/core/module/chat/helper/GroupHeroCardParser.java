/*
 * Fills a chat message from a hero card. The <msg> tag gives the sender's user and display names,
 * and the <hero> tag's name and headurl go to the file path and url. Any throw is only logged.
 */
package com.syvitia.im.core.module.chat.helper;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.xml.XmlAttributes;

public class GroupHeroCardParser extends XmlTagHandler {
    final ChatMsg chatMsg;

    public GroupHeroCardParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        String tag = attr.getName();
        try {
            if (!TextUtils.isEmpty(tag) && "msg".equalsIgnoreCase(tag)) {
                String username = attr.getAttributeValue("", "username");
                String displayname = attr.getAttributeValue("", "displayname");
                chatMsg.setGroupMemberName(username);
                chatMsg.setGroupMemberDisplayName(displayname);
            }
            // Checked independently of the msg branch. A second hero tag would overwrite the first
            // one's file path and url.
            if (!TextUtils.isEmpty(tag) && "hero".equalsIgnoreCase(tag)) {
                String heroimg = attr.getAttributeValue("", "name");
                String imgurl = attr.getAttributeValue("", "headurl");

                chatMsg.setFilePath(heroimg);
                chatMsg.setUrl(imgurl);
            }
        } catch (Throwable tr) {
            LogUtils.errorLink("ChatXmlUtil parserXmlGroupHeroCard:" + tr.getMessage());
        }
    }
}
